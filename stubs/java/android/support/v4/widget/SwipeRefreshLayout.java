// Stand-in for the Android support library's SwipeRefreshLayout (not served by any registry here): a FrameLayout that shows a small framework ProgressBar at its top centre while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar indicator;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        indicator.setIndeterminate(true);
        indicator.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(indicator, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keep the indicator above the children inflated from XML after it.
        if (child != indicator && indicator != null) {
            indicator.bringToFront();
        }
    }

    public void setRefreshing(boolean refreshing) {
        indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first colour is used; the support class cycles its spinner through all given.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds != null && colorResIds.length > 0) {
            int color = getContext().getResources().getColor(colorResIds[0], getContext().getTheme());
            indicator.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
