/*
 * Adds nothing to ArrayAdapter: each string of the list becomes one row built from the given
 * layout resource.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a single-choice dialog list.
 */
public class ChoiceAdapter extends ArrayAdapter<String> {
    public ChoiceAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
