/*
 * Stores vocabulary folders (rows of the favorite table), their words, the links between a primary
 * word and its translation words, one result row per word and Task.Mode, lesson rows, search
 * history and category selections in one SQLite database, reached through a single shared
 * instance. Each insert path writes a word row, links translations to their primary word through
 * word_translation, and adds result rows; the exercise pickers read those result rows back through
 * a join. getWrongWord and getRandomWord fall back to getAnyWord when their own query finds
 * nothing. The caller then reports the answer through incrementResultCount or markResultError,
 * which update the result row and move the word's errorCount toward or away from the learned value
 * 6. Most reads and writes are scoped to the current language from LanguageHelper. Several insert
 * methods run on new threads that share the one database handle with the caller.
 */
package app.audiodb;

import dordelin.alldict.com.base.ui.activity.PlayerActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import resource.ResString;

import items.SearchGroup;

import app.model.AudioEntry;
import app.model.Category;
import app.model.Word;
import app.model.LevelInfo;
import app.model.Card;
import app.model.Language;
import app.model.Task;
import app.model.Filter;
import app.model.Phrase;
import app.model.PhrasePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * All methods work on the one writable handle opened in the constructor, and all state lives in
 * the database except the Context.
 */
public class WordDao {

    /**
     * Created lazily by getInstance and replaced by resetInstance.
     */
    private static WordDao instance;
    /**
     * Opened once per instance; close() closes it, and resetInstance swaps in an instance holding
     * a newly opened handle.
     */
    private final SQLiteDatabase database;
    /**
     * Not final: getInstance overwrites it on every call, so dialogs, strings and helper lookups
     * use the Context of the latest caller.
     */
    private Context context;

    /**
     * Private, so getInstance and resetInstance are the only ways to build an instance.
     */
    private WordDao(Context context) {
        CategoryDatabaseHelper dbHelper = new CategoryDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;

    }

    /**
     * The subquery selects words by favId, so this must run while those word rows still exist;
     * deleteFavorite calls it before deleteWordsByFavorite for that reason.
     */
    private void deleteTranslationsByFavorite(int favorite_id){
        String query ="DELETE FROM word_translation where idWord IN(SELECT id from word where favId ="+favorite_id+")";
        database.execSQL(query);
    }

    /**
     * query1 must run before query2, because its subquery reads the very links that query2
     * removes; in the other order no translation word would be found. A word that is only a
     * translation has no outgoing links, so for it both statements affect no rows.
     */
    private void deleteWordAndLinks(int idWord){
        String query1 ="DELETE FROM word where id IN( SELECT idTranslation from word_translation where idWord ="+idWord+" )";
        String query2 ="DELETE FROM word_translation where idWord ="+idWord;
        database.execSQL(query1);
        database.execSQL(query2);
    }

    /**
     * Reverse lookup: returns the words whose links name child as their translation, which for a
     * translation word means its primary word or words.
     */
    private List<Phrase> getTranslatedFrom(Phrase child){
        List<Phrase> words = new ArrayList<>();
        String query = "SELECT id, name, audioSupport, audioCode, transcription, bookmark FROM word WHERE id IN (SELECT idWord FROM word_translation WHERE idTranslation ="+child.getId()+" )";
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list comes back; every read loop in this class relies on the
        // same behaviour.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Phrase arguments are id, name, audioSupport with 1 read as true, audioCode,
            // transcription and bookmark.
            Phrase word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1,cursor.getString(3), cursor.getString(4), cursor.getString(5));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        return words;
    }

    /**
     * Matches the exact name within the current language only. If several rows match, the loop
     * keeps the last one; with no match, null is returned, which addToHistory treats as a new
     * entry.
     */
    private LevelInfo findHistory(String text){
        LevelInfo historyItem = null;
        // The text is passed through ClipboardHelper.escapeSql because it sits inside single
        // quotes in the SQL string.
        String query = "SELECT id, name, count from history where name = '"+ClipboardHelper.escapeSql(text)+"' AND currentLangId=" + LanguageHelper.getInstance(context).getCurrentLanguage().getId();
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            historyItem= new LevelInfo(cursor.getInt(0),cursor.getString(1), cursor.getInt(2));
            cursor.moveToNext();
        }
        cursor.close();
        return historyItem;
    }

    /**
     * The first call opens the database; later calls only swap in the new Context and keep the
     * existing handle.
     */
    public static WordDao getInstance(Context context) {
        if (instance == null) {
            instance = new WordDao(context);
        }else{
            instance.context = context;
        }
        return instance;
    }

    /**
     * Counts only primary words of the folder, not translations. Fewer than 6 shows a dialog and
     * returns false; for example, 5 primary words give false plus the dialog, and 6 give true with
     * no dialog. The dialog is built on the stored Context, so that Context must be able to host
     * an AlertDialog.
     */
    public boolean ensureMinWords(int favId, final String colorHex) {
        String query1 = "SELECT count(id) from word where favId = " + favId + " AND isPrimary = 1";
        Cursor cursor = database.rawQuery(query1, null);
        cursor.moveToFirst();
        int count = 0;
        // count() always yields exactly one row, so this loop reads the value once.
        while (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();

        if(count<6){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(ResString.notEnoughWordsMessage));
            // Not cancelable, so the dialog can only be closed with the OK button.
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            // The positive button is only reachable after the dialog is shown, so its colour is
            // set in the show listener; Color.parseColor throws IllegalArgumentException if
            // colorHex is not a colour string it accepts.
            dialog.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(colorHex));
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Unlike ensureMinWords, this counts every word row in the folder with audioSupport = 1,
     * primary or translation alike, and the threshold is 3: 2 such rows show the dialog and return
     * false, 3 return true.
     */
    public boolean ensureMinAudioWords(int favId, final String colorHex) {
        String query1 = "SELECT count(*) from word where favId = " + favId + " AND audioSupport=1";
        Cursor cursor = database.rawQuery(query1, null);
        cursor.moveToFirst();
        int count = 0;
        while (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        if(count<3){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(ResString.notEnoughAudioTitle);
            builder.setMessage(context.getString(ResString.notEnoughAudioMessage));
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(colorHex));
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Counts primary words across all folders and all languages; the test is strict, so 10 words
     * give false and 11 give true.
     */
    public boolean hasMoreThanTenWords() {
        String query1 = "SELECT count(id) from word where isPrimary = 1";
        Cursor cursor1 = database.rawQuery(query1, null);
        cursor1.moveToFirst();
        int count2 = 0;
        while (!cursor1.isAfterLast()) {
            count2 = cursor1.getInt(0);
            cursor1.moveToNext();
        }
        cursor1.close();
        return count2>10;
    }

    /**
     * The Word fields are reused as folder fields: getWord becomes the name, getExtra the colour
     * and getTranslation the image. The folder is tied to the current language and stamped with
     * the current time, which getLatestFavorite sorts on.
     */
    public void insertFavorite(Word favorite) {
        ContentValues cv = new ContentValues();
        cv.put("name", favorite.getWord());
        cv.put("currentLangId", LanguageHelper.getInstance(context).getCurrentLanguage().getId());
        cv.put("color", favorite.getExtra());
        cv.put("image", favorite.getTranslation());
        cv.put("date", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; the lesson rows below
        // take whatever value comes back.
        int favId = (int) database.insert("favorite", null, cv);

        // One lesson row per listed mode; getLessons later hides any mode for which
        // isLessonEnabled is false.
        insertLesson(new Task(true, Task.Mode.WORD_CHOOSE_TRANS,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN,favId));
        insertLesson(new Task(true, Task.Mode.WORD_WRITE_TRANS,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN_CHOOSE,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN_WRITE,favId));
        insertLesson(new Task(true, Task.Mode.WORD_WRITE,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN_CHOOSE_TRANS,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN_WRITE_TRANS,favId));
        insertLesson(new Task(true, Task.Mode.LISTEN_REPEAT,favId));
    }

    /**
     * Only the date changes. Because getLatestFavorite orders by date, this makes the folder the
     * one it returns for its language.
     */
    public void updateFavoriteDate(Word favorite) {
        ContentValues cv = new ContentValues();
        cv.put("date", System.currentTimeMillis());
        database.update("favorite", cv, "id =" + favorite.getIndex(), null);
    }

    /**
     * Rewrites name, colour, image and date; currentLangId is left unchanged.
     */
    public void updateFavorite(Word favorite) {
        ContentValues cv = new ContentValues();
        cv.put("name", favorite.getWord());
        cv.put("color", favorite.getExtra());
        cv.put("image", favorite.getTranslation());
        cv.put("date", System.currentTimeMillis());
        database.update("favorite", cv, "id =" + favorite.getIndex(), null);
    }

    // Listening lessons are only offered when the native language is enabled
    private boolean isLessonEnabled(Task.Mode lessonType) {
        // WORD_WRITE, the WORD_*_TRANS modes, LISTEN_CHOOSE_TRANS and LISTEN_WRITE_TRANS are
        // always enabled. Any mode not named in this method falls through to false and is dropped
        // by getLessons.
        if (lessonType == Task.Mode.LISTEN_WRITE_TRANS||
                lessonType == Task.Mode.WORD_WRITE||
                lessonType == Task.Mode.LISTEN_CHOOSE_TRANS||
                lessonType == Task.Mode.WORD_CHOOSE_TRANS||
                lessonType == Task.Mode.WORD_WRITE_TRANS) return true;
        if (lessonType == Task.Mode.LISTEN_WRITE){
            return LanguageHelper.getInstance(context).isEnabled(SPHelper.getInstance(context).getNativeLangId());
        }
        if (lessonType == Task.Mode.LISTEN_CHOOSE){
            return LanguageHelper.getInstance(context).isEnabled(SPHelper.getInstance(context).getNativeLangId());
        }
        if (lessonType == Task.Mode.LISTEN){
            return LanguageHelper.getInstance(context).isEnabled(SPHelper.getInstance(context).getNativeLangId());
        }
        if (lessonType == Task.Mode.LISTEN_REPEAT){
            return LanguageHelper.getInstance(context).isEnabled(SPHelper.getInstance(context).getNativeLangId());
        }
        return false;
    }

    /**
     * The mode is stored as its toString text, and getLessons reads it back with
     * Task.Mode.valueOf, so toString must return the constant name.
     */
    private void insertLesson(Task lesson) {
        ContentValues cv = new ContentValues();
        cv.put("type", lesson.getMode().toString());
        cv.put("isLearn", lesson.isDone() ? 1 : 0);
        cv.put("favoriteId", lesson.getFavoriteId());
        database.insert("lesson", null, cv);
    }
    /**
     * No duplicate check: linking the same pair twice stores two rows. searchWordsWithTranslations
     * and searchFavoriteWords join on these rows, so they would then list that translation twice.
     */
    private void insertWordTranslation(int idWord, int idTranslation) {
        ContentValues cv = new ContentValues();
        cv.put("idWord", idWord);
        cv.put("idTranslation", idTranslation);
        database.insert("word_translation", null, cv);
    }

    private void insertResults(int idWord, int idFavorite) {
        // Each word gets one result row per Task.Mode constant. The lesson pickers join on
        // result, so a word without these rows is never chosen.
        for (Task.Mode value : Task.Mode.values()) {
            ContentValues cv = new ContentValues();
            cv.put("idWord", idWord);
            cv.put("idFavorite", idFavorite);
            // The pickers filter with r.type equal to type.toString(), so this text must match
            // that exact form.
            cv.put("type", value.toString());
            database.insert("result", null, cv);
            Log.i("MyLog", cv.toString());
        }
    }

    /**
     * The new count is the loaded value plus one; the date is refreshed so date sorting in
     * getHistory sees the latest use.
     */
    private void updateHistoryCount(LevelInfo historyItem){
        ContentValues cv = new ContentValues();
        cv.put("count", historyItem.getCount() + 1);
        cv.put("date", System.currentTimeMillis());
        database.update("history", cv, "id =" + historyItem.getId(), null);
    }

    /**
     * For example, the first search for "cat" in the current language inserts a row with count 1,
     * and a second search raises it to 2. The name is stored as given through ContentValues, while
     * findHistory compares it in escaped form.
     */
    public void addToHistory(String text){
        LevelInfo historyItem = findHistory(text);
        if(historyItem == null){
            ContentValues cv = new ContentValues();
            cv.put("name", text);
            cv.put("currentLangId", LanguageHelper.getInstance(context).getCurrentLanguage().getId());
            cv.put("count", 1);
            cv.put("date", System.currentTimeMillis());
            database.insert("history", null, cv);
        }else{
            updateHistoryCount(historyItem);
        }
    }

    /**
     * The name is stored lowercased; findWordId and findWordByName lowercase their input too, so
     * lookups match words added here. The audio entry is saved under the original-case text before
     * the row is inserted. The returned id is -1 if the insert fails.
     */
    private int insertWord(Phrase word, int favId) {
        ContentValues cv = new ContentValues();
        cv.put("name", word.getText().toLowerCase());
        cv.put("audioSupport", word.isEnabled()?1:0);
        // A boolean in ContentValues is stored as 1 or 0, which the isPrimary = 1 filters
        // elsewhere depend on.
        cv.put("isPrimary", word.isPrimary());
        cv.put("audioCode", word.getAudioCode());
        cv.put("favId", favId);
        cv.put("transcription", word.getNote());
        cv.put("bookmark", word.getBookmark());
        if(word.isEnabled()){
            AudioEntry audioEntry = new AudioEntry(word.getText(), word.getAudioCode());
            AudioStore.getInstance(context).save(audioEntry);
        }
        return (int) database.insert("word", null, cv);
    }

    /**
     * Removes every lesson row of the folder; called only from deleteFavorite.
     */
    private void deleteLessonsByFavorite(int favoriteId) {
        String query = "DELETE FROM lesson where favoriteId ="+favoriteId;
        database.execSQL(query);
    }

    /**
     * Removes result rows of all words in the folder, primary and translation alike.
     */
    private void deleteResultsByFavorite(int favoriteId) {
        String query = "DELETE FROM result where idFavorite ="+favoriteId;
        database.execSQL(query);
    }

    /**
     * Removes the result rows of one word only; the result rows of the translation words it links
     * to are left as they are.
     */
    private void deleteResultsByWord(int idWord) {
        String query = "DELETE FROM result where idWord ="+idWord;
        database.execSQL(query);
    }

    /**
     * Removes every word row whose favId is the folder, primary and translation words alike.
     */
    private void deleteWordsByFavorite(int favoriteId) {
        String query = "DELETE FROM word where favId ="+favoriteId;
        database.execSQL(query);
    }

    /**
     * The folder row goes first, then lessons and results. The translation links must be removed
     * before the words, because deleteTranslationsByFavorite finds them through the word rows.
     */
    public void deleteFavorite(int id) {
        database.delete("favorite", "id = " + id, null);
        deleteLessonsByFavorite(id);
        deleteResultsByFavorite(id);
        deleteTranslationsByFavorite(id);
        deleteWordsByFavorite(id);
    }

    /**
     * Deletes by id only, ignoring the language; an empty list does nothing.
     */
    public void deleteHistoryItems(List<LevelInfo> selectedHistoryItems) {
        for (LevelInfo historyItem : selectedHistoryItems) {
            database.delete("history", "id = " + historyItem.getId(), null);
        }
    }

    /**
     * id > -1 matches every stored id, so this clears all history of the current language and
     * leaves other languages untouched.
     */
    public void deleteHistory() {
        String query = "DELETE from history WHERE id >-1 AND currentLangId = "+LanguageHelper.getInstance(context).getCurrentLanguage().getId();
        database.execSQL(query);
    }

    /**
     * Only folders of the current language are listed, each with its status set to its primary
     * word count; that count is one extra query per folder.
     */
    public List<Word> getFavorites() {
        List<Word> favorites = new ArrayList<>();
        String query = "SELECT id, name, color, image FROM favorite WHERE currentLangId=" + LanguageHelper.getInstance(context).getCurrentLanguage().getId();
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Word favorite = new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            favorite.setStatus(countPrimaryWords(favorite.getIndex()));
            favorites.add(favorite);
            cursor.moveToNext();
        }
        cursor.close();
        return favorites;
    }

    /**
     * NAME and DATE sort both ways, while popularity sorts only descending; any other sort value
     * leaves the rows unordered. A count of zero or less means no LIMIT. For example, DATE_DOWN
     * with count 20 and filter "at" gives name LIKE '%at%' ... ORDER BY date DESC LIMIT 20.
     */
    public List<LevelInfo> getHistory(Filter sort, String filter, int count) {
        String q = "";
        if(sort.getSort()==Filter.SortOrder.NAME_DOWN){
            q += " ORDER BY name DESC";
        }else if(sort.getSort()==Filter.SortOrder.NAME_UP){
            q += " ORDER BY name asc ";
        }else if(sort.getSort()==Filter.SortOrder.DATE_DOWN){
            q += " ORDER BY date DESC";
        }else if(sort.getSort()==Filter.SortOrder.DATE_UP){
            q += " ORDER BY date asc";
        }else if(sort.getSort()==Filter.SortOrder.POPULARITY_DOWN){
            q += " ORDER BY count DESC";
        }
        if(count>0){
            q += " LIMIT " + count;
        }
        List<LevelInfo> historyItems = new ArrayList<>();
        String query = "SELECT id, name, count from history WHERE name LIKE ? AND currentLangId = "+LanguageHelper.getInstance(context).getCurrentLanguage().getId() + q;
        // The filter is bound as a parameter, so it needs no escaping, but any % or _ it contains
        // still act as LIKE wildcards.
        Cursor cursor = database.rawQuery(query, new String[]{"%" + filter + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LevelInfo historyItem = new LevelInfo(cursor.getInt(0),cursor.getString(1), cursor.getInt(2));
            historyItems.add(historyItem);
            cursor.moveToNext();
        }
        cursor.close();
        return historyItems;
    }

    /**
     * Rows are returned in the table's own order, since the query has no ORDER BY; a nonzero
     * isLearn becomes a done lesson.
     */
    public List<Task> getLessons(Word favorite) {
        List<Task> lessons = new ArrayList<>();
        String query = "SELECT id, type, isLearn, favoriteId FROM lesson WHERE favoriteId =" + favorite.getIndex();
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // valueOf needs the stored text to be a Task.Mode constant name. Any other value
            // throws IllegalArgumentException.
            Task.Mode lessonType = Task.Mode.valueOf(cursor.getString(1));
            if (isLessonEnabled(lessonType)) {
                // Task arguments are the row id, the mode, the done flag and the folder id.
                Task lesson = new Task(cursor.getInt(0), lessonType, cursor.getInt(2) == 0 ? false : true, cursor.getInt(3));
                lessons.add(lesson);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return lessons;
    }

    /**
     * Returns the other side of a pair either way: the translations of a primary word, or, through
     * the fallback, the primary words of a translation word. A word with no links in either
     * direction gives an empty list.
     */
    public List<Phrase> getTranslations(Phrase word) {
        List<Phrase> words = new ArrayList<>();
        String query = "SELECT id, name, audioSupport, audioCode, transcription, bookmark FROM word WHERE id IN (SELECT idTranslation FROM word_translation WHERE idWord ="+word.getId()+" )";
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Phrase word2 = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1,cursor.getString(3), cursor.getString(4), cursor.getString(5));
            words.add(word2);
            cursor.moveToNext();
        }
        cursor.close();
        // a translation word has no own translations, so look up the words it translates
        if(words.size()==0){
            return getTranslatedFrom(word);
        }
        return words;
    }

    /**
     * Each word is deleted on its own, with no shared transaction.
     */
    public void deleteWords(List<Phrase> words) {
        for (Phrase categoryWord : words) {
            deleteWord(categoryWord);
        }
    }

    /**
     * The word row is removed first; then, if it is a primary word, deleteWordAndLinks removes its
     * translation words and links, and finally its own result rows are deleted.
     */
    public void deleteWord(Phrase categoryWord) {
        database.delete("word", "id = " + categoryWord.getId(), null);
        deleteWordAndLinks(categoryWord.getId());
        deleteResultsByWord(categoryWord.getId());
    }

    /**
     * Writes the name as given, without the lowercasing that insertWord applies.
     */
    public void updateWordText(Phrase word) {
        ContentValues cv = new ContentValues();
        cv.put("name", word.getText());
        cv.put("transcription", word.getNote());
        database.update("word", cv, "id =" + word.getId(), null);
    }

    /**
     * Only the bookmark column is written; other fields of the phrase are ignored.
     */
    public void updateBookmark(Phrase word) {
        ContentValues cv = new ContentValues();
        cv.put("bookmark", word.getBookmark());
        database.update("word", cv, "id =" + word.getId(), null);
    }

    /**
     * For each word, its own row and result rows get the new folder id, and the two statements
     * using the link subquery do the same for its translation words. The links themselves are not
     * touched, so the order of these statements does not matter. All words are processed in one
     * transaction, which the finally block ends.
     */
    public void moveWordsToFavorite(List<Phrase> checkedWords, Word selectedFavorite) {
        database.beginTransaction();
        try {
            for (Phrase categoryWord : checkedWords) {

                ContentValues cv2 = new ContentValues();
                cv2.put("favId", selectedFavorite.getIndex());
                database.update("word", cv2, "id =" + categoryWord.getId(), null);

                ContentValues cv3 = new ContentValues();
                cv3.put("idFavorite", selectedFavorite.getIndex());
                database.update("result", cv3, "idWord =" + categoryWord.getId(), null);

                database.execSQL("UPDATE result set idFavorite=" + selectedFavorite.getIndex() + " WHERE idWord IN(SELECT idTranslation from word_translation WHERE idWord=" + categoryWord.getId() + ")");
                database.execSQL("UPDATE word set favId=" + selectedFavorite.getIndex() + " WHERE id IN(SELECT idTranslation from word_translation WHERE idWord=" + categoryWord.getId() + ")");

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    /**
     * Lists primary and translation words of the folder. If a lesson language is stored under the
     * PlayerActivity class name, only words with that audio code are kept. DATE sorts order by id
     * rather than by a date column, and RANDOM shuffles the rows. The score is filled from
     * errorCount.
     */
    public List<Phrase> getWordsByFavorite(Word favorite, Filter sort) {
        String q = "";
        Language translateCode = SPHelper.getInstance(context).getLessonLanguage(PlayerActivity.class.getName());
        if(translateCode!=null) {
            q += " AND audioCode = '"+translateCode.getRawCode()+"'";
        }
        if(sort.getSort()==Filter.SortOrder.NAME_DOWN){
            q += " ORDER BY name DESC";
        }else if(sort.getSort()==Filter.SortOrder.NAME_UP){
            q += " ORDER BY name asc ";
        }else if(sort.getSort()==Filter.SortOrder.DATE_DOWN){
            q += " ORDER BY id DESC";
        }else if(sort.getSort()==Filter.SortOrder.DATE_UP){
            q += " ORDER BY id asc";
        }else if(sort.getSort()==Filter.SortOrder.RANDOM){
            q += " ORDER BY RANDOM()";
        }
        List<Phrase> words = new ArrayList<>();
        String query = "SELECT id, name, audioSupport, audioCode, transcription, bookmark, errorCount FROM word WHERE favId ="+favorite.getIndex() + " " + q;
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Phrase word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1,cursor.getString(3), cursor.getString(4),cursor.getString(5));
            word.setScore(cursor.getInt(6));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        return words;
    }

    /**
     * Sets the score to the learned value 6 or back to 0, writes it, then does the same for each
     * child, recursing through their own children. A call whose word has a non-null children list
     * shows the learned toast after its children are updated, but only when increasing.
     */
    public void setErrorCountRecursive(Phrase word, boolean increase) {
        int mastered = 6;
        int unlearned = 0;
        if(increase){
            word.setScore(mastered);
        }else{
            word.setScore(unlearned);
        }
        ContentValues cv = new ContentValues();
        cv.put("errorCount", word.getScore());
        database.update("word", cv, "id =" + word.getId(), null);
        if (word.getChildren() != null){
            for (Phrase w : word.getChildren()) {
                setErrorCountRecursive(w, increase);
            }
            if(increase){
                String msg = context.getString(ResString.wordLearnedMessage);
                ClipboardHelper.getInstance(context).showToast(msg);
            }
        }
    }

    // errorCount rises with correct answers; reaching 6 marks the word and its translations as learned
    private void updateErrorCount(Phrase word, boolean increase){
        // Example of the decrease path: 1 becomes 0, 0 becomes -1, and -1 becomes -2, which is
        // replaced by -3, so -2 is never stored by a miss. Two misses in a row from 0 therefore
        // reach -3, which the ERRORS filter (errorCount < -1) reports.
        if(increase){
            word.setScore(word.getScore()+1);
        }else{
            int lowered=word.getScore()-1;
            word.setScore(lowered==-2?-3:lowered);
        }
        int mastered = 6;
        // Only a step that lands exactly on 6 hands over to setErrorCountRecursive, which writes
        // this word and its translations itself. For example, 5 becomes 6 and triggers it, while 6
        // becomes 7 and is simply stored.
        if (word.getScore() == mastered && increase) {
            setErrorCountRecursive(word, true);
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("errorCount", word.getScore());
        database.update("word", cv, "id =" + word.getId(), null);
    }

    /**
     * Only primary words that have at least one link appear, because the inner joins drop words
     * with no translation. The WHERE clause applies per joined row, so a word whose own name does
     * not match keeps only the translations whose names match the filter. LEARN keeps errorCount
     * below 6, LEARNED 6 and above, and ERRORS below -1; LABEL sorts bookmarked words first, then
     * by id.
     */
    public List<Phrase> searchWordsWithTranslations(Word favorite, String filter, Filter sort, Filter filterSort) {
        List<Phrase> words2 = new ArrayList<>();
        String q = "";
        if(filterSort.getSort()==Filter.SortOrder.LEARN){
            int mastered = 6;
            q += "AND w.errorCount < "+mastered+" ";
        }else if(filterSort.getSort()==Filter.SortOrder.LEARNED){
            int mastered = 6;
            q += "AND w.errorCount >= "+mastered+" ";
        } else if(filterSort.getSort()==Filter.SortOrder.ERRORS){
            int errorLimit = -1;
            q += "AND w.errorCount < " + errorLimit + " ";
        }
        if(sort.getSort()==Filter.SortOrder.NAME_DOWN){
            q += "ORDER BY w.name DESC";
        }else if(sort.getSort()==Filter.SortOrder.NAME_UP){
            q += "ORDER BY w.name asc ";
        }else if(sort.getSort()==Filter.SortOrder.DATE_DOWN){
            q += "ORDER BY w.id DESC";
        }else if(sort.getSort()==Filter.SortOrder.DATE_UP){
            q += "ORDER BY w.id asc";
        }else if(sort.getSort()==Filter.SortOrder.LABEL){
            q += "ORDER BY w.bookmark DESC, w.id";
        }

        String query = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, w.errorCount, " +
                "t.id, t.name, t.audioSupport, t.audioCode, t.transcription, t.errorCount " +
                "FROM word w join word_translation wt on w.id = wt.idWord join word t on t.id = wt.idTranslation " +
                "WHERE w.favId ="+favorite.getIndex() + " AND w.isPrimary = 1 " +
                "AND (w.name LIKE '%" + ClipboardHelper.escapeSql(filter) + "%' OR t.name LIKE '%" + ClipboardHelper.escapeSql(filter) + "%') " + q;
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        int oldId = -1;
        Phrase word = null;
        List<Phrase> children = new ArrayList<>();
        // rows come one per translation; group them under their primary word
        while (!cursor.isAfterLast()) {
            // A new primary word starts whenever w.id changes, so each word's rows must arrive one
            // after another; rows of one word split by other rows would yield that word twice.
            // Since ids are never -1, the first row always starts a word.
            int newId = cursor.getInt(0);
            if(oldId!=newId){
                if(word!=null) {
                    word.setChildren(children);
                    words2.add(word);
                }
                word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1,cursor.getString(3), cursor.getString(4), cursor.getString(5));
                word.setScore(cursor.getInt(6));
                children = new ArrayList<>();
                oldId = newId;
            }
            // Translation words carry no bookmark here, so null is passed in its place.
            Phrase tw = new Phrase(cursor.getInt(7), cursor.getString(8), cursor.getInt(9)==1,cursor.getString(10), cursor.getString(11), null);
            tw.setScore(cursor.getInt(12));
            children.add(tw);
            cursor.moveToNext();
        }
        // The last group is still pending after the loop and is added here; with no rows, word
        // stays null and an empty list is returned.
        if(word!=null) {
            word.setChildren(children);
            words2.add(word);
        }
        cursor.close();
        return words2;
    }

    /**
     * Searches primary words across every folder of the current language, by word or translation
     * name. LIMIT 30 counts joined word-translation rows, not words: for example, words with two
     * matching translations each yield at most 15 words, and the last word may lose some of its
     * translations.
     */
    public List<Phrase> searchFavoriteWords(String filter) {
        List<Phrase> words2 = new ArrayList<>();
        String query2 = "SELECT w.id, w.name, t.id, t.name, f.id, f.name, f.color, f.image " +
                "FROM word w " +
                "join word_translation wt on w.id = wt.idWord " +
                "join word t on t.id = wt.idTranslation " +
                "join favorite f on f.id = w.favId " +
                "WHERE f.currentLangId = " + LanguageHelper.getInstance(context).getCurrentLanguage().getId() + " AND w.isPrimary = 1 " +
                "AND (w.name LIKE '%" + ClipboardHelper.escapeSql(filter) + "%' OR t.name LIKE '%" + ClipboardHelper.escapeSql(filter) + "%') " +
                " ORDER BY w.name asc LIMIT 30";
        Cursor cursor2 = database.rawQuery(query2, null);
        cursor2.moveToFirst();
        int oldId = -1;
        List<Phrase> children2 = new ArrayList<>();
        Phrase word2 = null;
        Word favorite = null;
        while (!cursor2.isAfterLast()) {
            int newId = cursor2.getInt(0);
            if (oldId != newId) {
                if (word2 != null) {
                    // Each word carries the folder built from the row where it first appeared.
                    word2.setWord(favorite);
                    word2.setChildren(children2);
                    words2.add(word2);
                }
                favorite = new Word(cursor2.getInt(4), cursor2.getString(5), cursor2.getString(6), cursor2.getString(7));
                word2 = new Phrase(cursor2.getInt(0), cursor2.getString(1));
                children2 = new ArrayList<>();
                oldId = newId;
            }
            Phrase translation = new Phrase(cursor2.getInt(2), cursor2.getString(3));
            children2.add(translation);
            cursor2.moveToNext();
        }
        if (word2 != null) {
            word2.setChildren(children2);
            word2.setWord(favorite);
            words2.add(word2);
        }
        cursor2.close();
        return words2;
    }

    /**
     * SELECT * is read by position, so favCategories columns must come in the order id, name,
     * isSelected; selected categories are listed first. The search text is bound as a parameter
     * inside % wildcards.
     */
    public List<Category> searchCategories(String query) {
        List<Category> resultList = new ArrayList<>();
        String query2 = "SELECT * from favCategories WHERE LOWER(name) LIKE ? ORDER BY isSelected DESC";
        Cursor cursor2 = database.rawQuery(query2, new String[]{"%" + query + "%"});
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            Category category = new Category(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2) == 1);
            resultList.add(category);
            cursor2.moveToNext();
        }
        cursor2.close();
        return resultList;
    }

    /**
     * Same column-position reading as searchCategories, limited to rows with isSelected = 1.
     */
    public List<Category> getSelectedCategories(){
        List<Category> categories = new ArrayList<>();
        String query2 = "SELECT * from favCategories WHERE isSelected = 1";
        Cursor cursor2 = database.rawQuery(query2, null);
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            Category category = new Category(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2) == 1);
            categories.add(category);
            cursor2.moveToNext();
        }
        cursor2.close();
        return categories;
    }

    /**
     * Writes only the isSelected flag, as 1 or 0.
     */
    public void updateCategory(Category category){
        String query = "UPDATE favCategories set isSelected = "+(category.isSelected()?1:0)+" WHERE id ="+category.getId();
        database.execSQL(query);
    }

    /**
     * Never returns null for a missing id: a default folder, named from resources with a fixed
     * colour and icon, is created in the current language. The folder returned is then the newest
     * one by date in that language, which is the new one unless another row carries a later date.
     */
    public Word getFavorite(int id) {
        String query = "SELECT id, name, color, image FROM favorite WHERE id=" + id;
        Cursor cursor = database.rawQuery(query, null);
        Word favorite = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            favorite = new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            cursor.moveToNext();
        }
        cursor.close();
        if(favorite == null){
            insertFavorite(new Word(context.getString(ResString.defaultFavoriteName), "#0a84bc", "ic_folder_special_white_36dp"));
            favorite = getLatestFavorite();
        }
        return favorite;
    }

    /**
     * When the current language has no folder, a default one is inserted and the method calls
     * itself once more; that second call finds the new row and returns it.
     */
    public Word getLatestFavorite() {
        String query = "SELECT id, name, color, image FROM favorite WHERE currentLangId=" + LanguageHelper.getInstance(context).getCurrentLanguage().getId() + " ORDER BY date DESC Limit 1";
        Cursor cursor = database.rawQuery(query, null);
        Word favorite = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            favorite = new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            cursor.moveToNext();
        }
        cursor.close();
        if(favorite == null){
            insertFavorite(new Word(context.getString(ResString.defaultFavoriteName), "#0a84bc", "ic_folder_special_white_36dp"));
            favorite = getLatestFavorite();
        }
        return favorite;
    }

    /**
     * Picks the most recently failed word for this mode and folder, since markResultError stores a
     * timestamp in isError and the query sorts it descending, skipping lastWordId. A
     * listen-and-repeat lesson is limited to the secondary language's code; any other lesson uses
     * the language stored under the mode name, if one is set.
     */
    public Phrase getWrongWord(Task.Mode type, int idFavorite, boolean listenRepeatLesson, int lastWordId){
        String q = "";
        if(listenRepeatLesson){
            q += " AND w.audioCode = '"+LanguageHelper.getInstance(context).getSecondaryLanguage().getRawCode()+"'";
        }else{
            Language translateCode = SPHelper.getInstance(context).getLessonLanguage(type.toString());
            if(translateCode!=null) {
                q += " AND w.audioCode = '"+translateCode.getRawCode()+"'";
            }
        }
        Phrase word = null;
        database.beginTransaction();
        try {
            String query2 = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, r.id, w.errorCount from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "' AND r.idFavorite = " + idFavorite +q+ " AND r.isError>0 AND w.id<>"+lastWordId+" ORDER BY r.isError DESC LIMIT 1";
            Cursor cursor2 = database.rawQuery(query2, null);
            if(cursor2.getCount()==0){
                cursor2.close();
                // The call to getAnyWord is evaluated before the finally block runs, so its own
                // transaction nests inside this one.
                return getAnyWord(type, idFavorite, listenRepeatLesson, lastWordId);
            }
            cursor2.moveToFirst();
            // LIMIT 1 makes this loop run at most once. The result row id is kept on the phrase so
            // incrementResultCount and markResultError update that same row.
            while (!cursor2.isAfterLast()) {
                word = new Phrase(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2)==1,cursor2.getString(3), cursor2.getString(4), cursor2.getString(5));
                List<Phrase> translations = getTranslations(word);
                word.setChildren(translations);
                word.setResultId(cursor2.getInt(6));
                word.setScore(cursor2.getInt(7));
                cursor2.moveToNext();
            }
            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        return word;
    }

    /**
     * Takes up to 5 words of this mode with no pending error and a score below 6, least practised
     * first by r.count, and returns one of them at random. If none qualify, the second query also
     * allows learned words; if that is empty too, getAnyWord decides.
     */
    public Phrase getRandomWord(Task.Mode type, int idFavorite, boolean listenRepeatLesson, int lastWordId) {
        String q = "";
        if(listenRepeatLesson){
            q += " AND w.audioCode = '"+LanguageHelper.getInstance(context).getSecondaryLanguage().getRawCode()+"'";
        }else{
            Language translateCode = SPHelper.getInstance(context).getLessonLanguage(type.toString());
            if(translateCode!=null) {
                q += " AND w.audioCode = '"+translateCode.getRawCode()+"'";
            }
        }
        Phrase word = null;
        database.beginTransaction();
        try {
            String query2 = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, r.id, w.errorCount from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "' AND r.idFavorite = " + idFavorite +q+ " AND r.isError=0 AND w.errorCount<6 AND w.id<>"+lastWordId+" ORDER BY r.count LIMIT 5";
            Cursor cursor2 = database.rawQuery(query2, null);

            if(cursor2.getCount()==0){
                cursor2.close();
                String query3 = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, r.id, w.errorCount from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "' AND r.idFavorite = " + idFavorite +q+ " AND r.isError=0 AND w.id<>"+lastWordId+" ORDER BY r.count LIMIT 5";
                cursor2 = database.rawQuery(query3, null);
            }
            if(cursor2.getCount()==0){
                cursor2.close();
                return getAnyWord(type, idFavorite, listenRepeatLesson, lastWordId);
            }
            cursor2.moveToFirst();
            // The count is at least 1 here, because an empty cursor returned above; for example,
            // with 5 rows, nextInt(5) giving 2 selects the third row.
            int rand = new Random().nextInt(cursor2.getCount());

            int x = 0;
            while (!cursor2.isAfterLast()) {
                if(rand==x){
                    word = new Phrase(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2)==1,cursor2.getString(3), cursor2.getString(4), cursor2.getString(5));
                    List<Phrase> translations = getTranslations(word);
                    word.setChildren(translations);
                    word.setResultId(cursor2.getInt(6));
                    word.setScore(cursor2.getInt(7));
                }
                x++;
                cursor2.moveToNext();
            }
            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        return word;
    }

    /**
     * Random choice among unlearned words of this mode and folder, ignoring pending errors; if
     * none exist, any word of the mode is allowed. When even that finds nothing, for example when
     * lastWordId is the folder's only word, null is returned.
     */
    public Phrase getAnyWord(Task.Mode type, int idFavorite, boolean listenRepeatLesson, int lastWordId){
        String q = "";
        if(listenRepeatLesson){
            q += " AND w.audioCode = '"+LanguageHelper.getInstance(context).getSecondaryLanguage().getRawCode()+"'";
        }else{
            Language translateCode = SPHelper.getInstance(context).getLessonLanguage(type.toString());
            if(translateCode!=null) {
                q += " AND w.audioCode = '"+translateCode.getRawCode()+"'";
            }
        }
        Phrase word = null;
        database.beginTransaction();
        try{
            String query2 = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, r.id, w.errorCount from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "' AND w.errorCount<6 AND r.idFavorite = " + idFavorite+ q + " AND w.id<>"+lastWordId+" ORDER BY RANDOM() LIMIT 1";
            Cursor cursor2 = database.rawQuery(query2, null);
            if(cursor2.getCount()==0){
                cursor2.close();
                String query3 = "SELECT w.id, w.name, w.audioSupport, w.audioCode, w.transcription, w.bookmark, r.id, w.errorCount from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "' AND r.idFavorite = " + idFavorite+ q + " AND w.id<>"+lastWordId+" ORDER BY RANDOM() LIMIT 1";
                cursor2 = database.rawQuery(query3, null);
            }
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                word = new Phrase(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2)==1, cursor2.getString(3), cursor2.getString(4), cursor2.getString(5));
                List<Phrase> translations = getTranslations(word);
                word.setChildren(translations);
                word.setResultId(cursor2.getInt(6));
                word.setScore(cursor2.getInt(7));
                cursor2.moveToNext();
            }
            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        return word;
    }

    /**
     * Loads one word with its translations, or the words it translates if it is a translation;
     * null if the id does not exist.
     */
    public Phrase getWord(int id){
        Phrase word = null;
        String query = "SELECT id, name, audioSupport, audioCode, transcription, bookmark from word where id = " + id;
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1, cursor.getString(3), cursor.getString(4), cursor.getString(5));
            word.setChildren(getTranslations(word));
            cursor.moveToNext();
        }
        cursor.close();
        return word;
    }

    /**
     * Lowercases the name to match how insertWord stores it, and searches every folder and
     * language, primary and translation words alike, returning the first hit or null.
     */
    public Phrase findWordByName(String name){
        Phrase word = null;
        name = name.toLowerCase();
        String query = "SELECT id, name, favId FROM word WHERE name ='" + ClipboardHelper.escapeSql(name) + "' LIMIT 1";
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // This Phrase form carries only id, name and the folder id.
            word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
            cursor.moveToNext();
        }
        cursor.close();
        return word;
    }

    /**
     * Looks only at primary words of the given folder, lowercasing like insertWord; -1 means none
     * exists, and the insert paths use that to decide whether to create the primary word.
     */
    private int findWordId(Phrase categoryWord, int idFavorite){
        int id = -1;
        String q = "SELECT id FROM word WHERE favId ="+idFavorite+" AND isPrimary = 1" + " AND name ='" + ClipboardHelper.escapeSql(categoryWord.getText().toLowerCase()) + "' LIMIT 1";
        Cursor cursor = database.rawQuery(q, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return id;
    }

    // the first element is a SearchGroup, the following ones are its translation words
    public synchronized void insertWordsAsync(List searchGroup){
        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        SearchGroup firstItem = (SearchGroup) searchGroup.get(0);
                        Word favorite = firstItem.getWord();
                        Phrase translatedWord = firstItem.getPhrase();
                        int wordId = findWordId(translatedWord, favorite.getIndex());
                        if(wordId==-1){
                            wordId = insertWord(translatedWord, favorite.getIndex());
                            // Only a new word gets result rows; a reused one has them already.
                            insertResults(wordId, favorite.getIndex());
                        }

                        // The primary word and its result rows are written before this transaction
                        // begins; only the translations are inside it.
                        database.beginTransaction();
                        try {
                            for (int j = 1; j < searchGroup.size(); j++) {
                                Phrase categoryWord = (Phrase) searchGroup.get(j);
                                // Unmarked translations are skipped, and each marked one becomes a
                                // new word row even if the same text is already stored.
                                if (categoryWord.isMarked()) {
                                    int idTranslation = insertWord(categoryWord, favorite.getIndex());
                                    insertWordTranslation(wordId, idTranslation);
                                    insertResults(idTranslation, favorite.getIndex());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                        }
                    }
                }
        );
        thread.start();
    }

    /**
     * Candidates are up to 25 random words of the folder in the language opposite to correctWord's
     * audio code, and the answer is one of correctWord's translations. A rejected draw still
     * advances c, so the answer can land earlier than correctIndex: with correctIndex 2 and the
     * draw at c=0 rejected, it ends up at index 1. The loop cannot return before c reaches
     * correctIndex, so the answer is always included.
     */
    public List<Phrase> getQuizOptions(Phrase correctWord, int idFavorite) {
        List<Phrase> allWords = new ArrayList<>();
        String q = "SELECT id, name, audioSupport, audioCode, transcription, bookmark from word where audioCode = '"+ LanguageHelper.getInstance(context).getOpposite(LanguageHelper.getInstance(context).getLanguageByCode(correctWord.getAudioCode())).getRawCode() + "' AND favId = "+idFavorite+" ORDER BY RANDOM() LIMIT 25";
        Cursor cursor = database.rawQuery(q, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Phrase word=new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1, cursor.getString(3), cursor.getString(4), cursor.getString(5));
            allWords.add(word);
            cursor.moveToNext();
        }
        cursor.close();

        List<Phrase> quizWords = new ArrayList<>();

        Random rand = new Random();
        int correctIndex = rand.nextInt(4);
        int c = 0;
        // keep drawing until four distinct options are collected, one of them a correct translation
        // (or until the fetched words run out)
        while (true){
            if(c==correctIndex){
                // With n children, nextInt(n) picks any of 0..n-1. A single child always gives
                // index 0. An empty children list makes nextInt(0) throw IllegalArgumentException.
                int childIndex = correctWord.getChildren().size()-1;
                if(childIndex!=0){
                    childIndex = rand.nextInt(childIndex + 1);
                }
                quizWords.add(correctWord.getChildren().get(childIndex));
            }else if(!allWords.isEmpty()){
                // Each fetched word is drawn at most once, so the loop ends when they run out.
                Phrase candidate = allWords.remove(rand.nextInt(allWords.size()));
                boolean contain = false;
                for (Phrase quizWord : quizWords) {
                    if(quizWord.matchesText(candidate.getText())){
                        contain = true;
                    }
                }
                // A candidate with the same text as any correct translation is dropped, so no
                // wrong option reads like a right answer.
                if(correctWord.hasChildWithText(candidate.getText())){
                    contain = true;
                }
                if(!contain) quizWords.add(candidate);
            }
            // The loop returns after three distinct accepted names besides the answer, or with
            // fewer once the fetched rows are used up and the answer has been added.
            if(quizWords.size()==4 || allWords.isEmpty() && c>=correctIndex) return quizWords;
            c++;
        }
    }

    /**
     * Works like getQuizOptions, but the candidates are words in correctWord's own language and
     * the answer is correctWord itself. Candidates are rejected when matchesText finds them among
     * the chosen options, or when their text equals the correct word's text exactly, case
     * included.
     */
    public List<Phrase> getDistractors(Phrase correctWord, int idFavorite) {
        List<Phrase> allWords = new ArrayList<>();
        String q = "SELECT id, name, audioSupport, audioCode, transcription, bookmark from word where audioCode = '"+correctWord.getAudioCode()+"' AND favId = "+idFavorite+"  ORDER BY RANDOM() LIMIT 25";
        Cursor cursor = database.rawQuery(q, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Phrase word = new Phrase(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)==1, cursor.getString(3), cursor.getString(4), cursor.getString(5));
            allWords.add(word);
            cursor.moveToNext();
        }
        cursor.close();

        List<Phrase> quizWords = new ArrayList<>();

        Random rand = new Random();
        int correctIndex = rand.nextInt(4);
        int c = 0;
        // keep drawing until four distinct options are collected, one of them the correct word
        // (or until the fetched words run out)
        while (true){
            if(c==correctIndex){
                quizWords.add(correctWord);
            }else if(!allWords.isEmpty()){
                // As in getQuizOptions, each fetched row is drawn at most once.
                Phrase candidate = allWords.remove(rand.nextInt(allWords.size()));
                boolean contain = false;
                for (Phrase quizWord : quizWords) {
                    if(quizWord.matchesText(candidate.getText())){
                        contain = true;
                    }
                }
                if(!contain && !candidate.getText().equals(correctWord.getText())) quizWords.add(candidate);
            }
            if(quizWords.size()==4 || allWords.isEmpty() && c>=correctIndex) return quizWords;
            c++;
        }
    }

    /**
     * Adds one new translation word to an existing primary word, with its link and result rows,
     * outside any transaction.
     */
    public void insertWordWithTranslation(Phrase translatedWords, int wordId, int favId) {
        int idTranslation = insertWord(translatedWords, favId);
        insertWordTranslation(wordId, idTranslation);
        insertResults(idTranslation, favId);
    }

    /**
     * Writes only the done flag for the lesson's id.
     */
    public void updateLesson(Task lesson) {
        database.execSQL(String.format("UPDATE lesson set isLearn='%s' where id = %d", lesson.isDone() ? 1 : 0, lesson.getId()));
    }

    /**
     * Adding num to count makes the word less likely to come first in getRandomWord, which picks
     * from the least practised. Clearing isError stops getWrongWord from returning it. The score
     * then rises by one; for example, 5 becomes 6, which marks the word and its translations as
     * learned.
     */
    public void incrementResultCount(Phrase word, int num){
        database.execSQL("UPDATE result set count = count +"+num+" WHERE id ="+word.getResultId());
        database.execSQL("UPDATE result set isError = '0' WHERE id ="+word.getResultId());
        updateErrorCount(word, true);
    }

    /**
     * isError stores the current time, so a later miss ranks ahead of an earlier one in
     * getWrongWord; the score then drops through updateErrorCount.
     */
    public void markResultError(Phrase word){
        ContentValues cv = new ContentValues();
        cv.put("isError", System.currentTimeMillis());
        database.update("result", cv, "id =" + word.getResultId(), null);
        updateErrorCount(word, false);
    }

    // the first element is a SearchGroup, the following ones are its translation words
    public synchronized void insertWordGroup(List searchGroup){
        SearchGroup firstItem = (SearchGroup) searchGroup.get(0);
        Word favorite = firstItem.getWord();
        int idTranslated = insertWord(firstItem.getPhrase(), favorite.getIndex());
        insertResults(idTranslated, favorite.getIndex());
        database.beginTransaction();
        try {
            for (int j = 1; j < searchGroup.size(); j++) {
                Phrase word = (Phrase) searchGroup.get(j);
                int idTranslation = insertWord(word, favorite.getIndex());
                insertWordTranslation(idTranslated, idTranslation);
                insertResults(idTranslation, favorite.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    /**
     * Runs on a new thread. The phrase is forced to primary and goes into the latest folder of the
     * current language, which getLatestFavorite creates if there is none. An existing primary word
     * with the same lowercased name is reused, and one translation built from the Card's fields is
     * linked to it.
     */
    public void insertImportAsync(Card item){
        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        item.getPhrase().setPrimary(true);
                        Word favorite = getLatestFavorite();
                        Phrase translatedWord = item.getPhrase();
                        int wordId = findWordId(translatedWord, favorite.getIndex());
                        if(wordId==-1){
                            wordId = insertWord(translatedWord, favorite.getIndex());
                            insertResults(wordId, favorite.getIndex());
                        }

                        database.beginTransaction();
                        try {
                            Phrase word = new Phrase(item.getWord(), item.isSelected(), item.getCode(), item.getDescription());
                            int idTranslation = insertWord(word, favorite.getIndex());
                            insertWordTranslation(wordId, idTranslation);
                            insertResults(idTranslation, favorite.getIndex());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                        }
                    }
                }
        );
        thread.start();
    }

    /**
     * All pairs share one transaction. Each first element is made primary and, with no lookup for
     * an existing word, always inserted as a new row, followed by its single translation, link and
     * result rows.
     */
    public synchronized void insertWordPairs(List<PhrasePair> items, Word favorite){
        database.beginTransaction();
        try {
            for (PhrasePair item : items) {
                item.getFirst().setPrimary(true);
                int wordId = insertWord(item.getFirst(), favorite.getIndex());
                insertResults(wordId, favorite.getIndex());
                int idTranslation = insertWord(item.getSecond(), favorite.getIndex());
                insertWordTranslation(wordId, idTranslation);
                insertResults(idTranslation, favorite.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    /**
     * The thread uses one transaction per word, so a word and its translations are committed
     * before the next word starts. getChildren must not return null.
     */
    public synchronized void insertWordsWithTranslationsAsync(List<Phrase> words, Word favorite){
        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (Phrase word : words) {
                            try {
                                database.beginTransaction();
                                word.setPrimary(true);
                                int wordId = insertWord(word, favorite.getIndex());
                                insertResults(wordId, favorite.getIndex());
                                for (Phrase child : word.getChildren()) {
                                    int idTranslation = insertWord(child, favorite.getIndex());
                                    insertWordTranslation(wordId, idTranslation);
                                    insertResults(idTranslation, favorite.getIndex());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                database.setTransactionSuccessful();
                                database.endTransaction();
                            }
                        }
                    }
                }
        );
        thread.start();
    }

    /**
     * Also drives the status shown for each folder in getFavorites.
     */
    public int countPrimaryWords(int id) {
        Cursor cursor = database.rawQuery("SELECT count(id) FROM word where favId ="+id+" AND isPrimary = 1", null);
        cursor.moveToFirst();
        int count = 0;
        while (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return count;
    }

    /**
     * After this, the current instance's handle is closed; resetInstance builds a new instance
     * with an open handle.
     */
    public void close() {
        database.close();
    }

    /**
     * Builds a new instance from the stored Context, opening a new handle through a new helper;
     * code that still holds the old reference keeps using the old handle.
     */
    public void resetInstance(){
        instance = new WordDao(context);
    }
}
