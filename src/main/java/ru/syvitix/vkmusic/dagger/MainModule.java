/*
 * Ties the app's object graph together. It includes AndroidModule and AppModule for Context,
 * EventBus and the other bindings, and lists the classes whose @Inject members the graph may fill.
 * The class body is empty; all its meaning lies in the annotation.
 */
package ru.syvitix.vkmusic.dagger;

import dagger.Module;

import ru.syvitix.vkmusic.adapter.AudiosAdapter;
import ru.syvitix.vkmusic.adapter.DownloadsAdapter;
import ru.syvitix.vkmusic.drawer.DrawerMenuAdapter;
import ru.syvitix.vkmusic.job.DownloadJob;
import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.ui.activity.LoginActivity;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.vkmusic.ui.fragment.DownloadsFragment;
import ru.syvitix.vkmusic.ui.fragment.MyAudiosFragment;
import ru.syvitix.vkmusic.ui.fragment.PlayerCtrlDialog;
import ru.syvitix.vkmusic.ui.fragment.PopularFragment;
import ru.syvitix.vkmusic.ui.fragment.RecommendedFragment;
import ru.syvitix.vkmusic.ui.fragment.SearchFragment;
import ru.syvitix.vkmusic.utils.AdUtils;
import ru.syvitix.vkmusic.utils.PHelper;

/**
 * A class left out of injects cannot have its members injected through this graph, so any new
 * injected activity, fragment or adapter must be added here. The same fifteen names appear in
 * MainModule's adapter.
 */
@Module(
        includes = {
                AndroidModule.class,
                AppModule.class
        },
        injects = {
                LoginActivity.class,
                MainActivity.class,
                PopularFragment.class,
                RecommendedFragment.class,
                SearchFragment.class,
                MyAudiosFragment.class,
                DownloadsFragment.class,
                PlayerCtrlDialog.class,
                DrawerMenuAdapter.class,
                AudiosAdapter.class,
                DownloadsAdapter.class,
                PlaybackService.class,
                DownloadJob.class,
                PHelper.class,
                AdUtils.class,
        },
        library = true
)
public class MainModule {

}
