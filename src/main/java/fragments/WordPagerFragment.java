/*
 * Shows the lessons of one Word item, built from the "id", "name", "color" and "image" arguments,
 * in a ViewPager where the neighbouring pages show at the sides. A start button opens
 * LearnActivity. setupPager sizes the pager from a dimension chosen by screen orientation, derives
 * the side padding and page margin from the display width, then calls loadWords. loadWords builds
 * a LearnModePagerAdapter from WordDao.getLessons.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LearnModePagerAdapter;
import app.audiodb.WordDao;
import app.model.Word;

import res.Dimens;
import res.Ids;
import res.Layouts;

import java.util.List;

public class WordPagerFragment extends Fragment implements View.OnClickListener {
    private ViewPager pager;
    private Word wordItem;
 
    private void setupPager(View view) {
        pager = view.findViewById(Ids.viewPager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Keeps one page on each side of the current one, so the neighbours that show at the sides
        // are already built.
        pager.setOffscreenPageLimit(1);

        // Without these, the side padding would clip the neighbouring pages instead of letting
        // them show.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;

        int pagerWidth;
        int orientation = getResources().getConfiguration().orientation;
        // The orientation picks one dimension, used both as the page width in the sums below and
        // as the pager's height.
        if(Configuration.ORIENTATION_LANDSCAPE == orientation) {
            pagerWidth = (int) getResources().getDimension(Dimens.pager_item_landscape);
            params.height = (int) getResources().getDimension(Dimens.pager_item_landscape);
            pager.setLayoutParams(params);

        } else {
            pagerWidth = (int) getResources().getDimension(Dimens.pager_item_portrait);
            params.height = (int) getResources().getDimension(Dimens.pager_item_portrait);
            pager.setLayoutParams(params);
        }

        // centre the current page and let the neighbours peek in from the sides
        int offset = (int) (pagerWidth/1.2);
        width = width - offset;
        pager.setPageMargin(pagerWidth/10);
        pager.setPadding(width/2, 0, width/2,0);

        loadWords();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(getArguments()!=null) {
            Bundle args = getArguments();
            int id = args.getInt("id");
            String name = args.getString("name");
            String color = args.getString("color");
            String image = args.getString("image");
            wordItem = new Word(id, name, color, image);

        }

        View v = inflater .inflate(Layouts.fragment_word_pager, container, false);
        // setupPager loads the lessons right away, so wordItem must be set before this call.
        setupPager(v);

        Button button = v.findViewById(Ids.btnStart);
        button.setOnClickListener(this);

        SPHelper.getInstance(getActivity()).showNativeLangDialog(wordItem.getExtra());
        return v;
    }

    public void loadWords() {
        // Does nothing until setupPager has assigned pager.
        if(pager!=null) {
            List sentences = WordDao.getInstance(getActivity()).getLessons(wordItem);
            LearnModePagerAdapter adapter = new LearnModePagerAdapter(getActivity(), sentences, wordItem);
            pager.setAdapter(adapter);
        }
    }



    @Override
    public void onClick(View v) {
        if(v.getId()==Ids.btnStart) {


            // LearnActivity starts only when both WordDao checks return true for this item's index
            // and extra value; otherwise the click has no effect.
            if (WordDao.getInstance(getActivity()).ensureMinWords(wordItem.getIndex(), wordItem.getExtra()) && WordDao.getInstance(getActivity()).ensureMinAudioWords(wordItem.getIndex(), wordItem.getExtra())) {
                Intent intent = new Intent(getActivity(), LearnActivity.class);
                intent.putExtra("id", wordItem.getIndex());
                intent.putExtra("image", wordItem.getTranslation());
                intent.putExtra("color", wordItem.getExtra());
                intent.putExtra("name", wordItem.getWord());

                // Uses request code 2, as WordListFragment's add button does; the result goes to
                // the activity.
                getActivity().startActivityForResult(intent, 2);
            }
        }

    }

}
