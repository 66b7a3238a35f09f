/*
 * Shows each Phrase of one category as a row and lets the user act on several rows at once.
 * bindFavorite fills a recycled row and wires its listeners: a tap opens the phrase's detail
 * screen, and a long press starts a contextual ActionMode whose callback is the adapter itself.
 * While actionMode is set, taps only toggle positions in selectedPositions, and the mode title
 * shows the count. onActionItemClicked then deletes the selected phrases from the list and through
 * WordDao after confirmation, or hands them to a FavoritePickerDialog to move or copy. Ending the
 * mode by any path nulls actionMode and clears the selection.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audiodb.WordDao;
import app.dialog.FavoritePickerDialog;
import app.model.Phrase;
import app.model.Word;

import res.Ids;
import res.Layouts;
import res.Menus;
import res.ResString;

import fragments.WordListFragment;

import java.util.ArrayList;
import java.util.List;

import audio.AudioPlayer;

/**
 * Lists the Phrase rows of one category, with a multi-select action mode for delete, move and
 * copy. context must be an Activity, and a FavoriteViewActivity for opening details.
 */
public class FavoriteWordsAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
    /**
     * Non-null exactly while the contextual mode runs. The long-press listener sets it, and
     * finishActionMode and onDestroyActionMode null it. Row taps test it to choose between
     * selecting and opening details.
     */
    private ActionMode actionMode;
    /**
     * Told to updateCount after a confirmed delete, once the rows are gone from items.
     */
    private final WordListFragment callback;
    private final Context context;
    /**
     * Stored as given, not copied, so removing rows on delete also changes the list the caller
     * passed in. Every element is cast to Phrase when read.
     */
    private List items;
    /**
     * Keys are adapter positions and only true is ever stored, so size() is the number of selected
     * rows.
     */
    private final SparseBooleanArray selectedPositions;
    /**
     * Its getExtra color string tints each row, and its index, translation, extra and word go into
     * the detail intent.
     */
    private final Word category;

    public FavoriteWordsAdapter(List items, Context context, Word category, WordListFragment callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.category = category;
        this.selectedPositions = new SparseBooleanArray();
    }

    /**
     * A full refresh rather than a per-item one, so every row that was activated is rebound and
     * drawn deselected.
     */
    private void clearSelection() {
        this.selectedPositions.clear();
        notifyDataSetChanged();
    }

    private int getSelectionCount() {
        return this.selectedPositions.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so this list runs from the lowest
     * position to the highest.
     */
    private List getSelectedPositions() {
        List selection = new ArrayList(this.selectedPositions.size());
        for (int i = 0; i < this.selectedPositions.size(); i++) {
            selection.add(this.selectedPositions.keyAt(i));
        }
        return selection;
    }

    /**
     * Must only run while actionMode is set. Deselecting the last row ends the action mode.
     */
    private void onItemSelected(int position) {
        toggleItem(position);
        // Built after toggling, so the count already includes this tap: selecting a third row
        // gives a title of 3, a space, then the suffix string.
        String title = getSelectionCount() + " " + this.context.getString(ResString.selected_suffix);

        this.actionMode.setTitle(title);
        // Checks the size after the toggle, so removing the only selected row finishes the mode
        // rather than leaving it open with 0 selected.
        if (this.selectedPositions.size() == 0) {
            finishActionMode();
        }
    }

    private void toggleItem(int pos) {
        // The default false covers positions never selected. Deleting the key instead of storing
        // false keeps size() equal to the selected count.
        if (this.selectedPositions.get(pos, false)) {
            this.selectedPositions.delete(pos);
        } else {
            this.selectedPositions.put(pos, true);
        }
        // Rebinds the row so its activated state follows the selection.
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns true for the delete, move and copy items and false for anything else. Delete waits
     * for the dialog before changing anything, while move and copy leave the list and the action
     * mode as they are.
     */
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final int id = item.getItemId();

        if (id == Ids.action_delete) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Any other button, including the negative one, does nothing.
                        case DialogInterface.BUTTON_POSITIVE:
                            // The selection is read when the dialog button is pressed, not when
                            // the menu item was tapped.
                            List selection = FavoriteWordsAdapter.this.getSelectedPositions();
                            // With nothing selected, the dialog closes and nothing changes.
                            if (selection.size() > 0) {
                                ArrayList<Phrase> items2 = new ArrayList<>();
                                // Walks from the highest position down, so each remove leaves the
                                // positions still to be removed unchanged. With 2 and 5 selected,
                                // removing 5 first keeps 2 pointing at the same phrase.
                                for (int i = selection.size() - 1; i >= 0; i--) {
                                    int pos = ((Integer) selection.get(i)).intValue();
                                    // The phrase is captured before the remove, since remove
                                    // shifts the later elements down by one.
                                    items2.add((Phrase) FavoriteWordsAdapter.this.items.get(pos));
                                    FavoriteWordsAdapter.this.items.remove(pos);
                                }
                                // Phrases are deleted from the database only after all of them are
                                // taken out of the list.
                                WordDao.getInstance(FavoriteWordsAdapter.this.context).deleteWords(items2);
                                // finishActionMode also clears the selection and refreshes the
                                // whole list, which makes the removals visible.
                                FavoriteWordsAdapter.this.finishActionMode();
                                ClipboardHelper.getInstance(FavoriteWordsAdapter.this.context).showToast(FavoriteWordsAdapter.this.context.getString(ResString.deleted_message));

                                FavoriteWordsAdapter.this.callback.updateCount();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            };
            // Both buttons share one listener, which acts only on BUTTON_POSITIVE, and the
            // question string gets a question mark appended. show() returns at once, so the menu
            // click is reported as handled before the user answers.
            new AlertDialog.Builder(this.context).setMessage(this.context.getString(ResString.delete_question) + "?").setPositiveButton(android.R.string.yes, dialogClickListener).setNegativeButton(android.R.string.no, dialogClickListener).show();
            return true;
        } else if (id == Ids.action_move) {
            // The selection is not cleared and the mode is not finished here, so the rows stay
            // highlighted while the picker is open.
            List selection = getSelectedPositions();
            if (selection.size() > 0) {
                ArrayList<Phrase> items2 = new ArrayList<>();
                // Same highest-first order as delete. The rows stay in the list here, and the
                // picker receives the phrases.
                for (int i = selection.size() - 1; i >= 0; i--) {
                    items2.add((Phrase) this.items.get(((Integer) selection.get(i)).intValue()));
                }
                FavoritePickerDialog picker = new FavoritePickerDialog();
                picker.setMode(FavoritePickerDialog.TransferMode.MOVE);
                picker.setFavorites(items2);
                // Needs context to be an Activity for its platform fragment manager. Move and copy
                // use the same tag.
                picker.show(((Activity) this.context).getFragmentManager(), "map_choose");
            }
            return true;
        } else if (id != Ids.action_copy) {
            return false;
        } else {
            // Mirrors move except for TransferMode.COPY, with the phrases again collected from the
            // highest position first.
            List selection2 = getSelectedPositions();
            if (selection2.size() > 0) {
                ArrayList<Phrase> items3 = new ArrayList<>();
                for (int i2 = selection2.size() - 1; i2 >= 0; i2--) {
                    items3.add((Phrase) this.items.get(((Integer) selection2.get(i2)).intValue()));
                }
                FavoritePickerDialog picker2 = new FavoritePickerDialog();
                picker2.setMode(FavoritePickerDialog.TransferMode.COPY);
                picker2.setFavorites(items3);
                picker2.show(((Activity) this.context).getFragmentManager(), "map_choose");
            }
            return true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only makes FavoriteViewHolder instances, so the cast holds for every
        // holder this adapter binds.
        bindFavorite((FavoriteViewHolder) viewHolder, i);
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start with the inflated favorite_actions items.
        mode.getMenuInflater().inflate(Menus.favorite_actions, menu);
        return true;
    }

    public void onDestroyActionMode(ActionMode mode) {
        // Called when the mode ends by any route, including the system's own close. Nulling
        // actionMode makes the next tap open details again, and clearSelection redraws the rows.
        this.actionMode = null;
        clearSelection();
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false leaves the menu as created.
        return false;
    }

    /**
     * Every visibility and checked state is set in both branches, because holders are recycled and
     * would otherwise keep the previous phrase's state.
     */
    public void bindFavorite(final FavoriteViewHolder h, int i) {
        final Phrase phrase = (Phrase) this.items.get(i);
        h.wordView.setText(phrase.getText());
        // The note is shown only when it is non-empty; otherwise that line is collapsed.
        if (phrase.getNote() != null && phrase.getNote().length() > 0) {
            h.pronunciationView.setText(phrase.getNote());
            h.pronunciationView.setVisibility(View.VISIBLE);
        } else {
            h.pronunciationView.setVisibility(View.GONE);
        }
        h.translationView.setText(phrase.joinChildTexts());
        // The category color string tints both the play button and the word text.
        int color = Color.parseColor(this.category.getExtra());
        h.playButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        h.wordView.setTextColor(color);
        h.playButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Captures the phrase of this bind. A rebind replaces the listener, so a recycled
                // row plays its new phrase.
                AudioPlayer.getInstance(FavoriteWordsAdapter.this.context).play(phrase.toAudioEntry());
            }
        });
        // Uses the bound position. The listeners below read getAdapterPosition instead, which
        // follows later moves.
        h.itemView.setActivated(this.selectedPositions.get(i, false));
        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // During selection a tap toggles this row instead of navigating.
                if (FavoriteWordsAdapter.this.actionMode != null) {
                    FavoriteWordsAdapter.this.onItemSelected(h.getAdapterPosition());
                    return;
                }
                Intent intent = new Intent(FavoriteWordsAdapter.this.context, LocalWordDetailActivity.class);

                // The category's fields travel as separate extras, together with the phrase id
                // under wordId.
                intent.putExtra("id", FavoriteWordsAdapter.this.category.getIndex());
                intent.putExtra("image", FavoriteWordsAdapter.this.category.getTranslation());
                intent.putExtra("color", FavoriteWordsAdapter.this.category.getExtra());
                intent.putExtra("name", FavoriteWordsAdapter.this.category.getWord());
                intent.putExtra("wordId", phrase.getId());

                ((FavoriteViewActivity) FavoriteWordsAdapter.this.context).startActivityForResult(intent, 2);
            }
        });
        // A non-null bookmark is used as a color string for the marker. Without one the marker
        // is hidden.
        if (phrase.getBookmark() != null) {
            // Parsed by the same rules as the category color.
            h.menuButton.setColorFilter(Color.parseColor(phrase.getBookmark()));
            h.menuButton.setVisibility(View.VISIBLE);
        } else {
            h.menuButton.setVisibility(View.GONE);
        }
        // Cleared first so that setChecked on a recycled holder does not fire the previous
        // phrase's listener and write to the database.
        h.favoriteCheck.setOnCheckedChangeListener(null);
        // A score of 6 or more shows as checked, and a score below -1 shows the warning. A score
        // of -1 shows neither.
        if (phrase.getScore() >= 6) {
            h.favoriteCheck.setChecked(true);
        } else {
            h.favoriteCheck.setChecked(false);
        }
        if (phrase.getScore() < -1) {
            h.warningIcon.setVisibility(View.VISIBLE);
        } else {
            h.warningIcon.setVisibility(View.GONE);
        }
        // Attached only after setChecked, so only later user toggles reach the database, passing
        // the new checked state.
        h.favoriteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton view, boolean state) {
                WordDao.getInstance(FavoriteWordsAdapter.this.context).setErrorCountRecursive(phrase, state);
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view) {
                // A long press starts the action mode only when none is running. Returning true
                // keeps the click handler from also firing.
                if (FavoriteWordsAdapter.this.actionMode == null) {
                    // Stored before onItemSelected runs, since onItemSelected sets the title on
                    // actionMode.
                    FavoriteWordsAdapter.this.actionMode = ((Activity) FavoriteWordsAdapter.this.context).startActionMode(FavoriteWordsAdapter.this);
                    FavoriteWordsAdapter.this.onItemSelected(h.getAdapterPosition());
                }
                return true;
            }
        });
        // Disabled phrases (their language has no audio) keep their row but hide its play button.
        if (phrase.isEnabled()) {
            h.container.setVisibility(View.VISIBLE);
        } else {
            h.container.setVisibility(View.GONE);
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.item_favorite, parent, false));
    }

    /**
     * The null check makes repeated calls harmless.
     */
    public void finishActionMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;
            clearSelection();
        }
    }

    /**
     * selectedPositions is left as it is, so any selected indexes then refer to whatever phrases
     * sit at those positions in the new list.
     */
    public void setItems(List items2) {
        this.items = items2;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets their
     * contents. It is an inner class, not a static one, because it reads the adapter's context.
     */
    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton menuButton;
        private final RelativeLayout container;
        private final CheckBox favoriteCheck;
        private final ImageButton playButton;
        private final TextView pronunciationView;
        private final ImageView warningIcon;
        private final TextView translationView;
        private final TextView wordView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            this.wordView = (TextView) itemView.findViewById(Ids.word_text);
            this.translationView = (TextView) itemView.findViewById(Ids.translation_text);
            this.playButton = (ImageButton) itemView.findViewById(Ids.play_button);
            this.container = (RelativeLayout) itemView.findViewById(Ids.content_layout);
            this.pronunciationView = (TextView) itemView.findViewById(Ids.pronunciation_text);
            // The font is loaded from assets once for each new holder.
            this.pronunciationView.setTypeface(Typeface.createFromAsset(FavoriteWordsAdapter.this.context.getAssets(), "lsansuni.ttf"));
            this.favoriteCheck = (CheckBox) itemView.findViewById(Ids.learned_check);
            this.warningIcon = (ImageView) itemView.findViewById(Ids.warning_image);
            this.menuButton = (ImageButton) itemView.findViewById(Ids.color_marker);
            // Sizes scale the app text size by 20/18 and 14/18. A base of 18 gives 20 for the word
            // and 14 for the other texts.
            this.wordView.setTextSize(SPHelper.getInstance(FavoriteWordsAdapter.this.context).getFontSizeAppText() * 20 / 18);
            this.translationView.setTextSize(SPHelper.getInstance(FavoriteWordsAdapter.this.context).getFontSizeAppText() * 14 / 18);
            this.pronunciationView.setTextSize(SPHelper.getInstance(FavoriteWordsAdapter.this.context).getFontSizeAppText() * 14 / 18);
        }
    }
}
