package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.adapter.EditableEntryAdapter;
import app.audiodb.WordDao;
import app.model.ColorTheme;
import app.model.PhrasePair;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.SPHelper;

/**
 * Word pairs typed by hand into the favorite of the extras id, name, color, image. Only rows with
 * both fields filled are saved. The swap button sets which language's field comes first.
 */
public class NewWordActivity extends AppCompatActivity {
    private EditableEntryAdapter adapter;
    private Word favorite;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_word);

        Intent intent = getIntent();
        favorite = new Word(intent.getIntExtra("id", 0), intent.getStringExtra("name"), intent.getStringExtra("color"), intent.getStringExtra("image"));
        setTitle(favorite.getWord());

        list = findViewById(R.id.new_word_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        showRows();

        // swaps which language's field comes first; the rows start empty again
        findViewById(R.id.new_word_swap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPHelper.getInstance(NewWordActivity.this).setNewWordDirection(SPHelper.getInstance(NewWordActivity.this).getNewWordDirection() == 0 ? 1 : 0);
                showRows();
            }
        });

        findViewById(R.id.new_word_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addEmptyRows();
            }
        });
        findViewById(R.id.new_word_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showRows() {
        adapter = new EditableEntryAdapter(new ArrayList(), ColorTheme.findTheme(favorite.getExtra()), this, SPHelper.getInstance(this).getNewWordDirection());
        adapter.addEmptyRows();
        list.setAdapter(adapter);
    }

    private void save() {
        List<PhrasePair> pairs = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            PhrasePair pair = (PhrasePair) item;
            if (pair.getFirst().getText().length() > 0 && pair.getSecond().getText().length() > 0) {
                pairs.add(pair);
            }
        }
        WordDao.getInstance(this).insertWordPairs(pairs, favorite);
        setResult(RESULT_OK);
        finish();
    }
}
