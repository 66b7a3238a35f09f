package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.audiodb.WordDao;
import app.model.ColorTheme;
import app.model.Task;
import app.model.Word;
import app.welreza.ChooseTransFragment;
import app.welreza.ListenChooseFragment;
import app.welreza.ListenChooseTransFragment;
import app.welreza.WriteFragment;
import app.welreza.WriteTransFragment;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;

/**
 * Runs the lessons of one favorite. Extras: id, name, color, image and, optionally, type (a
 * Task.Mode name): with it that lesson runs, without it every lesson whose done check is set, in
 * order. A lesson is LESSON_LENGTH words; after the last one the activity finishes with RESULT_OK.
 */
public class LearnActivity extends AppCompatActivity {
    private static final int LESSON_LENGTH = 10;

    private Word favorite;
    private final List<Task.Mode> modes = new ArrayList<>();
    private int wordCount;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        Intent intent = getIntent();
        favorite = new Word(intent.getIntExtra("id", 0), intent.getStringExtra("name"), intent.getStringExtra("color"), intent.getStringExtra("image"));
        setTitle(favorite.getWord());
        progress = findViewById(R.id.learn_progress);
        progress.setMax(LESSON_LENGTH);

        String type = intent.getStringExtra("type");
        if (type != null) {
            modes.add(Task.Mode.valueOf(type));
        } else {
            for (Task task : WordDao.getInstance(this).getLessons(favorite)) {
                if (task.isDone()) {
                    modes.add(task.getMode());
                }
            }
        }
        if (!startNextLesson()) {
            ClipboardHelper.getInstance(this).showToast(getString(R.string.lesson_not_available));
            finish();
        }
    }

    // The lesson screen of a mode; LISTEN is the player's, and the other modes have none.
    private Fragment createFragment(Task.Mode mode) {
        switch (mode) {
            case WORD_CHOOSE_TRANS:
                return new ChooseTransFragment();
            case WORD_WRITE:
                return new WriteFragment();
            case WORD_WRITE_TRANS:
                return new WriteTransFragment();
            case LISTEN_CHOOSE:
                return new ListenChooseFragment();
            case LISTEN_CHOOSE_TRANS:
                return new ListenChooseTransFragment();
            default:
                return null;
        }
    }

    // Shows the next lesson that has a screen; false when none is left.
    private boolean startNextLesson() {
        while (!modes.isEmpty()) {
            Fragment fragment = createFragment(modes.remove(0));
            if (fragment != null) {
                wordCount = 0;
                getSupportFragmentManager().beginTransaction().replace(R.id.learn_container, fragment).commit();
                return true;
            }
        }
        return false;
    }

    /**
     * The favorite, built from the extras; its index is the favorite id.
     */
    public Word getFavorite() {
        return favorite;
    }

    public ColorTheme getColorTheme() {
        return ColorTheme.findTheme(favorite.getExtra());
    }

    public boolean isLessonFinished() {
        return wordCount >= LESSON_LENGTH;
    }

    public void finishLesson() {
        if (!startNextLesson()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // Called by a lesson that has no word left to ask: it says so and makes way for the next one.
    public void skipLesson() {
        ClipboardHelper.getInstance(this).showToast(getString(R.string.lesson_not_available));
        finishLesson();
    }

    // Called as each word is shown.
    public void updateProgress() {
        wordCount++;
        progress.setProgress(wordCount);
    }
}
