package ru.syvitix.vkmusic.ui.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import ru.syvitix.yourmusic.free.R;

/**
 * Binds the views of a {@code DownloadsFragment}.
 */
public class DownloadsFragment$$ViewInjector {
  /** Looks up the views of the target {@code DownloadsFragment} and assigns them to its fields */
  public static void inject(ButterKnife.Finder finder, DownloadsFragment target, Object source) {
    // findRequiredView fails with the given description if the layout has no R.id.downloads_list.
    target.downloadsList = (ListView) finder.findRequiredView(source, R.id.downloads_list, "field 'downloadsList'");
  }

  /** Resets state of members */
  public static void reset(DownloadsFragment target) {
    target.downloadsList = null;
  }
}
