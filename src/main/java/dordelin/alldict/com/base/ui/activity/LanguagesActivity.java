package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.Language;

public class LanguagesActivity extends AppCompatActivity {
    public void selectLanguage(Language language) {
    }
}
