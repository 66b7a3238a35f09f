package dordelin.alldict.com.base.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.adapter.LanguageListAdapter;
import app.model.Language;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import items.DividerItem;

/**
 * The user's recent languages, a divider, then all languages by name. Choosing one makes it the
 * current language and returns result 102, on which the start screen reloads its favorites.
 */
public class LanguagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        setTitle(R.string.languages_title);

        ArrayList items = new ArrayList();
        // Completed rows show the button that drops a language from the recent ones.
        // Copies: on the first run the recent list holds LanguageHelper's own object, which the
        // "All languages" rows show too.
        for (Language saved : SPHelper.getInstance(this).getUserLanguages()) {
            Language language = new Language(saved.getId(), saved.getName(), saved.getRawCode(), saved.getEnabled());
            language.setCompleted(true);
            items.add(language);
        }
        items.add(new DividerItem(getString(R.string.languages_all), false));
        items.addAll(LanguageHelper.getInstance(this).sortLanguagesByName());

        RecyclerView list = findViewById(R.id.languages_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LanguageListAdapter(this, items));
    }

    public void selectLanguage(Language language) {
        SPHelper.getInstance(this).addUserLanguage(language);
        setResult(102);
        finish();
    }
}
