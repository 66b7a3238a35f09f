package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import app.adapter.HeaderItemAdapter;
import app.audiodb.WordDao;
import app.dialog.FavoritePickerDialog;
import app.model.Phrase;
import app.model.Word;
import items.ColorItem;
import items.WordItem;

/**
 * One word of a favorite (extras id, name, color, image and wordId): the word, a heading and its
 * translations. The options menu copies or moves the word to another favorite.
 */
public class LocalWordDetailActivity extends AppCompatActivity {
    private Phrase word;
    private HeaderItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);

        Intent intent = getIntent();
        Word favorite = new Word(intent.getIntExtra("id", 0), intent.getStringExtra("name"), intent.getStringExtra("color"), intent.getStringExtra("image"));
        setTitle(favorite.getWord());
        word = WordDao.getInstance(this).getWord(intent.getIntExtra("wordId", -1));

        List items = new ArrayList();
        items.add(new WordItem(word));
        items.add(new ColorItem(getString(R.string.word_lists_translations)));
        items.addAll(word.getChildren());
        adapter = new HeaderItemAdapter(items, this, favorite);
        RecyclerView list = findViewById(R.id.word_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite_actions, menu);
        menu.removeItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_copy || id == R.id.action_move) {
            FavoritePickerDialog picker = new FavoritePickerDialog();
            picker.setMode(id == R.id.action_copy ? FavoritePickerDialog.TransferMode.COPY : FavoritePickerDialog.TransferMode.MOVE);
            picker.show(getFragmentManager(), "map_choose");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The colour label is stored as the word's bookmark; null (reset) removes it.
    public void setColor(String color) {
        adapter.renameFirstItem(color);
    }

    public void copyToFavorite(Word favorite) {
        WordDao.getInstance(this).insertWordsWithTranslationsAsync(Collections.singletonList(word), favorite);
    }

    // The word leaves this favorite, so its details close.
    public void moveToFavorite(Word favorite) {
        WordDao.getInstance(this).moveWordsToFavorite(Collections.singletonList(word), favorite);
        finish();
    }
}
