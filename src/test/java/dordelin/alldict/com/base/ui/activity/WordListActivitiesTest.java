/*
 * Exercises the favorite screens end to end: NewFavoriteActivity creating, renaming and deleting
 * favorites; FavoriteViewActivity filtering, sorting, deleting and moving words;
 * LocalWordDetailActivity labelling, copying and moving a word; NewWordActivity saving typed
 * pairs; and AddFavActivity storing a looked-up word. Data is seeded straight through the WordDao
 * taken in setUp. Activities are built from Intents carrying the extras open puts in, and every
 * outcome is read back from the same DAO. Rows bind on the main looper, so the helpers idle it
 * before reading views, and await polls for results that land later.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.R;
import app.adapter.FavoriteWordsAdapter;
import app.dialog.GridPickerDialog;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.Card;
import app.model.Filter;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Section;
import app.model.Session;
import app.model.Word;
import audio.AudioPlayer;
import dordelin.alldict.com.base.util.helper.AppState;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import items.SearchGroup;
import standin.StandInServer;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WordListActivitiesTest {
    private Context ctx;
    /**
     * Taken once per test after Statics.reset and shared by the helpers and every test body.
     */
    private WordDao dao;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class, AudioPlayer.class);
        ctx = RuntimeEnvironment.getApplication();
        server = new StandInServer(0);
        // a native language is chosen, so no dialog asks for one
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).putString("nativeLangId", "ru").commit();
        dao = WordDao.getInstance(ctx);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every favorite made here gets the same colour and icon; the returned Word is the DAO's row
     * read back by name, so it carries the index the DAO gave it.
     */
    private Word favorite(String name) {
        dao.insertFavorite(new Word(name, "#0a84bc", "ic_folder_special_white_36dp"));
        return named(name);
    }

    // by name: favorites made in one millisecond share their date, so the latest is not certain
    private Word named(String name) {
        // A linear scan over all favorites; when several share a name, the first one listed wins.
        for (Word w : dao.getFavorites()) {
            if (w.getWord().equals(name)) return w;
        }
        // A missing name fails the test at once, with the name as the message.
        throw new AssertionError(name);
    }

    /**
     * Texts alternate source and translation, e.g. ("apple", "яблоко", "pear", "груша") gives two
     * en to ru pairs; an odd count throws on texts[i + 1]. All pairs go to the favorite in one
     * insertWordPairs call.
     */
    private void pairs(Word fav, String... texts) {
        List<PhrasePair> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i += 2) list.add(new PhrasePair(new Phrase(texts[i], false, "en", ""), new Phrase(texts[i + 1], false, "ru", "")));
        dao.insertWordPairs(list, fav);
    }

    // The extras the favorite grid and the word list send.
    private static Intent open(Class<?> activity, Word fav) {
        // Word's fields double for a favorite: getExtra holds the colour and getTranslation the
        // icon name, so favorite("Fruits") sends "#0a84bc" as color and
        // "ic_folder_special_white_36dp" as image.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("id", fav.getIndex()).putExtra("name", fav.getWord())
                .putExtra("color", fav.getExtra()).putExtra("image", fav.getTranslation());
    }

    private static void idle() {
        // Runs every task queued on the main looper, which is where adapters bind and dialogs
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Only rows attached as children are read, so rows scrolled off screen are absent; rows
        // without a view of that id are skipped rather than failing.
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private static List<String> names(List<Word> favorites) {
        List<String> out = new ArrayList<>();
        for (Word w : favorites) out.add(w.getWord());
        return out;
    }

    private static List<String> words(List<Phrase> phrases) {
        List<String> out = new ArrayList<>();
        for (Phrase p : phrases) out.add(p.getText());
        return out;
    }

    // Picks a favorite in the FavoritePickerDialog the activity shows.
    private static void pick(Activity activity, String name) {
        // Dialog fragments are added by a pending transaction; running it now lets
        // findFragmentByTag see the dialog.
        activity.getFragmentManager().executePendingTransactions();
        // Every screen here that moves, copies or assigns a word is expected to use this one tag,
        // read through the framework fragment manager.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("map_choose");
        ListView list = picker.getDialog().findViewById(R.id.favoritesList);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose name matches is clicked, not only the first.
            if (((Word) list.getItemAtPosition(i)).getWord().equals(name)) list.performItemClick(null, i, i);
        }
        // Lets whatever the click queued, such as the move or the list refresh, run before the
        // caller asserts.
        idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks once before the first sleep, then tries up to 500 times at 20 ms each, about ten
        // seconds, idling between tries so main-thread callbacks can deliver the result.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Reads the condition once more, so a late success still passes and a timeout fails with
        // "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void favoriteIsCreatedRenamedAndAnotherDeleted() {
        // The DAO already holds one favorite here, as the size check below confirms; it is kept
        // for the delete at the end.
        Word other = dao.getFavorites().get(0);
        NewFavoriteActivity create = Robolectric.buildActivity(NewFavoriteActivity.class).setup().get();
        // A new favorite has nothing to delete, so the button is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.favorite_delete).getVisibility());
        // an empty name is ignored, as in the list picker's dialog
        create.findViewById(R.id.favorite_save).performClick();
        // The empty-name save neither finished the activity nor added a row.
        assertFalse(create.isFinishing());
        assertEquals(1, dao.getFavorites().size());
        ((EditText) create.findViewById(R.id.favorite_name_field)).setText("Fruits");
        // colors holds the gridImages view and icons the gridColors view; item 1 of the first and
        // item 2 of the second together yield "#F44336" and "ic_square_white_36dp".
        GridView colors = create.findViewById(R.id.gridImages);
        GridView icons = create.findViewById(R.id.gridColors);
        // Tiles are built straight from the adapter with no convertView, outside the laid-out
        // grid, so the click depends only on the listener the adapter sets on each tile.
        colors.getAdapter().getView(1, null, colors).performClick();
        icons.getAdapter().getView(2, null, icons).performClick();
        // each grid is drawn with the other's choice
        View tile = icons.getAdapter().getView(0, null, icons);
        // Tile 0 of one grid shows the colour picked in the other, and the other grid's tile 0
        // shows the picked icon.
        assertEquals(Color.parseColor("#F44336"), ((GradientDrawable) tile.findViewById(R.id.favorite_circle).getBackground()).getColor().getDefaultColor());
        ImageView icon = colors.getAdapter().getView(0, null, colors).findViewById(R.id.favorite_icon);
        assertEquals(R.drawable.ic_square_white_36dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        create.findViewById(R.id.favorite_save).performClick();
        assertTrue(create.isFinishing());
        Word fruits = named("Fruits");
        // The colour is stored in extra and the icon name in translation, the same fields open
        // reads.
        assertEquals(Arrays.asList("Fruits", "#F44336", "ic_square_white_36dp"), Arrays.asList(fruits.getWord(), fruits.getExtra(), fruits.getTranslation()));

        // Opening with a favorite's extras puts the screen in edit mode with the name filled in.
        NewFavoriteActivity edit = Robolectric.buildActivity(NewFavoriteActivity.class, open(NewFavoriteActivity.class, fruits)).setup().get();
        EditText name = edit.findViewById(R.id.favorite_name_field);
        assertEquals("Fruits", name.getText().toString());
        name.setText("");
        edit.findViewById(R.id.favorite_save).performClick();
        // Blanking the name on edit is refused as well, and the stored name stays unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("Fruits", dao.getFavorite(fruits.getIndex()).getWord());
        name.setText("Fruit");
        edit.findViewById(R.id.favorite_save).performClick();
        Word renamed = dao.getFavorite(fruits.getIndex());
        // A rename keeps the colour and icon chosen when the favorite was made.
        assertEquals(Arrays.asList("Fruit", "#F44336", "ic_square_white_36dp"), Arrays.asList(renamed.getWord(), renamed.getExtra(), renamed.getTranslation()));

        NewFavoriteActivity delete = Robolectric.buildActivity(NewFavoriteActivity.class, open(NewFavoriteActivity.class, other)).setup().get();
        // Deleting the favorite the DAO started with leaves only the one made here.
        delete.findViewById(R.id.favorite_delete).performClick();
        assertTrue(delete.isFinishing());
        assertEquals(Arrays.asList("Fruit"), names(dao.getFavorites()));
    }

    @Test
    public void favoriteWordsAreFilteredSortedDeletedAndMoved() {
        Word fruits = favorite("Fruits");
        Word other = favorite("Other");
        pairs(fruits, "apple", "яблоко", "pear", "груша", "plum", "слива", "fig", "инжир");
        // Marks pear; the filter at selection 1 leaves it out, as the filtered list below shows,
        // while it stays in Fruits.
        dao.setErrorCountRecursive(dao.findWordByName("pear"), true);
        FavoriteViewActivity activity = Robolectric.buildActivity(FavoriteViewActivity.class, open(FavoriteViewActivity.class, fruits)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerWords);
        // By default all four names show, A to Z.
        assertEquals(Arrays.asList("apple", "fig", "pear", "plum"), texts(list, R.id.word_text));

        // to learn, by name downwards
        ((Spinner) activity.findViewById(R.id.spinnerFilter)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinnerSort)).setSelection(2);
        // With pear filtered out and the order reversed, three rows remain and the count label
        // agrees.
        assertEquals(Arrays.asList("plum", "fig", "apple"), texts(list, R.id.word_text));
        assertEquals("3 words", ((TextView) activity.findViewById(R.id.txtCount)).getText().toString());

        FavoriteWordsAdapter adapter = (FavoriteWordsAdapter) list.getAdapter();
        // The long click on plum starts selection and the plain click on fig adds it; the delete
        // action is fed to the adapter directly with a null ActionMode, and the confirming
        // dialog's positive button removes both.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        adapter.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("apple"), texts(list, R.id.word_text));

        list.getChildAt(0).performLongClick();
        // Apple alone is selected and moved; the choice in the picker performs the move, after
        // which the filtered list is empty.
        adapter.onActionItemClicked(null, new RoboMenuItem(R.id.action_move));
        pick(activity, "Other");
        assertTrue(texts(list, R.id.word_text).isEmpty());
        // The deleted words are gone from the DAO and the moved one points at Other; pear, hidden
        // by the filter and never selected, stays in Fruits.
        assertNull(dao.findWordByName("plum"));
        assertNull(dao.findWordByName("fig"));
        assertEquals(other.getIndex(), dao.findWordByName("apple").getFavoriteId());
        assertEquals(fruits.getIndex(), dao.findWordByName("pear").getFavoriteId());
    }

    // A phone's screen: the lesson pager leaves the list a row or two under the + button
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLastWordsCheckboxScrollsClearOfTheAddButton() {
        // Twelve inserts name the words "worda" to "wordl", since 'a' + 11 is 'l'; this test's
        // qualifiers give a 640dp-high screen instead of the class's 1000dp.
        Word fruits = favorite("Fruits");
        for (int i = 0; i < 12; i++) pairs(fruits, "word" + (char) ('a' + i), "слово");
        FavoriteViewActivity activity = Robolectric.buildActivity(FavoriteViewActivity.class, open(FavoriteViewActivity.class, fruits)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerWords);
        // Scrolls to index 11, the last word.
        list.scrollToPosition(11);
        idle();

        // The last attached child must be "wordl", which shows the list really reached its end.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("wordl", ((TextView) last.findViewById(R.id.word_text)).getText().toString());
        Rect check = new Rect();
        Rect add = new Rect();
        // getGlobalVisibleRect returns true only if some of the checkbox is on screen; the add
        // button's rect is filled the same way.
        assertTrue(last.findViewById(R.id.learned_check).getGlobalVisibleRect(check));
        activity.findViewById(R.id.fabAddWord).getGlobalVisibleRect(add);
        // If the two overlap, the message prints both rectangles.
        assertFalse(check + " under " + add, Rect.intersects(check, add));
    }

    @Test
    public void wordDetailShowsTheTranslationsAndStoresAColourLabel() throws Exception {
        Word fruits = favorite("Fruits");
        Phrase apple = new Phrase("apple", false, "en", "");
        apple.setPrimary(true);
        // One group: a SearchGroup holding apple, marked primary and placed in Fruits, followed by
        // its two Russian translations.
        dao.insertWordGroup(Arrays.asList(new SearchGroup(apple, fruits), new Phrase("яблоко", false, "ru", ""), new Phrase("яблоня", false, "ru", "")));
        int id = dao.findWordByName("apple").getId();
        // wordId picks which stored word the screen shows; the other extras are the favorite's.
        LocalWordDetailActivity activity = Robolectric.buildActivity(LocalWordDetailActivity.class, open(LocalWordDetailActivity.class, fruits).putExtra("wordId", id)).setup().get();
        RecyclerView list = activity.findViewById(R.id.word_detail_list);
        // Row 0 is the header with the word, and the translation rows follow in insertion order.
        assertEquals(Arrays.asList("apple"), texts(list, R.id.fullTextLabel));
        assertEquals(Arrays.asList("яблоко", "яблоня"), texts(list, R.id.keywordLabel));

        list.getChildAt(0).findViewById(R.id.btnPickColor).performClick();
        idle();
        // This dialog is found in the support fragment manager under its own tag, unlike the
        // favorite picker.
        GridPickerDialog picker = (GridPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ViewHolderTopHeaderLWDetail");
        GridView colors = picker.getDialog().findViewById(R.id.pickerGrid);
        // Item 1 stores "#F44336" as the word's bookmark.
        colors.getAdapter().getView(1, null, colors).performClick();
        assertEquals("#F44336", dao.getWord(id).getBookmark());

        // copied, then moved to another favorite
        Word other = favorite("Other");
        // Copy runs asynchronously, so await waits until Other holds one primary word before the
        // move starts.
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        pick(activity, "Other");
        await(() -> dao.countPrimaryWords(other.getIndex()) == 1);
        shadowOf(activity).clickMenuItem(R.id.action_move);
        pick(activity, "Other");
        // Moving finishes the screen; Fruits then holds none and Other holds two, the copy plus
        // the moved original.
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList(0, 2), Arrays.asList(dao.countPrimaryWords(fruits.getIndex()), dao.countPrimaryWords(other.getIndex())));
    }

    @Test
    public void wordPairsTypedByHandAreSaved() {
        Word fruits = favorite("Fruits");
        NewWordActivity activity = Robolectric.buildActivity(NewWordActivity.class, open(NewWordActivity.class, fruits)).setup().get();
        RecyclerView list = activity.findViewById(R.id.new_word_list);
        // The more button leaves six rows in the list; idle then attaches them so getChildAt can
        // reach the fields.
        activity.findViewById(R.id.new_word_more).performClick();
        assertEquals(6, list.getAdapter().getItemCount());
        idle();
        // The third row has an empty second field; such a row is dropped, so only two words are
        // stored and "слива" is never found.
        String[][] typed = {{"яблоко", "apple"}, {"груша", "pear"}, {"слива", ""}};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.first_field)).setText(typed[i][0]);
            ((EditText) list.getChildAt(i).findViewById(R.id.second_field)).setText(typed[i][1]);
        }
        activity.findViewById(R.id.new_word_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, dao.countPrimaryWords(fruits.getIndex()));
        // In the default direction the first field is the stored word and the second its
        // translation.
        assertEquals(Arrays.asList("pear"), words(dao.getTranslations(dao.findWordByName("груша"))));
        assertNull(dao.findWordByName("слива"));
    }

    @Test
    public void theSwapButtonPutsTheOtherLanguagesFieldFirst() {
        Word fruits = favorite("Fruits");
        NewWordActivity activity = Robolectric.buildActivity(NewWordActivity.class, open(NewWordActivity.class, fruits)).setup().get();
        // The swap is persisted as direction 1 in SPHelper, and the first field's hint becomes the
        // English label.
        activity.findViewById(R.id.new_word_swap).performClick();
        assertEquals(1, SPHelper.getInstance(ctx).getNewWordDirection());
        RecyclerView list = activity.findViewById(R.id.new_word_list);
        idle();
        EditText first = list.getChildAt(0).findViewById(R.id.first_field);
        assertEquals(ctx.getString(R.string.english), first.getHint().toString());
        first.setText("apple");
        ((EditText) list.getChildAt(0).findViewById(R.id.second_field)).setText("яблоко");
        activity.findViewById(R.id.new_word_save).performClick();

        List<String> stored = new ArrayList<>();
        // Each stored phrase is paired with its audio code, which follows the language of the
        // field it was typed in, not the field's position.
        for (Phrase p : dao.getWordsByFavorite(fruits, new Filter("", Filter.SortOrder.NAME_UP, true, true))) stored.add(p.getText() + " " + p.getAudioCode());
        assertEquals(Arrays.asList("apple en", "яблоко ru"), stored);
    }

    /**
     * Builds a lookup answer shaped as one en Card with the note as its description and a single
     * Section holding one ru Card per translation.
     */
    private static Card entry(String word, String note, String... translations) {
        Card entry = new Card();
        entry.setWord(word);
        entry.setCode("en");
        entry.setDescription(note);
        Section section = new Section();
        section.setItems(new ArrayList());
        for (String text : translations) {
            Card translation = new Card();
            translation.setWord(text);
            translation.setCode("ru");
            section.getItems().add(translation);
        }
        entry.setItems(Arrays.asList(section));
        return entry;
    }

    @Test
    public void lookedUpWordIsStoredWithItsCheckedTranslations() throws Exception {
        Word target = favorite("Fruits");
        favorite("Other");
        Session session = new Session();
        // The activity takes its word from AppState: answer holds the looked-up history and
        // pendingQuery names the headword, and both are set before the activity is built.
        session.setHistory(Arrays.asList(entry("apple", "ˈæpl", "яблоко", "яблоня", "плод")));
        AppState.answer = session;
        AppState.pendingQuery = "apple";

        AddFavActivity activity = Robolectric.buildActivity(AddFavActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.add_fav_list);
        // Row 0 is the header carrying the headword.
        assertEquals(Arrays.asList("apple"), texts(list, R.id.labelHeader));
        // The map picker card opens the favorite picker that pick handles.
        list.getChildAt(0).findViewById(R.id.mapPickerCard).performClick();
        pick(activity, "Fruits");
        assertEquals(Arrays.asList("Fruits"), texts(list, R.id.subHeader));
        // Row 0 is the header and rows 1 to 3 are the translations in order, all ticked to begin
        // with; clicking row 2 unticks "яблоня", so only "яблоко" and "плод" are stored.
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.add_fav_save).performClick();
        // Saving shows the added message at once while the store finishes later, hence the await.
        assertEquals(ctx.getString(R.string.messageAdded), ShadowToast.getTextOfLatestToast());
        await(() -> dao.findWordByName("apple") != null && dao.getTranslations(dao.findWordByName("apple")).size() == 2);
        assertEquals(Arrays.asList("яблоко", "плод"), words(dao.getTranslations(dao.findWordByName("apple"))));
        // Exactly one primary word lands in the chosen favorite; the note was left unticked, so it
        // is stored empty.
        assertEquals(1, dao.countPrimaryWords(target.getIndex()));
        // the note is kept only when ticked
        assertEquals("", dao.getWord(dao.findWordByName("apple").getId()).getNote());
    }

    @Test
    public void addedWordTakesTheChosenHeadwordANewFavoriteALabelAndTheTickedNote() throws Exception {
        Session session = new Session();
        // Two entries; pendingQuery "apple" makes the first one the headword shown.
        session.setHistory(Arrays.asList(entry("apple", "ˈæpl", "яблоко"), entry("pear", "peə", "груша")));
        AppState.answer = session;
        AppState.pendingQuery = "apple";
        AddFavActivity activity = Robolectric.buildActivity(AddFavActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.add_fav_list);

        // The word picker lists the history's headwords; item 1 is "pear", which replaces the
        // header and the translation rows.
        list.getChildAt(0).findViewById(R.id.wordPickerCard).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("pear", "груша"), Arrays.asList(texts(list, R.id.labelHeader).get(0), texts(list, R.id.check_label).get(0)));

        // The create button's dialog holds the name field as the first child of its custom panel;
        // confirming creates "Pears" and selects it for this word.
        list.getChildAt(0).findViewById(R.id.btnCreateFavorite).performClick();
        idle();
        androidx.appcompat.app.AlertDialog create = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) create.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Pears");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("Pears"), texts(list, R.id.subHeader));

        list.getChildAt(0).findViewById(R.id.btnPickColor).performClick();
        idle();
        // The colour picker here uses the tag "choose_color_dialog", and its item 1 is the same
        // "#F44336" as on the detail screen.
        GridPickerDialog picker = (GridPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("choose_color_dialog");
        GridView colors = picker.getDialog().findViewById(R.id.pickerGrid);
        colors.getAdapter().getView(1, null, colors).performClick();
        idle();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkboxNote)).setChecked(true);
        // The note box was ticked before saving, so the description "peə" is stored as the note,
        // along with the new favorite, the label and the one translation.
        activity.findViewById(R.id.add_fav_save).performClick();
        await(() -> dao.findWordByName("pear") != null && dao.getTranslations(dao.findWordByName("pear")).size() == 1);
        Phrase pear = dao.getWord(dao.findWordByName("pear").getId());
        assertEquals(Arrays.asList("Pears", "peə", "#F44336", "груша"), Arrays.asList(dao.getFavorite(dao.findWordByName("pear").getFavoriteId()).getWord(),
                pear.getNote(), pear.getBookmark(), pear.getChildren().get(0).getText()));
    }
}
