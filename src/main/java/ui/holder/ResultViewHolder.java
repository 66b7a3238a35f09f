/*
 * Shows a Card as a list row: a title with the word drawn in a highlight colour, an audio button,
 * and a details area. The constructor fixes the text size, colour and listeners once. bind stores
 * the context and card that the handlers later use. A tap on audio plays the card, a tap on the
 * row opens it and a long press opens a WordActionsDialog.
 */
package ui.holder;

import dordelin.alldict.com.base.ui.activity.MainActivity;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.AudioPlayer;
import app.dialog.WordActionsDialog;
import items.ListItem;
import app.model.Card;
import res.Ids;

public class ResultViewHolder extends BaseViewHolder implements android.view.View.OnClickListener, android.view.View.OnLongClickListener
{
    private final TextView titleView;
    private final ImageButton audioButton;
    private final RelativeLayout detailLayout;
    private final ProgressBar progressBar;
    private final boolean compact;

    /**
     * Set only by bind and read by the click handlers, which therefore act on the most recently
     * bound card.
     */
    private Context context;
    private Card item;
    private int highlightColor;

    /**
     * highlightColor both tints the audio button and colours the word in every bound title;
     * setTextSize with a plain number takes it in scaled pixels.
     */
    public ResultViewHolder(View itemView, int textSize, boolean compact, int highlightColor) {
        super(itemView);
        this.highlightColor = highlightColor;

        titleView = itemView.findViewById(Ids.headingTextView);
        audioButton = itemView.findViewById(Ids.audio1Button);
        detailLayout = itemView.findViewById(Ids.detailsLayout);

        audioButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        progressBar = itemView.findViewById(Ids.audioProgressBar);
        titleView.setTextSize(textSize);
        audioButton.setColorFilter(highlightColor);
        this.compact = compact;
    }

    @Override
    public void bind(Context context, ListItem item) {
        this.context = context;
        this.item = (Card) item;

        String prefix = this.item.getTitle();
        String suffix = this.item.getSubtitle();
        String term = this.item.getWord();

        SpannableString span;
        if (prefix.endsWith("") && suffix.endsWith("")) {
            // The colour span covers just the word after the title: title "the ", word "cat" and
            // subtitle "(n.)" give "the cat (n.)" with start 4 and end 7.
            int startSpan = prefix.length();
            int endSpan = startSpan + term.length();
            span = new SpannableString(prefix + term + " " + suffix);
            span.setSpan(new ForegroundColorSpan(highlightColor), startSpan, endSpan, 0);
        } else if (prefix.endsWith("") && !suffix.endsWith("")) {
            int startSpan = prefix.length();
            int endSpan = startSpan + term.length();
            span = new SpannableString(prefix + term);
            span.setSpan(new ForegroundColorSpan(highlightColor), startSpan, endSpan, 0);
        } else if (!prefix.endsWith("") && suffix.endsWith("")) {
            int startSpan = 0;
            int endSpan = startSpan + term.length();
            span = new SpannableString(term + " " + suffix);
            span.setSpan(new ForegroundColorSpan(highlightColor), startSpan, endSpan, 0);
        } else {
            int startSpan = 0;
            int endSpan = startSpan + term.length();
            span = new SpannableString(term);
            span.setSpan(new ForegroundColorSpan(highlightColor), startSpan, endSpan, 0);
        }
        titleView.setText(span);

        // Visibility is set on both paths at every bind because a reused row keeps its last state;
        // compact rows hide the details even for a selected card.
        if (compact) {
            detailLayout.setVisibility(View.GONE);
        } else {
            if (this.item.isSelected())
                detailLayout.setVisibility(View.VISIBLE);
            else
                detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the audio button and the whole row, and the view id tells them
        // apart. Row taps act only when the context's class has the simple name MainActivity, so a
        // subclass of it is skipped.
        if (v.getId() == Ids.audio1Button)
            AudioPlayer.getInstance(context).play(item.toAudioEntry(), audioButton, progressBar);
        else if (context.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
            ((MainActivity) context).openCard(item);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the row's click listener does not also fire.
        new WordActionsDialog(context, item, false);
        return true;
    }
}
