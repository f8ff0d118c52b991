package ru.syvitix.vkmusic.dagger;

import dagger.internal.ModuleAdapter;

/**
 * A {@link dagger.internal.ModuleAdapter} which returns instances for {@code @Provides}-annotated
 * methods. Note that no instances can be returned unless their module is instantiated and provided
 * to the {@link ObjectGraph}. This class should only be used internally to {@code dagger.internal}.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * The members keys must mirror the injects list in MainModule exactly.
   */
  private static final String[] injectableTypes = new String[] {
      "members/ru.syvitix.vkmusic.ui.activity.LoginActivity",
      "members/ru.syvitix.vkmusic.ui.activity.MainActivity",
      "members/ru.syvitix.vkmusic.ui.fragment.PopularFragment",
      "members/ru.syvitix.vkmusic.ui.fragment.RecommendedFragment",
      "members/ru.syvitix.vkmusic.ui.fragment.SearchFragment",
      "members/ru.syvitix.vkmusic.ui.fragment.MyAudiosFragment",
      "members/ru.syvitix.vkmusic.ui.fragment.DownloadsFragment",
      "members/ru.syvitix.vkmusic.ui.fragment.PlayerCtrlDialog",
      "members/ru.syvitix.vkmusic.drawer.DrawerMenuAdapter",
      "members/ru.syvitix.vkmusic.adapter.AudiosAdapter",
      "members/ru.syvitix.vkmusic.adapter.DownloadsAdapter",
      "members/ru.syvitix.vkmusic.service.PlaybackService",
      "members/ru.syvitix.vkmusic.job.DownloadJob",
      "members/ru.syvitix.vkmusic.utils.PHelper",
      "members/ru.syvitix.vkmusic.utils.AdUtils",
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * Dependencies are met by the included modules; AndroidModule still needs an application
   * instance passed in from outside.
   */
  private static final Class<?>[] includes = new Class<?>[] {
      AndroidModule.class,
      AppModule.class,
  };

  public MainModule$$ModuleAdapter() {
    super(MainModule.class, injectableTypes, staticInjections, false, includes, true, true);
  }

  @Override
  public MainModule newModule() {
    return new MainModule();
  }
}
