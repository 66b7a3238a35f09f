package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.Word;

public class AddFavActivity extends AppCompatActivity {
    public void setNoteChecked(boolean checked) {
    }

    public void createFavorite(String name) {
    }

    public void onLanguageSelected() {
    }

    public void setColor(String color) {
    }

    public void onFavoriteSelected(Word favorite) {
    }
}
