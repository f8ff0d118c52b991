package ru.syvitix.vkmusic.dagger;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import ru.syvitix.vkmusic.MApplication;

/**
 * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideApplication()}.
 */
public final class AndroidModule$$ModuleAdapter$ProvideApplicationProvidesAdapter extends ProvidesBinding<MApplication> implements Provider<MApplication> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(AndroidModule module) {
    // The true argument marks the binding as singleton, so the module method supplies one shared
    // application instance.
    super("ru.syvitix.vkmusic.MApplication", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideApplication");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public MApplication get() {
    return module.provideApplication();
  }
}
