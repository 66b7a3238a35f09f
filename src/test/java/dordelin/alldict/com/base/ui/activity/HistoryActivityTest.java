/*
 * Checks HistoryActivity over the look-up history kept in WordDao. It covers sorting through the
 * spinner and the count shown per row. It also covers a tap that sends the word back to
 * MainActivity, multi-select delete, the filter field and the clear-all menu item. Rows are read
 * from the laid-out RecyclerView children after the main looper runs, so only rows actually shown
 * are seen.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.adapter.HistoryAdapter;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Filter;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private Context ctx;
    private WordDao dao;

    @Before
    public void setUp() throws Exception {
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class);
        ctx = RuntimeEnvironment.getApplication();
        dao = WordDao.getInstance(ctx);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper first so any pending adapter update is laid out before the list is
     * read.
     */
    private static RecyclerView list(HistoryActivity activity) {
        idle();
        return activity.findViewById(R.id.history_list);
    }

    // "word (count)" per row shown
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.history_word)).getText() + " " + ((TextView) row.findViewById(R.id.history_rank)).getText());
        }
        return out;
    }

    @Test
    public void historySortedByPopularityLooksAWordUpAgainAndDeletesSelectedRows() {
        // as a look-up records it: "cat" twice, "dog" once
        dao.addToHistory("cat");
        dao.addToHistory("dog");
        dao.addToHistory("cat");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.history_sort)).setSelection(4);
        RecyclerView list = list(activity);
        assertEquals(Arrays.asList("cat (2)", "dog (1)"), rows(list));
        assertEquals(4, SPHelper.getInstance(ctx).getLastSpinnerHistory());

        // The second row is dog; tapping it opens MainActivity with the word in the "name" extra.
        list.getChildAt(1).performClick();
        Intent lookUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), lookUp.getComponent().getClassName());
        assertEquals("dog", lookUp.getStringExtra("name"));

        // a long tap starts the selection, a tap adds a row, delete removes both
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        ((HistoryAdapter) list.getAdapter()).onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // Both rows are gone from the database too, not just from the adapter.
        assertTrue(dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "", 0).isEmpty());
    }

    @Test
    public void keptSortFilterFieldAndClearingAll() {
        // The sort saved before the activity starts is restored into the spinner; with position 1,
        // dog, added later, is listed before cat.
        SPHelper.getInstance(ctx).setLastSpinnerHistory(1);
        dao.addToHistory("cat");
        dao.addToHistory("dog");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(1, ((Spinner) activity.findViewById(R.id.history_sort)).getSelectedItemPosition());
        assertEquals(Arrays.asList("dog (1)", "cat (1)"), rows(list(activity)));

        ((EditText) activity.findViewById(R.id.history_filter)).setText("c");
        assertEquals(Arrays.asList("cat (1)"), rows(list(activity)));

        // Clearing all empties the list.
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }
}
