/*
 * Drives BackupActivity against a StandInServer. Backup stores the words on the server under an
 * email. Restore replaces the current words with the backed-up ones and sets result code 102.
 * Failures show the backup_failed message and leave the words alone. Export shares a text file of
 * favorites with their words. setUp builds a "Fruits" favorite holding one pair, pear to груша,
 * before the activity starts, so every test begins from that state. The helpers type an email and
 * click a button, wait for BackupHelper's thread to report, and read the word list back through
 * WordDao.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Filter;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.BackupHelper;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import items.SearchGroup;
import standin.StandInServer;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {
    private StandInServer server;
    private Context ctx;
    private Word fruits;
    private BackupActivity activity;

    @Before
    public void setUp() throws Exception {
        // BackupHelper is reset along with the stores so no state carries over from an earlier
        // test.
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class, BackupHelper.class);
        ctx = RuntimeEnvironment.getApplication();
        server = new StandInServer(0);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).commit();
        WordDao.getInstance(ctx).insertFavorite(new Word("Fruits", "#0a84bc", "ic_a"));
        // by name: the default favorite may carry the same date
        for (Word w : WordDao.getInstance(ctx).getFavorites()) {
            if (w.getWord().equals("Fruits")) fruits = w;
        }
        // Every test starts with this one pair in Fruits.
        pair("pear", "груша");
        activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pair(String word, String translation) {
        WordDao.getInstance(ctx).insertWordPairs(Arrays.asList(new PhrasePair(new Phrase(word, false, "en", ""), new Phrase(translation, false, "ru", ""))), fruits);
    }

    /**
     * Lists the Fruits words by name ascending; as the assertions show, only the English side of
     * each pair comes back, so a restore can be checked by the texts alone.
     */
    private List<String> words() {
        List<String> out = new ArrayList<>();
        for (Phrase p : WordDao.getInstance(ctx).searchWordsWithTranslations(fruits, "", new Filter("", Filter.SortOrder.NAME_UP, false, true), new Filter("", Filter.SortOrder.ALL, false, false))) {
            out.add(p.getText());
        }
        return out;
    }

    // BackupHelper works on its own thread and reports through the main looper.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper each time; the
        // extra idle after the loop delivers anything posted during the last sleep before the
        // final check.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The email is typed first because the button reads the field when clicked.
     */
    private void click(int button, String email) {
        ((EditText) activity.findViewById(R.id.backup_email)).setText(email);
        activity.findViewById(button).performClick();
    }

    // the shown result, once the database is open again
    private boolean shows(int message) {
        // Requiring WordDao's private "database" to be open keeps the wait going until the store
        // can be queried again, so words() never runs against a closed database.
        try {
            return ((TextView) activity.findViewById(R.id.backup_result)).getText().toString().equals(ctx.getString(message))
                    && ((SQLiteDatabase) Statics.read(WordDao.getInstance(ctx), "database")).isOpen();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void restoreBringsBackTheBackedUpWords() throws Exception {
        // The backup is taken while Fruits holds only pear.
        click(R.id.backup_button, "me@example.com");
        await(() -> shows(R.string.done));

        // apple is added after the backup, so the restore must drop it: the list goes from apple,
        // pear back to pear alone.
        pair("apple", "яблоко");
        assertEquals(Arrays.asList("apple", "pear"), words());

        click(R.id.restore_button, "me@example.com");
        // 102 is the result code set after a successful restore; the wait also needs the done
        // message.
        await(() -> shadowOf(activity).getResultCode() == 102 && shows(R.string.done));
        assertEquals(Arrays.asList("pear"), words());
        // The email used for the restore is kept in SPHelper.
        assertEquals("me@example.com", SPHelper.getInstance(ctx).getEmail());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void restoreWithoutAUsableBackupShowsTheFailure() throws Exception {
        // No backup was ever stored for this email.
        click(R.id.restore_button, "nobody@example.com");
        await(() -> shows(R.string.backup_failed));
        assertNotEquals(102, shadowOf(activity).getResultCode());
        assertEquals(View.GONE, activity.findViewById(R.id.backup_progress).getVisibility());
        assertEquals(Arrays.asList("pear"), words());

        // a backup on the server that is no zip: not restored, and the words stay
        ((Map<String, byte[]>) Statics.read(server, "backups")).put(ctx.getPackageName() + "/me@example.com", "not a zip".getBytes(StandardCharsets.UTF_8));
        click(R.id.restore_button, "me@example.com");
        await(() -> shows(R.string.backup_failed));
        assertNotEquals(102, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("pear"), words());
    }

    @Test
    public void backupWithTheServerDownShowsTheFailure() throws Exception {
        // With the server stopped, the backup cannot reach it.
        server.stop();
        click(R.id.backup_button, "me@example.com");
        await(() -> shows(R.string.backup_failed));
    }

    @Test
    public void exportListsEachFavoriteWithItsWordsAndTheirTranslations() throws Exception {
        // apple is the primary phrase of the group, and the two Russian phrases become its
        // translations.
        Phrase apple = new Phrase("apple", false, "en", "");
        apple.setPrimary(true);
        WordDao.getInstance(ctx).insertWordGroup(Arrays.asList(new SearchGroup(apple, fruits), new Phrase("яблоко", false, "ru", ""), new Phrase("яблоня", false, "ru", "")));

        activity.findViewById(R.id.export_button).performClick();
        await(() -> activity.findViewById(R.id.backup_progress).getVisibility() == View.GONE);
        // The activity starts a chooser whose EXTRA_INTENT holds the actual ACTION_SEND intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Only the end of the file is checked. It must show the favorite's name between triple
        // asterisks, then one line per word in name order, with that word's translations joined by
        // ", ". Passing text as the message shows the whole file on failure.
        assertTrue(text, text.endsWith("***Fruits***\napple | яблоко, яблоня\npear | груша\n"));
    }
}
