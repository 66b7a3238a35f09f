package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.ColorTheme;
import app.model.Word;

public class LearnActivity extends AppCompatActivity {
    public Word getTask() {
        return null;
    }

    public ColorTheme getColorTheme() {
        return null;
    }

    public boolean isLessonFinished() {
        return false;
    }

    public void finishLesson() {
    }

    public void updateProgress() {
    }
}
