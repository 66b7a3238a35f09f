/*
 * Shows a grid backed by an IconPickerAdapter for one color name. The name comes from the "color"
 * argument when the view is created and can be replaced later through setColorName, which builds a
 * new adapter for the grid.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.adapter.IconPickerAdapter;

import res.Ids;
import res.Layouts;

public class ColorGridFragment extends Fragment {
    private String colorName;
    private GridView gridView;

    private void refreshGrid() {
        IconPickerAdapter adapter = new IconPickerAdapter(getActivity(), colorName);
        gridView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        // colorName stays null when the fragment has no arguments, and that null is passed to the
        // adapter as is.
        if(args!=null) colorName = args.getString("color");

        View v = inflater.inflate(Layouts.fragment_colors, container, false);
        gridView = v.findViewById(Ids.gridColors);
        IconPickerAdapter adapter = new IconPickerAdapter(getActivity(), colorName);
        gridView.setAdapter(adapter);
        return v;
    }

    /**
     * Only usable after onCreateView, because refreshGrid uses gridView, which is assigned there.
     */
    public void setColorName(String colorName) {
        this.colorName = colorName;
        refreshGrid();
    }
}
