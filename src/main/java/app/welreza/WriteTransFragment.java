/*
 * Runs a typed-answer quiz: a WordSelector in WORD_WRITE_TRANS mode supplies words, and the user
 * types a translation that checkAnswer tests against the word's children with hasChildWithText.
 * onCreateView sets activity and session, then runs bindViews, updateToggles and showWord in that
 * order, because the later calls use the views and session set earlier. A graded answer records
 * the result in WordDao and opens a non-cancelable dialog whose only button calls nextWord; an
 * empty answer only brings up the keyboard. The hint button rewrites the field from the first
 * child's text with PrefixMatcher.
 */
package app.welreza;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.PrefixMatcher;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.TextViewColorizer;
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
import audio.AudioPlayer;
import app.audiodb.WordDao;
import app.model.Phrase;
import app.model.Task;

public class WriteTransFragment extends Fragment implements View.OnClickListener {

	private WordSelector session;
	private LearnActivity activity;
	/**
	 * The word being asked; showWord replaces it, and every grading, hint and audio action reads
	 * it.
	 */
	private Phrase word;
	private TextView wordView;
	private EditText answerField;
	private TextView toggleA;
	private TextView toggleB;
	private ImageButton speakButton;
	private CheckBox favoriteBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_write_trans2, container, false);
		activity = (LearnActivity) getActivity();
		session = new WordSelector(activity, Task.Mode.WORD_WRITE_TRANS, activity.getFavorite().getIndex(), false);
		bindViews(v);
		updateToggles();
		showWord();
		return v;
	}

	/**
	 * Empty input is not graded and only shows the keyboard. A match adds 1 to the result count; a
	 * miss records an error and also resets the session's error count.
	 */
	private void checkAnswer() {
		String input = answerField.getText().toString();
		if (input.length() > 0) {
			if (word.hasChildWithText(input)) {
				// Each dialog is shown before the result is written, and the wrong dialog reads
				// answerField while it is built, so the field must not be cleared before this
				// point.
				showCorrectDialog();
				WordDao.getInstance(activity).incrementResultCount(word, 1);
			} else {
				showWrongDialog();
				WordDao.getInstance(activity).markResultError(word);
				session.resetErrorCount();
			}
		} else {
			ClipboardHelper.showKeyboard(getActivity(), answerField);
		}
	}

	/**
	 * Called from the dialogs, word_txt and known_btn. It shows the next word unless the activity
	 * reports the lesson finished.
	 */
	private void nextWord() {
		if (!activity.isLessonFinished()) {
			showWord();
		} else {
			activity.finishLesson();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.audio_btn) {
			AudioPlayer.getInstance(activity).play(word.toAudioEntry());
		} else if (id == R.id.word_txt) {
			nextWord();
		} else if (id == R.id.check_btn) {
			checkAnswer();
		} else if (id == R.id.known_btn) {
			// Counts the word as known with an increment of 2 and moves on without checking the
			// field.
			WordDao.getInstance(activity).incrementResultCount(word, 2);
			nextWord();
		} else if (id == R.id.toggle_txt1) {
			SPHelper.getInstance(getActivity()).toggleLesson(0, session.getMode().toString());
			updateToggles();
		} else if (id == R.id.toggle_txt2) {
			SPHelper.getInstance(getActivity()).toggleLesson(1, session.getMode().toString());
			updateToggles();
		}  else if (id == R.id.favorite_check) {
			if(favoriteBox.isChecked()){
				WordDao.getInstance(activity).setErrorCountRecursive(word, true);
			}else{
				WordDao.getInstance(activity).setErrorCountRecursive(word, false);
			}
		} else if (id == R.id.hint_btn) {
			// Uses only the first child as the target. The result replaces the field, and the
			// cursor moves to its end so typing continues after it.
			String answer = answerField.getText().toString();
			String hint = ((Phrase) word.getChildren().get(0)).getText();
			String result = PrefixMatcher.matchPrefix(answer, hint);
			answerField.setText(result);
			answerField.setSelection(result.length());
		}
	}



	/**
	 * Wires the views only; showing the first word is left to onCreateView.
	 */
	private void bindViews(View v) {

		View hintBtn = v.findViewById(R.id.hint_btn);
		hintBtn.setOnClickListener(this);

		Button checkBtn = (Button) v.findViewById(R.id.check_btn);
		wordView = (TextView) v.findViewById(R.id.word_txt);
		speakButton = (ImageButton) v.findViewById(R.id.audio_btn);
		speakButton.setOnClickListener(this);
		speakButton.setColorFilter(activity.getColorTheme().getColor());
		toggleA = (TextView) v.findViewById(R.id.toggle_txt1);
		toggleB = (TextView) v.findViewById(R.id.toggle_txt2);
		toggleA.setOnClickListener(this);
		toggleB.setOnClickListener(this);

		favoriteBox = (CheckBox) v.findViewById(R.id.favorite_check);
		favoriteBox.setOnClickListener(this);
		ImageButton knownBtn = (ImageButton) v.findViewById(R.id.known_btn);
		knownBtn.setOnClickListener(this);
		knownBtn.setColorFilter(activity.getColorTheme().getColor());

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "lsansuni.ttf");
		wordView.setTypeface(tf);

		checkBtn.setOnClickListener(this);
		answerField = (EditText) v.findViewById(R.id.answer_field);
		// Only an event that carries a KeyEvent with KEYCODE_ENTER hides the keyboard and checks
		// the answer. A null keyEvent or any other key returns false, so the default handling goes
		// on.
		answerField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if (keyEvent != null) {
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(answerField.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						checkAnswer();
						return true;
					}
				}
				return false;
			}
		});
	}



	/**
	 * Builds an HTML message: the typed answer, two line breaks, then every child text joined and
	 * shown in bold.
	 */
	private void showWrongDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity,R.style.AlertDialogCustom_WRONG);
		adb.setTitle(R.string.wrong_title);
		String wrongMessage = getString(R.string.incorrect_msg) + " " + answerField.getText().toString() + "<br><br>" + getString(R.string.word_prompt) + " <b>" + word.joinChildTexts() + "</b>";
		adb.setMessage(Html.fromHtml(wrongMessage));
		// With cancel off, the Next button is the only way out, so each graded answer ends in
		// nextWord.
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.next_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
				nextWord();
			}
		});
		Dialog dialog = adb.create();
		// Removes the dim behind the dialog and stretches it to full width, so the word stays
		// visible under it.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	/**
	 * Same as the wrong dialog but without a message, so the word's answer is not shown.
	 */
	private void showCorrectDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity,R.style.AlertDialogCustom_CORRECT);
		adb.setTitle(R.string.correct_title);
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.next_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
				nextWord();
			}
		});
		Dialog dialog = adb.create();
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}


	/**
	 * Has no session guard; onCreateView calls it only after session is set.
	 */
	public void showWord() {
		activity.updateProgress();
		word = session.nextWord();
		// No word of the lesson's language is left to ask: the lesson ends.
		if (word == null) {
			activity.skipLesson();
			return;
		}
		// A score of 6 or more starts the favourite box checked.
		if (word.getScore() >= 6) {
			favoriteBox.setChecked(true);
		}else {
			favoriteBox.setChecked(false);
		}
		String text = word.getText();
		// A note goes on a second line at 70% size. Example: "perro" with note "m." gives a
		// 8-character string whose span covers 6 to 8.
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
		// Clears the previous answer so the next check grades only new input.
		answerField.setText("");
		LanguageHelper lh = LanguageHelper.getInstance(getActivity());
		// The hint names the language getOpposite returns for the word's audio language, not that
		// language itself.
		answerField.setHint(lh.getOpposite(lh.getLanguageByCode(word.getAudioCode())).getName());
		if (word.isEnabled()) {
			speakButton.setVisibility(View.VISIBLE);
			// Autoplay happens only when it is on and the word is not in the native language. The
			// button still shows for every enabled word.
			if (SPHelper.getInstance(getActivity()).isAutoPlay() && !LanguageHelper.getInstance(getActivity()).isNativeLanguage(word)) {
				AudioPlayer.getInstance(getActivity()).play(word.toAudioEntry());
			}
		} else {
			speakButton.setVisibility(View.GONE);
		}
	}

	private void updateToggles() {
		TextViewColorizer.colorize(toggleA, toggleB, session.getMode().toString(), activity.getColorTheme(), getActivity());
	}
}
