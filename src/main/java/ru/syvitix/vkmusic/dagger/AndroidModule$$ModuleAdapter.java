/*
 * Registers AndroidModule's four provider methods in Dagger's binding map under the type names
 * Context, MApplication, LocationManager and LayoutInflater. getBindings creates one small binding
 * per method. Each binding holds the module instance passed in and calls the matching method
 * whenever its get runs. The empty arrays declare no injectable types, static injections or
 * included modules.
 */
package ru.syvitix.vkmusic.dagger;

import android.content.Context;
import android.location.LocationManager;
import android.view.LayoutInflater;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import ru.syvitix.vkmusic.MApplication;

/**
 * A {@link dagger.internal.ModuleAdapter} which returns instances for {@code @Provides}-annotated
 * methods. Note that no instances can be returned unless their module is instantiated and provided
 * to the {@link ObjectGraph}. This class should only be used internally to {@code dagger.internal}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  private static final Class<?>[] includes = new Class<?>[] {
  };

  /**
   * No newModule override appears here, unlike the AppModule and MainModule adapters, which build
   * their modules with a no-argument constructor; AndroidModule's constructor needs an
   * MApplication.
   */
  public AndroidModule$$ModuleAdapter() {
    super(AndroidModule.class, injectableTypes, staticInjections, false, includes, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // Each key is the fully qualified type name a dependent requests; DownloadsAdapter's binding
    // asks for "android.content.Context", which this first entry answers.
    map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("ru.syvitix.vkmusic.MApplication", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideApplicationContext()}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // Arguments are the key, then true for singleton scope to match @Singleton on the method,
      // then the module class and method name. setLibrary(true) mirrors library = true on the
      // module.
      super("android.content.Context", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }

  /**
   * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<MApplication> implements Provider<MApplication> {
    private final AndroidModule module;

    public ProvideApplicationProvidesAdapter(AndroidModule module) {
      super("ru.syvitix.vkmusic.MApplication", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MApplication get() {
      return module.provideApplication();
    }
  }

  /**
   * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideLocationManager()}.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
    private final AndroidModule module;

    public ProvideLocationManagerProvidesAdapter(AndroidModule module) {
      super("android.location.LocationManager", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationManager get() {
      // Returns whatever provideLocationManager gives, which is the system service cast to
      // LocationManager.
      return module.provideLocationManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which delegates to {@link AndroidModule#provideLayoutInflater()}.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final AndroidModule module;

    public ProvideLayoutInflaterProvidesAdapter(AndroidModule module) {
      super("android.view.LayoutInflater", true, "ru.syvitix.vkmusic.dagger.AndroidModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LayoutInflater get() {
      // Same delegation pattern as the other three bindings, here for the layout inflater service.
      return module.provideLayoutInflater();
    }
  }
}
