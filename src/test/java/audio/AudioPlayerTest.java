/*
 * Checks the audio path end to end under Robolectric: AudioPlayer downloads a word's sound from a
 * StandInServer, saves it in AudioStore, and later plays it from there; a failed download shows
 * the audio error toast; and a word inserted through WordDao gets its sound from the store's sync.
 * setUp resets shared static state, starts a StandInServer with port 0, and writes the address it
 * reports to the "server" preference, so every test reaches that server. Background work reports
 * through the main looper, so await idles that looper between checks.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.AudioEntry;
import app.model.Phrase;
import app.model.PhrasePair;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import standin.StandInServer;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    private Context ctx;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // AudioPlayer is reset along with the stores because each test fetches it through
        // getInstance, and no player state from an earlier test should carry over.
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class, AudioPlayer.class);
        ctx = RuntimeEnvironment.getApplication();
        server = new StandInServer(0);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).commit();
        // Robolectric's MediaPlayer plays any file as a one-second sound.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, which is about ten seconds, and runs the main
        // looper's queued tasks on each round so callbacks posted by worker threads get delivered;
        // the final assertion fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads what AudioStore holds for a word and language code, returning null when nothing was
     * saved.
     */
    private byte[] stored(String word, String code) {
        AudioEntry entry = AudioStore.getInstance(ctx).load(new AudioEntry(word, code));
        return entry == null ? null : entry.getMp3();
    }

    @Test
    public void aNewWordIsDownloadedOnceThenPlayedFromTheStore() throws Exception {
        AudioPlayer player = AudioPlayer.getInstance(ctx);
        ImageButton button = new ImageButton(ctx);
        ProgressBar progress = new ProgressBar(ctx);
        player.play(new AudioEntry("Run", "en"), button, progress);
        // While the download runs, the progress bar takes the play button's place.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());

        await(player::isPlaying);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        // The word was played as "Run" but is looked up as "run", so the entry is stored under the
        // lower-case word; the saved bytes must begin with "RIFF".
        byte[] mp3 = stored("run", "en");
        assertEquals("RIFF", new String(mp3, 0, 4));

        // With the server gone, the stored sound still plays, at once.
        server.stop();
        // This call passes no views and isPlaying is asserted at once with no await, which holds
        // only if no download was needed; the absence of any toast shows no error was reported.
        AudioPlayer.getInstance(ctx).play(new AudioEntry("run", "en"));
        assertTrue(player.isPlaying());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadShowsTheAudioError() throws Exception {
        ImageButton button = new ImageButton(ctx);
        ProgressBar progress = new ProgressBar(ctx);
        // The stand-in has no sound for a language code it doesn't know.
        AudioPlayer.getInstance(ctx).play(new AudioEntry("run", "xx"), button, progress);
        // The error arrives asynchronously, so the test waits for any toast before checking its
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ctx.getString(R.string.audioError), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(AudioPlayer.getInstance(ctx).isPlaying());
        // A failed download leaves nothing in the store.
        assertNull(stored("run", "xx"));
    }

    @Test
    public void aWordSavedWithAudioGetsItsSoundFromTheSync() throws Exception {
        WordDao dao = WordDao.getInstance(ctx);
        // Lets the sync that starts with the store finish before the word comes in.
        await(() -> !isSyncing());
        Phrase word = new Phrase("house", true, "en", "");
        // Only the English phrase passes true as its second argument; the Russian one passes false
        // and, as the last assertion shows, gets no sound stored.
        dao.insertWordPairs(Collections.singletonList(new PhrasePair(word, new Phrase("дом", false, "ru", ""))), dao.getLatestFavorite());
        await(() -> stored("house", "en") != null);
        assertEquals("RIFF", new String(stored("house", "en"), 0, 4));
        assertNull(stored("дом", "ru"));
    }

    /**
     * Reads AudioStore's private "syncing" flag through Statics and turns any reflection failure
     * into an AssertionError, since a BooleanSupplier cannot throw checked exceptions.
     */
    private boolean isSyncing() {
        try {
            return (boolean) Statics.read(AudioStore.getInstance(ctx), "syncing");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
