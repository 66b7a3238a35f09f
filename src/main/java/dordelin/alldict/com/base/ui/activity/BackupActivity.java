package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;


public class BackupActivity extends AppCompatActivity {
    public void showResult(boolean failed) {
    }

    public void onExportFinished() {
    }

    public void showProgress() {
    }
}
