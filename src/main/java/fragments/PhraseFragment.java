/*
 * Reads the hint text of the session on top of MainActivity's stack as HTML, turns it into a list
 * of PhraseLink entries on a background thread, and shows the list with a LinkListAdapter on the
 * UI thread. Each table row marked "phras" gives an entry with its href, label and count. The rows
 * are sorted by title, and an "all" entry built from the first anchor in the text is put at the
 * head of the list.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.MainActivity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LinkListAdapter;
import app.model.PhraseLink;

import res.Ids;
import res.Layouts;
import res.ResString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhraseFragment extends Fragment {
    private RecyclerView recyclerView;

    // parses the phrase table out of the current session's HTML
    private ArrayList parsePhrases() {
        // Returns null when the fragment has no activity.
        if(getActivity()==null) return null;
        ArrayList<PhraseLink> list = new ArrayList<>();

        try {
            String s = ((MainActivity)getActivity()).sessionStack.peek().getHint();
            // The first anchor before the first "</a> " supplies the URL, and later the count, of
            // the leading "all" entry.
            String[] parts = s.split("</a> ");
            String[] lines = parts[0].split("<a href=\"");
            String url = lines[1].substring(0, lines[1].indexOf("\">"));

            String[] rows = s.split("<td class=\"phras\"><a href=\"");


            for(int i=1;i<rows.length;i++) {
                Log.i("MyLOG", rows[i]);
                // The delimiter matches a cell boundary with or without a closing anchor. Example:
                // x.html">word</a></td><td class="phras_cnt">12</td> gives href x.html, label word
                // and count 12.
                parts =rows[i].split("</a></td><td class=\"phras_cnt\">|</td><td class=\"phras_cnt\">");
                String[] title = parts[0].split("\">");
                String label = title[1];
                String href = title[0];
                String count = parts[1].split("</td>")[0];
                 PhraseLink phrase2 = new PhraseLink();
                phrase2.setUrl(href);
                phrase2.setCount(count);
                phrase2.setTitle(label);
                list.add(phrase2);
            }

            // Sorts by plain String.compareTo on titles, so the order is case-sensitive and by
            // character code.
            if(!list.isEmpty()) Collections.sort(list, (p1, p2) -> {
                    return p1.getTitle().compareTo(p2.getTitle());
                        });


            PhraseLink phrase2 = new PhraseLink();
            // The count of the "all" entry is the first space-separated token after the anchor's
            // closing ">.
            String count = lines[1].substring(lines[1].indexOf("\">")+2);
            phrase2.setCount(count.split(" ")[0]);
            phrase2.setUrl(url);
            phrase2.setTitle(getString(ResString.all));
            list.add(0, phrase2);

        } catch(Exception e) {
            e.printStackTrace();
        }

        return list;

    }




  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragment_phrases, container, false);
        recyclerView = view.findViewById(Ids.recyclerPhrases);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

       // Parsing runs off the main thread. The adapter is set through runOnUiThread, and only if
       // an activity is still attached.
       new Thread() {
            private void showList(List list) {
                LinkListAdapter adapter = new LinkListAdapter(list, getActivity());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void run() {
                    List list = parsePhrases();

                    Activity activity = getActivity();
                    if(activity!=null) activity.runOnUiThread(() -> showList(list)) ;


            }
        }.start();
        return view;

    }




}
