package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.R;
import app.audiodb.WordDao;
import app.model.Word;
import fragments.WordListFragment;
import fragments.WordPagerFragment;

/**
 * One favorite: its lessons (WordPagerFragment) above its words (WordListFragment) and a search
 * field over them. Extras: id, name, color, image and, optionally, wordId to scroll to.
 */
public class FavoriteViewActivity extends AppCompatActivity {
    private WordListFragment wordList;
    private WordPagerFragment lessons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_view);
        setTitle(getIntent().getStringExtra("name"));

        Bundle args = getIntent().getExtras();
        if (!args.containsKey("wordId")) {
            args.putInt("wordId", -1);
        }
        wordList = new WordListFragment();
        wordList.setArguments(args);
        lessons = new WordPagerFragment();
        lessons.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lessons_container, lessons)
                .replace(R.id.words_container, wordList)
                .commitNow();

        EditText search = findViewById(R.id.search_field);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                wordList.setQuery(s.toString());
            }
        });
    }

    // Request 2: a word was added or edited, or a lesson ended.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            reload();
        }
    }

    private void reload() {
        wordList.loadWords();
        lessons.loadWords();
    }

    public void copyToFavorite(Word favorite, List words) {
        WordDao.getInstance(this).insertWordsWithTranslationsAsync(words, favorite);
        wordList.clearAdapterSelection();
    }

    public void moveToFavorite(Word favorite, List words) {
        WordDao.getInstance(this).moveWordsToFavorite(words, favorite);
        wordList.clearAdapterSelection();
        reload();
    }
}
