package ru.syvitix.vkmusic.dagger;

import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} which delegates to {@link AppModule#provideEventBus()}.
 */
public final class AppModule$$ModuleAdapter$ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(AppModule module) {
    // Singleton binding keyed by the EventBus class name, which DownloadsAdapter requests.
    super("de.greenrobot.event.EventBus", true, "ru.syvitix.vkmusic.dagger.AppModule", "provideEventBus");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public EventBus get() {
    return module.provideEventBus();
  }
}
