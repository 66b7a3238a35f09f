/*
 * Shows a color grid in a dialog and reports the chosen color name, or null from the reset button,
 * to an AddFavActivity or LocalWordDetailActivity host through setColor. The grid view is found in
 * onCreateDialog and its adapter is attached in onStart, which the fragment lifecycle calls later,
 * so gridView is already set by then. Both the grid and the reset button end in onItemChosen.
 */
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

    /**
     * Assigned in onCreateDialog and read in onStart; it stays null until the dialog is created.
     */
    private GridView gridView;

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is attached on every start, and its selection callback is routed into
        // onItemChosen.
        ColorSelectionAdapter adapter = new ColorSelectionAdapter(getActivity()) {
            @Override
            public void onColorSelected(String colorName) {
                onItemChosen(colorName);
            }
        };
        gridView.setAdapter(adapter);

    }

    /**
     * Passes the choice to a host that supports setColor, then calls dismiss; with any other host the
     * choice is dropped.
     */
    private void onItemChosen(String chosenItem) {
        FragmentActivity parent = getActivity();
        if (parent instanceof AddFavActivity) {
            ((AddFavActivity) parent).setColor(chosenItem);
        } else if (parent instanceof LocalWordDetailActivity) {
            ((LocalWordDetailActivity) parent).setColor(chosenItem);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(Layouts.gridPickerDialog, null, false);
        gridView = root.findViewById(Ids.pickerGrid);

        Button resetBtn = root.findViewById(Ids.resetButton);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null, so the host's setColor receives null rather than a color name.
                onItemChosen(null);
            }
        });
        builder.setView(root);
        return builder.create();
    }


}
