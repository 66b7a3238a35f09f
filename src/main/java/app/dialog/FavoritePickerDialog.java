/*
 * Shows the stored favorites in a list dialog and, on a tap, stamps the chosen word's favorite
 * date and hands the word to whichever host activity opened the dialog. The caller sets mode and
 * favorites beforehand; they only matter for hosts that copy or move. onCreateDialog builds the
 * views and click handlers, and onStart fills the list, so the adapter exists by the time an item
 * can be tapped. A separate button opens NewFavoriteActivity without closing the dialog.
 */
package app.dialog;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;
import dordelin.alldict.com.base.ui.activity.PhraseActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.adapter.IconArrayAdapter;
import app.audiodb.WordDao;
import app.model.Word;
import app.res.Ids;
import app.res.Layouts;

import java.util.List;

public class FavoritePickerDialog extends DialogFragment {

    public enum TransferMode {
        COPY, MOVE
    }

    /**
     * Chooses copy or move for FavoriteViewActivity and LocalWordDetailActivity hosts; if it is
     * left null, those hosts get no call and the dialog just closes.
     */
    private TransferMode mode;
    /**
     * Passed through untouched, and only to FavoriteViewActivity.
     */
    private List favorites;
    private ListView listView;
    private IconArrayAdapter adapter;

    public void setMode(TransferMode mode) {
        this.mode = mode;
    }

    public void setFavorites(List favorites) {
        this.favorites = favorites;
    }

    /**
     * Dispatches on the host's concrete type; a host matching none of the four types gets no
     * callback.
     */
    private void applyAction(Word word) {
        Activity hostActivity = getActivity();

        if (hostActivity instanceof AddFavActivity) {
            ((AddFavActivity) hostActivity).onFavoriteSelected(word);

        } else if (hostActivity instanceof FavoriteViewActivity) {
            if (mode == TransferMode.COPY) {
                ((FavoriteViewActivity) hostActivity).copyToFavorite(word, favorites);

            } else if (mode == TransferMode.MOVE) {
                ((FavoriteViewActivity) hostActivity).moveToFavorite(word, favorites);
            }

        } else if (hostActivity instanceof LocalWordDetailActivity) {
            if (mode == TransferMode.COPY) {
                ((LocalWordDetailActivity) hostActivity).copyToFavorite(word);

            } else if (mode == TransferMode.MOVE) {
                ((LocalWordDetailActivity) hostActivity).moveToFavorite(word);
            }

        } else if (hostActivity instanceof PhraseActivity) {
            ((PhraseActivity) hostActivity).onFavoriteSelected(word);
        }

        // Closes the dialog on every path, including when no branch ran.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(Layouts.favoritePickerDialog, null, false);

        listView = root.findViewById(Ids.favoritesList);

        Button createBtn = root.findViewById(Ids.newFavoriteButton);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewFavoriteActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Word clickedWord = (Word) adapter.getItem(position);
                // The date update runs before the host callback, so it happens even when the host
                // does nothing with the word.
                WordDao.getInstance(getActivity()).updateFavoriteDate(clickedWord);
                applyAction(clickedWord);
            }
        });

        builder.setView(root);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads favorites each time the dialog starts, so entries added on another screen appear
        // on return.
        adapter = new IconArrayAdapter(WordDao.getInstance(getActivity()).getFavorites(), getActivity());
        listView.setAdapter(adapter);
    }

}
