/*
 * Lists the history of the session on top of the host MainActivity's session stack, in a vertical
 * RecyclerView through a TitleAdapter.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TitleAdapter;
import app.model.Session;
import app.model.SessionStack;

import res.Ids;
import res.Layouts;

import java.util.List;

public class DataListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragment_data_list, container, false);

        RecyclerView rv = view.findViewById(Ids.recyclerTitles);

        // Vertical and not reversed, so the first history entry is shown at the top.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        MainActivity activity = (MainActivity)getActivity();
        // When the fragment has no activity or the stack is null, no adapter is set and the list
        // stays empty.
        if(activity!=null) {
            SessionStack stack = activity.sessionStack;
            if (stack != null) {
                Session session = stack.peek();
                List list = session.getHistory();
                // The history list of the top session is passed straight to the adapter.
                rv.setAdapter(new TitleAdapter(list, getActivity()));
            }
        }
        return view;
    }
}
