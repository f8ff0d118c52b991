package ru.syvitix.vkmusic.dagger;

import android.view.LayoutInflater;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideLayoutInflater()}.
 */
public final class AndroidModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter(AndroidModule module) {
    // Singleton binding: the module's system inflater is shared by everyone who injects it.
    super("android.view.LayoutInflater", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideLayoutInflater");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public LayoutInflater get() {
    return module.provideLayoutInflater();
  }
}
