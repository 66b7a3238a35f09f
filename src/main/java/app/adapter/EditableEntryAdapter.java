/*
 * Backs a RecyclerView of editable rows, each a PhrasePair of a "ru" phrase and one in the app's
 * current language. Each row shows the pair as two text fields, an index and a delete button.
 * Edits flow straight into the shared items list: each holder owns two TextWatchers that write
 * field text into the pair at the position last bound. hintOrder decides which side comes first,
 * both for the hints set in the holder and for the blank pairs made by addEmptyRows. The list
 * passed in is changed in place and returned by getItems, so the caller reads the edited pairs
 * from the same object.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.com.base.util.helper.LanguageHelper;
import app.model.ColorTheme;
import app.model.Language;
import app.model.Phrase;
import app.model.PhrasePair;
import res.Ids;
import res.Layouts;

import java.util.List;

public class EditableEntryAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;
    private final ColorTheme theme;
    /**
     * Read once at construction; a later change of the current language is not seen by this
     * adapter.
     */
    private final Language currentLanguage;
    // 0 puts the Russian field first, any other value puts it second
    private final int hintOrder;

    public EditableEntryAdapter(List items, ColorTheme theme, Context context, int hintOrder) {
        this.items = items;
        this.theme = theme;
        this.context = context;
        currentLanguage = LanguageHelper.getInstance(context).getCurrentLanguage();
        this.hintOrder = hintOrder;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_editable_entry, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EntryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends three blank pairs. The Russian phrase is always enabled, and the other takes its
     * enabled flag and code from currentLanguage. Which side is first follows hintOrder, the same
     * rule the holder uses for hints, so each field edits the phrase its hint names.
     */
    public void addEmptyRows() {
        for (int i=0; i<3; i++) {
            if (hintOrder == 0) {
                Phrase firstPhrase = new Phrase("", true, "ru", "");
                Phrase secondPhrase = new Phrase("", currentLanguage.getEnabled(), currentLanguage.getRawCode(), "");
                items.add(new PhrasePair(firstPhrase, secondPhrase));
            } else {
                Phrase firstPhrase = new Phrase("", currentLanguage.getEnabled(), currentLanguage.getRawCode(), "");
                Phrase secondPhrase = new Phrase("", true, "ru", "");
                items.add(new PhrasePair(firstPhrase, secondPhrase));
            }
        }
        // Notifies for the whole list, so all rows rebind, including the three new ones at the
        // end.
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    /**
     * Points both watchers at this position before calling setText. setText itself fires
     * onTextChanged, so without this order the bound text would be written into the pair the
     * holder showed before. The index is shown 1-based, so position 0 reads "1.".
     */
    public void bindItem(EntryViewHolder holder, final int position) {
        PhrasePair pair = (PhrasePair) items.get(position);
        holder.firstWatcher.setPosition(position);
        holder.secondWatcher.setPosition(position);
        holder.firstField.setText(pair.getFirst().getText());
        holder.secondField.setText(pair.getSecond().getText());
        holder.indexText.setText(position+1+".");
        // Removes the entry at the position captured when this row was bound, then redraws the
        // whole list. Every row is rebound, so indexes and watcher positions are refreshed.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies every change of the first field into getFirst() of the pair at position. The position
     * must be set before the field's text changes, which bindItem does.
     */
    private class FirstFieldWatcher implements TextWatcher {
        private int position;
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Runs on each keystroke and on each setText, so the model's text always matches what
            // the field shows.
            PhrasePair pair = (PhrasePair) items.get(position);
            pair.getFirst().setText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same as FirstFieldWatcher, but for the second field and getSecond() of the pair.
     */
    private class SecondFieldWatcher implements TextWatcher {
        private int position;
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            PhrasePair pair = (PhrasePair) items.get(position);
            pair.getSecond().setText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Each holder makes its own two watchers once and keeps them, so a rebind only moves their
     * position instead of adding more listeners. Hints, hint colour and the delete tint are set
     * here because they do not depend on the row.
     */
    class EntryViewHolder extends RecyclerView.ViewHolder {

        private final EditText firstField;
        private final EditText secondField;
        private final ImageButton deleteButton;
        private final TextView indexText;

        private final FirstFieldWatcher firstWatcher;
        private final SecondFieldWatcher secondWatcher;

        public EntryViewHolder(View itemView) {
            super(itemView);

            firstField = (EditText) itemView.findViewById(Ids.first_field);
            secondField = (EditText) itemView.findViewById(Ids.second_field);
            deleteButton = (ImageButton) itemView.findViewById(Ids.delete_button);
            indexText = (TextView) itemView.findViewById(Ids.index_text);

            firstWatcher = new FirstFieldWatcher();
            secondWatcher = new SecondFieldWatcher();

            firstField.addTextChangedListener(firstWatcher);
            secondField.addTextChangedListener(secondWatcher);

            deleteButton.setColorFilter(theme.getColor());
            firstField.setHintTextColor(Color.parseColor("#DFDFDF"));
            secondField.setHintTextColor(Color.parseColor("#DFDFDF"));
            // Uses the same hintOrder rule as addEmptyRows, so each hint names the language of the
            // phrase its field writes to.
            if (hintOrder == 0) {
                firstField.setHint(LanguageHelper.getInstance(context).getLanguageByCode("ru").getName());
                secondField.setHint(currentLanguage.getName());
            } else {
                firstField.setHint(currentLanguage.getName());
                secondField.setHint(LanguageHelper.getInstance(context).getLanguageByCode("ru").getName());
            }
        }
    }
}
