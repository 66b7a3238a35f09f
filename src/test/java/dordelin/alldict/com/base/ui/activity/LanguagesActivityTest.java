/*
 * Checks LanguagesActivity. Picking a language makes it current and moves it to the front of
 * SPHelper's recent languages. After the pick, only the favorites made while that language was
 * current are listed, and the activity finishes with result 102. Recent languages other than the
 * current one carry a drop button. Rows are found by their label among the laid-out RecyclerView
 * children, so the screen is made tall enough to show all of them.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Language;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import support.Statics;

// tall enough to lay out every language row
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class LanguagesActivityTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class);
        ctx = RuntimeEnvironment.getApplication();
    }

    // the first row that shows this name
    private static View row(LanguagesActivity activity, String name) {
        // Fails through rows when no row matches.
        return rows(activity, name).get(0);
    }

    /**
     * Idles the main looper so the list is laid out, then gathers every shown row whose nameText
     * matches; a language can appear twice, once among the recent ones and once in the full list.
     * An empty result fails the test with the missing name.
     */
    private static List<View> rows(LanguagesActivity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.languages_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.nameText);
            if (label != null && label.getText().toString().equals(name)) rows.add(list.getChildAt(i));
        }
        if (rows.isEmpty()) throw new AssertionError(name);
        return rows;
    }

    /**
     * Codes in the order SPHelper keeps them, most recent first.
     */
    private List<String> recent() {
        List<String> codes = new ArrayList<>();
        for (Language l : SPHelper.getInstance(ctx).getUserLanguages()) codes.add(l.getRawCode());
        return codes;
    }

    private List<String> favorites() {
        List<String> names = new ArrayList<>();
        for (Word w : WordDao.getInstance(ctx).getFavorites()) names.add(w.getWord());
        return names;
    }

    @Test
    public void choosingGermanShowsOnlyGermanFavoritesAndPutsGermanFirstAmongRecent() {
        WordDao dao = WordDao.getInstance(ctx);
        LanguageHelper languages = LanguageHelper.getInstance(ctx);
        // Each addUserLanguage puts the language first, so after de, fr and en the list reads en,
        // fr, de, and en is the newest when Pets is made.
        SPHelper.getInstance(ctx).addUserLanguage(languages.getLanguageByCode("de"));
        // Made while de is the newest language, so it belongs to German.
        dao.insertFavorite(new Word("Tiere", "#0a84bc", "ic_a"));
        SPHelper.getInstance(ctx).addUserLanguage(languages.getLanguageByCode("fr"));
        SPHelper.getInstance(ctx).addUserLanguage(languages.getLanguageByCode("en"));
        dao.insertFavorite(new Word("Pets", "#0a84bc", "ic_a"));
        assertTrue(favorites().contains("Pets"));

        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // Picking German moves de to the front and keeps the rest in order: en, fr, de becomes de,
        // en, fr.
        row(activity, ctx.getString(R.string.german)).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("de", "en", "fr"), recent());
        // Only the German favorite is listed now; Pets no longer appears.
        assertEquals(Arrays.asList("Tiere"), favorites());

        // a recent language other than the current one can be dropped from the recent ones
        activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // The current language's row never gets the drop button.
        assertEquals(View.GONE, row(activity, ctx.getString(R.string.german)).findViewById(R.id.btnCheckList).getVisibility());
        View drop = row(activity, ctx.getString(R.string.english)).findViewById(R.id.btnCheckList);
        assertEquals(View.VISIBLE, drop.getVisibility());
        // Dropping English leaves de, fr.
        drop.performClick();
        assertEquals(Arrays.asList("de", "fr"), recent());
    }

    @Test
    public void onAFreshInstallOnlyTheRecentRowsCarryTheDropButton() {
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        row(activity, ctx.getString(R.string.german)).performClick();

        activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        List<View> english = rows(activity, ctx.getString(R.string.english));
        // English shows twice: first among the recent rows, where it has the drop button, then in
        // the full list, where it has none.
        assertEquals(2, english.size());
        assertEquals(View.VISIBLE, english.get(0).findViewById(R.id.btnCheckList).getVisibility());
        assertEquals(View.GONE, english.get(1).findViewById(R.id.btnCheckList).getVisibility());
    }
}
