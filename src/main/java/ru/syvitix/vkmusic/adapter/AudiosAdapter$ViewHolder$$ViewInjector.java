/*
 * Binds the five view fields of an AudiosAdapter row holder to the children of a row view by
 * resource ID, and clears them again. Each lookup uses findRequiredView, so a missing ID fails at
 * bind time. The casts require artist and title to be TextViews and the two buttons to be
 * ImageViews, while playIndicator may be any view.
 */
package ru.syvitix.vkmusic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ru.syvitix.yourmusic.free.R;

public class AudiosAdapter$ViewHolder$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final AudiosAdapter.ViewHolder target, Object source) {
    target.artist = (TextView)finder.findRequiredView(source, R.id.artist, "field 'artist'");
    target.title = (TextView)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.actionMenu = (ImageView)finder.findRequiredView(source, R.id.action_menu, "field 'actionMenu'");
    target.playPause = (ImageView)finder.findRequiredView(source, R.id.play_pause, "field 'playPause'");
    target.playIndicator = finder.findRequiredView(source, R.id.play_indicator, "field 'play_indicator'");
  }

  public static void reset(AudiosAdapter.ViewHolder target) {
    target.artist = null;
    target.title = null;
    target.actionMenu = null;
    target.playPause = null;
    target.playIndicator = null;
  }
}
