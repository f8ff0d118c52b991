package ru.syvitix.vkmusic.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideContext()}.
 */
public final class AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(AndroidModule module) {
    // This binding is registered under the name provideApplicationContext, while the method it
    // calls is provideContext.
    super("android.content.Context", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideApplicationContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    // Each call goes to the module, and the singleton flag given to super governs reuse.
    return module.provideContext();
  }
}
