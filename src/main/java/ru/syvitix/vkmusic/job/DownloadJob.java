package ru.syvitix.vkmusic.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.event.DownloadProgressUpdate;
import ru.syvitix.vkmusic.utils.PHelper;

import timber.log.Timber;

/**
 * Downloads one audio into the download folder. The Audio is saved (and a DownloadProgressUpdate
 * posted) when the job is added, whenever the percentage moves, when it completes and when it
 * fails. The fields are injected by the JobManager's DependencyInjector before onAdded.
 */
public class DownloadJob extends Job {
    private static final int PRIORITY = 1;

    @Inject
    transient PHelper pHelper;

    @Inject
    transient EventBus eventBus;

    final Audio audio;

    public DownloadJob(Audio audio) {
        super(new Params(PRIORITY));
        this.audio = audio;
    }

    @Override
    public void onAdded() {
        // Tracks with the same artist and title map to the same path.
        File file = new File(pHelper.getDownloadDir(), safeFileName(audio.getArtist() + " - " + audio.getTitle()) + ".mp3");
        audio.setFileName(file.getAbsolutePath());
        // Saved before onRun so the downloads list shows the row at once, and onRun reads the path
        // back from it.
        audio.save();
        eventBus.post(new DownloadProgressUpdate(audio));
    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(audio.getFileName());
        HttpURLConnection connection = (HttpURLConnection) new URL(audio.getUrl()).openConnection();
        try {
            // -1 when the server sends no Content-Length: progress then stays 0 until complete.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                // Copies in 8192-byte chunks; a chunk may be shorter, so only read bytes are
                // written.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Kept below 100 until the file is closed: the downloads list treats 100
                        // as a finished download.
                        int percent = (int) Math.min(99, done * 100 / total);
                        // Saves and posts only when the percentage moves, at most once per percent
                        // rather than once per chunk.
                        if (percent != audio.getProgress()) {
                            audio.setProgress(percent);
                            audio.save();
                            eventBus.post(new DownloadProgressUpdate(audio));
                        }
                    }
                }
            } finally {
                // Runs on failure too, so the file handle is released; a partial file stays on
                // disk.
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // Marked complete only after the streams are closed, so playback switches to a whole file.
        audio.setComplete(true);
        audio.setProgress(100);
        audio.save();
        eventBus.post(new DownloadProgressUpdate(audio));
        Timber.d("Downloaded %s", audio.getFileName());
    }

    /**
     * Called once the download has failed for good: the audio is marked as an error.
     */
    @Override
    protected void onCancel() {
        Timber.e("Download failed: %s", audio.getUrl());
        audio.setError(true);
        audio.save();
        eventBus.post(new DownloadProgressUpdate(audio));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retries: the first exception from onRun cancels the job, and onCancel marks the
        // error.
        return false;
    }

    /**
     * Replaces the characters file systems reject, e.g. "AC/DC - T.N.T." becomes "AC_DC - T.N.T.".
     */
    private static String safeFileName(String name) {
        // Trim runs after the replacement, so control characters at either end are kept as
        // underscores.
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }
}
