/*
 * Floating playback-control dialog near the top of the screen that shows the current track, its
 * position and its buffer, and sends prev, play/pause, next and seek actions to PlaybackService.
 * The service is bound in onStart and unbound in onStop. On connection the dialog registers as a
 * playback listener and calls updateUi, and the listener callbacks then keep the button icon, seek
 * bar and time text current. The seek bar works in percent of the track, and a seeking flag stops
 * position updates from moving the thumb while the user drags it.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.mediaplayers.PlaybackListener;
import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.service.PlaybackService.PlaybackServiceBinder;
import ru.syvitix.vkmusic.utils.TimeHelper;
import ru.syvitix.yourmusic.free.R;

public class PlayerCtrlDialog extends BaseDialogFragment implements PlaybackListener {
    LinearLayout dialogContent;
    ImageButton ctrlPrev;
    ImageButton ctrlPlayPause;
    ImageButton ctrlNext;
    SeekBar seekBar;
    TextView timePosition;
    TextView title;
    TextView duration;

    PlaybackService playbackService;

    boolean serviceBound = false;
    /**
     * True from the start to the end of a seek bar drag.
     */
    boolean seeking = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlaybackServiceBinder binder = (PlaybackServiceBinder) service;
            playbackService = binder.getService();
            playbackService.addListener(PlayerCtrlDialog.this);

            serviceBound = true;

            // Fills the views as soon as the service is available, because the updateUi call in
            // onCreateView does nothing while serviceBound is false.
            updateUi();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Intent serviceIntent = new Intent(getActivity(), PlaybackService.class);

        getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        if (playbackService != null) {
            playbackService.removeListener(this);
        }

        getActivity().unbindService(serviceConnection);
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playback_controlls_popup;
    }

    public PlayerCtrlDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        // The window is pinned to the top centre, closes on outside taps and drops its default
        // background, so only the layout's own content is drawn.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.x = 0;
        // The vertical offset is the action bar height, resolved from the theme attribute into
        // pixels, plus 10 pixels, so the dialog opens just below the action bar.
        wmlp.y = actionBarHeight + 10;

        getDialog().getWindow().setAttributes(wmlp);

        // The content width is the display width less 100 pixels, e.g. 980 on a display 1080
        // pixels wide, which leaves a margin around the dialog.
        int dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 100;

        ViewGroup.LayoutParams dialogContentParams = dialogContent.getLayoutParams();
        dialogContentParams.width = dialogWidth;

        updateUi();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (serviceBound) {
                    // The seek target is the duration scaled by a progress of 0 to 100.
                    // Multiplying before dividing keeps integer precision: a duration of 240 with
                    // progress 25 seeks to 60.
                    playbackService.seek(playbackService.getCurrentAudio().getDuration() * seekBar.getProgress() / 100);
                }
            }
        });
    }

    public void onPrevClick() {
        if (serviceBound) {
            playbackService.playPrevious();
        }
    }

    public void onNextClick() {
        if (serviceBound) {
            playbackService.playNext();
        }
    }

    public void onPlayPauseClick() {
        if (serviceBound) {
            if (playbackService.isPlaying()) {
                playbackService.pause();
            } else {
                playbackService.resumeOrPrepare();
            }
        }
    }

    public void updateUi() {
        if (serviceBound) {
            // The switch sets the play/pause icon first. Track details are read only outside IDLE,
            // because for IDLE the switch has already reset the icon and the seek bar.
            onMediaPlayerStateChanged(playbackService.getState());

            if (playbackService.getState() != PlaybackService.MediaPlayerState.IDLE) {
                Audio audio = playbackService.getCurrentAudio();
                duration.setText(TimeHelper.formatTime(audio.getDuration()));
                timePosition.setText(TimeHelper.formatTime(playbackService.getPosition()));

                title.setText(String.format("%s - %s", audio.getArtist(), audio.getTitle()));
                // Selecting the title lets it scroll when the layout gives it marquee ellipsizing;
                // a TextView that is not selected does not run its marquee.
                title.setSelected(true);

                seekBar.setSecondaryProgress(playbackService.getBufferProgress());
                // This local int shadows the duration TextView field for the rest of the block.
                // Progress is position as a percent of duration: position 90 of 360 gives 25.
                int duration = playbackService.getCurrentAudio().getDuration();
                int position = playbackService.getPosition();

                seekBar.setProgress((position * 100) / duration);
            }
        }
    }

    @Override
    public void onMediaPlayerStateChanged(PlaybackService.MediaPlayerState state) {
        switch (state) {
            // PREPARING shares PLAY's pause icon, so a track that is still loading already offers
            // pause.
            case PREPARING:
            case PLAY:
                ctrlPlayPause.setBackgroundResource(R.drawable.ctrl_media_pause);
                break;
            case PAUSE:
                ctrlPlayPause.setBackgroundResource(R.drawable.ctrl_media_play);
                break;
            case IDLE:
                ctrlPlayPause.setBackgroundResource(R.drawable.ctrl_media_play);
                seekBar.setProgress(0);
                break;
        }
    }

    @Override
    public void onBufferProgress(int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onPositionChanged(int position) {
        int duration = playbackService.getCurrentAudio().getDuration();

        // While the user drags, only the time text follows playback and the thumb stays where the
        // finger put it.
        if (!seeking) {
            seekBar.setProgress((position * 100) / duration);
        }

        timePosition.setText(TimeHelper.formatTime(position));
    }

    @Override
    public void onTrackChanged(Audio audio) {
        // A new track changes the title, duration and buffer, so the whole view is refreshed.
        updateUi();
    }
}
