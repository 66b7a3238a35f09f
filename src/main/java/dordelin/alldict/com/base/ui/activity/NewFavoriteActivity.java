package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.audiodb.WordDao;
import app.model.Word;
import fragments.ColorGridFragment;
import fragments.ImageGridFragment;

/**
 * Creates a favorite, or edits (and deletes) the one given by the extras id, name, color, image.
 * The colour grid draws every colour with the chosen icon, the icon grid every icon in the chosen
 * colour.
 */
public class NewFavoriteActivity extends AppCompatActivity {
    private String color = "#0a84bc";
    private String image = "ic_folder_special_white_36dp";
    private ImageGridFragment colorGrid;
    private ColorGridFragment iconGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_favorite);

        final Intent intent = getIntent();
        final EditText nameField = findViewById(R.id.favorite_name_field);
        final boolean editing = intent.hasExtra("id");
        if (editing) {
            nameField.setText(intent.getStringExtra("name"));
            color = intent.getStringExtra("color");
            image = intent.getStringExtra("image");
        } else {
            setTitle(R.string.createFavoriteTitle);
        }

        Bundle colorArgs = new Bundle();
        colorArgs.putString("image", image);
        colorGrid = new ImageGridFragment();
        colorGrid.setArguments(colorArgs);
        Bundle iconArgs = new Bundle();
        iconArgs.putString("color", color);
        iconGrid = new ColorGridFragment();
        iconGrid.setArguments(iconArgs);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.color_grid_container, colorGrid)
                .replace(R.id.icon_grid_container, iconGrid)
                .commitNow();

        findViewById(R.id.favorite_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameField.getText().toString();
                if (name.length() == 0) {
                    return;
                }
                if (editing) {
                    WordDao.getInstance(NewFavoriteActivity.this).updateFavorite(new Word(intent.getIntExtra("id", 0), name, color, image));
                } else {
                    WordDao.getInstance(NewFavoriteActivity.this).insertFavorite(new Word(name, color, image));
                }
                setResult(RESULT_OK);
                finish();
            }
        });

        View deleteButton = findViewById(R.id.favorite_delete);
        if (editing) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordDao.getInstance(NewFavoriteActivity.this).deleteFavorite(intent.getIntExtra("id", 0));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void selectColor(String color) {
        this.color = color;
        iconGrid.setColorName(color);
    }

    public void selectIcon(String icon) {
        this.image = icon;
        colorGrid.setIconName(icon);
    }
}
