/*
 * Creates and opens the SQLite file "db_audio" at schema version 1, holding one audio table of
 * word name, code and an optional mp3 blob.
 */
package app.audiodb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AudioDbHelper extends SQLiteOpenHelper {
    public AudioDbHelper(Context context) {
        super(context, "db_audio", null, 1);
    }

    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE audio (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, code       TEXT    NOT NULL, mp3       BLOB    );");
        db.execSQL("CREATE INDEX IX_001 ON audio (name, code);");
        db.execSQL("CREATE INDEX IX_002 ON audio (id);");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when it opens a file that has no schema yet, so the
        // tables and indexes are built once.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
