/*
 * Shows one word inside PlayerActivity. The word is fetched through WordNavigator using the "id"
 * argument. Its text, with an optional note on a smaller second line, fills the title, and its
 * children's joined texts fill the subtitle. Two mode labels toggle lesson flags 0 and 1, stored
 * through SPHelper under PlayerActivity's class name. Each toggle recolors both labels and then
 * calls the activity's onModeChanged.
 */
package fragments;

import dordelin.alldict.com.base.ui.activity.PlayerActivity;
import dordelin.alldict.com.base.util.helper.FontCache;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.TextViewColorizer;
import dordelin.alldict.com.base.util.helper.WordNavigator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.Phrase;

import res.Ids;
import res.Layouts;

public class PlayerFragment extends Fragment implements View.OnClickListener {
    private TextView firstModeLabel;
    private TextView secondModeLabel;
    private PlayerActivity activity;
    private Phrase word;
    /**
     * -1 means no id was given, in which case word is not looked up and not shown.
     */
    private int wordId = -1;

    private void colorizeModeLabels() {
        TextViewColorizer.colorize(firstModeLabel, secondModeLabel, PlayerActivity.class.getName(), activity.getAccentColor(), getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(Layouts.fragment_player, container, false);

        // The host must be a PlayerActivity. It supplies the accent color and receives mode
        // changes.
        activity = (PlayerActivity)getActivity();
        firstModeLabel = v.findViewById(Ids.txtModeFirst);
        secondModeLabel = v.findViewById(Ids.txtModeSecond);

        firstModeLabel.setOnClickListener(this);
        secondModeLabel.setOnClickListener(this);

        Bundle bundle = getArguments();
        // getInt returns 0 when "id" is missing from a non-null bundle, so -1 stays only when
        // there are no arguments at all.
        if(bundle!=null) wordId = bundle.getInt("id");

        if(wordId!=-1)
            word = WordNavigator.getInstance().getWordAt(getActivity(), wordId);



        TextView titleTV = v.findViewById(Ids.txtTitle);
        TextView subtitleTV = v.findViewById(Ids.txtSubtitle);

        titleTV.setTypeface(FontCache.getInstance(getActivity()).getTypeface());
        // This second call replaces the FontCache typeface, so the title ends up in the asset
        // font.
        titleTV.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),  "lsansuni.ttf" ));

        if(word!=null) {
            String title  = word.getText();

            // the note goes on a second, smaller line
            if(word.getNote().length()>0) {
                title +="\n" + word.getNote();
                Spannable wordtoSpan = new SpannableString(title);
                // The span covers only the note. Example: text "cat" and note "pl" give "cat\npl",
                // length 6, so the span runs from 4 to 6 at 70% size.
                wordtoSpan.setSpan(new RelativeSizeSpan(0.7f), title.length()-word.getNote().length(), title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                titleTV.setText(wordtoSpan);
            }  else titleTV.setText(title);
            subtitleTV.setText(word.joinChildTexts());
        }


        // Paints both labels from the current stored toggles, using the activity's accent color.
        colorizeModeLabels();



        return v;
    }


    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.txtModeFirst) {
            // The order matters: the toggle is saved first, so the recoloring and the activity
            // callback both see the new state.
            SPHelper.getInstance(getActivity()).toggleLesson(0, PlayerActivity.class.getName());
            colorizeModeLabels();
            activity.onModeChanged();
        } else if (id == Ids.txtModeSecond) {
            SPHelper.getInstance(getActivity()).toggleLesson(1, PlayerActivity.class.getName());
            colorizeModeLabels();
            activity.onModeChanged();
        }
    }
}
