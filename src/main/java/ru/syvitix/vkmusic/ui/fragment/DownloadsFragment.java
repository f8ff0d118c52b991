/*
 * Shows every stored Audio record in a list and lets rows start or pause playback through a bound
 * PlaybackService. The service is bound in onStart and unbound in onStop. Once connected, the
 * fragment registers as a playback listener so that state changes mark the playing row, and onStop
 * removes it again. Download progress events update the adapter's copy of the audio and redraw the
 * visible unfinished rows in place while the list is at rest.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import javax.inject.Inject;

import ru.syvitix.vkmusic.adapter.AdapterAudioControlsListener;
import ru.syvitix.vkmusic.adapter.DownloadsAdapter;
import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.drawer.DrawerMenuItem;
import ru.syvitix.vkmusic.event.DownloadProgressUpdate;
import ru.syvitix.vkmusic.mediaplayers.PlaybackListener;
import ru.syvitix.vkmusic.mediaplayers.Playlist;
import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.service.PlaybackService.PlaybackServiceBinder;
import ru.syvitix.yourmusic.free.R;

public class DownloadsFragment extends BaseMenuItemFragment implements AdapterAudioControlsListener, PlaybackListener {

    ListView downloadsList;
    @Inject
    DownloadsAdapter adapter;

    PlaybackService playbackService;

    /**
     * Last scroll state the list reported; its initial 0 equals SCROLL_STATE_IDLE, so progress
     * redraws run before any scrolling has happened.
     */
    int scrollState;

    /**
     * Set in the connection callback; onAudioControl checks it before touching the service.
     */
    boolean serviceBound = false;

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

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlaybackServiceBinder binder = (PlaybackServiceBinder) service;
            playbackService = binder.getService();
            playbackService.addListener(DownloadsFragment.this);

            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloads;
    }

    @Override
    protected int getTitleRes() {
        return DrawerMenuItem.Downloads.getTitleRes();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering as the adapter's listener routes row control taps to onAudioControl; the
        // list is then filled from all stored Audio records.
        adapter.setListener(this);
        adapter.replaceAudios(Audio.listAll(Audio.class));

        downloadsList.setAdapter(adapter);
        downloadsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                DownloadsFragment.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onAudioControl(Audio audio) {
        if (serviceBound) {
            // Tapping a track that is not in the service's playlist replaces the playlist with one
            // built from all adapter audios and that track, so playback moves through the
            // downloads; a track already in the playlist is only toggled.
            if (!playbackService.isInPlaylist(audio)) {
                playbackService.setPlaylist(new Playlist(adapter.getAudios(), audio));
            }

            playbackService.toggle(audio);
        }
    }

    @Override
    public void onMediaPlayerStateChanged(PlaybackService.MediaPlayerState state) {
        // PREPARING falls through to PLAY so a loading track already shows as playing, and IDLE
        // clears the current audio so no row stays marked. The adapter is redrawn whatever the
        // state.
        switch (state) {
            case PREPARING:
            case PLAY:
                adapter.setPlaying(true);
                adapter.setCurrentAudio(playbackService.getCurrentAudio());
                break;
            case PAUSE:
                adapter.setPlaying(false);
                adapter.setCurrentAudio(playbackService.getCurrentAudio());
                break;
            case IDLE:
                adapter.setPlaying(false);
                adapter.setCurrentAudio(null);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBufferProgress(int percent) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onTrackChanged(Audio audio) {

    }

    public void onEventMainThread(DownloadProgressUpdate event) {
        // The adapter's copy is updated first so that the row redraws below, or any later
        // rebinding on scroll, show the new progress.
        adapter.updateAudio(event.getAudio());

        // Re-bind the visible rows of unfinished downloads while the list is not scrolling
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Visible children are indexed from zero, so list position i maps to child i -
            // startPos: with positions 10 to 14 visible, children 0 to 4 are redrawn. Passing the
            // existing row to getView as the view to reuse rebinds it in place without
            // notifyDataSetChanged rebuilding the whole list.
            int startPos = downloadsList.getFirstVisiblePosition();
            int endPos = downloadsList.getLastVisiblePosition();
            for (int i = startPos; i <= endPos; i++) {
                View itemView = downloadsList.getChildAt(i - startPos);
                Audio audio = (Audio) downloadsList.getItemAtPosition(i);
                if (!audio.isComplete()) {
                    ListAdapter listAdapter = downloadsList.getAdapter();
                    listAdapter.getView(i, itemView, downloadsList);
                }
            }
        }
    }
}
