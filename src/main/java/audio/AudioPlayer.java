package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import app.audiodb.AudioStore;
import app.model.AudioEntry;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import res.ResString;

/**
 * Process-wide player of pronunciations. A sound comes from the AudioStore when it holds one;
 * otherwise it is downloaded from the server, stored, then played. One sound plays at a time.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private static Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(AudioEntry entry) {
        play(entry, null, null);
    }

    /**
     * While a sound is being downloaded, progress shows in place of button.
     */
    public void play(final AudioEntry entry, final View button, final ProgressBar progress) {
        AudioEntry stored = AudioStore.getInstance(appContext).load(entry);
        if (stored != null && stored.getMp3() != null) {
            startPlayer(stored.getMp3());
            return;
        }
        showProgress(button, progress, true);
        new Thread() {
            @Override
            public void run() {
                final byte[] mp3 = fetchMp3(entry.getWord(), entry.getCode());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(button, progress, false);
                        if (mp3 == null) {
                            ClipboardHelper.getInstance(appContext).showToast(appContext.getString(ResString.audioError));
                            return;
                        }
                        entry.setMp3(mp3);
                        AudioStore.getInstance(appContext).save(entry);
                        startPlayer(mp3);
                    }
                });
            }
        }.start();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void showProgress(View button, ProgressBar progress, boolean loading) {
        if (button != null && progress != null) {
            button.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void startPlayer(byte[] mp3) {
        try {
            File file = File.createTempFile("sound", "mp3", appContext.getCacheDir());
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            out.write(mp3);
            out.close();
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            FileInputStream in = new FileInputStream(file);
            player.setDataSource(in.getFD());
            in.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the sound of word in the language code from the server; null when the server has
     * none or can't be reached. Blocks: call it off the main thread.
     */
    public static byte[] fetchMp3(String word, String code) {
        try {
            String url = "http://" + SPHelper.getInstance(appContext).getServerAddress() + "/alldict/audio?word="
                    + URLEncoder.encode(word, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8");
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                return response.code() == 200 ? response.body().bytes() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
