/*
 * Shows a full-screen search dialog whose list of checkable categories is rebuilt from the word
 * store on every text change and every start. onCreateDialog wires the input, the list and the
 * close button; reloadResults reads the current text, queries searchCategories and swaps in a
 * fresh adapter. Because reloadResults uses searchInput and recyclerView, it must not run before
 * onCreateDialog has assigned them.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CheckableListAdapter;
import app.audiodb.WordDao;
import app.res.Ids;
import app.res.Layouts;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class WordSearchDialog extends DialogFragment {

    private EditText searchInput;

    private RecyclerView recyclerView;

    /**
     * Creates a new adapter on each call rather than updating the existing one; the query is the
     * raw text with no trimming, so typing "ab" and then a space issues two different searches.
     */
    private void reloadResults() {
        String query = searchInput.getText().toString();
        // An empty field passes an empty string to searchCategories.
        List results = WordDao.getInstance(getActivity()).searchCategories(query);
        CheckableListAdapter adapter = new CheckableListAdapter(results, getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog may return null, so the window is resized only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog fills the window in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The list is also refreshed on each onStart call, not only when text changes.
        reloadResults();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(Layouts.searchDialog, null, false);

        searchInput = root.findViewById(Ids.searchInput);
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reloadResults();
            }
        });
        // The layout manager is set once here; reloadResults only swaps the adapter.
        recyclerView = root.findViewById(Ids.resultsList);
        // false keeps items in normal order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The floating button is the close control and simply dismisses the dialog.
        FloatingActionButton fab = root.findViewById(Ids.closeButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setView(root);
        return builder.create();
    }

}
