/*
 * Keeps one shared list of phrases and a cursor into it, so screens and services can step through
 * the same words. loadWords fills the list from the word store for a folder and filter, and it
 * must be called before any word is read. Translations are loaded lazily into each phrase's
 * children the first time that phrase is read.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.util.Log;

import app.audiodb.WordDao;
import app.model.Filter;
import app.model.Phrase;
import app.model.Word;

import java.util.List;

public class WordNavigator {
    private static WordNavigator instance;
    /**
     * Null until loadWords runs; the word getters fail if they are called before that.
     */
    private List words;
    /**
     * loadWords leaves the index unchanged, so callers should set it again after loading a shorter
     * list.
     */
    private int index = 0;
    private Filter.SortOrder sortOrder;

    public static WordNavigator getInstance() {
        if (instance == null) {
            instance = new WordNavigator();

        }
        return instance;
    }

    public int getIndex() {
        Log.i("ForegroundService", "getCounter " + index);
        return index;
    }

    public Phrase getCurrentWord(Context context) {
        Phrase output = (Phrase) words.get(index);

        // Fetched translations are stored on the phrase itself, so later reads skip the query.
        if (output.getChildren() == null)
            output.setChildren(WordDao.getInstance(context).getTranslations(output));

        return output;
    }

    public List getWords() {
        // An empty list is reported as null, so callers have only one case to check.
        if (words == null || words.size() == 0)
            return null;
        else return words;
    }

    /**
     * Only stored here; this class does not use it to order the words.
     */
    public Filter.SortOrder getSortOrder() { return sortOrder; }

    public Phrase getWordAt(Context cnxt, int position) {
        Phrase output = (Phrase) words.get(position);

        if (output.getChildren() == null)
            output.setChildren(WordDao.getInstance(cnxt).getTranslations(output));

        return output;
    }

    public void setIndex(int position) { index = position; }

    public void loadWords(Context cnxt, Word folder, Filter filter) {
        words = WordDao.getInstance(cnxt).getWordsByFavorite(folder, filter);
    }

    public void moveToNext() {
        // Wraps to the start; for example, with 5 words, index 4 moves to 0.
        if (index == words.size() - 1)
            index = 0;
        else
            ++index;

        Log.i("ForegroundService", "setNextWord " + index);
    }

    public void setSortOrder(Filter.SortOrder order) {
        sortOrder = order;
    }

    public void moveToPrevious() {
        // Stops at the first word instead of wrapping.
        if (index == 0)
            index = 0;
        else
            --index;

        Log.i("ForegroundService", "setPreviousWord " + index);
    }
}
