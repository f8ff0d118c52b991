/*
 * Dialog version of the base fragment. The application injects it in onAttach(), it inflates the
 * layout id chosen by the subclass, and its ButterKnife view bindings are cleared when the view is
 * destroyed. It has no event bus, ads or analytics.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.syvitix.vkmusic.MApplication;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MApplication app = (MApplication) activity.getApplication();
        app.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false means the inflater does not attach the view. The container only supplies layout
        // parameters, and the dialog machinery attaches the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds the view fields; they are cleared again in onDestroyView().
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    protected abstract int getLayoutId();
}
