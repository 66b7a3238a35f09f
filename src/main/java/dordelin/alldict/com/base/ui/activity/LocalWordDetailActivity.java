package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.Word;

public class LocalWordDetailActivity extends AppCompatActivity {
    public void setColor(String color) {
    }

    public void copyToFavorite(Word favorite) {
    }

    public void moveToFavorite(Word favorite) {
    }
}
