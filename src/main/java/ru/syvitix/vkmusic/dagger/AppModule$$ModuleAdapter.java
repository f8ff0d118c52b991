package ru.syvitix.vkmusic.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.ModuleAdapter} which returns instances for {@code @Provides}-annotated
 * methods. Note that no instances can be returned unless their module is instantiated and provided
 * to the {@link ObjectGraph}. This class should only be used internally to {@code dagger.internal}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  private static final Class<?>[] includes = new Class<?>[] {
  };

  public AppModule$$ModuleAdapter() {
    // No injectable types or includes; this adapter exists only to contribute the EventBus
    // binding.
    super(AppModule.class, injectableTypes, staticInjections, false, includes, true, true);
  }

  @Override
  public AppModule newModule() {
    // AppModule has no constructor arguments, so the graph can build it by itself, unlike
    // AndroidModule.
    return new AppModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvideEventBusProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which delegates to {@link AppModule#provideEventBus()}.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
    private final AppModule module;

    public ProvideEventBusProvidesAdapter(AppModule module) {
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
}
