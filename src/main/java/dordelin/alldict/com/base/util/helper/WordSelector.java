/*
 * Picks the next word for a practice task by rotating three kinds of lookups in the word store:
 * the wrong-word query, the random-word query and the any-word query. Two counters with randomized
 * limits decide which lookup runs. The id of the last word returned is passed to every lookup. The
 * mode, dictionary and hidden-word flag are fixed at construction and passed to each query.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.util.Log;

import app.audiodb.WordDao;
import app.model.Phrase;
import app.model.Task;

import java.util.Random;

public class WordSelector {
    private final Task.Mode mode;
    /**
     * consecutiveCount counts picks since the last wrong-word pick; goodWordCount counts
     * random-word picks since the last any-word pick.
     */
    private int consecutiveCount = 0, goodWordCount = 0, errorThreshold = 4;
    private int lastWordId = -1;
    private int goodWordInterval;
    private final Context context;
    private final int dictionaryId;
    private final boolean includeHidden;

    public WordSelector(Context context, Task.Mode mode, int dictionaryId, boolean includeHidden) {
        this.mode = mode;
        this.context = context;
        this.dictionaryId = dictionaryId;
        this.includeHidden = includeHidden;
        randomizeInterval();
        randomizeErrorThreshold();
    }

    private void randomizeErrorThreshold() {
        // nextInt(3) gives 0 to 2, so the threshold is 1 to 3.
        errorThreshold = new Random().nextInt(3) + 1; // 1...3
    }

    private void randomizeInterval() {
        // nextInt(3) gives 0 to 2, so the interval is 4 to 6.
        goodWordInterval = new Random().nextInt(3) + 4; // 4...6
    }

    /**
     * True for each of the six LISTEN modes and false for every other mode.
     */
    public static boolean isListening(Task.Mode mode) {
        boolean output = false;
        if (mode == Task.Mode.LISTEN_WRITE_TRANS) {
            output = true;
        }
        else if (mode == Task.Mode.LISTEN_WRITE) {
            output = true;
        }
        else if (mode == Task.Mode.LISTEN_REPEAT) {
            output = true;
        }
        else if (mode == Task.Mode.LISTEN_CHOOSE) {
            output = true;
        }
        else if (mode == Task.Mode.LISTEN_CHOOSE_TRANS) {
            output = true;
        }
        else if (mode == Task.Mode.LISTEN) {
            output = true;
        }
        return output;
    }

    // Mixes recently failed words, recently learned words and occasional random words
    public Phrase nextWord() {
        Phrase output;

        // With a threshold of 2, two calls each raise the count to 1 and then to 2, and the third
        // call takes the wrong-word branch, resets the count and draws a new threshold.
        if (errorThreshold <= consecutiveCount) {
            Log.i("MyTag", "getLastErrorWord");
            consecutiveCount = 0;
            randomizeErrorThreshold();
            output = WordDao.getInstance(context).getWrongWord(mode, dictionaryId, includeHidden, lastWordId);
        }
        else {
            ++consecutiveCount;
            // With an interval of 4, four random-word picks raise goodWordCount to 4, and the next
            // non-error pick uses getAnyWord instead.
            if (goodWordInterval <= goodWordCount) {
                Log.i("MyTag", "getRandomWord");
                goodWordCount = 0;
                randomizeInterval();
                output = WordDao.getInstance(context).getAnyWord(mode, dictionaryId, includeHidden, lastWordId);
            }
            else {
                Log.i("MyTag", "getLastGoodWord");
                output = WordDao.getInstance(context).getRandomWord(mode, dictionaryId, includeHidden, lastWordId);
                ++goodWordCount;
            }
        }

        // A null result restarts selection with the counters as they now stand, unless no word
        // but the last one is left: then there is none to give, and the result is null.
        if (output == null) {
            Log.i("MyTag", "output == null");
            // This probe advances no counters; the counters were already changed by the failed
            // pick above.
            if (WordDao.getInstance(context).getAnyWord(mode, dictionaryId, includeHidden, lastWordId) == null) {
                return null;
            }
            return this.nextWord();
        }

        // Remembered so the next lookup can be given this word's id.
        lastWordId = output.getId();
        return output;
    }

    public Task.Mode getMode() {
        return mode;
    }

    /**
     * Pushes the next wrong-word pick back by a full threshold's worth of calls, while the current
     * threshold is kept.
     */
    public void resetErrorCount() {
        consecutiveCount = 0;
    }
}
