/*
 * Plays pronunciation audio for phrases, taking the MP3 bytes from the local audio store or, when
 * they are missing, fetching them on a background thread, saving them and then playing them on the
 * main thread. Each play writes the bytes to a temporary file and hands its descriptor to a new
 * MediaPlayer, which is registered with this object as its completion listener. When a clip ends,
 * onCompletion plays the next queued phrase. When the queue is empty it calls one of the two
 * abstract hooks, chosen by the repeat flag set at construction. Subclasses supply those hooks.
 */
package dordelin.alldict.com.base.util.helper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import app.audiodb.AudioStore;
import app.model.AudioEntry;
import app.model.Phrase;
import res.ResString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public abstract class AudioPlayer implements MediaPlayer.OnCompletionListener {
    /**
     * Holds at most one MediaPlayer at a time; each new clip releases the previous one first.
     */
    private MediaPlayer player;
    /**
     * Raw list of Phrase objects waiting to play, consumed from the head by onCompletion.
     */
    private final ArrayList queue;
    private final Context context;
    private final boolean repeatWhenDone;

    protected AudioPlayer(Context ctx, boolean repeatWhenDone) {
        this.context = ctx;
        queue = new ArrayList();
        this.repeatWhenDone = repeatWhenDone;
    }

    /**
     * A null entry only shows the audio error toast; any failure while writing or preparing is
     * printed and swallowed, leaving no clip playing.
     */
    private void playAudio(AudioEntry entry) {
        if (entry != null) {
            try {
                File file = File.createTempFile("kurchina", "mp3", context.getCacheDir());
                file.deleteOnExit();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(entry.getMp3());
                fos.close();

                // The old player must be released before the field is replaced, or its native
                // resources would stay held.
                releasePlayer();
                player = new MediaPlayer();
                // Registering this object here is what drives the queue forward when the clip
                // ends.
                player.setOnCompletionListener(this);
                FileInputStream fis = new FileInputStream(file);
                player.setDataSource(fis.getFD());
                // The player holds its own copy of the descriptor, so the stream and file can go.
                fis.close();
                file.delete();
                player.prepare();
                player.start();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ClipboardHelper.getInstance(context).showToast(context.getString(ResString.audioError));
        }
    }

    public void clearQueue() {
        queue.clear();
    }

    public abstract void onQueueRepeat();

    /**
     * The player is released before the lookup, so the current clip stops even if the new audio
     * still has to be fetched.
     */
    public void playPhrase(final Phrase phrase) {
        try {
            releasePlayer();
            AudioStore audiodb = AudioStore.getInstance(context);
            final AudioEntry requested = phrase.toAudioEntry();
            AudioEntry stored = audiodb.load(requested);
            // A stored entry without MP3 bytes is treated the same as a missing one and fetched
            // again.
            if (stored != null && stored.getMp3() != null) {
                playAudio(stored);
            } else {
                // Not cached yet: fetch in the background, store it and play it
                new Thread() {
                    @Override
                    public void run() {
                        AudioEntry entry = phrase.toAudioEntry();
                        byte[] mp3 = audio.AudioPlayer.fetchMp3(entry.getWord(), entry.getCode());
                        if (mp3 != null) {
                            entry.setMp3(mp3);
                            AudioStore.getInstance(context).save(entry);
                            // played on the main thread, which alone replaces the player
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(entry);
                                }
                            });
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ClipboardHelper.getInstance(context).showToast(context.getString(ResString.audioError));
                                }
                            });
                        }
                    }
                }.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enqueue(Phrase word) {
        queue.add(word);
    }

    public void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public abstract void onPlaybackFinished();

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The head phrase is started before it is removed; playPhrase does not touch the queue, so
        // the order of these two steps does not matter.
        if (queue.size() > 0) {
            Phrase word = (Phrase)queue.get(0);
            playPhrase(word);
            queue.remove(0);
        }
        else  {
            if (repeatWhenDone) {
                onQueueRepeat();
            }
            else {
                onPlaybackFinished();
            }
        }
    }
}
