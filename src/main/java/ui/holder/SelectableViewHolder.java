/*
 * Binds a Language row: its name at the app text size, a check button when the language is
 * completed, and an icon marking the language given at construction as current.
 */
package ui.holder;

import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Language;

import res.Ids;

import items.ListItem;

public class SelectableViewHolder extends BaseViewHolder{
    private final ImageView iconView;
    private final TextView label;
    private final Language currentLanguage;
    public final ImageButton checkButton;

    public SelectableViewHolder(View itemView, Language currentLanguage) {
        super(itemView);
        iconView = itemView.findViewById(Ids.listIcon);
        label = itemView.findViewById(Ids.nameText);
        checkButton = itemView.findViewById(Ids.btnCheckList);
        this.currentLanguage = currentLanguage;
    }

    @Override
    public void bind(Context context, ListItem item) {
        label.setTextSize(18 * SPHelper.getInstance(context).getFontSizeAppText() / 18);
        Language language = (Language) item;
        label.setText(language.getName());

        if(language.isCompleted()){
            checkButton.setVisibility(View.VISIBLE);
        } else {
            checkButton.setVisibility(View.GONE);
        }

        // The current language takes precedence over the completed check: a current, completed
        // language shows the icon and no check. Other rows get INVISIBLE rather than GONE, so the
        // icon keeps its space and names stay aligned.
        if(language.getId() == currentLanguage.getId()){
            iconView.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
    }
}
