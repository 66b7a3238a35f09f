package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.model.HtmlText;
import app.model.Word;

public class PhraseActivity extends AppCompatActivity {
    public void onFavoriteSelected(Word favorite) {
    }

    public void onPhraseButtonClick(HtmlText phrase) {
    }
}
