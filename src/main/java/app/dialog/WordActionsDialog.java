/*
 * Pops up a list of actions for a card as soon as it is constructed: play its audio, copy its word
 * to the clipboard, or add it to the word store and show a confirmation toast.
 */
package app.dialog;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import audio.AudioPlayer;
import app.audiodb.WordDao;
import app.model.Card;
import app.res.ResString;

import java.util.Arrays;

public class WordActionsDialog {

    /**
     * Builds the action list in the constructor and hands it to picker.show().
     */
    public WordActionsDialog(final Context context, final Card card, boolean disableAdd) {

        final CharSequence[] displayedOptions = {
            context.getString(ResString.actionPlay),
            context.getString(ResString.actionCopy),
            context.getString(ResString.actionAdd)
        };

        // With disableAdd true only the first two labels are kept, so the positions are 0 and 1
        // and the add branch cannot be picked.
        final CharSequence[] activeOptions = disableAdd ? Arrays.copyOf(displayedOptions, 2) : displayedOptions;

        AlertDialog.Builder picker = new AlertDialog.Builder(context);
        picker.setItems(activeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The which index follows the label order above, so reordering the labels requires
                // reordering these branches.
                if (which == 0) {
                    AudioPlayer.getInstance(context).play(card.toAudioEntry());

                } else if (which == 1) {
                    ClipboardHelper.getInstance(context).copyToClipboard(card.getWord());

                } else if (which == 2) {
                    WordDao.getInstance(context).insertImportAsync(card);
                    ClipboardHelper.getInstance(context).showToast(context.getString(ResString.messageAdded));
                }
            }
        });
        picker.show();

    }
}
