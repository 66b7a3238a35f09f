package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.ColorTheme;

public class PlayerActivity extends AppCompatActivity {
    public ColorTheme getAccentColor() {
        return null;
    }

    public void onModeChanged() {
    }
}
