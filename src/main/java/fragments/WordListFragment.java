/*
 * Lists the words of one Word item, built from the "id", "name", "color" and "image" arguments,
 * filtered by a search query and by two spinners: one for sort order and one for learning state.
 * Both spinners restore their last positions from SPHelper and report changes to onItemSelected.
 * That method saves the new position and, after its first call, reloads through loadWords.
 * loadWords queries WordDao with the item, the query and both selected Filters, fills or creates
 * the FavoriteWordsAdapter, updates the count label and scrolls to the requested word id. The
 * floating button opens NewWordActivity for the same item.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.NewWordActivity;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.ArrowArrayAdapter;
import app.adapter.FavoriteWordsAdapter;
import app.audiodb.WordDao;
import app.model.Filter;
import app.model.Phrase;
import app.model.Word;

import res.Ids;
import res.Layouts;
import res.ResString;

import java.util.ArrayList;
import java.util.List;

public class WordListFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Null without arguments, in which case loadWords does nothing.
     */
    private Word wordItem;
    private Spinner filterSpinner;
    private Spinner sortSpinner;
    private RecyclerView recyclerView;
    private TextView countText;
    private FavoriteWordsAdapter adapter;
    /**
     * Word to scroll to after loading. getInt returns 0 when arguments exist but lack "wordId", so
     * -1 remains only without arguments.
     */
    private int wordId = -1;
    private String query = "";

    private boolean firstSelection = true;

    /**
     * Five sort choices, with name and date each appearing twice, once for each direction.
     * Positions in this list are the ones saved through setLastSpinnerWords, so the order must
     * stay fixed.
     */
    private List getSortList() {
        List itemsSort = new ArrayList();
        itemsSort.add(new Filter(getString(ResString.sort_by_name), Filter.SortOrder.NAME_UP, false, true));
        itemsSort.add(new Filter(getString(ResString.sort_by_date), Filter.SortOrder.DATE_DOWN, true, true));
        itemsSort.add(new Filter(getString(ResString.sort_by_name), Filter.SortOrder.NAME_DOWN, true, true));
        itemsSort.add(new Filter(getString(ResString.sort_by_date), Filter.SortOrder.DATE_UP, false, true));
        itemsSort.add(new Filter(getString(ResString.label), Filter.SortOrder.LABEL, true, false));
        return itemsSort;
    }

    /**
     * Learning-state choices; their positions are saved through setLastSpinnerLearnWords, so the
     * order must stay fixed.
     */
    private List getSpinnerList() {
        List itemsFilter = new ArrayList();
        itemsFilter.add(new Filter(getString(ResString.all), Filter.SortOrder.ALL, false, false));
        itemsFilter.add(new Filter(getString(ResString.to_learn), Filter.SortOrder.LEARN, true, false));
        itemsFilter.add(new Filter(getString(ResString.learned), Filter.SortOrder.LEARNED, true, false));
        itemsFilter.add(new Filter(getString(ResString.errors), Filter.SortOrder.ERRORS, true, false));

        return itemsFilter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(getArguments()!=null) {
            Bundle args = getArguments();
            wordItem = new Word(args.getInt("id"), args.getString("name"), args.getString("color"), args.getString("image") );
            wordId = args.getInt("wordId");
        }
        View v = inflater .inflate(Layouts.fragment_word_list, container, false);

        countText = v.findViewById(Ids.txtCount);

        recyclerView = v.findViewById(Ids.recyclerWords);
        sortSpinner = v.findViewById(Ids.spinnerSort);



        // The saved position is passed to the adapter too, so it can mark the selected row.
        ArrowArrayAdapter adapterSort = new ArrowArrayAdapter(getActivity(), getSortList(), SPHelper.getInstance(getActivity()).getLastSpinnerWords());
        sortSpinner.setAdapter(adapterSort);
        sortSpinner.setSelection(SPHelper.getInstance(getActivity()).getLastSpinnerWords());
        sortSpinner.setOnItemSelectedListener(this);




        filterSpinner = v.findViewById(Ids.spinnerFilter);
        ArrowArrayAdapter dataAdapter = new ArrowArrayAdapter(getActivity(), getSpinnerList(), SPHelper.getInstance(getActivity()).getLastSpinnerLearnWords());
        filterSpinner.setAdapter(dataAdapter);
        filterSpinner.setSelection(SPHelper.getInstance(getActivity()).getLastSpinnerLearnWords());
        filterSpinner.setOnItemSelectedListener(this);





        FloatingActionButton fab = v.findViewById(Ids.fabAddWord);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewWordActivity.class);
                // Sends the item under the same keys this fragment reads: "image" takes
                // getTranslation, "color" takes getExtra and "name" takes getWord. wordItem must
                // have been created from arguments.
                intent.putExtra("id", wordItem.getIndex());
                intent.putExtra("image", wordItem.getTranslation());
                intent.putExtra("color", wordItem.getExtra());
                intent.putExtra("name", wordItem.getWord());

                // Started through the activity with request code 2, so the result goes to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, 2);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        return v;

    }



    /**
     * Needs the adapter, which the first completed loadWords creates.
     */
    public int getItemCount() {
        return adapter.getItemCount();
    }



    /**
     * Ends the adapter's action mode; does nothing before the adapter exists.
     */
    public void clearAdapterSelection() {
        if(adapter!=null) adapter.finishActionMode();
    }

    /**
     * Reloads at once; a null query makes loadWords do nothing.
     */
    public void setQuery(String query) {
        this.query = query;
        loadWords();
    }


    public void loadWords() {
        // Nothing loads until wordItem exists and the view is created. filterSpinner is assigned
        // in the same onCreateView as sortSpinner.
        if(wordItem!=null) {
            if(query!=null) {
                if(sortSpinner!=null) {
                    List sentences = WordDao.getInstance(getActivity()).searchWordsWithTranslations(wordItem, query, (Filter) sortSpinner.getSelectedItem(), (Filter)filterSpinner.getSelectedItem());

                    // After the first load the same adapter gets new items. Only the first load
                    // attaches an adapter to the RecyclerView.
                    if (adapter != null)
                        adapter.setItems(sentences);
                    else {
                        adapter = new FavoriteWordsAdapter(sentences, getActivity(), wordItem, WordListFragment.this);
                        recyclerView.setAdapter(adapter);
                    }

                    updateCount();
                    // scroll to the entry (or the entry holding the child) with the requested word id
                    if(wordId!=-1)
                        for(int i =0;i<sentences.size();i++) {
                            Phrase sentenceItem = (Phrase)sentences.get(i);
                            // Example: if wordId belongs to a child of row 3, the row's own id
                            // does not match, the inner loop finds the child, scrolls to 3 and
                            // returns. A direct match breaks out of the outer loop, which also
                            // ends the method.
                            if(sentenceItem.getId()==wordId) {
                                recyclerView.scrollToPosition(i);
                                break;
                            }
                            for(int j=0;j<sentenceItem.getChildren().size(); j++) {
                                if(((Phrase)sentenceItem.getChildren().get(j)).getId()==wordId) {
                                    recyclerView.scrollToPosition(i);
                                    return;
                                }
                            }
                    }

                }
            }
        }
    }

    public void updateCount() {
        // Example: 12 items give "12 " followed by the words string.
        String s = adapter.getItemCount() + " " + getString(ResString.words);
        countText.setText(s);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions are saved only when a view was passed, but the reload below runs either way.
        if(view!=null) {
            int parentId = parent.getId();
            if (parentId == Ids.spinnerSort) {
                ArrowArrayAdapter adapter = (ArrowArrayAdapter) sortSpinner.getAdapter();
                // Tells the adapter which row is selected and redraws it; the position is kept for
                // the next time the list opens.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                SPHelper.getInstance(getActivity()).setLastSpinnerWords(position);
            } else if (parentId == Ids.spinnerFilter) {
                ArrowArrayAdapter  adapter2 = (ArrowArrayAdapter) filterSpinner.getAdapter();
                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetChanged();
                SPHelper.getInstance(getActivity()).setLastSpinnerLearnWords(position);
            }

        }
        // the first call comes from the initial spinner setup, not from the user
        if(!firstSelection) {
            clearAdapterSelection();
            loadWords();
        }
        firstSelection = false;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
