/*
 * Shows a list of VK audios, fetched by a request that each subclass builds in
 * createAudioRequest(), and lets the user play them through a bound PlaybackService. Once the view
 * is created it loads up to 300 tracks into the injected AudiosAdapter, showing the spinner while
 * loading and an error view that retries when tapped. Between onStart() and onStop() it is bound
 * to the service and registered as its listener, and it copies the player state into the adapter's
 * playing flag and current track. An AddToMyAudiosEvent from the bus sends an audio.add request.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.devspark.appmsg.AppMsg;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import javax.inject.Inject;

import ru.syvitix.vkmusic.adapter.AdapterAudioControlsListener;
import ru.syvitix.vkmusic.adapter.AudiosAdapter;
import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.event.AddToMyAudiosEvent;
import ru.syvitix.vkmusic.mediaplayers.PlaybackListener;
import ru.syvitix.vkmusic.mediaplayers.Playlist;
import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.utils.Converters;
import ru.syvitix.vkmusic.vk.VKAudiosArray;
import ru.syvitix.yourmusic.free.R;

public abstract class BaseAudiosFragment extends BaseMenuItemFragment implements AdapterAudioControlsListener, PlaybackListener {

    /**
     * ButterKnife sets these view fields from the layout and nulls them in onDestroyView(). They
     * are package-private so the view injector can write them.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    ListView audiosListView;
    View requestErrorView;

    /**
     * Set during onAttach(), so it is ready before onViewCreated() hands it to the list.
     */
    @Inject
    AudiosAdapter adapter;

    PlaybackService playbackService;
    /**
     * Becomes true only in onServiceConnected(). Until then playbackService is null, so
     * onAudioControl() checks this flag before using the service.
     */
    boolean serviceBound = false;

    @Override
    protected int getLayoutId() {
        return R.layout.audios;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds in onStart() and unbinds in onStop(), so the service is held only between those two
        // callbacks.
        getActivity().bindService(new Intent(getActivity(), PlaybackService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // onStop() can run before the connection completes, when there is no service to detach
        // from.
        if (playbackService != null) {
            playbackService.removeListener(this);
        }
        // Unbinds even if the service never connected, matching the bindService call in onStart().
        getActivity().unbindService(serviceConnection);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is turned off, so the layout only serves as a loading spinner.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.primaryDark);

        // Lets the adapter call onAudioControl() on this fragment.
        adapter.setControlsListener(this);

        audiosListView.setAdapter(adapter);

        loadAudios();
    }

    public void loadAudios() {
        // Hides the error from an earlier failed attempt before retrying.
        requestErrorView.setVisibility(View.GONE);
        // The posted spinner updates use this view, as the field is nulled if the screen goes
        // before they run.
        final SwipeRefreshLayout refreshLayout = swipeRefreshLayout;

        // Posted to the view's queue instead of being called directly, so it runs after the
        // current layout pass.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        // Offset 0 and count 300 fetch only the first 300 audios, and no further pages are
        // requested.
        createAudioRequest(0, 300).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // After onDestroyView() the view fields are null, so a response that arrives once
                // the view is gone is dropped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    // The cast relies on the subclass request parsing its response into a
                    // VKAudiosArray.
                    VKAudiosArray audios = (VKAudiosArray) response.parsedModel;
                    adapter.setAudios(Converters.toAudioList(audios));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // requestErrorView is nulled together with swipeRefreshLayout, so this one check
                // also covers it.
                if (swipeRefreshLayout != null) {
                    requestErrorView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Subclasses return the request for count audios starting at offset.
     */
    protected abstract VKRequest createAudioRequest(int offset, int count);

    public void onErrorViewClick() {
        loadAudios();
    }

    @Override
    public void onAudioControl(Audio audio) {
        // Taps made before the service connects are ignored.
        if (serviceBound) {
            // If the tapped audio is not in the current playlist, the playlist is replaced by one
            // built from the adapter's whole list and the tapped audio. toggle() then runs on the
            // tapped audio. Example: tap a track in a newly loaded list and the playlist becomes
            // all the shown audios, then toggle() is applied. A second tap on the same track skips
            // the rebuild and only toggles.
            if (!playbackService.isInPlaylist(audio)) {
                playbackService.setPlaylist(new Playlist(adapter.getAudios(), audio));
            }
            playbackService.toggle(audio);
        }
    }

    @Override
    public void onMediaPlayerStateChanged(PlaybackService.MediaPlayerState state) {
        // PREPARING counts as playing, so the current row shows as active while buffering. PAUSE
        // keeps the current track but clears the playing flag. IDLE clears both. Any other state
        // leaves the adapter as it is but still triggers the refresh below.
        switch (state) {
            case IDLE:
                adapter.setPlaying(false);
                adapter.setCurrentAudio(null);
                break;
            case PREPARING:
            case PLAY:
                adapter.setPlaying(true);
                adapter.setCurrentAudio(playbackService.getCurrentAudio());
                break;
            case PAUSE:
                adapter.setPlaying(false);
                adapter.setCurrentAudio(playbackService.getCurrentAudio());
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The listener interface requires this callback, but this screen does nothing on track
     * changes.
     */
    @Override
    public void onTrackChanged(Audio audio) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onBufferProgress(int percent) {

    }

    /**
     * EventBus calls this on the main thread, and only while the fragment is registered between
     * onResume() and onPause(). The confirmation message is shown before the request is sent,
     * whatever its result.
     */
    public void onEventMainThread(AddToMyAudiosEvent event) {
        final Audio audio = event.getAudio();
        AppMsg.makeText(getActivity(), R.string.added_to_my_audios, AppMsg.STYLE_INFO).show();
        // A GET call that passes the audio's VK id and owner id.
        new VKRequest("audio.add", VKParameters.from(
                "audio_id", audio.getVkid(),
                "owner_id", audio.getOwnerId()),
                VKRequest.HttpMethod.GET
        ).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
            }
        });
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the service returns its own PlaybackServiceBinder, which works for
            // a binding within the same process.
            PlaybackService.PlaybackServiceBinder serviceBinder = (PlaybackService.PlaybackServiceBinder) service;
            playbackService = serviceBinder.getService();
            // This listener is removed again in onStop().
            playbackService.addListener(BaseAudiosFragment.this);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared, so onAudioControl() ignores taps until the service
            // reconnects.
            serviceBound = false;
        }
    };

}
