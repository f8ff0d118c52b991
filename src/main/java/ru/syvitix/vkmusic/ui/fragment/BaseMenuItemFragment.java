package ru.syvitix.vkmusic.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Base for screens that set their own title in the action bar.
 */
public abstract class BaseMenuItemFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The hosting activity must be an ActionBarActivity, or the cast here fails.
        super.onViewCreated(view, savedInstanceState);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getTitleRes());
    }

    protected abstract int getTitleRes();

}
