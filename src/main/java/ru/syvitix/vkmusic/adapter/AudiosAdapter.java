/*
 * Supplies rows for a list of audio tracks, each showing duration and artist, title, a play/pause
 * button, a current-track indicator and an action menu. Icons come from state set from outside:
 * the track list, the current audio and a playing flag, with tracks matched by vkid. Play taps go
 * to the controls listener and update the tapped button and the current audio. Menu choices post
 * download or add-to-my-audios events on the injected EventBus. No setter calls
 * notifyDataSetChanged, so rows redraw only when the caller triggers it.
 */
package ru.syvitix.vkmusic.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.event.AddToMyAudiosEvent;
import ru.syvitix.vkmusic.event.EnqueueDownloadEvent;
import ru.syvitix.vkmusic.utils.TimeHelper;
import ru.syvitix.yourmusic.free.R;

public class AudiosAdapter extends BaseAdapter {
    LayoutInflater inflater;
    AdapterAudioControlsListener controlsListener;
    List audios = new ArrayList();

    public Object getItem(int i) {
        return this.getAudio(i);
    }

    Context context;
    EventBus eventBus;

    @Inject
    public AudiosAdapter(Context context, EventBus eventBus) {
        this.context=context;
        this.eventBus=eventBus;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here;
     * getAudios instead hands out a copy.
     */
    public void setAudios(List audios) {
        this.audios = audios;
    }

    /**
     * Written only by setPlaying; onPlayClicked leaves it unchanged, so the pause icon in getView
     * follows the caller's state.
     */
    boolean playing = false;

    public void setPlaying(boolean playing) { this.playing = playing; }

    Audio currentAudio;

    public void setCurrentAudio(Audio audio) {
        this.currentAudio = audio;
    }

    public void setControlsListener(AdapterAudioControlsListener controlsListener) {
        this.controlsListener = controlsListener;
    }

    @Override
    public int getCount() {
        return this.audios.size();
    }

    public Audio getAudio(int position) {
        return (Audio) this.audios.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change when the list is reordered.
        return i;
    }

    public List getAudios() { return new ArrayList(this.audios); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their holder in the tag; new rows are inflated and tagged, so later
        // reuse skips the view lookups.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.audio_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Audio audio = (Audio) this.audios.get(position);
        holder.artist.setText(String.format("%s | %s", TimeHelper.formatTime(audio.getDuration()), audio.getArtist()));
        holder.title.setText(audio.getTitle());
        if (playing && currentAudio != null && currentAudio.getVkid() == audio.getVkid()) {
            holder.playPause.setBackgroundResource(R.drawable.ic_action_pause_over_video);
        } else {
            holder.playPause.setBackgroundResource(R.drawable.ic_action_play_over_video);
        }
        // The indicator marks the current track whether or not it is playing; INVISIBLE keeps its
        // space, so rows do not shift.
        if (currentAudio != null && currentAudio.getVkid() == audio.getVkid())
        {
            holder.playIndicator.setVisibility(View.VISIBLE);

        } else
        {
            holder.playIndicator.setVisibility(View.INVISIBLE);
        }
        // Listeners are set on every bind because rows are recycled; each lambda captures this
        // position's audio, so a reused view never acts on the track it showed before.
        holder.playPause.setOnClickListener(v -> onPlayClicked(audio, v));
        holder.actionMenu.setOnClickListener(v -> showPopupMenu(audio, v));
        return convertView;
    }

    /**
     * Passes the audio to the listener whenever one is set; only the new icon differs. The current
     * track while playing gets the play icon, and the current track while paused or any other
     * track gets the pause icon. Only the tapped view changes; other rows wait for the next
     * getView.
     */
    final void onPlayClicked(Audio audio, View view) {
        if (this.currentAudio != null && this.currentAudio.getVkid() == audio.getVkid())
        {
            if (playing) {
                if (controlsListener != null) {
                    controlsListener.onAudioControl(audio);
                }
                view.setBackgroundResource(R.drawable.ic_action_play_over_video);
            } else {
                if (controlsListener != null) {
                    controlsListener.onAudioControl(audio);
                }
                view.setBackgroundResource(R.drawable.ic_action_pause_over_video);
            }
        } else
        {
            if (controlsListener != null) {
                controlsListener.onAudioControl(audio);
            }
            view.setBackgroundResource(R.drawable.ic_action_pause_over_video);
        }
        // Assigned after the comparison above, which needs the previous current audio.
        this.currentAudio = audio;
    }

    private void showPopupMenu(Audio audio, View anchorView) {
        PopupMenu menu = new PopupMenu(context, anchorView);
        menu.getMenuInflater().inflate(R.menu.menu_audio, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> onMenuItemSelected(audio, item));
        menu.show();
    }

    /**
     * Ids other than the two handled ones do nothing, and the method returns false in every case.
     */
    private boolean onMenuItemSelected(Audio audio, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_download:
                eventBus.post(new EnqueueDownloadEvent(audio));
                break;
            case R.id.action_add_to_my_audios:
                eventBus.post(new AddToMyAudiosEvent(audio));
                break;
            default:
                break;
        }
        return false;
    }

    static class ViewHolder {
        TextView artist;
        TextView title;
        ImageView actionMenu;
        ImageView playPause;
        View playIndicator;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
