package ru.syvitix.vkmusic.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@link dagger.internal.ModuleAdapter} which returns instances for {@code @Provides}-annotated
 * methods. Note that no instances can be returned unless their module is instantiated and provided
 * to the {@link ObjectGraph}. This class should only be used internally to {@code dagger.internal}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * Injectable types, static injections and includes are all empty: this module only supplies
   * bindings.
   */
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  private static final Class<?>[] includes = new Class<?>[] {
  };

  public AndroidModule$$ModuleAdapter() {
    // The flags pass no overrides, with complete and library both set to true.
    super(AndroidModule.class, injectableTypes, staticInjections, false, includes, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // Each key is the fully qualified type name, and it must match the name that consumers such as
    // DownloadsAdapter request.
    map.contributeProvidesBinding("android.content.Context", new AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("ru.syvitix.vkmusic.MApplication", new AndroidModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new AndroidModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter(module));
  }
}
