package ru.syvitix.vkmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds the row views, and is stored in the row's tag so they are looked up only once.
 */
class AudiosAdapter$ViewHolder {
    TextView artist;
    TextView title;
    ImageView actionMenu;
    ImageView playPause;
    View playIndicator;

    public AudiosAdapter$ViewHolder(View view) {
        // Binds the fields through the matching ViewInjector.
        ButterKnife.inject(this, view);
    }
}
