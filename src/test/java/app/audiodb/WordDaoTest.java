/*
 * Robolectric tests of WordDao against a real SQLite database in the test application. Each test
 * calls Statics.reset on WordDao, AudioStore and the helper classes, opens the dao, and then
 * checks results both through dao methods and through raw SQL on the dao's database field. Helpers
 * build favorites, English–Russian word pairs and picked words the way the pickers hand them out,
 * so the tests can drive answer scoring, quiz pickers, searching, history and categories. The last
 * test writes a version-17 database by hand and checks the upgrade.
 */
package app.audiodb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.model.AudioEntry;
import app.model.Category;
import app.model.Filter;
import app.model.LevelInfo;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Task;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import items.SearchGroup;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
public class WordDaoTest {
    /**
     * The one task mode used by every result query here; picked reads the result row of this type.
     */
    private static final Task.Mode T = Task.Mode.WORD_CHOOSE_TRANS;
    private Context ctx;
    private WordDao dao;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // Comes before open, so the WordDao.getInstance call inside open runs after the listed
        // classes are reset. The upgrade test repeats the reset for WordDao alone before it
        // reopens.
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class);
        ctx = RuntimeEnvironment.getApplication();
        open();
    }

    private void open() throws Exception {
        dao = WordDao.getInstance(ctx);
        // Reads the dao's database field, so tests can check tables with plain SQL through num.
        db = (SQLiteDatabase) Statics.read(dao, "database");
    }

    /**
     * Returns the first column of the first row as a long, as for a count(*) query.
     */
    private long num(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    /**
     * Inserts a favorite, then finds it again by name among getFavorites to get the row that
     * carries its database index. It throws AssertionError if the favorite is not listed, for
     * example under another current language.
     */
    private Word favorite(String name) {
        dao.insertFavorite(new Word(name, "#0a84bc", "ic_a"));
        for (Word w : dao.getFavorites()) {
            if (w.getWord().equals(name)) return w;
        }
        throw new AssertionError(name);
    }

    /**
     * Phrase with the given text and language code; callers set primary or marked on it afterwards
     * where needed.
     */
    private static Phrase ph(String text, String code) {
        return new Phrase(text, false, code, "");
    }

    // Adds pairs of an English primary word and its Russian translation.
    private void pairs(Word fav, String... texts) {
        List<PhrasePair> list = new ArrayList<>();
        // texts must come in pairs, or texts[i + 1] runs past the end. For apple, яблоко, pear,
        // груша, two PhrasePairs go in through a single insertWordPairs call.
        for (int i = 0; i < texts.length; i += 2) list.add(new PhrasePair(ph(texts[i], "en"), ph(texts[i + 1], "ru")));
        dao.insertWordPairs(list, fav);
    }

    private int id(String name) {
        // findWordByName returns null for an unknown name, so this throws NullPointerException for
        // such a name.
        return dao.findWordByName(name).getId();
    }

    // A word as the pickers hand it out: its translations, its result row of type T and its count.
    private Phrase picked(String name) {
        Phrase w = dao.getWord(id(name));
        // The result id is this word's row of mode T, and the score is the word's errorCount. Both
        // are cast to int.
        w.setResultId((int) num("SELECT id FROM result WHERE type='" + T + "' AND idWord=" + w.getId()));
        w.setScore((int) num("SELECT errorCount FROM word WHERE id=" + w.getId()));
        return w;
    }

    private long score(String name) {
        // name is pasted into the SQL, so it must not contain a quote.
        return num("SELECT errorCount FROM word WHERE name='" + name + "'");
    }

    private static List<String> texts(List<Phrase> words) {
        List<String> out = new ArrayList<>();
        for (Phrase p : words) out.add(p.getText());
        return out;
    }

    private List<String> search(Word fav, String text, Filter.SortOrder sort, Filter.SortOrder filter) {
        // Both filters carry an empty first argument. sort orders the results, and filter chooses
        // which words appear, for example NAME_UP with LEARN.
        return texts(dao.searchWordsWithTranslations(fav, text, new Filter("", sort, false, true), new Filter("", filter, false, true)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, up to 500 times, which is about 10 seconds in all, then fails if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void firstOpenBuildsSchemaCategoriesAndDefaultFavoriteWithNineLessons() {
        // After the first getInstance, sqlite_master lists all seven tables the dao works with.
        assertEquals(7, num("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN "
                + "('favorite','lesson','word','word_translation','result','history','favCategories')"));
        assertEquals(859, num("SELECT count(*) FROM favCategories WHERE isSelected=0"));
        List<Word> favorites = dao.getFavorites();
        assertEquals(1, favorites.size());
        Word def = favorites.get(0);
        assertEquals(ClipboardHelper.escapeSql(ctx.getString(c.ResString.defaultFavoriteName)), def.getWord());
        assertEquals("#0a84bc", def.getExtra());
        assertEquals("ic_folder_special_white_36dp", def.getTranslation());
        // The default favorite gets nine distinct lesson types with isLearn set, counted by its
        // index.
        assertEquals(9, num("SELECT count(DISTINCT type) FROM lesson WHERE isLearn=1 AND favoriteId=" + def.getIndex()));
    }

    @Test
    public void favoritesAreInsertedListedPerLanguageUpdatedAndDeletedWithTheirData() throws Exception {
        Word fruits = favorite("Fruits");
        // nine lessons; the four listening ones only show once a native language is chosen
        assertEquals(5, dao.getLessons(fruits).size());
        SPHelper.getInstance(ctx).setNativeLangId("ru");
        List<Task> lessons = dao.getLessons(fruits);
        assertEquals(9, lessons.size());
        // The done flag of the first lesson, once saved, must survive a reload in which the
        // lessons come back in the same order.
        lessons.get(0).setDone(false);
        dao.updateLesson(lessons.get(0));
        assertFalse(dao.getLessons(fruits).get(0).isDone());

        pairs(fruits, "apple", "яблоко", "pear", "груша");
        for (Word w : dao.getFavorites()) {
            // With two pairs inserted, the listed Fruits favorite reports status 2; the other
            // favorites are not checked.
            if (w.getIndex() == fruits.getIndex()) assertEquals(2, w.getStatus());
        }
        // The update is keyed by the index passed in: name, colour and image all change in one
        // call.
        dao.updateFavorite(new Word(fruits.getIndex(), "Fruit", "#00ff00", "ic_b"));
        Word updated = dao.getFavorite(fruits.getIndex());
        assertEquals(Arrays.asList("Fruit", "#00ff00", "ic_b"), Arrays.asList(updated.getWord(), updated.getExtra(), updated.getTranslation()));
        // Sleeps so that the date written by updateFavoriteDate is later than every other
        // favorite's date.
        SystemClock.sleep(5);
        dao.updateFavoriteDate(dao.getFavorites().get(0));
        // Refreshing the date of the first listed favorite keeps it the one that getLatestFavorite
        // returns.
        assertEquals(dao.getFavorites().get(0).getIndex(), dao.getLatestFavorite().getIndex());

        // another language lists none of these; an unknown id gives a new default favorite there
        SPHelper.getInstance(ctx).setCurrentLangId(3);
        assertTrue(dao.getFavorites().isEmpty());
        Word made = dao.getFavorite(9999);
        assertEquals(ctx.getString(c.ResString.defaultFavoriteName), made.getWord());
        assertEquals(made.getIndex(), dao.getFavorites().get(0).getIndex());
        assertEquals(made.getIndex(), dao.getLatestFavorite().getIndex());

        // Deleting Fruits removes its favorite, lesson, result and word rows, and every
        // word_translation row, because only Fruits had translations. Three favorites existed (the
        // first default, Fruits and the language-3 default), so two remain.
        dao.deleteFavorite(fruits.getIndex());
        int f = fruits.getIndex();
        assertEquals(0, num("SELECT (SELECT count(*) FROM favorite WHERE id=" + f + ") + (SELECT count(*) FROM lesson WHERE favoriteId=" + f
                + ") + (SELECT count(*) FROM result WHERE idFavorite=" + f + ") + (SELECT count(*) FROM word WHERE favId=" + f
                + ") + (SELECT count(*) FROM word_translation)"));
        assertEquals(2, num("SELECT count(*) FROM favorite"));
    }

    @Test
    public void wordsAreInsertedAsGroupsPairsAndMarkedTranslations() throws Exception {
        Word fav = favorite("Fruits");
        Phrase head = ph("Apple", "en");
        head.setPrimary(true);
        // A SearchGroup comes first, then its translations: Apple becomes the primary word of fav
        // and the next two phrases become its translations.
        dao.insertWordGroup(Arrays.asList(new SearchGroup(head, fav), ph("яблоко", "ru"), ph("яблоня", "ru")));
        pairs(fav, "pear", "груша");
        assertEquals(2, dao.countPrimaryWords(fav.getIndex()));
        // Apple is found by APPLE and read back as apple, so names match without regard to case
        // and the headword is stored in lower case.
        assertEquals(Arrays.asList("яблоко", "яблоня"), texts(dao.getTranslations(dao.findWordByName("APPLE"))));
        // Links run both ways: a translation lists its headword as its own translation.
        assertEquals(Arrays.asList("apple"), texts(dao.getTranslations(dao.findWordByName("яблоня"))));
        assertEquals(Arrays.asList("pear"), texts(dao.getTranslations(dao.findWordByName("груша"))));
        // There are five words so far (Apple, its two translations, pear and груша), each with one
        // result row per Task.Mode.
        assertEquals(5 * Task.Mode.values().length, num("SELECT count(*) FROM result WHERE idFavorite=" + fav.getIndex()));

        // the async insert reuses the primary word and keeps only the marked translations
        Phrase marked = ph("яблочко", "ru");
        marked.setMarked(true);
        Phrase again = ph("apple", "en");
        again.setPrimary(true);
        dao.insertWordsAsync(Arrays.asList(new SearchGroup(again, fav), marked, ph("плод", "ru")));
        Phrase apple = dao.findWordByName("apple");
        // The insert finishes off the test thread, so the test polls until the third translation
        // shows up.
        await(() -> dao.getTranslations(apple).size() == 3);
        assertEquals(Arrays.asList("яблоко", "яблоня", "яблочко"), texts(dao.getTranslations(apple)));
        assertNull(dao.findWordByName("плод"));
        assertEquals(2, dao.countPrimaryWords(fav.getIndex()));
        // the reused word keeps its one set of result rows
        assertEquals(6 * Task.Mode.values().length, num("SELECT count(*) FROM result WHERE idFavorite=" + fav.getIndex()));
    }

    @Test
    public void wordsAreSearchedByFilterAndSortAcrossFavorites() {
        Word fav = favorite("Fruits");
        pairs(fav, "pear", "груша", "apple", "яблоко", "plum", "слива");
        // Marks pear as learned. Its score becomes 6, checked below, which puts it in the LEARNED
        // filter.
        dao.setErrorCountRecursive(dao.getWord(id("pear")), true);
        // Two errors leave apple with a negative count, which puts it under ERRORS.
        dao.markResultError(picked("apple"));
        dao.markResultError(picked("apple"));
        assertEquals(Arrays.asList("apple", "pear", "plum"), search(fav, "", Filter.SortOrder.NAME_UP, Filter.SortOrder.ALL));
        // DATE_DOWN lists the newest first, the reverse of the insert order pear, apple, plum.
        assertEquals(Arrays.asList("plum", "apple", "pear"), search(fav, "", Filter.SortOrder.DATE_DOWN, Filter.SortOrder.ALL));
        // LEARN keeps the words not yet learned, which includes apple despite its errors.
        assertEquals(Arrays.asList("apple", "plum"), search(fav, "", Filter.SortOrder.NAME_UP, Filter.SortOrder.LEARN));
        assertEquals(Arrays.asList("pear"), search(fav, "", Filter.SortOrder.NAME_UP, Filter.SortOrder.LEARNED));
        assertEquals(Arrays.asList("apple"), search(fav, "", Filter.SortOrder.NAME_UP, Filter.SortOrder.ERRORS));
        // The text груш matches the translation груша, but the result is its headword pear, with
        // груша among its children and a score of 6.
        List<Phrase> found = dao.searchWordsWithTranslations(fav, "груш", new Filter("", Filter.SortOrder.NAME_UP, false, true), new Filter("", Filter.SortOrder.ALL, false, true));
        assertEquals(Arrays.asList("pear"), texts(found));
        assertEquals(Arrays.asList("груша"), texts(found.get(0).getChildren()));
        assertEquals(6, found.get(0).getScore());

        Word other = favorite("Other");
        pairs(other, "apricot", "абрикос");
        // searchFavoriteWords looks through every favorite at once. Each hit carries its own
        // favorite, so apricot reports Other.
        List<Phrase> all = dao.searchFavoriteWords("ap");
        assertEquals(Arrays.asList("apple", "apricot"), texts(all));
        assertEquals(other.getIndex(), all.get(1).getWord().getIndex());
        assertEquals(Arrays.asList("абрикос"), texts(all.get(1).getChildren()));
    }

    @Test
    public void wordsAreMovedEditedAndDeletedWithTheirLinks() {
        Word fav = favorite("Fruits");
        Word other = favorite("Other");
        pairs(fav, "pear", "груша", "apple", "яблоко", "plum", "слива");
        // Moving pear takes its translation груша along: two words, and 2 × the Task.Mode count of
        // result rows, now belong to Other.
        dao.moveWordsToFavorite(Arrays.asList(dao.findWordByName("pear")), other);
        assertEquals(2, num("SELECT count(*) FROM word WHERE favId=" + other.getIndex()));
        assertEquals(2 * Task.Mode.values().length, num("SELECT count(*) FROM result WHERE idFavorite=" + other.getIndex()));

        Phrase plum = dao.getWord(id("plum"));
        plum.setText("Plum!");
        plum.setNote("plʌm");
        // updateWordText saves the text and the note together; the bookmark needs its own
        // updateBookmark call.
        dao.updateWordText(plum);
        plum.setBookmark("#ff0000");
        dao.updateBookmark(plum);
        Phrase edited = dao.getWord(plum.getId());
        assertEquals(Arrays.asList("Plum!", "plʌm", "#ff0000"), Arrays.asList(edited.getText(), edited.getNote(), edited.getBookmark()));

        int apple = id("apple");
        // Both deletes remove the translations along with the word, and apple's result rows go
        // too. The pear–груша link in Other survives as the one word_translation row left.
        dao.deleteWord(dao.getWord(apple));
        dao.deleteWords(Arrays.asList(edited));
        assertNull(dao.findWordByName("яблоко"));
        assertNull(dao.findWordByName("слива"));
        assertEquals(0, num("SELECT count(*) FROM word WHERE favId=" + fav.getIndex()));
        assertEquals(1, num("SELECT count(*) FROM word_translation"));
        assertEquals(0, num("SELECT count(*) FROM result WHERE idWord=" + apple));
    }

    @Test
    public void answersMoveErrorCountAndMasteryMarksTheTranslations() {
        Word fav = favorite("Fruits");
        pairs(fav, "apple", "яблоко");
        // The last argument excludes a word id. Excluding яблоко leaves apple, which comes back
        // with яблоко as its child.
        Phrase apple = dao.getAnyWord(T, fav.getIndex(), false, id("яблоко"));
        assertEquals("яблоко", texts(apple.getChildren()).get(0));
        // Errors take errorCount from 0 to -1 to -3. A right answer of 2 then gives -2, sets the
        // result count to 2 and clears isError.
        dao.markResultError(apple);
        assertEquals(-1, score("apple"));
        assertTrue(num("SELECT isError FROM result WHERE id=" + apple.getResultId()) > 0);
        dao.markResultError(apple);
        assertEquals(-3, score("apple"));
        dao.incrementResultCount(apple, 2);
        assertEquals(-2, score("apple"));
        assertEquals(Arrays.asList(2L, 0L), Arrays.asList(num("SELECT count FROM result WHERE id=" + apple.getResultId()),
                num("SELECT isError FROM result WHERE id=" + apple.getResultId())));

        // false resets apple to 0. Five right answers then give 5, while яблоко stays at 0.
        dao.setErrorCountRecursive(apple, false);
        for (int i = 0; i < 5; i++) dao.incrementResultCount(apple, 1);
        assertEquals(Arrays.asList(5L, 0L), Arrays.asList(score("apple"), score("яблоко")));
        // The sixth right answer reaches 6: apple counts as learned, its translation is set to 6
        // as well, and the learned toast shows.
        dao.incrementResultCount(apple, 1);
        assertEquals(Arrays.asList(6L, 6L), Arrays.asList(score("apple"), score("яблоко")));
        assertEquals(ctx.getString(resource.ResString.wordLearnedMessage), ShadowToast.getTextOfLatestToast());
        // only landing exactly on 6 marks the translations
        dao.setErrorCountRecursive(dao.findWordByName("яблоко"), false);
        dao.incrementResultCount(apple, 1);
        assertEquals(Arrays.asList(7L, 0L), Arrays.asList(score("apple"), score("яблоко")));
    }

    @Test
    public void pickersChooseAsTheirQueriesSay() {
        Word fav = favorite("Fruits");
        int f = fav.getIndex();
        pairs(fav, "a1", "r1", "a2", "r2", "a3", "r3", "a4", "r4", "a5", "r5");
        // With no errors at all, getWrongWord still returns a word rather than null.
        assertNotNull(dao.getWrongWord(T, f, false, -1));
        dao.markResultError(picked("a2"));
        SystemClock.sleep(5);
        dao.markResultError(picked("r3"));
        // Of two words in error, the one marked last comes first; excluding its id gives the
        // other.
        assertEquals("r3", dao.getWrongWord(T, f, false, -1).getText());
        assertEquals("a2", dao.getWrongWord(T, f, false, id("r3")).getText());
        // A right answer of 5 clears r3's error, which leaves a2 as the wrong word.
        dao.incrementResultCount(picked("r3"), 5);
        assertEquals("a2", dao.getWrongWord(T, f, false, -1).getText());
        dao.setErrorCountRecursive(dao.findWordByName("a1"), true);
        // The draws are repeated because the picks are random. getRandomWord never gives a1, a2 or
        // r3, and getAnyWord never gives the learned a1.
        for (int i = 0; i < 30; i++) {
            String random = dao.getRandomWord(T, f, false, -1).getText();
            assertFalse(random, Arrays.asList("a1", "a2", "r3").contains(random));
            assertFalse(dao.getAnyWord(T, f, false, -1).getText().equals("a1"));
        }

        Word solo = favorite("Solo");
        pairs(solo, "one", "один");
        // After один is deleted, one is the only word in Solo, and it is learned. getRandomWord
        // still returns it, while excluding its id leaves getAnyWord with nothing, so it returns
        // null.
        dao.deleteWord(dao.findWordByName("один"));
        dao.setErrorCountRecursive(dao.findWordByName("one"), true);
        assertEquals("one", dao.getRandomWord(T, solo.getIndex(), false, -1).getText());
        assertNull(dao.getAnyWord(T, solo.getIndex(), false, id("one")));

        // too few words: the options are those there are, the answer among them
        Word duo = favorite("Duo");
        pairs(duo, "two", "два");
        // two and два are each other's only translation, so the options hold два alone and the
        // distractors hold two alone.
        assertEquals(Arrays.asList("два"), texts(dao.getQuizOptions(dao.getWord(id("two")), duo.getIndex())));
        assertEquals(Arrays.asList("two"), texts(dao.getDistractors(dao.getWord(id("two")), duo.getIndex())));

        // a1 gets a second translation, r1b, so the answer among the quiz options can be either r1
        // or r1b.
        dao.insertWordWithTranslation(ph("r1b", "ru"), id("a1"), f);
        Phrase a1 = dao.getWord(id("a1"));
        Set<String> answers = new HashSet<>();
        // If each draw chose r1 or r1b evenly, the chance that all twenty pick the same one is 2 ×
        // 0.5^20, about 1 in 524,288, so the check that both appeared rarely fails by chance.
        for (int i = 0; i < 20; i++) {
            List<Phrase> options = dao.getQuizOptions(a1, f);
            Set<String> names = new HashSet<>(texts(options));
            // Each draw gives four distinct options, exactly one of them a right translation, all
            // Russian. The distractors are four distinct English words, a1 itself among them.
            assertEquals(4, names.size());
            names.retainAll(Arrays.asList("r1", "r1b"));
            assertEquals(1, names.size());
            answers.addAll(names);
            for (Phrase o : options) assertEquals("ru", o.getAudioCode());
            List<Phrase> distractors = dao.getDistractors(a1, f);
            names = new HashSet<>(texts(distractors));
            assertEquals(4, names.size());
            assertTrue(names.contains("a1"));
            for (Phrase o : distractors) assertEquals("en", o.getAudioCode());
        }
        // either translation can be the answer shown
        assertEquals(2, answers.size());
    }

    @Test
    public void ensureMinWordsShowsItsDialogUnderSixWords() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dao is obtained with an activity context, the one on which ensureMinWords shows its
        // dialog.
        dao = WordDao.getInstance(activity);
        Word fav = favorite("Fruits");
        pairs(fav, "a1", "r1", "a2", "r2", "a3", "r3", "a4", "r4", "a5", "r5");
        // Five primary words are too few: the call returns false and posts the dialog, which shows
        // only once the main looper has run.
        assertFalse(dao.ensureMinWords(fav.getIndex(), "#ff0000"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The colour passed in tints the text of the positive button.
        assertEquals(Color.parseColor("#ff0000"), ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        pairs(fav, "a6", "r6");
        // A sixth pair brings Fruits to six primary words, enough for the call to return true.
        assertTrue(dao.ensureMinWords(fav.getIndex(), "#ff0000"));
    }

    @Test
    public void historyCountsRepeatsPerLanguageSortsFiltersAndDeletes() {
        // Adds cat twice and dog once in language 1, with sleeps to keep the dates apart, then cat
        // once in language 3; counts are kept per language.
        dao.addToHistory("cat");
        SystemClock.sleep(5);
        dao.addToHistory("dog");
        SystemClock.sleep(5);
        dao.addToHistory("cat");
        SPHelper.getInstance(ctx).setCurrentLangId(3);
        dao.addToHistory("cat");
        assertEquals(1, dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "", 0).get(0).getCount());
        SPHelper.getInstance(ctx).setCurrentLangId(1);

        List<LevelInfo> byCount = dao.getHistory(new Filter("", Filter.SortOrder.POPULARITY_DOWN, false, true), "", 0);
        assertEquals(Arrays.asList("cat", "dog", "2", "1"), Arrays.asList(byCount.get(0).getName(), byCount.get(1).getName(),
                "" + byCount.get(0).getCount(), "" + byCount.get(1).getCount()));
        assertEquals("dog", dao.getHistory(new Filter("", Filter.SortOrder.NAME_DOWN, false, true), "", 0).get(0).getName());
        // DATE_DOWN puts cat first because its repeat refreshed its date after dog's.
        assertEquals("cat", dao.getHistory(new Filter("", Filter.SortOrder.DATE_DOWN, false, true), "", 0).get(0).getName());
        assertEquals("dog", dao.getHistory(new Filter("", Filter.SortOrder.DATE_UP, false, true), "", 0).get(0).getName());
        // The last argument limits the rows, so 1 returns only the first by name.
        List<LevelInfo> one = dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "", 1);
        assertEquals(Arrays.asList("cat"), Arrays.asList(one.get(0).getName()));
        // The middle argument filters by text: o matches dog only.
        List<LevelInfo> dogs = dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "o", 0);
        assertEquals(1, dogs.size());

        dao.deleteHistoryItems(dogs);
        assertEquals(1, dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "", 0).size());
        // deleteHistory clears only the current language; the language-3 cat row stays.
        dao.deleteHistory();
        assertTrue(dao.getHistory(new Filter("", Filter.SortOrder.NAME_UP, false, true), "", 0).isEmpty());
        assertEquals(1, num("SELECT count(*) FROM history WHERE currentLangId=3"));
    }

    @Test
    public void categoriesAreSearchedSelectedAndListed() {
        // Search ignores case, so ebay finds Ebay.
        Category ebay = dao.searchCategories("ebay").get(0);
        assertEquals("Ebay", ebay.getName());
        assertFalse(ebay.isSelected());
        assertEquals(3, dao.searchCategories("sap").size());
        ebay.setChecked(true);
        dao.updateCategory(ebay);
        assertEquals("Ebay", dao.getSelectedCategories().get(0).getName());
        assertEquals(1, dao.getSelectedCategories().size());
        // A selected category comes first in an unfiltered search.
        assertTrue(dao.searchCategories("").get(0).isSelected());
        ebay.setChecked(false);
        dao.updateCategory(ebay);
        assertTrue(dao.getSelectedCategories().isEmpty());
    }

    @Test
    public void upgradeFromVersion17MovesWordAudioToStoreAndRemapsLanguageIds() throws Exception {
        // Closing first lets the database file be deleted. Resetting WordDao makes open build a
        // new dao, which finds version 17 and upgrades.
        dao.close();
        ctx.deleteDatabase("user_data");
        Statics.reset(WordDao.class);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("user_data"), null);
        // Builds a version-17 layout: the schema from CategoryDatabaseHelper plus an audio BLOB
        // column on word.
        CategoryDatabaseHelper.createSchema(old);
        old.execSQL("ALTER TABLE word ADD COLUMN audio BLOB");
        // language ids were positions in the language list: 1 is German (id 3), 3 Spanish (id 5)
        old.execSQL("INSERT INTO favorite (currentLangId, name, color, date, image) VALUES (1, 'de', '#0a84bc', '1', 'ic_a'), (3, 'es', '#0a84bc', '1', 'ic_a')");
        // History language 0 is expected to become 1 after the upgrade.
        old.execSQL("INSERT INTO history (name, date, currentLangId, count) VALUES ('cat', '1', 0, 1)");
        ContentValues cv = new ContentValues();
        cv.put("name", "apple");
        cv.put("isPrimary", 1);
        cv.put("favId", 1);
        cv.put("audioSupport", 1);
        cv.put("audioCode", "en");
        // Three bytes of audio that must reappear in AudioStore rather than in the word table.
        cv.put("audio", new byte[] {1, 2, 3});
        old.insert("word", null, cv);
        old.setVersion(17);
        old.close();

        open();
        // the word table is rebuilt within the upgrade, before the database is handed out
        Cursor c = db.rawQuery("PRAGMA table_info(word)", null);
        while (c.moveToNext()) assertFalse(c.getString(1).equals("audio"));
        c.close();
        assertArrayEquals(new byte[] {1, 2, 3}, AudioStore.getInstance(ctx).load(new AudioEntry("Apple", "en")).getMp3());
        assertEquals("apple", dao.getWord(1).getText());
        // The upgrade ends at version 19, with word 1 still named apple.
        assertEquals(19, db.getVersion());
        // Remapped ids: favorite 1 becomes 3, 3 becomes 5, and history 0 becomes 1.
        assertEquals(Arrays.asList(3L, 5L, 1L), Arrays.asList(num("SELECT currentLangId FROM favorite WHERE name='de'"),
                num("SELECT currentLangId FROM favorite WHERE name='es'"), num("SELECT currentLangId FROM history")));
    }
}
