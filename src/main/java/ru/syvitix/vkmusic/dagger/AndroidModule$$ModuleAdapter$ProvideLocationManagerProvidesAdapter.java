package ru.syvitix.vkmusic.dagger;

import android.location.LocationManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideLocationManager()}.
 */
public final class AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(AndroidModule module) {
    // Singleton binding for the system location service, obtained from the application context.
    super("android.location.LocationManager", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideLocationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public LocationManager get() {
    return module.provideLocationManager();
  }
}
