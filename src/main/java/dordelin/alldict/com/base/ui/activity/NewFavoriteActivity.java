package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;


public class NewFavoriteActivity extends AppCompatActivity {
    public void selectColor(String color) {
    }

    public void selectIcon(String icon) {
    }
}
