package dordelin.alldict.com.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import dordelin.alldict.com.base.util.helper.BackupHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

/**
 * Backs the user's database up to the server under the e-mail, restores it from there, and exports
 * the favorites' words to a text file to share. BackupHelper does the work on its threads and
 * reports back here; after a restore it sets result 102, on which the start screen reloads.
 */
public class BackupActivity extends AppCompatActivity {
    private BackupHelper helper;
    private EditText emailField;
    private ProgressBar progress;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        setTitle(R.string.backup_title);
        helper = BackupHelper.getInstance(this);

        emailField = findViewById(R.id.backup_email);
        emailField.setText(SPHelper.getInstance(this).getEmail());
        progress = findViewById(R.id.backup_progress);
        resultText = findViewById(R.id.backup_result);

        findViewById(R.id.backup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEmail();
                helper.startBackup();
            }
        });
        findViewById(R.id.restore_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEmail();
                helper.startRestore();
            }
        });
        findViewById(R.id.export_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.exportWords();
            }
        });
        // recreated while the helper still works, e.g. after a rotation
        if (helper.isBusy()) {
            showProgress();
        }
    }

    // The e-mail is the key of the backup on the server.
    private void saveEmail() {
        SPHelper.getInstance(this).setEmail(emailField.getText().toString().trim());
    }

    public void showResult(boolean failed) {
        progress.setVisibility(View.GONE);
        resultText.setText(failed ? R.string.backup_failed : R.string.done);
    }

    public void onExportFinished() {
        progress.setVisibility(View.GONE);
    }

    public void showProgress() {
        resultText.setText("");
        progress.setVisibility(View.VISIBLE);
    }
}
