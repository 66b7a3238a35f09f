package dordelin.alldict.com.base.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.adapter.HistoryAdapter;
import app.adapter.PlainArrayAdapter;
import app.audiodb.WordDao;
import app.model.Filter;
import dordelin.alldict.com.base.util.helper.SPHelper;

/**
 * The words looked up in the current language, sorted by the spinner and filtered by the field. A
 * tap looks a word up again; a long tap starts selecting rows to delete (HistoryAdapter).
 */
public class HistoryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Spinner sortSpinner;
    private EditText filterField;
    // the rows, shared with the adapter, which removes the deleted ones itself
    private final List items = new ArrayList();
    private HistoryAdapter adapter;

    /**
     * SPHelper keeps the chosen position, so the order must stay. The default position 2 is the
     * latest first.
     */
    private List getSortList() {
        List sorts = new ArrayList();
        sorts.add(new Filter(getString(R.string.sort_by_name), Filter.SortOrder.NAME_UP, false, true));
        sorts.add(new Filter(getString(R.string.sort_by_name), Filter.SortOrder.NAME_DOWN, true, true));
        sorts.add(new Filter(getString(R.string.sort_by_date), Filter.SortOrder.DATE_DOWN, true, true));
        sorts.add(new Filter(getString(R.string.sort_by_date), Filter.SortOrder.DATE_UP, false, true));
        sorts.add(new Filter(getString(R.string.history_by_popularity), Filter.SortOrder.POPULARITY_DOWN, true, false));
        return sorts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setTitle(R.string.history_title);

        RecyclerView list = findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(items, this);
        list.setAdapter(adapter);

        int position = SPHelper.getInstance(this).getLastSpinnerHistory();
        sortSpinner = findViewById(R.id.history_sort);
        sortSpinner.setAdapter(new PlainArrayAdapter(this, getSortList(), position));
        sortSpinner.setSelection(position);
        sortSpinner.setOnItemSelectedListener(this);

        filterField = findViewById(R.id.history_filter);
        filterField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateHistory();
            }
        });
        updateHistory();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SPHelper.getInstance(this).setLastSpinnerHistory(position);
        ((PlainArrayAdapter) sortSpinner.getAdapter()).setSelectedPosition(position);
        updateHistory();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void updateHistory() {
        Filter sort = (Filter) sortSpinner.getSelectedItem();
        items.clear();
        // 0: no limit
        items.addAll(WordDao.getInstance(this).getHistory(sort, filterField.getText().toString(), 0));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_history) {
            WordDao.getInstance(this).deleteHistory();
            updateHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
