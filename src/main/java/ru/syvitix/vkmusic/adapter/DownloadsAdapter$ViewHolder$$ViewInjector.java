/*
 * Fills the seven view fields of a DownloadsAdapter.ViewHolder from a row layout and clears them
 * again. inject asks the finder for each required view in source by resource id, casts it to the
 * field's type and stores it. reset sets the same seven fields back to null, so the two methods
 * must name the same fields.
 */
package ru.syvitix.vkmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.progressbutton.ProgressButton;

import ru.syvitix.yourmusic.free.R;

public class DownloadsAdapter$ViewHolder$$ViewInjector {
  /**
   * The quoted field name is the text findRequiredView puts in its error when that id is absent
   * from source.
   */
  public static void inject(ButterKnife.Finder finder, final DownloadsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.artist, "field 'artist'");
    target.artist = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_menu, "field 'actionMenu'");
    target.actionMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.play_pause, "field 'playPause'");
    target.playPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progressButton'");
    target.progressButton = (ProgressButton) view;
    view = finder.findRequiredView(source, R.id.error_icon, "field 'errorIcon'");
    target.errorIcon = (ImageView) view;
    // The play indicator is kept as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.play_indicator, "field 'play_indicator'");
    target.playIndicator = view;
  }

  public static void reset(DownloadsAdapter.ViewHolder target) {
    target.artist = null;
    target.title = null;
    target.actionMenu = null;
    target.playPause = null;
    target.progressButton = null;
    target.errorIcon = null;
    target.playIndicator = null;
  }
}
