package ru.syvitix.vkmusic.ui.fragment;

import butterknife.ButterKnife;

import ru.syvitix.yourmusic.free.R;

/**
 * A class calling methods to bind view fields.
 */
public class BaseAudiosFragment$$ViewInjector {

    /**
     * Binds views found in {@code source} to the fields and methods of {@code fragment}.
     */
    public static void inject(final ButterKnife.Finder finder,
            final BaseAudiosFragment fragment, Object source) {
        // Each id must exist in the layout passed as source, or the finder reports the named
        // field.
        fragment.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder
                .findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");

        fragment.audiosListView = (android.widget.ListView) finder
                .findRequiredView(source, R.id.audios_list, "field 'audiosListView'");

        fragment.requestErrorView = finder
                .findRequiredView(source, R.id.refresh_message, "field 'requestErrorView' and method 'onErrorViewClick'");

        // The debouncing listener drops repeated taps, so one tap starts at most one reload.
        fragment.requestErrorView
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View view) {
                        fragment.onErrorViewClick();
                    }
                });
    }

    /**
     * Clears the view fields of {@code fragment}.
     */
    public static void reset(BaseAudiosFragment fragment) {
        // Nulling these fields is what the null checks in the request callbacks rely on to detect
        // a destroyed view.
        fragment.swipeRefreshLayout = null;
        fragment.audiosListView = null;
        fragment.requestErrorView = null;
    }
}
