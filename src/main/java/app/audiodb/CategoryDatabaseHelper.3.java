package app.audiodb;

import dordelin.alldict.com.base.util.helper.LanguageHelper;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.model.Language;
import app.model.Word;
import c.ResString;
import java.util.List;

public class CategoryDatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Tables must exist before the default favorite is inserted.
        createSchema(db);

        final Word word = new Word(context.getString(ResString.defaultFavoriteName), "#0a84bc", "ic_folder_special_white_36dp");
        insertFavorite(word, db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step tests oldVersion < N, so a database several versions behind runs every later
        // step in order. The column adds must come before the version 18 copy, which reads them.
        if (oldVersion < 2) {
            db.execSQL("UPDATE word set audio = null WHERE id>-1");
        }
        if (oldVersion < 3) {
            db.execSQL("alter table word add column transcription TEXT default ''");
        }
        if (oldVersion < 4) {
            db.execSQL("alter table word add column errorCount integer default 0");
        }
        if (oldVersion < 15) {
            createFavCategoriesTable(db);
            insertDefaultCategories(db);
        }
        if (oldVersion < 16) {
            db.execSQL("alter table word add column bookmark TEXT default NULL");
        }
        if (oldVersion < 17) {
            db.execSQL("UPDATE word set audioCode = 'ru' WHERE audioCode = ''");
        }
        if (oldVersion < 18) {
            // Rebuilds the word table without the old audio column, off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs before the copy because the rebuilt table drops the audio column,
                        // so its data must be read first.
                        loadAudioWords(db);
                        db.beginTransaction();
                        // The table is copied, dropped and renamed rather than altered in place,
                        // since this is how SQLite removes a column. The indexes move with the
                        // table on rename.
                        db.execSQL(
                                "CREATE TABLE word_backup (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL,"
                                        + " isPrimary        integer    NOT NULL, favId        integer    NOT NULL, audioSupport        integer    NOT NULL,"
                                        + " audioCode        TEXT    NOT NULL, transcription        TEXT    default '', errorCount           integer  default 0,"
                                        + " bookmark           TEXT  default NULL );");
                        db.execSQL("CREATE INDEX IX_021 ON word_backup (id);");
                        db.execSQL("CREATE INDEX IX_022 ON word_backup (name);");
                        db.execSQL("CREATE INDEX IX_025 ON word_backup (favId, isPrimary);");
                        db.execSQL("CREATE INDEX IX_026 ON word_backup (errorCount);");
                        db.execSQL("CREATE INDEX IX_027 ON word_backup (name, audioCode);");
                        db.execSQL("INSERT INTO word_backup (id, name, isPrimary, favId, audioSupport, audioCode, transcription, errorCount, bookmark)"
                                + " SELECT id, name, isPrimary, favId, audioSupport, audioCode, transcription, errorCount, bookmark FROM word;");
                        db.execSQL("DROP TABLE word;");
                        db.execSQL("ALTER TABLE word_backup RENAME TO word;");
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        if (oldVersion < 19) {
            // Replaces list-position language ids with real language ids
            LanguageHelper helper = LanguageHelper.getInstance(context);
            List<Language> langs = helper.getAllLanguages();
            db.beginTransaction();
            for (int i = 0; i < langs.size(); i++) {
                Language lang = langs.get(i);
                // Multiplying by 100 keeps a remapped value from matching a later index. If index
                // 0 holds id 2, rows set to 2 would be hit again at i = 2; set to 200 instead,
                // they are later divided back to 2.
                db.execSQL("UPDATE history set currentLangId = " + (lang.getId() * 100) + " WHERE currentLangId = " + i + ";");
                db.execSQL("UPDATE favorite set currentLangId = " + (lang.getId() * 100) + " WHERE currentLangId = " + i + ";");
            }
            // Runs after every index is remapped, turning each multiplied value back into the real
            // id.
            db.execSQL("UPDATE favorite set currentLangId = currentLangId/100;");
            db.execSQL("UPDATE history set currentLangId = currentLangId/100;");
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

}
