package ru.syvitix.vkmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.progressbutton.ProgressButton;

/**
 * Holds the child views of one downloads row so that getView does not search for them again.
 */
class DownloadsAdapter$ViewHolder {
    TextView artist;
    TextView title;
    ImageView actionMenu;
    ImageView playPause;
    ProgressButton progressButton;
    ImageView errorIcon;
    View playIndicator;


    public DownloadsAdapter$ViewHolder(View view) {
        // Fills the fields from the given row view; every one of the ids must exist in the layout.
        ButterKnife.inject(this, view);
    }
}
