package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;


public class NewWordActivity extends AppCompatActivity {

}
