/*
 * Runs a multiple-choice quiz: a WordSelector in WORD_CHOOSE_TRANS mode supplies each word,
 * WordDao supplies its options, and the user taps one of four cards. onCreateView sets activity
 * and session before bindViews, which wires the views, reads the colours and ends by calling
 * showWord. The first tap on a word grades it, colours the cards, records the result and starts a
 * Timer that later calls advance; a second tap while that timer exists advances at once.
 * delayTimer is the shared state that tells the answered phase from the unanswered one, and
 * showWord, advance and onStop clear it.
 */
package app.welreza;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.ColorUtils;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.TextViewColorizer;
import dordelin.alldict.com.base.util.helper.WordSelector;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.R;
import audio.AudioPlayer;
import app.audiodb.WordDao;
import app.model.Phrase;
import app.model.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChooseTransFragment extends Fragment implements View.OnClickListener {

	private Phrase word;
	private WordSelector session;
	private LearnActivity activity;
	private TextView wordView;
	private TextView toggleA;
	private TextView toggleB;
	private ImageButton audioButton;
	/**
	 * Holds card1 to card4 in that order, so index n here is the n that onClick passes to
	 * chooseOption.
	 */
	private ArrayList optionCards;
	/**
	 * The option TextViews in the same positions as optionCards: top left, top right, bottom left,
	 * bottom right.
	 */
	private ArrayList optionTexts;
	/**
	 * The Phrase options for the current word; entry i is shown on card i.
	 */
	private List choices;
	/**
	 * Non-null from the first tap on a word until showWord, advance's finish branch or onStop
	 * clears it.
	 */
	private Timer delayTimer;
	/**
	 * Also used as the card background in resetOptions and as the text colour on cards that were
	 * marked.
	 */
	private int defaultTextColor;
	private int wrongColor;
	private int correctColor;
	private CheckBox favoriteBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_choose_trans, container, false);
		activity = (LearnActivity) getActivity();
		session = new WordSelector(activity, Task.Mode.WORD_CHOOSE_TRANS, activity.getFavorite().getIndex(), false);
		bindViews(v);
		return v;
	}

	/**
	 * Takes a card index from 0 to 3. The correct position is the first choice whose text is a
	 * child of word; if no choice matches, correctPos stays 0. Example: choices A, B, C, D with C
	 * correct and a tap on 0 colours card 2 as correct, colours card 0 as wrong and records an
	 * error.
	 */
	private void chooseOption(int n) {
		if (delayTimer == null) {
			int correctPos = 0;
			for (int i = 0; i < choices.size(); i++) {
				if (word.hasChildWithText(((Phrase) choices.get(i)).getText())) {
					correctPos = i;
					break;
				}
			}
			((TextView) optionTexts.get(correctPos)).setTextColor(defaultTextColor);
			((CardView) optionCards.get(correctPos)).setCardBackgroundColor(correctColor);
			if (correctPos != n) {
				((TextView) optionTexts.get(n)).setTextColor(defaultTextColor);
				((CardView) optionCards.get(n)).setCardBackgroundColor(wrongColor);
				// A wrong pick records an error, and a right pick adds 1 to the result count;
				// known_btn adds 2 instead.
				WordDao.getInstance(activity).markResultError(word);
			} else {
				WordDao.getInstance(activity).incrementResultCount(word, 1);
			}
			// The correct choice is autoplayed only when the word is in the native language.
			// resetOptions plays the word itself only when it is not, so at most one of the two
			// plays per word.
			if (SPHelper.getInstance(getActivity()).isAutoPlay() && LanguageHelper.getInstance(getActivity()).isNativeLanguage(word)) {
				AudioPlayer.getInstance(getActivity()).play(((Phrase) choices.get(correctPos)).toAudioEntry());
			}
			// delayTimer must be assigned before the TimerTask is built, because the task's owner
			// field copies it when the task is constructed.
			delayTimer = new Timer();
			// Waits 2000 ms, then polls every 200 ms on the Timer's own thread until audio stops,
			// so the advance is posted to the UI thread.
			delayTimer.schedule(new TimerTask() {
				// cancel does not stop a task already waiting here, so it advances only while its
				// timer is still the current one (showWord and onStop clear it)
				private final Timer owner = delayTimer;

				@Override
				public void run() {
					// Wait for audio to finish, then advance
					while (AudioPlayer.getInstance(activity).isPlaying()) {
						try {
							// wait in here until audio is done
							Thread.sleep(200);
						} catch (InterruptedException e) {
							// An interrupt is only printed, and the loop keeps polling.
							e.printStackTrace();
						}
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (delayTimer == owner) advance();
						}
					});
				}
			}, 2000);
		} else {
			// A tap after the word was graded skips the rest of the delay; showWord then cancels
			// the timer, so the pending task fails its owner check.
			advance();
		}
	}

	/**
	 * Used by answering, by word_txt and by known_btn. It either shows the next word or cancels
	 * any pending timer and lets the activity finish the lesson.
	 */
	private void advance() {
		if (!activity.isLessonFinished()) {
			showWord();
		}else{
			cancelTimer();
			activity.finishLesson();
		}
	}

	/**
	 * Runs from showWord before the new choices are loaded, so every card is cleared, including
	 * the ones that will be hidden.
	 */
	private void resetOptions() {
		for (CardView c : (ArrayList<CardView>) optionCards) {
			c.setCardBackgroundColor(defaultTextColor);
		}
		if (word.isEnabled()) {
			audioButton.setVisibility(View.VISIBLE);
			if (SPHelper.getInstance(getActivity()).isAutoPlay() && !LanguageHelper.getInstance(getActivity()).isNativeLanguage(word)) {
				AudioPlayer.getInstance(getActivity()).play(word.toAudioEntry());
			}
		} else {
			audioButton.setVisibility(View.GONE);
		}
	}

	private void updateToggles() {
		TextViewColorizer.colorize(toggleA, toggleB, session.getMode().toString(), activity.getColorTheme(), getActivity());
	}

	/**
	 * Sends each view id to its action. The card ids map to indices 0 to 3 in the order of
	 * optionCards.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.audio_btn) {
			AudioPlayer.getInstance(activity).play(word.toAudioEntry());
		} else if (id == R.id.card1) {
			chooseOption(0);
		} else if (id == R.id.card2) {
			chooseOption(1);
		} else if (id == R.id.card3) {
			chooseOption(2);
		} else if (id == R.id.card4) {
			chooseOption(3);
		} else if (id == R.id.word_txt) {
			advance();
		} else if (id == R.id.known_btn) {
			// Counts the word as known with an increment of 2 and moves on without grading or
			// waiting.
			WordDao.getInstance(activity).incrementResultCount(word, 2);
			advance();
		} else if (id == R.id.toggle_txt1) {
			// Flips lesson setting 0 or 1 for this mode, then recolours both toggles to match.
			SPHelper.getInstance(getActivity()).toggleLesson(0, session.getMode().toString());
			updateToggles();
		} else if (id == R.id.toggle_txt2) {
			SPHelper.getInstance(getActivity()).toggleLesson(1, session.getMode().toString());
			updateToggles();
		} else if (id == R.id.favorite_check) {
			// The box is set from the word's score in showWord; tapping it writes the new state
			// back through setErrorCountRecursive.
			if(favoriteBox.isChecked()){
				WordDao.getInstance(activity).setErrorCountRecursive(word, true);
			}else{
				WordDao.getInstance(activity).setErrorCountRecursive(word, false);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops a pending advance once the fragment stops; a task already past its wait then fails
		// the owner check.
		cancelTimer();
	}

	/**
	 * The lists and colours must be filled before the showWord call at the end, because showWord
	 * and resetOptions index into them.
	 */
	private void bindViews(View v) {
		wordView = (TextView) v.findViewById(R.id.word_txt);
		audioButton = (ImageButton) v.findViewById(R.id.audio_btn);
		TextView topLeft = (TextView) v.findViewById(R.id.top_left);
		TextView topRight = (TextView) v.findViewById(R.id.top_right);
		TextView bottomLeft = (TextView) v.findViewById(R.id.bottom_left);
		TextView bottomRight = (TextView) v.findViewById(R.id.bottom_right);
		CardView card1 = (CardView) v.findViewById(R.id.card1);
		CardView card2 = (CardView) v.findViewById(R.id.card2);
		CardView card3 = (CardView) v.findViewById(R.id.card3);
		CardView card4 = (CardView) v.findViewById(R.id.card4);
		favoriteBox = (CheckBox) v.findViewById(R.id.favorite_check);
		favoriteBox.setOnClickListener(this);
		ImageButton knownBtn = (ImageButton) v.findViewById(R.id.known_btn);
		knownBtn.setOnClickListener(this);
		knownBtn.setColorFilter(activity.getColorTheme().getColor());
		toggleA = (TextView) v.findViewById(R.id.toggle_txt1);
		toggleB = (TextView) v.findViewById(R.id.toggle_txt2);
		toggleA.setOnClickListener(this);
		toggleB.setOnClickListener(this);
		card1.setOnClickListener(this);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		audioButton.setColorFilter(activity.getColorTheme().getColor());

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "lsansuni.ttf");
		wordView.setTypeface(tf);

		// Insertion order pairs text i with card i.
		optionTexts = new ArrayList();
		optionTexts.add(topLeft);
		optionTexts.add(topRight);
		optionTexts.add(bottomLeft);
		optionTexts.add(bottomRight);

		optionCards = new ArrayList();
		optionCards.add(card1);
		optionCards.add(card2);
		optionCards.add(card3);
		optionCards.add(card4);

		defaultTextColor = ColorUtils.getColor(getActivity(), R.color.default_color);
		wrongColor = ColorUtils.getColor(getActivity(), R.color.selected_color);
		correctColor = ColorUtils.getColor(getActivity(), R.color.correct_color);

		updateToggles();
		showWord();
	}

	/**
	 * Setting the field to null puts the screen back in the unanswered state, so the next card tap
	 * is graded.
	 */
	private void cancelTimer() {
		if (delayTimer != null) {
			delayTimer.cancel();
			delayTimer = null;
		}
	}

	/**
	 * Does nothing while session is null. Otherwise it cancels any pending advance, updates
	 * progress, takes the next word and redraws the word, the checkbox, the audio button and the
	 * options.
	 */
	public void showWord() {
		if (this.session != null) {
			cancelTimer();
			activity.updateProgress();
			word = session.nextWord();
			// No word of the lesson's language is left to ask: the lesson ends.
			if (word == null) {
				activity.skipLesson();
				return;
			}
			// A score of 6 or more starts the box checked.
			if (word.getScore() >= 6) {
				favoriteBox.setChecked(true);
			}else {
				favoriteBox.setChecked(false);
			}
			resetOptions();
			// At most four options fit, one per card. With fewer, the remaining cards are hidden.
			choices = WordDao.getInstance(activity).getQuizOptions(word, activity.getFavorite().getIndex());
			String text = word.getText();
			// A note goes on a second line at 70% size. Example: text "casa" with note "f." gives
			// "casa\nf." of length 7, so the span covers 5 to 7.
			if (word.getNote().length() > 0) {
				String displayText = text + "\n" + word.getNote();
				Spannable sb = new SpannableString(displayText);
				int noteLength = word.getNote().length();
				int textLength = displayText.length();
				sb.setSpan(new RelativeSizeSpan(.7F), textLength - noteLength, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordView.setText(sb);
			} else {
				wordView.setText(text);
			}
			for (int i = 0; i < choices.size(); i++) {
				((TextView) optionTexts.get(i)).setTextColor(activity.getColorTheme().getColor());
				((TextView) optionTexts.get(i)).setText(((Phrase) choices.get(i)).getText());
			}
			// Cards past the number of choices are INVISIBLE, not GONE, so they keep their place
			// in the layout.
			for (int i = 0; i < optionCards.size(); i++) {
				((CardView) optionCards.get(i)).setVisibility(i < choices.size() ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}
}
