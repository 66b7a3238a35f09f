/*
 * Robolectric tests that drive a favorite's lesson pages, the single learn modes, the run of all
 * lessons and the audio player through their real views. Each test then checks the rows WordDao
 * wrote, using raw SQL on the DAO's own database. setUp resets the shared singletons and points
 * the "server" preference at a local StandInServer. It also makes every MediaPlayer sound last one
 * second, and tearDown stops that server again. The helpers build a favorite of enN/ruN pairs and
 * the intent extras the activities read. A test reads a word's errorCount and its result row
 * before an answer, taps views, drains the main looper with idle() or idleFor, and compares the
 * state afterwards.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import app.model.AudioEntry;
import app.model.Filter;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Task;
import app.model.Word;
import app.welreza.ChooseTransFragment;
import app.welreza.WriteTransFragment;
import dordelin.alldict.com.base.util.helper.AudioPlayer;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.WordNavigator;
import standin.StandInServer;
import support.Statics;

/**
 * Issue 7: the lesson pages of a favorite, the learn modes of LearnActivity and the player.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {
    /**
     * The number of questions one lesson asks: the loops below answer exactly this many before
     * they expect the activity to finish, so a different lesson length in the app breaks those
     * checks.
     */
    private static final int LESSON_LENGTH = 10;
    private Context ctx;
    private WordDao dao;
    private SQLiteDatabase db;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // This runs before the WordDao.getInstance call below, so every instance this test takes
        // is obtained after the reset and not carried over from an earlier test.
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class,
                audio.AudioPlayer.class, WordNavigator.class);
        ctx = RuntimeEnvironment.getApplication();
        // words with audio make the AudioStore fetch their sounds: from the stand-in
        server = new StandInServer(0);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("server", server.getAddress()).commit();
        // every sound lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        dao = WordDao.getInstance(ctx);
        // The DAO's private "database" field is read so that num() and state() query the same
        // database the activities write to.
        db = (SQLiteDatabase) Statics.read(dao, "database");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This drains only the tasks already due on the main looper and does not move its clock; posts
     * delayed by the app need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A favorite of pairs en1/ru1 ... (an English word and its Russian translation).
    private Word favorite(int pairs, boolean audio) {
        dao.insertFavorite(new Word("Fruits", "#F44336", "ic_folder_special_white_36dp"));
        Word fav = null;
        for (Word w : dao.getFavorites()) {
            if (w.getWord().equals("Fruits")) fav = w;
        }
        addPairs(fav, 1, pairs, audio);
        return fav;
    }

    /**
     * The range is inclusive at both ends, so addPairs(fav, 6, 6, …) adds the single pair en6/ru6.
     * Both phrases of a pair get the same audio flag, the language codes "en" and "ru" and an
     * empty last argument.
     */
    private void addPairs(Word fav, int from, int to, boolean audio) {
        List<PhrasePair> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(new PhrasePair(new Phrase("en" + i, audio, "en", ""), new Phrase("ru" + i, audio, "ru", "")));
        }
        dao.insertWordPairs(list, fav);
    }

    /**
     * The id, name, color and image extras are taken from the favorite's index, word, extra and
     * translation. Callers that start a single lesson add a "type" extra themselves; without it
     * LearnActivity runs all the lessons.
     */
    private Intent extras(Class<?> target, Word fav) {
        return new Intent(ctx, target).putExtra("id", fav.getIndex()).putExtra("name", fav.getWord())
                .putExtra("color", fav.getExtra()).putExtra("image", fav.getTranslation());
    }

    /**
     * longForQuery returns the first column of the first row as a long; every query here selects
     * exactly one value.
     */
    private long num(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    // errorCount of the word, count and isError of its result row of the mode
    private long[] state(String word, Task.Mode mode) {
        // The word and the mode are spliced in as quoted literals, which works for test names such
        // as en1 that hold no quote; the mode prints as its enum name, e.g. 'WORD_CHOOSE_TRANS'.
        String r = "FROM result WHERE type='" + mode + "' AND idWord=(SELECT id FROM word WHERE name='" + word + "')";
        // The tests index the result as [0] errorCount, [1] count and [2] isError, always read for
        // the same word before and after an answer.
        return new long[]{num("SELECT errorCount FROM word WHERE name='" + word + "'"), num("SELECT count " + r), num("SELECT isError " + r)};
    }

    // WordDao's rule for the errorCount after a wrong answer: it skips -2
    private static long wrong(long errorCount) {
        // Worked values: 0 gives -1, -1 gives -3 (because -2 is skipped), 5 gives 4 and -3 gives
        // -4.
        return errorCount - 1 == -2 ? -3 : errorCount - 1;
    }

    private List<String> translations(String word) {
        List<String> out = new ArrayList<>();
        for (Phrase p : dao.getTranslations(dao.findWordByName(word))) out.add(p.getText());
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogTitle() {
        // getLatestDialog returns null when no dialog has been shown, so this helper then fails
        // with a NullPointerException instead of reading a title.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    // The lesson page with this title; the pager holds the current page and its neighbours.
    private static View page(Activity a, int title) {
        // Only the pager's child views are searched; a page outside the current one and its
        // neighbours is not among them, and the helper then fails with the title as its message.
        ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            if (((TextView) p.findViewById(R.id.mode_title)).getText().equals(a.getString(title))) return p;
        }
        throw new AssertionError(a.getString(title));
    }

    private static Fragment lesson(LearnActivity a) {
        // The fragment now in learn_container tells which mode's screen LearnActivity is showing.
        return a.getSupportFragmentManager().findFragmentById(R.id.learn_container);
    }

    @Test
    public void lessonPagesShowEachLessonWithItsDoneCheckAndStartLessonsForAResult() {
        // Six pairs with audio meet the word count, so the starts below open LearnActivity instead
        // of showing a refusal dialog.
        Word fav = favorite(6, true);
        FavoriteViewActivity activity = Robolectric.buildActivity(FavoriteViewActivity.class, extras(FavoriteViewActivity.class, fav)).setup().get();
        idle();
        // no native language yet: the prompt, and the five lessons that don't need one
        assertEquals(ctx.getString(R.string.choose_native_language), dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("en", SPHelper.getInstance(ctx).getNativeLangId());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // With English as the native language only five lesson pages are offered.
        assertEquals(5, pager.getAdapter().getCount());

        // The choose-translation page's check starts out checked, and one click clears the done
        // flag of getLessons(fav).get(0), so that first lesson is the choose-translation one.
        CheckBox done = page(activity, R.string.word_choose_trans).findViewById(R.id.done_check);
        assertTrue(done.isChecked());
        done.performClick();
        assertFalse(dao.getLessons(fav).get(0).isDone());

        ShadowActivity shadow = shadowOf(activity);
        page(activity, R.string.word_choose_trans).findViewById(R.id.start_button).performClick();
        // A single lesson starts for request code 2, and its "type" extra names the mode
        // LearnActivity must show.
        ShadowActivity.IntentForResult one = shadow.getNextStartedActivityForResult();
        assertEquals(2, one.requestCode);
        assertEquals("WORD_CHOOSE_TRANS", one.intent.getStringExtra("type"));
        // The intent the page started is fed back into LearnActivity, which proves its extras are
        // enough to show the chosen fragment for the same favorite.
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, one.intent).setup().get();
        idle();
        assertTrue(lesson(learn) instanceof ChooseTransFragment);
        assertEquals(fav.getIndex(), learn.getFavorite().getIndex());

        // The run of all lessons uses the same request code but sends no "type" extra.
        activity.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult all = shadow.getNextStartedActivityForResult();
        assertEquals(2, all.requestCode);
        assertNull(all.intent.getStringExtra("type"));
        assertEquals(fav.getWord(), all.intent.getStringExtra("name"));

        // a lesson's end reloads the pages from the database
        Task first = dao.getLessons(fav).get(0);
        first.setDone(true);
        dao.updateLesson(first);
        // The done flag is set in the database before the result arrives. The page's check can
        // only show it because the pages are reloaded from the database; the earlier click had
        // left the check cleared.
        shadow.receiveResult(all.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(((CheckBox) page(activity, R.string.word_choose_trans).findViewById(R.id.done_check)).isChecked());
    }

    @Test
    public void tooFewWordsShowTheDialogAndStartNothing() {
        // Setting a native language first keeps the language prompt from opening over the start
        // screen.
        SPHelper.getInstance(ctx).setNativeLangId("ru");
        // Five pairs are one short of what the lessons need.
        Word fav = favorite(5, false);
        FavoriteViewActivity activity = Robolectric.buildActivity(FavoriteViewActivity.class, extras(FavoriteViewActivity.class, fav)).setup().get();
        idle();
        activity.findViewById(R.id.btnStart).performClick();
        idle();
        assertEquals(ctx.getString(R.string.notEnoughWordsMessage), dialogTitle());
        page(activity, R.string.word_choose_trans).findViewById(R.id.start_button).performClick();
        idle();
        assertEquals(ctx.getString(R.string.notEnoughWordsMessage), dialogTitle());
        // Null here means neither click started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // six words, none with audio: the listening lessons and the run of all still refuse
        addPairs(fav, 6, 6, false);
        // The earlier dialog is dismissed so that dialogTitle's isShowing check applies to the
        // dialog the next click opens.
        ShadowDialog.getLatestDialog().dismiss();
        page(activity, R.string.listen).findViewById(R.id.start_button).performClick();
        idle();
        assertEquals(ctx.getString(R.string.notEnoughAudioTitle), dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btnStart).performClick();
        idle();
        assertEquals(ctx.getString(R.string.notEnoughAudioTitle), dialogTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Taps the card whose text is (or is not) a translation of the shown word, then taps again to move on.
    private void choose(LearnActivity learn, boolean right) {
        // The shown word is matched through the DAO's translations, not through the cards' order.
        String word = text(learn, R.id.word_txt);
        List<String> answers = translations(word);
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        int[] texts = {R.id.top_left, R.id.top_right, R.id.bottom_left, R.id.bottom_right};
        for (int i = 0; i < 4; i++) {
            // With right true the first card whose text is a translation is tapped; with right
            // false, the first card whose text is not one.
            if (answers.contains(text(learn, texts[i])) == right) {
                learn.findViewById(cards[i]).performClick();
                return;
            }
        }
        // This is reached only when no card fits the requested choice; the shown word is the
        // failure message.
        throw new AssertionError(word);
    }

    @Test
    public void chooseTranslationLessonCountsAnswersByTheDaoRulesAndEndsAfterItsLength() {
        Word fav = favorite(6, false);
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "WORD_CHOOSE_TRANS")).setup().get();
        idle();
        Task.Mode mode = Task.Mode.WORD_CHOOSE_TRANS;
        for (int n = 1; n <= LESSON_LENGTH; n++) {
            assertFalse(learn.isFinishing());
            // Only the second of the ten questions is answered wrong, so both branches of the
            // check below run in one lesson.
            boolean right = n != 2;
            String shown = text(learn, R.id.word_txt);
            long[] before = state(shown, mode);
            choose(learn, right);
            long[] after = state(shown, mode);
            if (right) {
                // A right answer with errorCount 0 leaves 1, raises count by one and clears
                // isError; a wrong one with 0 leaves -1 (see wrong), keeps count and sets isError.
                assertEquals(before[0] + 1, after[0]);
                assertEquals(before[1] + 1, after[1]);
                assertEquals(0, after[2]);
            } else {
                assertEquals(wrong(before[0]), after[0]);
                assertEquals(before[1], after[1]);
                assertTrue(after[2] > 0);
            }
            // a second tap moves on without waiting
            learn.findViewById(R.id.card1).performClick();
            idle();
        }
        // After LESSON_LENGTH answers the activity ends on its own and reports RESULT_OK to the
        // favorite's pages.
        assertTrue(learn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(learn).getResultCode());
    }

    @Test
    public void writeLessonIgnoresAnEmptyAnswerAndGradesAWrongAndARightOne() {
        Word fav = favorite(6, false);
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "WORD_WRITE")).setup().get();
        idle();
        Task.Mode mode = Task.Mode.WORD_WRITE;
        EditText answer = learn.findViewById(R.id.answer_field);

        String word = text(learn, R.id.word_txt);
        long[] before = state(word, mode);
        // With an empty field the check button shows no dialog and writes no errorCount change.
        learn.findViewById(R.id.check_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before[0], state(word, mode)[0]);

        answer.setText("nothing like it");
        learn.findViewById(R.id.check_btn).performClick();
        assertEquals(ctx.getString(R.string.wrong_title), dialogTitle());
        assertEquals(wrong(before[0]), state(word, mode)[0]);
        assertTrue(state(word, mode)[2] > 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        word = text(learn, R.id.word_txt);
        before = state(word, mode);
        // In WORD_WRITE, typing the shown word's own text is graded as correct.
        answer.setText(word);
        learn.findViewById(R.id.check_btn).performClick();
        assertEquals(ctx.getString(R.string.correct_title), dialogTitle());
        assertEquals(before[0] + 1, state(word, mode)[0]);
        assertEquals(before[1] + 1, state(word, mode)[1]);
    }

    @Test
    public void theHintGivesTheTranslationUpToOneLetterPastTheTypedPart() {
        Word fav = favorite(6, false);
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "WORD_WRITE_TRANS")).setup().get();
        idle();
        String translation = translations(text(learn, R.id.word_txt)).get(0);
        EditText answer = learn.findViewById(R.id.answer_field);
        // For example, with the translation ru1 and "r" typed, the hint fills in "ru": one letter
        // past what was typed.
        answer.setText(translation.substring(0, 1));
        learn.findViewById(R.id.hint_btn).performClick();
        assertEquals(translation.substring(0, 2), answer.getText().toString());
        // typed past the translation: the whole translation
        answer.setText(translation + "x");
        learn.findViewById(R.id.hint_btn).performClick();
        assertEquals(translation, answer.getText().toString());
    }

    @Test
    public void aLessonWithNoWordInItsLanguageEndsAtOnce() {
        Word fav = favorite(6, true);
        // listening asks words in the secondary language: with Russian native, the current one (German)
        SPHelper.getInstance(ctx).setNativeLangId("ru");
        SPHelper.getInstance(ctx).setCurrentLangId(3);
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "LISTEN_CHOOSE")).setup().get();
        idle();
        // The favorite holds only English and Russian words, so creating the activity already
        // finishes it and shows the lesson_not_available toast.
        assertTrue(learn.isFinishing());
        assertEquals(ctx.getString(R.string.lesson_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listeningChoiceGradesThePickAmongTheSpokenWordAndItsDistractors() throws Exception {
        // The pairs are stored without audio; the Russian sounds are saved straight into the
        // AudioStore instead, one byte each.
        Word fav = favorite(6, false);
        for (int i = 1; i <= 6; i++) {
            AudioStore.getInstance(ctx).save(new AudioEntry("ru" + i, "ru", new byte[]{1}));
        }
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "LISTEN_CHOOSE")).setup().get();
        idle();
        Task.Mode mode = Task.Mode.LISTEN_CHOOSE;
        int[] cards = {R.id.optionCard1, R.id.optionCard2, R.id.optionCard3, R.id.optionCard4};
        int[] texts = {R.id.optionText1, R.id.optionText2, R.id.optionText3, R.id.optionText4};
        // The first round picks the spoken word and the second picks a distractor.
        for (boolean right : new boolean[]{true, false}) {
            // The spoken phrase is read from the fragment's private currentItem field, because the
            // screen shows only the options.
            String spoken = ((Phrase) Statics.read(lesson(learn), "currentItem")).getText();
            long[] before = state(spoken, mode);
            for (int i = 0; i < 4; i++) {
                if (text(learn, texts[i]).equals(spoken) == right) {
                    learn.findViewById(cards[i]).performClick();
                    break;
                }
            }
            long[] after = state(spoken, mode);
            assertEquals(right ? before[0] + 1 : wrong(before[0]), after[0]);
            // isError is zero exactly when the pick was right.
            assertEquals(right, after[2] == 0);
            // The extra tap on the first card moves on to the next question.
            learn.findViewById(R.id.optionCard1).performClick();
            idle();
        }
    }

    @Test
    public void aSecondTapWhileTheAnswersDelayWaitsForTheSoundMovesOnOnce() throws Exception {
        Word fav = playerFavorite();
        String[] types = {"WORD_CHOOSE_TRANS", "LISTEN_CHOOSE", "LISTEN_CHOOSE_TRANS"};
        // Each card id matches the mode at the same index in types: the first answer card of that
        // mode's screen.
        int[] cards = {R.id.card1, R.id.optionCard1, R.id.optionCard1};
        for (int i = 0; i < types.length; i++) {
            LearnActivity learn = Robolectric.buildActivity(LearnActivity.class,
                    extras(LearnActivity.class, fav).putExtra("type", types[i])).setup().get();
            idle();
            learn.findViewById(cards[i]).performClick();
            // after 2 s the answer's delay finds the word's sound playing and waits for its end
            Thread.sleep(2300);
            learn.findViewById(cards[i]).performClick();
            // The word count is taken right after the second tap, which must already have moved on
            // once.
            Object shown = Statics.read(learn, "wordCount");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(1000);
            idle();
            // Advancing the looper and waiting again must not change the count, so the pending
            // delay did not move on a second time; the failure message names the mode.
            assertEquals(types[i], shown, Statics.read(learn, "wordCount"));
        }
    }

    @Test
    public void runOfAllLessonsTakesTheCheckedOnesInOrderAndPassesOverThoseWithoutAScreen() {
        Word fav = favorite(6, false);
        // Only three lessons are marked done. Two of them have screens, and LISTEN_WRITE_TRANS
        // must be passed over.
        for (Task task : dao.getLessons(fav)) {
            task.setDone(task.getMode() == Task.Mode.WORD_CHOOSE_TRANS || task.getMode() == Task.Mode.WORD_WRITE_TRANS
                    || task.getMode() == Task.Mode.LISTEN_WRITE_TRANS);
            dao.updateLesson(task);
        }
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, extras(LearnActivity.class, fav)).setup().get();
        idle();
        assertTrue(lesson(learn) instanceof ChooseTransFragment);
        // A known_btn tap counts as one question, so LESSON_LENGTH taps end that lesson.
        for (int n = 0; n < LESSON_LENGTH; n++) learn.findViewById(R.id.known_btn).performClick();
        idle();
        assertTrue(lesson(learn) instanceof WriteTransFragment);
        assertFalse(learn.isFinishing());
        for (int n = 0; n < LESSON_LENGTH; n++) learn.findViewById(R.id.known_btn).performClick();
        idle();
        // The run finishes after the second lesson it shows, so the checked lesson without a
        // screen was skipped and not shown.
        assertTrue(learn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(learn).getResultCode());

        // started alone, a lesson without a screen says so and closes
        LearnActivity alone = Robolectric.buildActivity(LearnActivity.class,
                extras(LearnActivity.class, fav).putExtra("type", "LISTEN_WRITE")).setup().get();
        // Here finishing is checked right after setup, with no idle, so the activity already
        // closed during its creation.
        assertTrue(alone.isFinishing());
        assertEquals(ctx.getString(R.string.lesson_not_available), ShadowToast.getTextOfLatestToast());
    }

    private List<String> queue(PlayerActivity player) throws Exception {
        // The private queue field of AudioPlayer is read by reflection from the activity's private
        // "player" field, and each queued Phrase is turned into its text.
        Field f = AudioPlayer.class.getDeclaredField("queue");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object p : (List<?>) f.get(Statics.read(player, "player"))) out.add(((Phrase) p).getText());
        return out;
    }

    // A favorite of six pairs whose sounds are stored
    private Word playerFavorite() {
        // Russian is the native language, so the player has both languages to step through.
        SPHelper.getInstance(ctx).setNativeLangId("ru");
        Word fav = favorite(6, true);
        for (int i = 1; i <= 6; i++) {
            // Every phrase in both languages gets a one-byte entry in the AudioStore.
            AudioStore.getInstance(ctx).save(new AudioEntry("en" + i, "en", new byte[]{1}));
            AudioStore.getInstance(ctx).save(new AudioEntry("ru" + i, "ru", new byte[]{1}));
        }
        return fav;
    }

    @Test
    public void playerStepsThroughTheWordsSpeakingEachThenItsTranslations() throws Exception {
        Word fav = playerFavorite();
        // by date up: the words in the order they were added
        SPHelper.getInstance(ctx).setSpinnerPlayerOrder(3);
        FavoriteViewActivity lessons = Robolectric.buildActivity(FavoriteViewActivity.class, extras(FavoriteViewActivity.class, fav)).setup().get();
        idle();
        // The listening page opens PlayerActivity, which is built here from the intent that page
        // started.
        page(lessons, R.string.listen).findViewById(R.id.start_button).performClick();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = player.findViewById(R.id.player_pager);
        // Twelve pages: the six English and the six Russian words.
        assertEquals(12, pager.getAdapter().getCount());

        player.findViewById(R.id.player_play).performClick();
        // While en1 is spoken, the queue holds what follows it, namely its translations.
        assertEquals(translations("en1"), queue(player));
        // en1 (1 s), ru1 (1 s), the player interval (0.5 s), then the next word
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(translations("ru1"), queue(player));

        // The second click on play pauses, so five more seconds leave the pager where it was.
        player.findViewById(R.id.player_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        player.findViewById(R.id.player_next).performClick();
        // player_next is checked through the shared WordNavigator's index, and player_previous
        // through the pager.
        assertEquals(2, WordNavigator.getInstance().getIndex());
        player.findViewById(R.id.player_previous).performClick();
        assertEquals(1, pager.getCurrentItem());

        // switching the second language off leaves the English words
        player.findViewById(R.id.txtModeSecond).performClick();
        idle();
        assertEquals(6, pager.getAdapter().getCount());
    }

    @Test
    public void theIntervalButtonStepsThePauseBetweenWords() throws Exception {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, extras(PlayerActivity.class, playerFavorite())).setup().get();
        TextView interval = player.findViewById(R.id.player_interval);
        // The default pause is 0.5 s. Each click adds 0.5 s, so seven clicks give 0.5 + 7 × 0.5 =
        // 4.0 s.
        assertEquals("0.5 s", interval.getText().toString());
        for (int i = 0; i < 7; i++) interval.performClick();
        assertEquals("4.0 s", interval.getText().toString());

        // a word (1 s) and its translation (1 s), then 4 s before the next word
        ViewPager pager = player.findViewById(R.id.player_pager);
        player.findViewById(R.id.player_play).performClick();
        // At 2.6 s the word and its translation (2 s) are done but the 4 s pause is not, so the
        // pager still shows the first word. At 6.6 s in total it has moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, pager.getCurrentItem());

        // One more click past 4.0 s wraps around to 0.0 s, and the stored interval becomes 0.
        interval.performClick();
        assertEquals("0.0 s", interval.getText().toString());
        assertEquals(0, SPHelper.getInstance(ctx).getPlayerInterval());
    }

    @Test
    public void theOrderSpinnerReloadsThePlayersWords() throws Exception {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, extras(PlayerActivity.class, playerFavorite())).setup().get();
        Spinner order = player.findViewById(R.id.player_order);
        // The spinner starts on the entry labelled random.
        assertEquals(ctx.getString(R.string.random), ((Filter) order.getSelectedItem()).getLabel());

        // Choosing entry 0 stores 0 and reloads the navigator's words: all English words in the
        // order they were added, then all Russian ones.
        order.setSelection(0);
        idle();
        assertEquals(0, SPHelper.getInstance(ctx).getSpinnerPlayerOrder());
        List<String> words = new ArrayList<>();
        for (Object p : WordNavigator.getInstance().getWords()) words.add(((Phrase) p).getText());
        assertEquals(Arrays.asList("en1", "en2", "en3", "en4", "en5", "en6", "ru1", "ru2", "ru3", "ru4", "ru5", "ru6"), words);
    }
}
