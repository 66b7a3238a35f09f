/*
 * Backs up, restores and exports the user's local word database for a BackupActivity screen.
 * Backup closes the database through WordDao, zips the user_data database file into the cache
 * directory and posts it as a multipart form to the configured server. Restore downloads the zip
 * stored under the saved e-mail, extracts it over the database folder and then calls
 * WordDao.resetInstance. Export writes the favourite words and their translations to a text file
 * and offers it through a share chooser. Each operation runs on a new thread, guarded by the
 * shared busy flag, and reports back on the UI thread through onBackupFailed or onBackupDone.
 */
package dordelin.alldict.com.base.util.helper;

import dordelin.alldict.com.base.ui.activity.BackupActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import app.audiodb.WordDao;
import app.model.Filter;
import app.model.Phrase;
import app.model.Word;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.exception.ZipException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One shared instance; every result callback casts context to BackupActivity, so the context last
 * passed to getInstance before an operation starts has to be that activity, or the cast throws.
 */
public class BackupHelper {

    private static BackupHelper instance;

    /**
     * Name of the last operation started: "backup", "restore" or "please_wait"; it is set when an
     * operation begins and never cleared here, so after completion it still names the finished
     * operation.
     */
    private String status;
    private Context context;
    /**
     * True from the start of an operation until onBackupFailed or onBackupDone clears it;
     * startBackup and startRestore do nothing while it is set, but exportWords does not check it.
     */
    private boolean busy = false;


    private BackupHelper(Context c) {
        this.context = c;
    }


    /**
     * Writes text into a fixed subfolder of the app's external files directory, creating the
     * folder when missing, and returns the file. Returns null when getExternalFilesDir gives null
     * or when writing throws. FileWriter opens without append, so an existing file of the same
     * name is overwritten.
     */
    private File writeTextFile(String filename, String text) {
        FileWriter fileWriter;
        try {
            File path;
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                path = new File(dir.getAbsolutePath(), "Multitran");
                if (!path.exists()) {
                    path.mkdirs();
                }
            } else {
                return null;
            }
            File file = new File(path, filename);
            fileWriter = new FileWriter(file);
            fileWriter.append(text);
            fileWriter.flush();
            fileWriter.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Zips the database file named user_data; on any exception it reports the failure itself and
     * returns null, which uploadBackup then treats as nothing to send without reporting a second
     * time.
     */
    private File zipDatabase() {
        //db path
        String inFileName = context.getDatabasePath("user_data").getAbsolutePath();
        File dbFile = new File(inFileName);
        File backup = null;

        try {
            backup = zipFile(dbFile);
        } catch (Exception e) {
            onBackupFailed();
        }
        return backup;
    }

    /**
     * Creates the instance on first use and replaces its context on every call, so callbacks go to
     * whichever screen called last.
     */
    public static BackupHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BackupHelper(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * Runs on the restore thread. Only a 200 response with a non-null body is used; every other
     * outcome, and any IOException, calls onBackupFailed.
     */
    private void downloadBackup() {
        OkHttpClient client = new OkHttpClient();
        Response response = null;
        File file = null;
        try {
            String url = "http://" + SPHelper.getInstance(context).getServerAddress() + "/alldict_backup/" + context.getApplicationContext().getPackageName().replace("pro", "") + "/" + SPHelper.getInstance(context).getEmail() + ".zip";

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.0; .NET CLR 1.1.4322; .NET CLR 2.0.50215;)")
                    .build();

            // execute blocks until the server answers, which is why this method only runs on a
            // worker thread.
            response = client.newCall(request).execute();
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    InputStream is = body.byteStream();
                    BufferedInputStream inputStream = new BufferedInputStream(is);
                    // The download goes to a temporary file in the cache directory; the outer
                    // finally deletes it whether or not the restore worked.
                    file = File.createTempFile("backup", "zip", context.getCacheDir());
                    BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));

                    try {
                        // Copies one byte per call, but both streams are buffered, so the actual
                        // reads and writes happen in blocks.
                        while (true) {
                            int oneByte = inputStream.read();
                            if (oneByte == -1) {
                                break;
                            } else {
                                output.write(oneByte);
                            }
                        }
                    } finally {
                        inputStream.close();
                        output.close();
                    }
                    // The WordDao connection is closed before the extracted files replace the
                    // database, and resetInstance is called afterwards whether or not extraction
                    // succeeded.
                    WordDao.getInstance(context).close();
                    String inFileName = context.getDatabasePath("user_data").getAbsolutePath();
                    File dbFile = new File(inFileName);
                    boolean restored = false;
                    try {
                        net.lingala.zip4j.ZipFile unzip = new net.lingala.zip4j.ZipFile(file);
                        if (dbFile.getParentFile() != null) {
                            // Extracts every entry into the database directory; a zip built by
                            // zipFile holds one entry named after the database file, so it lands
                            // on user_data in place.
                            unzip.extractAll(dbFile.getParentFile().toString());
                            restored = true;
                        } else {
                            onBackupFailed();
                        }
                    } catch (ZipException e) {
                        onBackupFailed();
                    }
                    WordDao.getInstance(context).resetInstance();
                    // Only a successful extraction reports done and sets result code 102 on the
                    // activity, which needs context to be an Activity.
                    if (restored) {
                        onBackupDone(true);
                        Intent returnIntent = new Intent();
                        ((Activity) context).setResult(102, returnIntent);
                    }
                    body.close();
                } else {
                    onBackupFailed();
                }
            } else {
                onBackupFailed();
            }
        } catch (IOException e) {
            e.printStackTrace();
            onBackupFailed();
        } finally {
            // The response and the temporary zip are released on every path, including the early
            // failure branches.
            if (response != null) {
                response.close();
            }
            if (file != null) {
                file.delete();
            }
        }


    }

    // False when there was no file (zipDatabase reported that) or the upload failed (reported here).
    private boolean uploadBackup(File file) {
        if (file == null) {
            return false;
        }
        // Posts to <server>/alldict/setData.php as multipart form data: fields mail and lang, plus
        // the zip file as backup_zip with type application/zip.
        String url = "http://" + SPHelper.getInstance(context).getServerAddress() + "/alldict/" + "setData.php";

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mail", SPHelper.getInstance(context).getEmail())
                .addFormDataPart("lang", context.getApplicationContext().getPackageName().replace("pro", ""))
                .addFormDataPart("backup_zip",
                        file.getName(),
                        RequestBody.create(file, MediaType.parse("application/zip")))
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();

        OkHttpClient client = new OkHttpClient();
        boolean uploaded = false;
        // try-with-resources closes the response; a non-2xx status or an IOException leaves
        // uploaded false.
        try (Response response = client.newCall(request).execute()) {
            uploaded = response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The local zip is deleted whatever the result, so a failed upload leaves no copy behind.
        file.delete();
        if (!uploaded) {
            onBackupFailed();
        }
        return uploaded;
    }

    /**
     * Clears busy on the calling worker thread, then has the activity show the result on the UI
     * thread; showResult(true) is the failure case here.
     */
    private void onBackupFailed() {
        busy = false;
        ((BackupActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BackupActivity) context).showResult(true);
            }
        });
    }

    /**
     * With backup true the activity shows the success result (showResult(false)) after a backup or
     * restore; exportWords passes false, which calls onExportFinished instead.
     */
    private void onBackupDone(final boolean backup) {
        busy = false;
        ((BackupActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backup) {
                    ((BackupActivity) context).showResult(false);
                } else {
                    ((BackupActivity) context).onExportFinished();
                }
            }
        });
    }

    /**
     * Writes a zip holding one entry, named after the source file, to <email>.zip in the cache
     * directory, deleting any earlier file of that name first. Copies in 2048-byte chunks; the
     * finally blocks close the source and the zip even when copying fails, and the IOException
     * passes up to zipDatabase.
     */
    private File zipFile(File fileToZip) throws IOException {

        File zip = new File(context.getCacheDir(), SPHelper.getInstance(context).getEmail() + ".zip");
        zip.delete();
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip)));
        try {
            byte data[] = new byte[2048];
            FileInputStream fi = new FileInputStream(fileToZip);
            BufferedInputStream origin = new BufferedInputStream(fi, 2048);
            try {
                ZipEntry entry = new ZipEntry(fileToZip.getName());
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    out.write(data, 0, count);
                }
            } finally {
                origin.close();
            }
        } finally {
            out.close();
        }
        return zip;
    }

    /**
     * Ignored while another backup or restore is running. On the worker thread the database is
     * closed before zipping so the file is copied while nothing holds it open; resetInstance runs
     * after the upload whether or not it succeeded, while an exception thrown before it skips it
     * and reports failure.
     */
    public void startBackup() {
        if (!busy) {
            status = "backup";
            busy = true;
            ((BackupActivity) context).showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WordDao.getInstance(context).close();
                        File zipped = zipDatabase();
                        // Failures are already reported inside zipDatabase and uploadBackup, so
                        // only success is reported here.
                        if (uploadBackup(zipped)) {
                            onBackupDone(true);
                        }
                        WordDao.getInstance(context).resetInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBackupFailed();
                    }
                }
            }).start();
        }
    }

    public String getStatus() {
        return status;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Same guard as startBackup; the download, extraction and reporting all happen in
     * downloadBackup on a new thread.
     */
    public void startRestore() {
        if (!busy) {
            status = "restore";
            busy = true;
            ((BackupActivity) context).showProgress();
            new Thread(this::downloadBackup).start();
        }
    }


    /**
     * Sets busy without checking it, so an export can start while a backup or restore is still
     * running.
     */
    public void exportWords() {
        busy = true;
        status = "please_wait";
        ((BackupActivity) context).showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds one block per favourite: the word between *** markers, then one line
                    // per phrase as text | child texts. Blocks are joined by "\n\n", and i only
                    // serves to skip that before the first, e.g. "***cat***\nA |
                    // B\n\n\n***dog***\nC | D\n".
                    StringBuilder sb = new StringBuilder();
                    List<Word> words = WordDao.getInstance(context).getFavorites();
                    int i = 0;
                    for (Word w : words) {
                        if (i != 0) {
                            sb.append("\n\n");
                        }
                        sb.append("***");
                        sb.append(w.getWord());
                        sb.append("***\n");
                        // Each favourite is queried separately for its phrases, so the export
                        // makes one database call per word.
                        List<Phrase> list = WordDao.getInstance(context).searchWordsWithTranslations(w, "", new Filter("", Filter.SortOrder.NAME_UP, false, true), new Filter("", Filter.SortOrder.ALL, false, false));
                        for (Phrase p : list) {
                            sb.append(p.getText());
                            sb.append(" | ");
                            sb.append(p.joinChildTexts());
                            sb.append("\n");
                        }
                        i++;
                    }
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    Date date = new Date();
                    // The name carries the current time only to the minute, and writeTextFile
                    // truncates, so two exports in the same minute leave just the later file.
                    String filename = "Multitran " + dateFormat.format(date) + ".txt";
                    File file = writeTextFile(filename, sb.toString());
                    if (file != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/*");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getPath()));

                        context.startActivity(Intent.createChooser(share, "share file with"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, after a null file and after any exception alike, so busy
                // is always cleared and onExportFinished always runs.
                onBackupDone(false);
            }
        }).start();
    }
}
