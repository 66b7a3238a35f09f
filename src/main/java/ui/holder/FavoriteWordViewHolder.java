/*
 * Shows one history Card as a styled line with the word highlighted, plus speak and favorite
 * buttons and a toolbar. The constructor fixes the highlight color, text size and asset typeface
 * from SPHelper once per holder. bind looks the word up in WordDao to decide whether the favorite
 * button appears, builds the text and rewires every listener for the new card. Tapping favorite
 * loads the saved Word and opens FavoriteViewActivity; a long press either opens WordActionsDialog
 * or copies the text, depending on the flag given at construction.
 */
package ui.holder;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audiodb.WordDao;
import app.dialog.WordActionsDialog;
import app.model.Card;
import app.model.Phrase;
import app.model.Word;

import res.Ids;

import items.HeaderItem;
import items.ListItem;

import audio.AudioPlayer;

public class FavoriteWordViewHolder extends BaseViewHolder {
    private final TextView label;
    private final ProgressBar progressBar;
    private final ImageButton speakButton;
    private final ImageButton favoriteButton;
    private final RelativeLayout layout;
    private final View root;
    private final boolean showDetails;
    private int color = Color.WHITE;


    public FavoriteWordViewHolder(View itemView, boolean showAdvanced, Context context) {
        super(itemView);
        // Replaces the white default with the stored word color, which is used for the highlight
        // span and both button tints.
        color = SPHelper.getInstance(context).getFontColorWord();

        speakButton = itemView.findViewById(Ids.btnSpeak);
        label = itemView.findViewById(Ids.fullTextLabel);
        progressBar = itemView.findViewById(Ids.progressPlay);
        layout = itemView.findViewById(Ids.wordToolbar);
        favoriteButton = itemView.findViewById(Ids.btnFav);
        label.setTextSize(SPHelper.getInstance(context).getFontSizeWord());
        label.setTypeface(Typeface.createFromAsset(context.getAssets(), "lsansuni.ttf"));

        root = itemView;
        showDetails = showAdvanced;

        favoriteButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        speakButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void openFavorite(final Context context, Word word, Phrase phrase) {

        Intent intent = new Intent(context, FavoriteViewActivity.class);
        // Extras are keyed by plain strings, so renaming a key here means changing it wherever
        // FavoriteViewActivity reads it.
        intent.putExtra("id", word.getIndex());
        intent.putExtra("image", word.getTranslation());
        intent.putExtra("color", word.getExtra());
        intent.putExtra("name", word.getWord());
        intent.putExtra("wordId", phrase.getId());
        context.startActivity(intent);
    }

    @Override
    public void bind(final Context context, ListItem item) {
        HeaderItem h = (HeaderItem) item;
        final Card w = h.getCard();

        final Phrase phrase = WordDao.getInstance(context).findWordByName(w.getWord());

        // A phrase saved under this word's name marks the word as a favorite; without one, the
        // button is removed from the layout.
        if (phrase != null) {
            favoriteButton.setVisibility(View.VISIBLE);
        } else {
            favoriteButton.setVisibility(View.GONE);

        }

        int highlightSize = w.getWord().length();

        // The word sits directly after the title, which is what the span offsets below count on.
        StringBuilder sb = new StringBuilder();
        sb.append(w.getTitle()).append(w.getWord()).append(w.getHint()).append(w.getDescription()).append(" ").append(w.getSubtitle());

        SpannableString spannableString = new SpannableString(sb);

        System.out.println(spannableString);
        System.out.println("w.getDisc1() ---- " + w.getTitle());
        // Example: title "1. " and word "cat" give a span from 3 to 6, coloring exactly "cat".
        spannableString.setSpan(new ForegroundColorSpan(color),
                w.getTitle().length(),
                w.getTitle().length() + highlightSize,
                0);


        label.setText(spannableString);

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.getInstance(context).play(w.toAudioEntry(), speakButton, progressBar);
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is GONE when phrase is null, and a GONE view takes no clicks, so
                // phrase is set whenever this runs.
                Word word = WordDao.getInstance(context).getFavorite(phrase.getFavoriteId());
                openFavorite(context, word, phrase);
            }
        });

        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (showDetails) {
                    new WordActionsDialog(context, w, true);
                } else {
                    ClipboardHelper.getInstance(context).copyToClipboard(w.getWord() + w.getDescription());
                }

                // Returning true consumes the long press so no normal click follows.
                return true;
            }
        });

        // With details shown, the toolbar is always hidden; otherwise it follows the card's
        // selected flag. Every branch sets visibility, so recycled rows carry no stale state.
        if (showDetails) {
            layout.setVisibility(View.GONE);
        } else if (w.isSelected()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
