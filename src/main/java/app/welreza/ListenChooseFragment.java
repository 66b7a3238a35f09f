/*
 * Runs one listening quiz question at a time: it plays a word's audio, shows up to four text
 * choices on cards, and records whether the tapped card matched the word. onCreateView builds a
 * LISTEN_CHOOSE WordSelector, binds the views and calls loadQuestion, which takes the next Phrase,
 * fills the cards from WordDao.getDistractors and plays it. A card tap goes to selectOption, which
 * colors the cards, stores the result through WordDao and starts a Timer that later calls advance.
 * The timer field also serves as the "already answered" flag, and options, wordViews and cardViews
 * line up by index.
 */
package app.welreza;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.ColorUtils;
import dordelin.alldict.com.base.util.helper.SPHelper;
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

public class ListenChooseFragment extends Fragment implements View.OnClickListener {

    private LearnActivity activity;
    private WordSelector session;
    private Phrase currentItem;
    private int defaultTextColor;
    private int selectedCardColor;
    private int correctCardColor;
    private CheckBox checkBox;
    /**
     * Choices for the current question in display order; entry i is shown on wordViews i and
     * cardViews i, which is what lets selectOption use a card index to reach its option.
     */
    private List options;
    private ArrayList cardViews;
    private ArrayList wordViews;
    /**
     * Non-null from an answer until loadQuestion, advance at lesson end, or onStop clears it;
     * selectOption treats a non-null timer as "this question is already answered".
     */
    private Timer timer;

    /**
     * i is the tapped card's index, 0 to 3, passed by onClick; the first tap scores and schedules
     * advance, and any later tap before the next question advances at once.
     */
    private void selectOption(int i) {
        if (timer == null) {
            // Highlight the correct option, and the chosen one if it was wrong
            int answer = 0;
            // The correct card is the first option whose text the current item matches; if none
            // matches, answer stays 0 and the first card is shown as correct.
            for (int j = 0; j < options.size(); j++) {
                if (currentItem.matchesText(((Phrase) this.options.get(j)).getText())) {
                    answer = j;
                    break;
                }
            }
            ((TextView) this.wordViews.get(answer)).setTextColor(this.defaultTextColor);
            ((CardView) this.cardViews.get(answer)).setCardBackgroundColor(this.correctCardColor);
            // Example: the correct option is at index 3 and card 2 (i = 1) is tapped; card 4 gets
            // correctCardColor, card 2 gets selectedCardColor, and the item is marked as an error.
            if (answer != i) {
                ((TextView) this.wordViews.get(i)).setTextColor(this.defaultTextColor);
                ((CardView) this.cardViews.get(i)).setCardBackgroundColor(this.selectedCardColor);
                // A wrong pick marks the error, while a right pick raises the item's result count
                // by 1.
                WordDao.getInstance(this.activity).markResultError(this.currentItem);
            } else {
                WordDao.getInstance(this.activity).incrementResultCount(this.currentItem, 1);
            }
            // With auto-play on, the word is played again after the answer, so the timer task
            // below waits for that playback too.
            if (SPHelper.getInstance(getActivity()).isAutoPlay()) {
                AudioPlayer.getInstance(getActivity()).play(this.currentItem.toAudioEntry());
            }
            this.timer = new Timer();
            // The task fires after 2000 ms on the timer's own thread, then polls the player every
            // 200 ms; the UI change is posted back with runOnUiThread because views may only be
            // touched on the main thread.
            this.timer.schedule(new TimerTask() {
                // cancel does not stop a task already waiting here, so it advances only while its
                // timer is still the current one (loadQuestion and onStop clear it)
                private final Timer owner = ListenChooseFragment.this.timer;

                @Override
                public void run() {
                    // Wait until playback has finished, then move on
                    while (AudioPlayer.getInstance(ListenChooseFragment.this.activity).isPlaying()) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    ListenChooseFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ListenChooseFragment.this.timer == owner) ListenChooseFragment.this.advance();
                        }
                    });
                }
            }, 2000);
        } else {
            // Tapping any card again after answering skips the remaining wait.
            advance();
        }
    }

    /**
     * Shared by the timer task, the next and delete buttons and repeat card taps; isLessonFinished
     * decides between another question and ending the lesson.
     */
    private void advance() {
        if (!this.activity.isLessonFinished()) {
            loadQuestion();
            return;
        }
        // Clearing the timer here also makes any pending task's owner check fail, so finishLesson
        // is not followed by a late loadQuestion.
        cancelTimer();
        this.activity.finishLesson();
    }

    private void resetCardColors() {
        Iterator it = this.cardViews.iterator();
        while (it.hasNext()) {
            ((CardView) it.next()).setCardBackgroundColor(this.defaultTextColor);
        }
    }

    /**
     * The four text views and four cards are added in the same order as Ids.optionText1-4 and
     * Ids.optionCard1-4, matching the indexes onClick passes to selectOption.
     */
    private void bindViews(View view) {
        CircleButton audio = (CircleButton) view.findViewById(Ids.playButton);
        audio.setOnClickListener(this);
        audio.setColor(activity.getColorTheme().getColor());
        TextView textView1 = (TextView) view.findViewById(Ids.optionText1);
        TextView textView2 = (TextView) view.findViewById(Ids.optionText2);
        TextView textView3 = (TextView) view.findViewById(Ids.optionText3);
        TextView textView4 = (TextView) view.findViewById(Ids.optionText4);
        CardView card1 = (CardView) view.findViewById(Ids.optionCard1);
        CardView card2 = (CardView) view.findViewById(Ids.optionCard2);
        CardView card3 = (CardView) view.findViewById(Ids.optionCard3);
        CardView card4 = (CardView) view.findViewById(Ids.optionCard4);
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
        wordViews.add(textView1);
        wordViews.add(textView2);
        wordViews.add(textView3);
        wordViews.add(textView4);
        cardViews = new ArrayList();
        cardViews.add(card1);
        cardViews.add(card2);
        cardViews.add(card3);
        cardViews.add(card4);
        // Theme colors are resolved once from attributes here and reused for every question.
        defaultTextColor = ColorUtils.getColor(getActivity(), Attrs.defaultColor);
        selectedCardColor = ColorUtils.getColor(getActivity(), Attrs.selectedColor);
        correctCardColor = ColorUtils.getColor(getActivity(), Attrs.correctColor);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(Layouts.fragmentListenChoose, viewGroup, false);
        activity = (LearnActivity) getActivity();
        // The selector is created once per view and drawn from by every loadQuestion call.
        session = new WordSelector(activity, Task.Mode.LISTEN_CHOOSE, activity.getFavorite().getIndex(), true);
        bindViews(inflate);
        // The first question is loaded before the view is returned, so it is ready as soon as the
        // fragment is shown.
        loadQuestion();
        return inflate;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Without this a timer still waiting could advance the lesson after the fragment has left
        // the screen.
        cancelTimer();
    }

    /**
     * The session check makes a call that arrives before onCreateView do nothing.
     */
    public void loadQuestion() {
        if (session != null) {
            // Cancelling first resets the "answered" state, so the new question accepts a fresh
            // scored tap.
            cancelTimer();
            activity.updateProgress();
            currentItem = session.nextWord();
            // No word of the lesson's language is left to ask: the lesson ends.
            if (currentItem == null) {
                activity.skipLesson();
                return;
            }
            // Example: a score of 6 or more shows the item as learned (checked); 5 leaves it
            // unchecked.
            if (currentItem.getScore() >= 6) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Colors from the last answer are cleared before the new options are shown.
            resetCardColors();
            options = WordDao.getInstance(activity).getDistractors(currentItem, activity.getFavorite().getIndex());
            // Fills as many of the four text views as there are choices. getDistractors must return no
            // more than four.
            for (int i = 0; i < options.size(); i++) {
                ((TextView) wordViews.get(i)).setTextColor(activity.getColorTheme().getColor());
                ((TextView) wordViews.get(i)).setText(((Phrase) options.get(i)).getText());
            }
            // cards without an option are hidden, so no previous question's word can be picked
            for (int i = 0; i < cardViews.size(); i++) {
                ((CardView) cardViews.get(i)).setVisibility(i < options.size() ? View.VISIBLE : View.INVISIBLE);
            }
            // Each new question starts by playing the word, as the quiz is answered by listening.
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
            // The delete button records a result count of 2 for the item and moves on without
            // scoring an answer.
            WordDao.getInstance(activity).incrementResultCount(currentItem, 2);
            advance();
        } else if (id == Ids.learnedCheckBox) {
            // isChecked already holds the state after this click, so the stored flag follows what
            // the user now sees.
            if (checkBox.isChecked()) {
                WordDao.getInstance(activity).setErrorCountRecursive(currentItem, true);
            } else {
                WordDao.getInstance(activity).setErrorCountRecursive(currentItem, false);
            }
        }
    }

}
