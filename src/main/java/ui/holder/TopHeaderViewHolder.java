/*
 * Binds the header of a phrase detail list: the Phrase from a WordItem, tinted with the color
 * parsed from the given Word's extra. The title shows the language name found by the phrase's
 * audio code, and the subtitle shows its text. Buttons play audio, copy the text or open the color
 * picker, and tapping the row opens MainActivity for the phrase. The toolbar follows the phrase's
 * enabled flag, and the note line appears only when a note exists.
 */
package ui.holder;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.ColorUtils;
import dordelin.alldict.com.base.util.helper.LanguageHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.GridPickerDialog;
import app.model.Phrase;
import app.model.Word;

import res.Attrs;
import res.Ids;

import items.ListItem;
import items.WordItem;

import audio.AudioPlayer;

public class TopHeaderViewHolder extends BaseViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView extraView;
    private final ImageButton speakButton;
    private final ImageButton infoButton;
    private final ImageButton colorButton;
    private final RelativeLayout layout;

    public TopHeaderViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(Ids.topLabel);
        speakButton = itemView.findViewById(Ids.btnSpeak);
        subtitleView = itemView.findViewById(Ids.fullTextLabel);
        infoButton = itemView.findViewById(Ids.btnInfo);
        layout = itemView.findViewById(Ids.wordToolbar);
        colorButton = itemView.findViewById(Ids.btnPickColor);
        extraView = itemView.findViewById(Ids.extraLabel);
    }

    @Override
    public void bindColored(final Context context, ListItem item, Word word) {
        final Phrase w = ((WordItem) item).getPhrase();

        // Throws IllegalArgumentException if the extra is not a color string that parseColor
        // accepts.
        int color = Color.parseColor(word.getExtra());

        titleView.setTextColor(color);

        speakButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        infoButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        titleView.setText(LanguageHelper.getInstance(context).getLanguageByCode(w.getAudioCode()).getName());
        subtitleView.setText(w.getText());
        // Listeners are set on every bind, so each one captures the current phrase and a recycled
        // row never acts on an old one.
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.getInstance(context).play(w.toAudioEntry());
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button copies the phrase text to the clipboard.
                ClipboardHelper.getInstance(context).copyToClipboard(w.getText());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // MainActivity receives the phrase text under "name", the same extra key
                // WordViewHolder uses.
                intent.putExtra("name", w.getText());
                context.startActivity(intent);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GridPickerDialog dialog = new GridPickerDialog();
                // The context must be an AppCompatActivity; each tap shows a new picker under this
                // tag.
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ViewHolderTopHeaderLWDetail");
            }
        });

        // A null bookmark falls back to the theme icon color.
        if (w.getBookmark() != null) {
            colorButton.setColorFilter(Color.parseColor(w.getBookmark()));
        } else {
            colorButton.setColorFilter(ColorUtils.getColor(context, Attrs.iconColor));
        }

        if (w.isEnabled()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        // A null note and an empty note both hide the note line, so no blank row is left.
        if (w.getNote() != null && w.getNote().length() > 0) {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(w.getNote());
        } else {
            extraView.setVisibility(View.GONE);
        }
    }
}
