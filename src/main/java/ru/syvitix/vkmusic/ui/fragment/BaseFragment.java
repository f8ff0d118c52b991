/*
 * Base for the app's support-library fragments. onAttach() has the application inject the event
 * bus, ad helper and application fields. onCreateView() then uses those fields, so injection has
 * to happen first. Each time a view is created, it inflates the subclass layout, binds its views,
 * may show an interstitial ad and sends a screen-view hit named after the concrete class. The
 * fragment is registered on the bus only while it is resumed.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.syvitix.vkmusic.MApplication;
import ru.syvitix.vkmusic.utils.AdUtils;

public abstract class BaseFragment extends Fragment {

    @Inject
    EventBus eventBus;

    @Inject
    AdUtils adUtils;

    @Inject
    MApplication app;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This local shadows the field, which stays null until inject() returns.
        MApplication app = (MApplication) activity.getApplication();
        app.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);

        // Runs every time the view is rebuilt, including when the fragment comes back from the
        // back stack, so each rebuild gives the ad helper a chance to show an ad.
        adUtils.maybeShowInterstitial();

        Tracker tracker = app.getTracker(MApplication.TrackerName.APP_TRACKER);
        // Uses the fully qualified name of the subclass. For a subclass X in this package, that is
        // "ru.syvitix.vkmusic.ui.fragment.X".
        tracker.setScreenName(getClass().getName());
        tracker.send(new HitBuilders.AppViewBuilder().build());

        return view;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound view fields are cleared here.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        // Sticky registration also delivers at once the last sticky event of each type a subclass
        // handles, so an event posted while the fragment was paused still arrives.
        super.onResume();
        // Registered only between onResume() and onPause(), so onEventMainThread handlers in subclasses receive
        // events only while the fragment is in that state.
        eventBus.registerSticky(this);
    }

    @Override
    public void onPause() {
        // Unregisters before calling super, so no event reaches the fragment once pausing has
        // begun.
        eventBus.unregister(this);
        super.onPause();
    }
}
