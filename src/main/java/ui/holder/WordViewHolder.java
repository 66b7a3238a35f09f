/*
 * Binds a Phrase row in a Word's color and acts as its own click and long-click listener,
 * registered once in the constructor. bindColored stores the context and phrase in fields, so the
 * shared listeners always act on the last bound phrase and must not fire before the first bind.
 */
package ui.holder;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.Phrase;
import app.model.Word;

import res.Ids;

import items.ListItem;

import audio.AudioPlayer;

public class WordViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final TextView label;
    private final ImageButton actionButton;
    private final RelativeLayout layout;
    private Phrase word;
    private Context context;

    public WordViewHolder(View itemView) {
        super(itemView);

        label = itemView.findViewById(Ids.keywordLabel);
        actionButton = itemView.findViewById(Ids.btnAudio);
        layout = itemView.findViewById(Ids.phraseToolbar);

        actionButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void bindColored(Context context, ListItem item, Word word) {
        this.context = context;
        this.word = (Phrase) item;

        label.setText(this.word.getText());

        int color = Color.parseColor(word.getExtra());

        actionButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        label.setTextColor(color);

        // Visibility is set both ways because a recycled row may keep the previous phrase's state.
        if(this.word.isEnabled()){
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The audio button plays the phrase; any other click, which can only come from the row
        // itself, opens MainActivity with the phrase text.
        if(v.getId() == Ids.btnAudio){
            AudioPlayer.getInstance(context).play(word.toAudioEntry());

        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("name", word.getText());
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardHelper.getInstance(context).copyToClipboard(word.getText());

        // Returning true consumes the long press so the row's click does not also fire.
        return true;
    }
}
