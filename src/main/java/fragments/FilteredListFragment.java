/*
 * Builds a flat list of mixed rows from the history of the session on top of MainActivity's stack
 * and shows it with a MixedItemAdapter. The "position" argument picks a tab name through
 * MainActivity.getTabName, and that name is the filter: one special name keeps every card, and any
 * other keeps only cards whose subtitle starts with that word. Each kept card adds a HeaderItem,
 * then a SectionItem for each section followed by that section's cards. A FooterItem may follow a
 * card when ClipboardHelper reports it available, and the first card's word is stored in
 * AppState.pendingQuery.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.helper.AppState;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedItemAdapter;
import app.model.Card;
import app.model.Phrase;
import app.model.Section;
import app.model.Session;

import res.Ids;
import res.Layouts;

import items.FooterItem;
import items.HeaderItem;
import items.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class FilteredListFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Tab name set in onCreateView before loadItems runs; loadItems calls equals on it.
     */
    private String filter;


    private void loadItems() {
        Session session = ((MainActivity) getActivity()).sessionStack.peek();


        if (session != null) {
            List history = session.getHistory();
            if (history != null) {
                List items = new ArrayList();

                // "\u0432\u0441\u0435" is the tab that shows every entry
                if(filter.equals("\u0432\u0441\u0435")) {
                    for(int i=0;i<history.size();i++) {
                        Card card = (Card) history.get(i);
                        items.add(new HeaderItem(card));


                        for(int j=0; j < card.getItems().size(); j++) {
                            Section section = (Section)card.getItems().get(j);

                            items.add(new SectionItem(section.getTitle()));

                            for(int m=0; m < section.getItems().size(); m++) {
                                Card item = (Card)section.getItems().get(m);
                                // Child cards are changed in place. Their description is cleared,
                                // and each gets a new Phrase built from the parent card's word,
                                // selection flag, code and description, so every row carries its
                                // header card's data.
                                item.setDescription("");
                                item.setPhrase(new Phrase(card.getWord(), card.isSelected(), card.getCode(), card.getDescription()));
                                items.add(item);
                            }


                        }
                        // The footer goes after the third history card, at index 2, so it appears
                        // only when the history has at least three cards.
                        if(i==2) if(ClipboardHelper.isAvailable()) items.add(new FooterItem());
                    }
                } else {
                    // Counts matching cards so that the footer goes after the second match (shown
                    // == 1).
                    int shown = 0;
                    for(int i=0;i<history.size();i++) {
                        Card card = (Card) history.get(i);
                        Log.i("MyLOG", "setContant: " + card.getSubtitle());

                        // Example: subtitle " verb transitive" is trimmed and split on single
                        // spaces, giving "verb", which must equal the filter exactly and is
                        // case-sensitive. An empty subtitle gives "".
                        String firstWord = card.getSubtitle().trim().split(" ")[0];
                        if(firstWord.equals(filter)) {
                            items.add(new HeaderItem(card));
                            // One Phrase is shared by all child cards of this card, while the
                            // other branch creates a new one for each child.
                            Phrase parent = new Phrase(card.getWord(), card.isSelected(), card.getCode(), card.getDescription());


                            for(int j=0; j < card.getItems().size(); j++) {
                                Section section = (Section)card.getItems().get(j);

                                items.add(new SectionItem(section.getTitle()));


                                for(int m=0; m < section.getItems().size(); m++) {
                                    Card item = (Card)section.getItems().get(m);
                                    item.setDescription("");
                                    item.setPhrase(parent);
                                    items.add(item);
                                }
                            }
                            if(shown==1) if(ClipboardHelper.isAvailable()) items.add(new FooterItem());
                            shown++;
                        }
                    }
                }

                // When any card was added, the first row is always a HeaderItem, because every
                // card starts with one; with none, the list stays empty.
                if(!items.isEmpty()) AppState.pendingQuery = ((HeaderItem)items.get(0)).getCard().getWord();


                MixedItemAdapter adapter = new MixedItemAdapter (items, getActivity());
                recyclerView.setAdapter(adapter);

                // Each rebuild scrolls the list back to the first row.
                recyclerView.smoothScrollToPosition(0);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater .inflate(Layouts.fragment_filtered_list, container, false);
        recyclerView = v.findViewById(Ids.recyclerItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Expects the fragment to have arguments; the position defaults to 0 when the key is
        // missing.
        int position = getArguments().getInt("position", 0);
        filter = ((MainActivity)getActivity()).getTabName(position);

        loadItems();

        return v;

    }


}
