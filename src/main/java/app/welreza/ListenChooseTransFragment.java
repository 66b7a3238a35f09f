/*
 * Runs a listening quiz in which the word is heard and its translation must be picked from up to
 * four cards. onCreateView creates a LISTEN_CHOOSE_TRANS WordSelector, binds the views, colors the
 * two language labels and loads the first question, whose choices come from
 * WordDao.getQuizOptions. A card tap reaches selectOption, which marks the cards, stores the
 * result, may play or copy the word, and starts a Timer that later calls advance. The timer field
 * doubles as the "already answered" flag, and options, wordViews and cardViews are matched by
 * index. Tapping a label toggles a lesson setting in SPHelper and recolors both labels.
 */
package app.welreza;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.ColorUtils;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.TextViewColorizer;
import dordelin.alldict.com.base.util.helper.WordSelector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import at.markushi.ui.CircleButton;

import audio.AudioPlayer;
import app.audiodb.WordDao;
import app.model.Phrase;
import app.model.Task;
import app.res.Attrs;
import app.res.Ids;
import app.res.Layouts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListenChooseTransFragment extends Fragment implements View.OnClickListener {

    private LearnActivity activity;
    private int defaultTextColor;
    private Phrase currentItem;
    private WordSelector session;
    private int correctCardColor;
    private CheckBox checkBox;
    /**
     * Choices for the current question; entry i appears on wordViews i and cardViews i, so a card
     * index from onClick points straight at its option.
     */
    private List options;
    private ArrayList cardViews;
    /**
     * labelA and labelB show the two sides of the mode; their colors come from updateLabels and
     * their taps toggle lesson settings 0 and 1.
     */
    private TextView labelA;
    private TextView labelB;
    private int selectedCardColor;
    private ArrayList wordViews;
    /**
     * Non-null from an answer until loadQuestion, advance at lesson end, or onStop clears it;
     * selectOption reads non-null as "already answered".
     */
    private Timer timer;

    /**
     * i is the tapped card's index, 0 to 3; only the first tap per question is scored, and a later
     * tap advances immediately.
     */
    private void selectOption(int i) {
        if (timer == null) {
            // Highlight the correct option, and the chosen one if it was wrong
            int answer = 0;
            // The correct option is the first one whose text is among the item's children, its
            // translations; if none matches, answer stays 0 and the first card is marked correct.
            for (int j = 0; j < options.size(); j++) {
                if (currentItem.hasChildWithText(((Phrase) options.get(j)).getText())) {
                    answer = j;
                    break;
                }
            }
            ((TextView) wordViews.get(answer)).setTextColor(this.defaultTextColor);
            ((CardView) this.cardViews.get(answer)).setCardBackgroundColor(this.correctCardColor);
            // Example: the translation sits at index 0 and card 3 (i = 2) is tapped; card 1 turns
            // correctCardColor, card 3 selectedCardColor, and an error is recorded for the item.
            if (answer != i) {
                ((TextView) this.wordViews.get(i)).setTextColor(this.defaultTextColor);
                ((CardView) this.cardViews.get(i)).setCardBackgroundColor(this.selectedCardColor);
                // Wrong picks mark an error; right picks add 1 to the item's result count.
                WordDao.getInstance(this.activity).markResultError(currentItem);
            } else {
                WordDao.getInstance(activity).incrementResultCount(currentItem, 1);
            }
            if (SPHelper.getInstance(getActivity()).isAutoPlay()) {
                // When the item is in the native language, the correct option's audio is played. Otherwise the
                // item's text is copied to the clipboard and its own audio plays.
                if (LanguageHelper.getInstance(getActivity()).isNativeLanguage(currentItem)) {
                    // Uses the answer index found above, so the audio is that of the correct card
                    // even when a different card was tapped.
                    AudioPlayer.getInstance(getActivity()).play(((Phrase) options.get(answer)).toAudioEntry());
                } else {
                    ClipboardHelper.getInstance(getActivity()).copyToClipboard(currentItem.getText());
                    AudioPlayer.getInstance(getActivity()).play(currentItem.toAudioEntry());
                }
            }
            timer = new Timer();
            // After 2000 ms the task polls the player every 200 ms so the auto-played audio can
            // finish, then posts advance to the UI thread, since views may only change there.
            timer.schedule(new TimerTask() {
                // cancel does not stop a task already waiting here, so it advances only while its
                // timer is still the current one (loadQuestion and onStop clear it)
                private final Timer owner = timer;

                @Override
                public void run() {
                    // Wait until playback has finished, then move on
                    while (AudioPlayer.getInstance(activity).isPlaying()) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer == owner) advance();
                        }
                    });
                }
            }, 2000);
        } else {
            // A second tap during the wait moves on without waiting for the audio.
            advance();
        }
    }

    /**
     * Called from the timer task, the next and delete buttons and repeat taps; asks the activity
     * whether the lesson is over before loading another question.
     */
    private void advance() {
        if (!this.activity.isLessonFinished()) {
            loadQuestion();
            return;
        }
        // Clearing the timer makes any task still pending fail its owner check, so nothing loads
        // after finishLesson.
        cancelTimer();
        activity.finishLesson();
    }

    private void resetCardColors() {
        Iterator it = this.cardViews.iterator();
        while (it.hasNext()) {
            ((CardView) it.next()).setCardBackgroundColor(this.defaultTextColor);
        }
    }

    /**
     * Text views and cards are stored in Ids order 1-4, matching the indexes onClick passes to
     * selectOption.
     */
    private void bindViews(View view) {
        CircleButton audio = (CircleButton) view.findViewById(Ids.playButton);
        audio.setOnClickListener(this);
        audio.setColor(activity.getColorTheme().getColor());
        TextView word1 = (TextView) view.findViewById(Ids.optionText1);
        TextView word2 = (TextView) view.findViewById(Ids.optionText2);
        TextView word3 = (TextView) view.findViewById(Ids.optionText3);
        TextView word4 = (TextView) view.findViewById(Ids.optionText4);
        CardView card1 = (CardView) view.findViewById(Ids.optionCard1);
        CardView card2 = (CardView) view.findViewById(Ids.optionCard2);
        CardView card3 = (CardView) view.findViewById(Ids.optionCard3);
        CardView card4 = (CardView) view.findViewById(Ids.optionCard4);
        labelA = (TextView) view.findViewById(Ids.labelA);
        labelB = (TextView) view.findViewById(Ids.labelB);
        labelA.setOnClickListener(this);
        labelB.setOnClickListener(this);
        checkBox = (CheckBox) view.findViewById(Ids.learnedCheckBox);
        checkBox.setOnClickListener(this);
        ImageButton delete = (ImageButton) view.findViewById(Ids.deleteButton);
        delete.setOnClickListener(this);
        delete.setColorFilter(activity.getColorTheme().getColor());
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        card4.setOnClickListener(this);
        wordViews = new ArrayList();
        wordViews.add(word1);
        wordViews.add(word2);
        wordViews.add(word3);
        wordViews.add(word4);
        cardViews = new ArrayList();
        cardViews.add(card1);
        cardViews.add(card2);
        cardViews.add(card3);
        cardViews.add(card4);
        // The three theme colors are read once here and reused for each answer.
        defaultTextColor = ColorUtils.getColor(getActivity(), Attrs.defaultColor);
        selectedCardColor = ColorUtils.getColor(getActivity(), Attrs.selectedColor);
        correctCardColor = ColorUtils.getColor(getActivity(), Attrs.correctColor);
    }

    /**
     * Recolors both labels from the session mode's name and the activity's color theme; called at
     * start and after each label toggle.
     */
    private void updateLabels() {
        TextViewColorizer.colorize(labelA, labelB, session.getMode().toString(), activity.getColorTheme(), getActivity());
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(Layouts.fragmentListenChooseTrans, viewGroup, false);
        activity = (LearnActivity) getActivity();
        // The selector is built once per view; every loadQuestion draws the next word from it.
        session = new WordSelector(activity, Task.Mode.LISTEN_CHOOSE_TRANS, activity.getFavorite().getIndex(), false);
        bindViews(inflate);
        // Labels are colored before the first question so they are correct from the start.
        updateLabels();
        loadQuestion();
        return inflate;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a timer still waiting so it cannot advance after the fragment leaves the screen.
        cancelTimer();
    }

    /**
     * Does nothing until onCreateView has built the session.
     */
    public void loadQuestion() {
        if (session != null) {
            // Cancelling first clears the "answered" state so the new question can be scored.
            cancelTimer();
            activity.updateProgress();
            currentItem = session.nextWord();
            // No word of the lesson's language is left to ask: the lesson ends.
            if (currentItem == null) {
                activity.skipLesson();
                return;
            }
            // Example: a score of 6 or more shows the learned box checked; a score of 5 leaves it
            // clear.
            if (currentItem.getScore() >= 6) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Clears the previous answer's card colors before new options are filled in.
            resetCardColors();
            options = WordDao.getInstance(activity).getQuizOptions(currentItem, activity.getFavorite().getIndex());
            // Fills as many of the four text views as there are choices. getQuizOptions
            // must return no more than four.
            for (int i = 0; i < options.size(); i++) {
                ((TextView) wordViews.get(i)).setTextColor(activity.getColorTheme().getColor());
                ((TextView) wordViews.get(i)).setText(((Phrase) options.get(i)).getText());
            }
            // cards without an option are hidden, so no previous question's word can be picked
            for (int i = 0; i < cardViews.size(); i++) {
                ((CardView) cardViews.get(i)).setVisibility(i < options.size() ? View.VISIBLE : View.INVISIBLE);
            }
            // The word is played at once, since the question is asked by sound.
            AudioPlayer.getInstance(activity).play(currentItem.toAudioEntry());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Ids.soundButton) {
            AudioPlayer.getInstance(activity).play(currentItem.toAudioEntry());
        } else if (id == Ids.optionCard1) {
            selectOption(0);
        } else if (id == Ids.optionCard2) {
            selectOption(1);
        } else if (id == Ids.optionCard3) {
            selectOption(2);
        } else if (id == Ids.optionCard4) {
            selectOption(3);
        } else if (id == Ids.nextButton) {
            advance();
        } else if (id == Ids.playButton) {
            AudioPlayer.getInstance(activity).play(currentItem.toAudioEntry());
        } else if (id == Ids.deleteButton) {
            // Delete stores a result count of 2 for the item and skips to the next question
            // without scoring.
            WordDao.getInstance(activity).incrementResultCount(currentItem, 2);
            advance();
        } else if (id == Ids.labelA) {
            // Toggles lesson setting 0 for this mode's name, then updateLabels redraws both labels
            // to match.
            SPHelper.getInstance(getActivity()).toggleLesson(0, session.getMode().toString());
            updateLabels();
        } else if (id == Ids.labelB) {
            SPHelper.getInstance(getActivity()).toggleLesson(1, session.getMode().toString());
            updateLabels();
        } else if (id == Ids.learnedCheckBox) {
            // isChecked already reflects this click, so the stored flag matches the box shown.
            if (checkBox.isChecked()) {
                WordDao.getInstance(activity).setErrorCountRecursive(currentItem, true);
            } else {
                WordDao.getInstance(activity).setErrorCountRecursive(currentItem, false);
            }
        }
    }
}
