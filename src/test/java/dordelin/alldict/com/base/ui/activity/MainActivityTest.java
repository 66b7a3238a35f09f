/*
 * Robolectric tests for the main screen, all on a 360 × 1200 dp screen. They cover the favorites
 * grid on a fresh install, look-ups answered by a local StandInServer and shown as tabbed result
 * pages, and the history rows those look-ups write. They also cover adding a translation to a
 * favorite, back navigation through sessionStack, recreation, search suggestions and the menu.
 * setUp resets the shared singletons and stores the server's address under "server"; tearDown
 * stops the server. Look-ups finish asynchronously, so lookUp and several tests poll with
 * MainScreen.await until the expected state appears, then drain the main looper before reading
 * views.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Filter;
import app.model.LevelInfo;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.AppState;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import standin.StandInServer;
import support.MainScreen;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {
    private Context ctx;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class, audio.AudioPlayer.class);
        ctx = RuntimeEnvironment.getApplication();
        server = new StandInServer(0);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "name" extra starts a look-up on creation. The helper returns only once the first answer
     * has been pushed onto sessionStack, and fails if MainScreen.await gives up first.
     */
    private MainActivity lookUp(String word) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("name", word)).setup().get();
        assertTrue(MainScreen.await(() -> activity.sessionStack.size() == 1));
        return activity;
    }

    /**
     * The tab labels are collected in their order on screen.
     */
    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.result_tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    // The texts of result page i
    private static List<String> page(Activity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.result_pager)).setCurrentItem(i, false);
        // The page is selected without smooth scrolling and the looper drained, so the selected
        // page exists before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return MainScreen.texts(activity.findViewById(R.id.result_pager));
    }

    @Test
    public void startsFromTheLauncherOnAFreshInstall() throws Exception {
        // The launcher entry is resolved from the package's manifest, so the test starts whatever
        // activity the app declares for a fresh launch.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo entry = ctx.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(ctx, entry.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();

        GridView grid = activity.findViewById(R.id.favorites_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.results).getVisibility());
        // The default favorite; its name is stored lower-cased (CategoryDatabaseHelper)
        assertEquals(Arrays.asList("0", "favorites"), MainScreen.texts(grid));

        // A tile opens its favorite for result 102, on which the grid reloads
        WordDao.getInstance(ctx).insertFavorite(new Word("Verbs", "#0a84bc", "ic_folder_special_white_36dp"));
        // The favorite is added before the tile is clicked, so the grid can only show two tiles if
        // it reloads when result 102 arrives.
        grid.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent opened = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FavoriteViewActivity.class.getName(), opened.getComponent().getClassName());
        shadow.receiveResult(opened, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        // A long press opens its editor only
        View tile = grid.getChildAt(0);
        // Down, one second of looper time past the long-press timeout, then up: a long press. The
        // second getNextStartedActivityForResult returning null shows that the release did not
        // also count as a click.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewFavoriteActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void lookUpShowsTabsByPartOfSpeech() throws Exception {
        MainActivity activity = lookUp("Run");

        assertEquals(Arrays.asList("\u0432\u0441\u0435", "глагол", "существительное", "Words", "Phrases"), tabs(activity));
        List<String> all = page(activity, 0);
        // The list is passed as the message so a failure shows every text the page holds.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("run (ran, run) [rʌn] глагол", "Общая лексика", "бежать ",
                "управлять (делом, предприятием)", "run [rʌn] существительное", "Экономика", "бег ")));
        List<String> verbs = page(activity, 1);
        // Each part-of-speech tab keeps only its own translations: the verb page has "бежать " but
        // not "бег ", and the noun page the reverse.
        assertTrue(verbs.contains("бежать ") && !verbs.contains("бег "));
        List<String> nouns = page(activity, 2);
        assertTrue(nouns.contains("бег ") && !nouns.contains("бежать "));
        assertEquals(Arrays.asList("run", "run"), page(activity, 3));

        // DATE_DOWN lists the newest row first; the word typed as "Run" is stored as "run".
        List<LevelInfo> history = WordDao.getInstance(ctx).getHistory(new Filter("", Filter.SortOrder.DATE_DOWN, false, true), "", 0);
        assertEquals("run", history.get(0).getName());

        // AddFavActivity reads the answer and its entry from AppState
        activity.findViewById(R.id.add_favorite).performClick();
        assertEquals(AddFavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(activity.sessionStack.peek(), AppState.answer);
        assertEquals("run", AppState.pendingQuery);

        // a repeated look-up counts in the same row
        lookUp("Run");
        history = WordDao.getInstance(ctx).getHistory(new Filter("", Filter.SortOrder.DATE_DOWN, false, true), "", 0);
        assertEquals(1, history.size());
        assertEquals(2, history.get(0).getCount());
    }

    @Test
    public void aLongPressAddsATranslationToTheLatestFavorite() throws Exception {
        MainActivity activity = lookUp("run");
        page(activity, 0);

        MainScreen.row(activity.findViewById(R.id.result_pager), "бежать").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        WordDao dao = WordDao.getInstance(ctx);
        // The word is saved asynchronously, so the test polls until the search finds it.
        assertTrue(MainScreen.await(() -> !dao.searchFavoriteWords("бежать").isEmpty()));
        Phrase saved = dao.searchFavoriteWords("бежать").get(0);
        assertEquals("run", saved.getText());
        assertEquals("бежать", saved.joinChildTexts());
        // The word lands in the favorite getLatestFavorite returns.
        assertEquals(dao.getLatestFavorite().getIndex(), saved.getWord().getIndex());

        // back on the start screen, the favorite counts the new word
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile's count goes from 0 to 1 once the back press returns to the start screen.
        assertEquals(Arrays.asList("1", "favorites"), MainScreen.texts(activity.findViewById(R.id.favorites_grid)));
    }

    @Test
    public void aWordTheServerLacksShowsNothingFound() throws Exception {
        MainActivity activity = lookUp("xyzzy");

        // A word the server does not know shows not_found, hides both the results and the grid,
        // and writes no history row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.results).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favorites_grid).getVisibility());
        assertTrue(WordDao.getInstance(ctx).getHistory(new Filter("", Filter.SortOrder.DATE_DOWN, false, true), "", 0).isEmpty());
    }

    @Test
    public void anUnreachableServerShowsAToast() throws Exception {
        // The server is stopped before the activity is built, so the look-up from the "name" extra
        // cannot reach it.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("name", "run")).setup().get();

        assertTrue(MainScreen.await(() -> ctx.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast())));
        // After the error the favorites grid stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favorites_grid).getVisibility());
    }

    @Test
    public void openCardThenBackReturnsToTheFirstAnswer() throws Exception {
        MainActivity activity = lookUp("run");
        page(activity, 1);
        page(activity, 0);

        // A translation row opens its word as the next answer, whose pages replace all of the first
        MainScreen.row(activity.findViewById(R.id.result_pager), "бежать").performClick();
        // The row's word becomes a second answer on sessionStack; its tabs replace all five of the
        // first answer.
        assertTrue(MainScreen.await(() -> activity.sessionStack.size() == 2));
        assertEquals(Arrays.asList("\u0432\u0441\u0435", "глагол", "Words"), tabs(activity));
        assertTrue(page(activity, 0).contains("run "));
        assertEquals(Arrays.asList("бежать"), page(activity, 2));

        // The first back press pops the second answer and brings back the first answer's five tabs
        // and pages.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, tabs(activity).size());
        assertTrue(page(activity, 0).contains("run (ran, run) [rʌn] глагол"));

        // With one answer left, back leaves the results for the favorites grid.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favorites_grid).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void aRecreatedActivityLooksItsWordUpAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("name", "run")).setup();
        assertTrue(MainScreen.await(() -> controller.get().sessionStack.size() == 1));
        page(controller.get(), 3);

        // The restored pages would read a session stack the new activity doesn't have
        controller.recreate();
        // The recreated activity gets a new sessionStack, which fills again from its "name" extra
        // before page 3 is read.
        assertTrue(MainScreen.await(() -> controller.get().sessionStack.size() == 1));
        assertEquals(Arrays.asList("run", "run"), page(controller.get(), 3));
    }

    @Test
    public void typingOffersSavedWordsAndAPickOpensTheirFavorite() throws Exception {
        WordDao dao = WordDao.getInstance(ctx);
        // The pair goes into the favorite getLatestFavorite returns, so the suggestion has a saved
        // word to offer.
        Word favorite = dao.getLatestFavorite();
        dao.insertWordPairs(Collections.singletonList(new PhrasePair(new Phrase("runway", false, "en", ""),
                new Phrase("взлётная полоса", false, "ru", ""))), favorite);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AutoCompleteTextView search = activity.findViewById(R.id.search_text);
        // "runw" matches only "runway", so one suggestion is offered.
        search.setText("runw");
        ListAdapter offers = search.getAdapter();
        assertEquals(1, offers.getCount());
        offers.getView(0, null, null).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteViewActivity.class.getName(), opened.getComponent().getClassName());
        // The started FavoriteViewActivity gets the suggested phrase's id as "wordId", with -1
        // read back if it were missing.
        assertEquals(((Phrase) offers.getItem(0)).getId(), opened.getIntExtra("wordId", -1));
    }

    @Test
    public void theMenuOpensHistoryLanguagesAndBackup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // getNextStartedActivity consumes what it returns, so each check reads the activity that
        // the click just before it started.
        shadow.clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_languages);
        assertEquals(LanguagesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_backup);
        assertEquals(BackupActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
