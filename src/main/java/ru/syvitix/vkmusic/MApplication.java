/*
 * Sets up services for the whole process when the application starts: a Dagger object graph built
 * from three modules, a Timber tree that drops log calls, a background job manager and a Parse
 * installation. The same graph backs both inject() and the job manager's injector, so every job
 * gets its dependencies from it. Analytics trackers are created lazily, one per TrackerName, and
 * cached. The graph and job manager stay null until onCreate has run.
 */
package ru.syvitix.vkmusic;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.path.android.jobqueue.log.CustomLogger;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ru.syvitix.vkmusic.dagger.AndroidModule;
import ru.syvitix.vkmusic.dagger.AppModule;
import ru.syvitix.vkmusic.dagger.MainModule;
import ru.syvitix.yourmusic.free.R;

import timber.log.Timber;

public class MApplication extends SugarApp {

    public static int launchCount = 0;

    private ObjectGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates a root ObjectGraph from a list of modules.
        graph = ObjectGraph.create(getModules().toArray());

        Timber.plant(new CrashReportingTree());

        // Runs after graph is assigned, because the injector it installs forwards each job to
        // inject(), which uses graph.
        initJobManager();
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        // Must follow Parse.initialize; the installation is saved asynchronously, so onCreate does
        // not wait for it.
        ParseInstallation.getCurrentInstallation().saveInBackground();
     }

    /**
     * Subclasses can override this to supply other modules; ObjectGraph.create receives them as an
     * array.
     */
    protected List getModules() {
        return Arrays.asList(
                new AndroidModule(this),
                new AppModule(),
                new MainModule()
        );
    }

    /**
     * Inject dependencies into the specified target.
     */
    public void inject(final Object o) {
        // Fills the target's injectable members from the graph; a call made before onCreate throws
        // a NullPointerException because graph is still null.
        graph.inject(o);
    }

    HashMap trackers = new HashMap();

    /**
     * Creates a tracker on the first request for a key and returns the cached one after that, so
     * each TrackerName maps to a single Tracker; synchronized so two concurrent first calls cannot
     * create two trackers.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                // The app tracker is configured from an XML resource; the other keys are created
                // from a tracking id string.
                t = analytics.newTracker(R.xml.global_tracker);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker("YOUR_GA_TRACKING_ID");
            } else {
                t = analytics.newTracker("YOUR_GA_TRACKING_ID");
            }
            trackers.put(trackerId, t);

        }
        return (Tracker) trackers.get(trackerId);
    }

    private JobManager jobManager;

    /**
     * Builds the queue with a logger that writes to Log under the tag JOBS with debug output on,
     * an injector that sends each job through the object graph, between 2 and 5 consumers, a load
     * factor of 1 and a consumer keep-alive of 120.
     */
    private void initJobManager() {
        Configuration configuration = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {

                    @Override
                    public boolean isDebugEnabled() {
                        return true;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        Log.d("JOBS", String.format(text, args));
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e("JOBS", String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Log.e("JOBS", String.format(text, args));
                    }
                })
                .injector(new DependencyInjector() {

                    @Override
                    public void inject(BaseJob job) {
                        MApplication.this.injectJob(job);
                    }
                })
                .minConsumerCount(2)
                .maxConsumerCount(5)
                .loadFactor(1)
                .consumerKeepAlive(120)
                .build();
        jobManager = new JobManager(this, configuration);
    }

    private void injectJob(BaseJob job) {
        inject(job);
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER;
    }

    /**
     * A tree which does nothing.
     */
    static class CrashReportingTree extends Timber.HollowTree {
        CrashReportingTree() {
        }

        /**
         * Because this body is empty, both e() overloads, which end here, produce no output.
         */
        @Override
        public void i(String message, Object... args) {
        }

        @Override
        public void e(String message, Object... args) {
            // Errors are tagged and passed to i(), which drops them.
            this.i("ERROR: " + message, args);
        }

        @Override
        public void e(Throwable t, String s, Object... objects) {
            // The Throwable is not passed on; only the message reaches e().
            this.e(s, objects);
        }
    }
}
