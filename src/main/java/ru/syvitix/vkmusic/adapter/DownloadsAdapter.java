/*
 * Backs a list view of downloaded audios held in a SortedList ordered by descending id. Callers
 * fill it with replaceAudios or updateAudio and set the playing flag, the current audio and the
 * listener. getView draws each row from that state as progress, error or play/pause, and marks the
 * row whose vkid matches the current audio. Play/pause taps go to the listener and move
 * currentAudio. The row menu removes an audio from the list and calls its delete, optionally also
 * deleting its file, and then refreshes the list.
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

import com.f2prateek.progressbutton.ProgressButton;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.utils.SortedList;
import ru.syvitix.vkmusic.utils.TimeHelper;
import ru.syvitix.yourmusic.free.R;

public class DownloadsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    EventBus eventBus;

    SortedList audios = new SortedList(
            (lhs, rhs) -> compareById((Audio) lhs, (Audio) rhs)
    );

    /**
     * These fields are set from outside and only read while rows are drawn; the setters don't
     * refresh the list, so callers must do that.
     */
    boolean playing = false;
    Audio currentAudio;
    AdapterAudioControlsListener listener;

    @Inject
    public DownloadsAdapter(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
        inflater = LayoutInflater.from(context);
    }

    // Newest first: higher ids sort before lower ones
    static int compareById(Audio lhs, Audio rhs) {
        // Example: lhs id 5 and rhs id 9 give 9 - 5 = 4, which is positive, so id 9 sorts first.
        return (int) (rhs.getId() - lhs.getId());
    }

    public void replaceAudios(List audios) {
        this.audios.clear();
        this.audios.addAll(audios);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setCurrentAudio(Audio audio) {
        currentAudio = audio;
    }

    public void setListener(AdapterAudioControlsListener listener) {
        this.listener = listener;
    }

    /**
     * Matches by id: every stored audio with that id takes only the new progress, and its other
     * fields stay as stored. Without a match the audio is added. No refresh is triggered here.
     */
    public void updateAudio(Audio audio) {
        boolean found = false;
        for (Audio item :
                (Iterable<Audio>) audios) {
            if (item.getId().equals(audio.getId())) {
                item.setProgress(audio.getProgress());
                found = true;
            }
        }
        if (!found) audios.add(audio);
    }

    /**
     * Returns a copy, so changes to it leave the adapter's list untouched.
     */
    public List getAudios() {
        return new ArrayList(audios);
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Object getItem(int i) {
        return getAudio(i);
    }

    public Audio getAudio(int i) {
        return (Audio) audios.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when audios are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // Reuses a recycled row's holder from its tag; a new row is inflated and tagged once, so
        // the view lookups run only then.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.downloads_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        final Audio audio = (Audio) audios.get(position);
        vh.artist.setText(String.format("%s | %s", TimeHelper.formatTime(audio.getDuration()), audio.getArtist()));
        vh.title.setText(audio.getTitle());

        // Every view state is reset on each bind, because recycled rows keep what the previous
        // audio set.
        vh.progressButton.setEnabled(false);
        vh.playIndicator.setVisibility(View.INVISIBLE);

        // Exactly one of progress button, play/pause and error icon ends visible. An error wins,
        // then a finished download (complete flag or progress 100); otherwise the progress button
        // shows the percentage.
        if (!audio.isError()) {
            if (audio.isComplete() || audio.getProgress() == 100) {
                vh.progressButton.setVisibility(View.INVISIBLE);
                vh.playPause.setVisibility(View.VISIBLE);
                vh.errorIcon.setVisibility(View.INVISIBLE);
            } else {
                vh.progressButton.setVisibility(View.VISIBLE);
                vh.progressButton.setProgress(audio.getProgress());
                vh.playPause.setVisibility(View.INVISIBLE);
                vh.errorIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            vh.errorIcon.setVisibility(View.VISIBLE);
            vh.progressButton.setVisibility(View.INVISIBLE);
            vh.playPause.setVisibility(View.INVISIBLE);
        }

        // The pause icon shows only when playing is set and this row's vkid equals the current
        // audio's. The indicator below ignores the playing flag, so a paused current row still
        // shows it.
        if (playing && currentAudio != null && currentAudio.getVkid() == audio.getVkid())
            vh.playPause.setBackgroundResource(R.drawable.ic_action_pause_over_video);
        else vh.playPause.setBackgroundResource(R.drawable.ic_action_play_over_video);

        if (currentAudio != null && currentAudio.getVkid() == audio.getVkid())
            vh.playIndicator.setVisibility(View.VISIBLE);
        else vh.playIndicator.setVisibility(View.INVISIBLE);

        vh.playPause.setOnClickListener(v -> {
            applyPlayingState(audio, v);
        });

        vh.actionMenu.setOnClickListener(v -> showPopupMenu(audio, v));

        return convertView;
    }

    /**
     * Every branch forwards the tap to the listener when one is set; only the icon differs. For
     * the current audio it flips to play if playing is set, else to pause, and any other audio
     * shows pause. The playing flag stays unchanged, and currentAudio becomes the tapped audio.
     */
    private void applyPlayingState(Audio audio, View v) {
        if (currentAudio != null && currentAudio.getVkid() == audio.getVkid()) {
            if (playing) {
                if (listener != null) listener.onAudioControl(audio);
                v.setBackgroundResource(R.drawable.ic_action_play_over_video);
            } else {
                if (listener != null) listener.onAudioControl(audio);
                v.setBackgroundResource(R.drawable.ic_action_pause_over_video);
            }
        } else {
            if (listener != null) {
                listener.onAudioControl(audio);
            }
            v.setBackgroundResource(R.drawable.ic_action_pause_over_video);
        }
        currentAudio = audio;
    }

    private void showPopupMenu(final Audio audio, View v) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenuInflater().inflate(R.menu.menu_downloads, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(audio, item));

        popup.show();
    }

    /**
     * Both actions drop the audio from the list and call its delete; the second also deletes the
     * file at its file name. Any other item id changes nothing, yet the list is still refreshed
     * and false is returned.
     */
    private boolean onMenuItemSelected(Audio audio, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_from_list:
                // Removed by the audio, not the position from when the row was drawn, which a
                // new download may have shifted.
                audios.remove(audio);
                audio.delete();
                break;
            case R.id.action_delete_with_file:
                audios.remove(audio);
                audio.delete();
                File f = new File(audio.getFileName());
                if (f != null) f.delete();
                break;
        }
        notifyDataSetChanged();
        return false;
    }

    static class ViewHolder {
        TextView artist;
        TextView title;
        ImageView actionMenu;
        ImageView playPause;
        ProgressButton progressButton;
        ImageView errorIcon;
        View playIndicator;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
