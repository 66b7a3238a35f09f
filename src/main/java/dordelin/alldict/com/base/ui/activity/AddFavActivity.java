package dordelin.alldict.com.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.adapter.FavoriteMixedAdapter;
import app.audiodb.WordDao;
import app.model.Card;
import app.model.Phrase;
import app.model.Section;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.AppState;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import items.SearchGroup;

/**
 * Adds a looked-up word to a favorite. MainActivity leaves the look-up in AppState.answer
 * (its history holds the entry cards, their sections and the translation cards) and the entry's
 * word in AppState.pendingQuery. Rows: a SearchGroup (the word, the favorite, a colour label, the
 * note), then the word's translations, all checked to start with.
 */
public class AddFavActivity extends AppCompatActivity {
    private final List items = new ArrayList();
    private FavoriteMixedAdapter adapter;
    private Word favorite;
    private String color;
    private boolean noteChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fav);

        // The favorite used last is offered first.
        favorite = WordDao.getInstance(this).getLatestFavorite();
        adapter = new FavoriteMixedAdapter(items, this);
        RecyclerView list = findViewById(R.id.add_fav_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadItems();

        findViewById(R.id.add_fav_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phrase headword = ((SearchGroup) items.get(0)).getPhrase();
                // stored as the favorite's primary word
                headword.setPrimary(true);
                if (!noteChecked) {
                    headword.setNote("");
                }
                WordDao.getInstance(AddFavActivity.this).insertWordsAsync(items);
                ClipboardHelper.getInstance(AddFavActivity.this).showToast(getString(R.string.messageAdded));
                finish();
            }
        });
    }

    /**
     * The rows of the entries whose word is AppState.pendingQuery: the first one gives the headword,
     * all of them their translations.
     */
    private void loadItems() {
        items.clear();
        for (Object entry : AppState.answer.getHistory()) {
            Card card = (Card) entry;
            if (card.getWord().equalsIgnoreCase(AppState.pendingQuery)) {
                if (items.isEmpty()) {
                    Phrase headword = new Phrase(card.getWord(), card.isSelected(), card.getCode(), card.getDescription());
                    headword.setBookmark(color);
                    items.add(new SearchGroup(headword, favorite));
                }
                for (Object section : card.getItems()) {
                    for (Object item : ((Section) section).getItems()) {
                        Card translation = (Card) item;
                        Phrase phrase = new Phrase(translation.getWord(), translation.isSelected(), translation.getCode(), translation.getDescription());
                        phrase.setMarked(true);
                        items.add(phrase);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setNoteChecked(boolean checked) {
        noteChecked = checked;
    }

    public void createFavorite(String name) {
        WordDao dao = WordDao.getInstance(this);
        dao.insertFavorite(new Word(name, "#0a84bc", "ic_folder_special_white_36dp"));
        onFavoriteSelected(dao.getLatestFavorite());
    }

    // AppState.pendingQuery holds the word chosen.
    public void onWordSelected() {
        loadItems();
    }

    // The colour label of the word; null (reset) removes it.
    public void setColor(String color) {
        this.color = color;
        ((SearchGroup) items.get(0)).getPhrase().setBookmark(color);
        adapter.notifyDataSetChanged();
    }

    public void onFavoriteSelected(Word favorite) {
        this.favorite = favorite;
        adapter.setCategory(favorite);
    }
}
