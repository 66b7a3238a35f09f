package app.dialog;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.ColorSelectionAdapter;
import app.res.Ids;
import app.res.Layouts;

public class GridPickerDialog extends DialogFragment {

    private GridView gridView;

    @Override
    public void d1() {
        super.d1();

        // gridView is assigned only in onCreateDialog, so that must run before this.
        ColorSelectionAdapter adapter = new ColorSelectionAdapter(z()) {
            @Override
            public void onColorSelected(String colorName) {
                onItemChosen(colorName);
            }
        };
        gridView.setAdapter(adapter);

    }

    /**
     * Passes the choice to a host that supports setColor, then calls j2; with any other host the
     * choice is dropped.
     */
    private void onItemChosen(String chosenItem) {
        FragmentActivity parent = z();
        if (parent instanceof AddFavActivity) {
            ((AddFavActivity) parent).setColor(chosenItem);
        } else if (parent instanceof LocalWordDetailActivity) {
            ((LocalWordDetailActivity) parent).setColor(chosenItem);
        }
        j2();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(z());

        LayoutInflater inflater = z().getLayoutInflater();
        // Inflated without a parent, so the root's own layout params are not applied.
        View root = inflater.inflate(Layouts.gridPickerDialog, null, false);
        gridView = root.findViewById(Ids.pickerGrid);

        Button resetBtn = root.findViewById(Ids.resetButton);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset sends null, so both setColor methods must accept null.
                onItemChosen(null);
            }
        });
        builder.setView(root);
        return builder.create();
    }


}
