/*
 * Common activity setup: subclasses supply a layout and optional hooks, and onCreate lays out
 * views, binds them, injects the event bus, preference helper and application, then starts the
 * playback service. Analytics is told of each start and stop, and the activity is on the event bus
 * only between onResume and onPause.
 */
package ru.syvitix.vkmusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.syvitix.vkmusic.MApplication;
import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.utils.PHelper;

public abstract class BaseActivity extends ActionBarActivity {

    @Inject
    protected EventBus eventBus;

    @Inject
    PHelper pHelper;

    @Inject
    MApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout from hook
        setContentView(getLayoutId());
        // pre injection
        initialize(savedInstanceState);
        // Inject views
        ButterKnife.inject(this);
        // Inject app
        ((MApplication) getApplication()).inject(this);
        // hook
        afterInitialize(savedInstanceState);

        Intent intent = new Intent(this, PlaybackService.class);
        // Called on every creation; a service that is already running is not created again, it
        // only receives onStartCommand.
        startService(intent);
        pHelper.initDefaults();
        mApplication.getTracker(MApplication.TrackerName.APP_TRACKER);
    }

    /**
     * Return layout id
     */
    protected abstract int getLayoutId();

    protected void initialize(Bundle savedInstanceState) {
    }

    protected void afterInitialize(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }
}
