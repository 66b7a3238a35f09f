/*
 * Runs the writing exercise for a lesson's words. onCreateView creates a WordSelector for the
 * activity's favourite index and shows the first word, which a timer hides again after two
 * seconds. The user types the word and presses check or Enter, and checkAnswer grades the input,
 * records the result through WordDao and opens a dialog whose only button calls nextWord. nextWord
 * shows the next word until the LearnActivity reports the lesson finished. The current word, the
 * selector and the single pending hide timer are the state these steps share.
 */
package app.welreza;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.WordSelector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.R;
import app.audiodb.WordDao;
import app.model.Phrase;
import app.model.Task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Writing step: the word shows for two seconds, then the user types it.
 */
public class WriteFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created once per view in WORD_WRITE mode. It supplies each word through nextWord, and its
	 * error count is reset after a wrong answer.
	 */
	private WordSelector session;
	private EditText answerField;
	private LearnActivity activity;
	/**
	 * The word being asked, replaced by showWord and read by grading, the dialogs and the
	 * favourite box. It is null once the selector runs out.
	 */
	private Phrase word;
	private TextView wordView;
	/**
	 * At most one pending hide exists, and the field is null when none is scheduled.
	 */
	private Timer hideTimer;
	private CheckBox favoriteBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_write2, container, false);
		// The host must be a LearnActivity, since the cast fails with any other activity.
		activity = (LearnActivity) getActivity();
		session = new WordSelector(activity, Task.Mode.WORD_WRITE, activity.getFavorite().getIndex(), true);
		// bindViews runs before showWord, since showWord writes to wordView, favoriteBox and
		// answerField.
		bindViews(v);
		showWord();
		return v;
	}

	private void checkAnswer() {
		String input = answerField.getText().toString();
		// Empty input is not graded; the keyboard is opened instead.
		if (input.length() > 0) {
			// Input is checked against the word itself with matchesText, while the dialogs show
			// the children's texts as the answer.
			if (word.matchesText(input)) {
				showCorrectDialog();
				WordDao.getInstance(activity).incrementResultCount(word, 1);
			} else {
				showWrongDialog();
				WordDao.getInstance(activity).markResultError(word);
				// A wrong answer marks the word's result and also resets the session's error
				// count.
				session.resetErrorCount();
			}
		} else {
			ClipboardHelper.showKeyboard(getActivity(), answerField);
		}
	}

	private void nextWord() {
		if (!activity.isLessonFinished()) {
			// The next word is shown only while the activity does not report the lesson finished.
			showWord();
		} else {
			activity.finishLesson();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.word_txt) {
			// Tapping the word skips it without recording a result.
			nextWord();
		} else if (id == R.id.check_btn) {
			checkAnswer();
		} else if (id == R.id.known_btn) {
			// Knowing the word adds 2, while a correct answer adds 1.
			WordDao.getInstance(activity).incrementResultCount(word, 2);
			nextWord();
		} else if (id == R.id.show_btn) {
			wordView.setVisibility(View.VISIBLE);
			// Revealing the word again restarts its two-second hide.
			scheduleHideWord();
		}  else if (id == R.id.favorite_check) {
			// Passes the box's new checked state, the same call that the list adapter's checkbox
			// makes.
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
		// Drops a pending hide so it does not touch the view later.
		cancelHideTimer();
	}

	/**
	 * Only the show, check, known and favourite views get this fragment as their click listener.
	 */
	private void bindViews(View v) {
		Button checkBtn = (Button) v.findViewById(R.id.check_btn);
		wordView = (TextView) v.findViewById(R.id.word_txt);
		ImageButton showWordBtn = (ImageButton) v.findViewById(R.id.show_btn);
		// Both image buttons take the activity's theme color.
		showWordBtn.setColorFilter(activity.getColorTheme().getColor());
		showWordBtn.setOnClickListener(this);
		checkBtn.setOnClickListener(this);

		// The font is loaded from assets each time the view is created.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "lsansuni.ttf");
		wordView.setTypeface(tf);

		favoriteBox = (CheckBox) v.findViewById(R.id.favorite_check);
		favoriteBox.setOnClickListener(this);
		ImageButton knownBtn = (ImageButton) v.findViewById(R.id.known_btn);
		knownBtn.setOnClickListener(this);
		knownBtn.setColorFilter(activity.getColorTheme().getColor());

		answerField = (EditText) v.findViewById(R.id.answer_field);
		answerField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only Enter key events submit. Actions without a KeyEvent return false and keep
				// their default handling.
				if (keyEvent != null) {
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						// The keyboard closes before grading, so it is already down when the
						// result dialog opens.
						in.hideSoftInputFromWindow(answerField.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						checkAnswer();
						return true;
					}
				}
				return false;
			}
		});
	}

	private void showWrongDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity,R.style.AlertDialogCustom_WRONG);
		adb.setTitle(R.string.wrong_title);
		// The message lists the typed input, the prompt word in bold and the expected texts,
		// passed through Html.fromHtml.
		String wrongMessage = getString(R.string.incorrect_msg) + " " + answerField.getText().toString() + "<br><br>" + getString(R.string.word_prompt) + " <b>" + word.getText() + "</b>"
				+ "<br><br>" + this.activity.getString(R.string.answer_prompt) + ": " + word.joinChildTexts();
		adb.setMessage(Html.fromHtml(wrongMessage));
		// Not cancelable, so the only way out is the next button, which always advances.
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.next_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				// cancel closes the dialog before nextWord loads the following word.
				dialogInterface.cancel();
				nextWord();
			}
		});
		Dialog dialog = adb.create();
		// The screen behind is not dimmed, and the dialog spans the full width.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private void showCorrectDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity,R.style.AlertDialogCustom_CORRECT);
		adb.setTitle(R.string.correct_title);
		// Shows only the expected texts, in bold.
		adb.setMessage(Html.fromHtml(this.activity.getString(R.string.answer_prompt) + ": <b>" + word.joinChildTexts() + "</b>"));
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.next_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
				nextWord();
			}
		});
		Dialog dialog = adb.create();
		// Uses the same undimmed, full-width window as the wrong-answer dialog.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private void scheduleHideWord() {
		// Cancelling first keeps a single pending hide, so repeated taps on show restart the two
		// seconds.
		cancelHideTimer();
		hideTimer = new Timer();
		// TimerTask runs on the Timer's background thread, so the view change is posted to the UI
		// thread.
		hideTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Hide the word again after two seconds
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						wordView.setVisibility(View.GONE);
					}
				});
			}
		}, 2000);
	}

	private void cancelHideTimer() {
		if (hideTimer != null) {
			// A cancelled Timer cannot schedule again, so the field is cleared and
			// scheduleHideWord builds a new one.
			hideTimer.cancel();
			hideTimer = null;
		}
	}

	/**
	 * The word is made visible, then hidden again by scheduleHideWord, so each new word shows for
	 * two seconds.
	 */
	public void showWord() {
		// Progress is updated before the next word is taken, even on the call that finds none
		// left.
		activity.updateProgress();
		wordView.setVisibility(View.VISIBLE);
		word = session.nextWord();
		// No word of the lesson's language is left to ask: the lesson ends.
		if (word == null) {
			activity.skipLesson();
			return;
		}
		// Uses the same score threshold of 6 as the checkbox on the list rows.
		if (word.getScore() >= 6) {
			favoriteBox.setChecked(true);
		}else {
			favoriteBox.setChecked(false);
		}
		String text = word.getText();
		if (word.getNote().length() > 0) {
			String displayText = text + "\n" + word.getNote();
			Spannable sb = new SpannableString(displayText);
			int noteLength = word.getNote().length();
			int textLength = displayText.length();
			// The span covers the last noteLength characters, which are the note after the
			// newline. With text house and note haus, the display is 10 characters long and
			// characters 6 to 10 are drawn at 70% size.
			sb.setSpan(new RelativeSizeSpan(.7F), textLength - noteLength, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wordView.setText(sb);
		} else {
			wordView.setText(text);
		}
		// Clears the previous answer so the next input starts empty.
		answerField.setText("");
		// The hint names the language of the word's audio code.
		answerField.setHint(LanguageHelper.getInstance(getActivity()).getLanguageByCode(word.getAudioCode()).getName());
		// Every new word starts a fresh two-second hide.
		scheduleHideWord();
	}
}
