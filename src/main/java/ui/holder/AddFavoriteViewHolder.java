/*
 * Renders one SearchGroup row of the add-favorite screen and routes its controls to the hosting
 * activity. The constructor wires every listener once, but they all read the context field that
 * bind sets, so bind must run before any click. The listeners cast that context to AddFavActivity
 * or AppCompatActivity, so the holder only works inside such an activity. bind fills the title,
 * word, color tint, preview image and note, and keeps one TextWatcher that copies note edits
 * straight into the bound phrase.
 */
package ui.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.util.helper.AppState;
import dordelin.alldict.com.base.util.helper.ColorUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import adapter.ChoiceAdapter;
import app.dialog.FavoritePickerDialog;
import app.dialog.GridPickerDialog;
import app.model.Card;

import res.Attrs;
import res.Ids;
import res.ResString;

import items.ListItem;
import items.SearchGroup;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteViewHolder extends BaseViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageButton colorButton;
    private final ImageView colorPreview;
    private final EditText editText;
    private Context context;
    private TextWatcher noteWatcher;

    public AddFavoriteViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(Ids.labelHeader);
        subtitleView = itemView.findViewById(Ids.subHeader);
        colorButton = itemView.findViewById(Ids.btnPickColor);
        editText = itemView.findViewById(Ids.etNoteInput);
        CardView mapCard = itemView.findViewById(Ids.mapPickerCard);
        CardView languageCard = itemView.findViewById(Ids.wordPickerCard);
        ImageButton mapButton = itemView.findViewById(Ids.btnPickMap);
        ImageButton languageButton = itemView.findViewById(Ids.btnPickWord);
        CheckBox noteBox = itemView.findViewById(Ids.checkboxNote);

        // Each toggle is forwarded to the activity at once; the holder keeps no checked state of
        // its own.
        noteBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((AddFavActivity) context).setNoteChecked(isChecked);
            }
        });

        colorPreview = itemView.findViewById(Ids.colorPreview);

        // The card and its button open the same chooser, so either tap target behaves alike.
        mapCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapChooser();
            }
        });

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapChooser();
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows a new dialog instance, registered under this tag in the support
                // fragment manager.
                GridPickerDialog dialog = new GridPickerDialog();
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "choose_color_dialog");
            }
        });

        languageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });

        ImageButton btnFav = itemView.findViewById(Ids.btnCreateFavorite);
        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Asks for the favorite's name in a plain EditText; the activity is only called
                // when OK is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                final EditText input = new EditText(context);
                builder.setMessage(ResString.createFavoriteTitle);
                input.setHint(context.getString(ResString.favoriteNameHint));
                builder.setView(input);

                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Empty names are ignored silently, but whitespace-only text passes this
                        // check.
                        if (text.length() > 0) {
                            ((AddFavActivity) context).createFavorite(text);
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();


            }
        });

    }

    private void openMapChooser() {
        FavoritePickerDialog fd = new FavoritePickerDialog();
        // Goes through the activity's framework getFragmentManager, not the support manager the
        // color dialog uses.
        fd.show(((AddFavActivity) context).getFragmentManager(), "map_choose");
    }

    private void chooseLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<Card> wordList = AppState.answer.getHistory();

        final List<String> names = new ArrayList<>();

        // Lowercases each history word and keeps only its first occurrence. For example, history
        // "Cat", "cat", "Dog" lists "cat", "dog" in that order.
        for (Card w : wordList) {
            if (!names.contains(w.getWord().toLowerCase())) {
                names.add(w.getWord().toLowerCase());
            }
        }

        // indexOf compares exactly, so pendingQuery preselects an entry only if it is already
        // lowercase; otherwise -1 leaves no item checked.
        int selected = names.indexOf(AppState.pendingQuery);

        builder.setSingleChoiceItems(new ChoiceAdapter(context, android.R.layout.simple_list_item_single_choice, names), selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddFavActivity activity = (AddFavActivity) context;
                // pendingQuery is updated before onWordSelected runs, so the activity reads
                // the new choice.
                AppState.pendingQuery = names.get(which);
                activity.onWordSelected();
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void bind(Context context, ListItem item) {
        this.context = context;
        final SearchGroup s = (SearchGroup) item;

        titleView.setText(s.getPhrase().getText());
        subtitleView.setText(s.getWord().getWord());

        // The phrase bookmark holds a color string; null falls back to the theme icon color.
        String fillColor = s.getPhrase().getBookmark();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#'.
        if (fillColor != null) {
            colorButton.setColorFilter(Color.parseColor(fillColor));
        } else {
            colorButton.setColorFilter(ColorUtils.getColor(context, Attrs.iconColor));
        }

        // The word's translation is used as a drawable resource name in this package;
        // getIdentifier returns 0 when no drawable has that name.
        Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(s.getWord().getTranslation(), "drawable", context.getPackageName()));
        colorPreview.setImageDrawable(drawable);

        // The layout must give the preview a GradientDrawable background, or this cast fails. Its
        // fill comes from the word's extra color string.
        GradientDrawable background = (GradientDrawable) colorPreview.getBackground();
        background.setColor(Color.parseColor(s.getWord().getExtra()));

        // The watcher of the previous bind goes first, so that neither this text nor later edits
        // reach the phrase bound before.
        editText.removeTextChangedListener(noteWatcher);
        editText.setText(s.getPhrase().getNote());
        // Puts the cursor at the end of the restored note.
        editText.setSelection(s.getPhrase().getNote().length());

        editText.addTextChangedListener(noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every keystroke overwrites the note on the phrase captured at bind time.
                s.getPhrase().setNote(text.toString());
            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });
    }
}
