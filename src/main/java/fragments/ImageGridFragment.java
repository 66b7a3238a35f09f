package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.adapter.ColorPickerAdapter;

import res.Ids;
import res.Layouts;

/**
 * Grid of ColorPickerAdapter items drawn with the icon named by the "image" argument, or by a name
 * passed later through setIconName.
 */
public class ImageGridFragment extends Fragment {
    private GridView gridView;
    private String iconName;

    private void refreshGrid() {
        // A new adapter is created on every refresh rather than updating the existing one.
        ColorPickerAdapter adapter = new ColorPickerAdapter(getActivity(), iconName);
        gridView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(getArguments()!=null) {
            Bundle args = getArguments();
            iconName = args.getString("image");

        }
        View v = inflater.inflate(Layouts.fragment_images, container, false);
        gridView = v.findViewById(Ids.gridImages);
        refreshGrid();
        return v;
    }

    /**
     * Stores the icon name and rebuilds the grid; gridView is only assigned in onCreateView.
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
        refreshGrid();
    }
}
