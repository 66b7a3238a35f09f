/*
 * Looks up the word "run" in MainActivity against a StandInServer, opens the phrases of one
 * subject from the result pager and stores one phrase in a favorite, then checks the stored row
 * through WordDao. setUp resets the listed classes through Statics.reset and points the "server"
 * preference at a new server, and tearDown stops it, so each test owns one server. Control passes
 * from a pager row click to the started Intent, which is replayed into a fresh PhraseActivity,
 * then to the phrase button and finally to the picker dialog tagged "phrase_favorite".
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Phrase;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import standin.StandInServer;
import support.MainScreen;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PhraseActivityTest {
    private Context ctx;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class, audio.AudioPlayer.class);
        ctx = RuntimeEnvironment.getApplication();
        server = new StandInServer(0);
        // commit() finishes the write before setUp returns, so the activity built in the test
        // already reads this address.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePhrasesOfAWordOpenAndOneIsStoredInAFavorite() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("name", "run")).setup().get();
        assertTrue(MainScreen.await(() -> main.sessionStack.size() == 1));
        ViewPager pager = main.findViewById(R.id.result_pager);
        // The second argument turns off smooth scrolling, so page 4 is current at once; the await
        // then waits for its rows to arrive.
        pager.setCurrentItem(4, false);
        assertTrue(MainScreen.await(() -> MainScreen.texts(pager).contains("Спорт")));
        // Each subject is followed by its phrase count, and "All" 6 is the sum 2 + 2 + 2 of the
        // three subjects.
        assertEquals(Arrays.asList("All", "6", "Общая лексика", "2", "Спорт", "2", "Экономика", "2"), MainScreen.texts(pager));

        MainScreen.row(pager, "Спорт").performClick();
        // Robolectric records the Intent instead of starting the activity; building PhraseActivity
        // from that same Intent gives it the extras the row click set.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Спорт", opened.getStringExtra("name"));
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class, opened).setup().get();
        RecyclerView list = phrases.findViewById(R.id.phrase_list);
        assertTrue(MainScreen.await(() -> list.getAdapter() != null));
        // The adapter is set asynchronously; idling the main looper lets the rows bind and lay out
        // before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each phrase is followed by its translation.
        assertEquals(Arrays.asList("run a race", "участвовать в забеге", "home run", "круговая пробежка"), MainScreen.texts(list));

        MainScreen.row(list, "run a race").findViewById(R.id.phrase_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) phrases.getFragmentManager().findFragmentByTag("phrase_favorite");
        ListView favorites = picker.getDialog().findViewById(R.id.favoritesList);
        // Row 0 is the first favorite the DAO lists; setUp creates none, so it is one WordDao
        // already holds.
        favorites.performItemClick(null, 0, 0);

        // Part of the phrase is enough to find it; joinChildTexts gives back the translation saved
        // with it.
        List<Phrase> saved = WordDao.getInstance(ctx).searchFavoriteWords("race");
        assertEquals(1, saved.size());
        assertEquals("run a race", saved.get(0).getText());
        assertEquals("участвовать в забеге", saved.get(0).joinChildTexts());
    }
}
