/*
 * Binds a Phrase to a label and a checkbox, keeping the phrase's marked flag in step with the box;
 * a row tap flips the box, and the box's listener writes the state into the phrase from the latest
 * bind.
 */
package ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import items.ListItem;
import app.model.Phrase;
import res.Ids;

public class CheckViewHolder extends BaseViewHolder {
    private final TextView labelView;
    private final CheckBox checkBox;

    private Phrase option;

    public CheckViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(Ids.optionTextView);
        checkBox = itemView.findViewById(Ids.optionCheckBox);

        checkBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                option.setMarked(isChecked);
            }
        });

        itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    @Override
    public void bind(Context context, ListItem item) {
        // option is assigned before setChecked, which can fire the listener; in the other order
        // the previously bound phrase would take this one's state.
        option = (Phrase) item;
        labelView.setText(option.getText());
        checkBox.setChecked(option.isMarked());
    }
}
