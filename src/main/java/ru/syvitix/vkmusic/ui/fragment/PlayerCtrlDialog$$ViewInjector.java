/*
 * Connects a PlayerCtrlDialog to its layout. inject looks up each view by id, stores it in the
 * dialog's field, and wires the prev, play/pause and next buttons to the dialog's click methods.
 * reset clears every field, so the dialog keeps no views once they are released. findRequiredView
 * throws when an id is absent from the source and uses the quoted description in its message.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.syvitix.yourmusic.free.R;

/**
 * Binds the views and click handlers of a {@code PlayerCtrlDialog}.
 */
public class PlayerCtrlDialog$$ViewInjector {
  /** Looks up the views of the target {@code PlayerCtrlDialog}, assigns them and wires the click handlers */
  public static void inject(ButterKnife.Finder finder, final PlayerCtrlDialog target, Object source) {
    target.dialogContent = (LinearLayout) finder.findRequiredView(source, R.id.dialog_content, "field 'dialogContent'");
    View view;
    view = finder.findRequiredView(source, R.id.ctrl_prev, "field 'ctrlPrev' and method 'onPrevClick'");
    target.ctrlPrev = (ImageButton) view;
    // Each listener holds the final target and only forwards doClick to the matching dialog
    // method; DebouncingOnClickListener decides when doClick is actually called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View view) {
        target.onPrevClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ctrl_play_pause, "field 'ctrlPlayPause' and method 'onPlayPauseClick'");
    target.ctrlPlayPause = (ImageButton) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View view) {
        target.onPlayPauseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ctrl_next, "field 'ctrlNext' and method 'onNextClick'");
    target.ctrlNext = (ImageButton) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View view) {
        target.onNextClick();
      }
    });
    // The seek bar and text views get no listeners here; PlayerCtrlDialog attaches its seek
    // listener itself in onViewCreated.
    target.seekBar = (SeekBar) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.timePosition = (TextView) finder.findRequiredView(source, R.id.time_position, "field 'timePosition'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.duration = (TextView) finder.findRequiredView(source, R.id.duration, "field 'duration'");
  }

  /** Resets state of members */
  public static void reset(PlayerCtrlDialog target) {
    target.dialogContent = null;
    target.ctrlPrev = null;
    target.ctrlPlayPause = null;
    target.ctrlNext = null;
    target.seekBar = null;
    target.timePosition = null;
    target.title = null;
    target.duration = null;
  }
}
