package dordelin.alldict.com.base.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.R;
import app.adapter.PhraseAdapter;
import app.audiodb.WordDao;
import app.dialog.FavoritePickerDialog;
import app.model.HtmlText;
import app.model.Language;
import app.model.Phrase;
import app.model.PhrasePair;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.DictionaryHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;

/**
 * The phrases of one phrase page of the server. Extras: "name" (the title) and "link" (the page's
 * path). A row's button stores its phrase and translation in a favorite picked in
 * FavoritePickerDialog.
 */
public class PhraseActivity extends AppCompatActivity {
    private HtmlText selectedPhrase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        setTitle(getIntent().getStringExtra("name"));

        final RecyclerView list = findViewById(R.id.phrase_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final String link = getIntent().getStringExtra("link");
        new Thread() {
            @Override
            public void run() {
                try {
                    final List phrases = DictionaryHelper.loadPhrases(PhraseActivity.this, link);
                    runOnUiThread(() -> list.setAdapter(new PhraseAdapter(phrases, PhraseActivity.this)));
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ClipboardHelper.getInstance(PhraseActivity.this).showToast(getString(R.string.server_error)));
                }
            }
        }.start();
    }

    public void onPhraseButtonClick(HtmlText phrase) {
        selectedPhrase = phrase;
        new FavoritePickerDialog().show(getFragmentManager(), "phrase_favorite");
    }

    // The phrase's language is found as for a look-up; its translation is in the opposite one
    public void onFavoriteSelected(Word favorite) {
        Language language = LanguageHelper.getInstance(this).getLanguageForText(selectedPhrase.getTitle());
        Language opposite = LanguageHelper.getInstance(this).getOpposite(language);
        Phrase phrase = new Phrase(selectedPhrase.getTitle(), language.getEnabled(), language.getRawCode(), "");
        Phrase translation = new Phrase(selectedPhrase.getBody(), opposite.getEnabled(), opposite.getRawCode(), "");
        WordDao.getInstance(this).insertWordPairs(Collections.singletonList(new PhrasePair(phrase, translation)), favorite);
        ClipboardHelper.getInstance(this).showToast(getString(R.string.messageAdded));
    }
}
