/*
 * Edits a list of Phrase entries with one EditText row each, writing keystrokes straight into the
 * shared list so the caller reads the results through getItems. Each holder owns one
 * PositionTextWatcher, attached once in its constructor. bindItem points that watcher at the row's
 * position before setting the text. addItem creates new blank rows from the language settings, and
 * delete buttons remove rows by the holder's current adapter position.
 */
package app.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.ColorTheme;
import app.model.Language;
import app.model.Phrase;
import app.res.Ids;
import app.res.Layouts;

public class WordEditAdapter extends RecyclerView.Adapter<WordEditAdapter.EditViewHolder> {
    /**
     * Held by reference. addItem, the delete buttons and the watchers all change this same list.
     */
    private final List items;
    private final ColorTheme theme;
    private final Language settings;

    public WordEditAdapter(List items, ColorTheme theme, Language settings) {
        this.items = items;
        this.theme = theme;
        this.settings = settings;
    }

    public void addItem() {
        // A new row starts with empty text plus the enabled flag and raw code from settings. The
        // whole list is then redrawn.
        items.add(new Phrase("", settings.getEnabled(), settings.getRawCode(), ""));
        notifyDataSetChanged();
    }

    class EditViewHolder extends RecyclerView.ViewHolder {
        private final EditText editText;
        private final ImageButton deleteButton;
        private final PositionTextWatcher watcher;

        public EditViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(Ids.word_edit_text);
            deleteButton = itemView.findViewById(Ids.delete_button);
            // One watcher per holder, added once here, so rebinding a recycled holder never stacks
            // listeners.
            watcher = new PositionTextWatcher();

            editText.addTextChangedListener(watcher);
            deleteButton.setColorFilter(theme.getColor());
            editText.setHint(settings.getName());
            editText.setTextColor(theme.getColor());
            // The text and delete icon use the theme color; only the hint color is fixed.
            editText.setHintTextColor(Color.parseColor("#DFDFDF"));
        }
    }

    // Writes the edited text back into the item at the bound position
    private class PositionTextWatcher implements TextWatcher {
        /**
         * The row this watcher writes to. bindItem sets it each time the holder is bound.
         */
        private int position;

        void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every keystroke and also on setText during bind, so position must already
            // point at the bound row.
            Phrase phrase = (Phrase) items.get(position);
            phrase.setText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(EditViewHolder holder, int position) {
        Phrase phrase = (Phrase) items.get(position);
        // This must come before setText. setText fires onTextChanged, and with the old position
        // the new row's text would be written into the previously bound phrase.
        holder.watcher.setPosition(position);
        holder.editText.setText(phrase.getText());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's position at click time rather than the one
                // captured at bind, so earlier removals do not shift the target.
                items.remove(holder.getAdapterPosition());
                // The full redraw rebinds every holder, which also refreshes each watcher's
                // position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(Layouts.item_edit_word, parent, false);
        return new EditViewHolder(view);
    }
}
