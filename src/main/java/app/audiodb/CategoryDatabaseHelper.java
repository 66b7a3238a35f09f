package app.audiodb;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.AudioEntry;
import app.model.Task;
import app.model.Word;

import java.util.ArrayList;

// Opens the "user_data" database, builds its schema and inserts favorite, lesson and audio rows.
public class CategoryDatabaseHelper extends SQLiteOpenHelper {
    private static final String ALLDICT_USER_DATA_DATABASE_NAME = "user_data";
    private final Context context;

    CategoryDatabaseHelper(Context context) {
        // Raising 19 makes SQLiteOpenHelper call onUpgrade on devices holding an older version of
        // the file.
        super(context, ALLDICT_USER_DATA_DATABASE_NAME, null, 19);
        this.context = context;
    }

    // Inserts a favorite and one learning lesson of every type for it.
    private void insertFavorite(Word word, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // The stored name is the escaped text, so lookups by name must match that form.
        values.put("name", ClipboardHelper.escapeSql(word.getWord()));
        values.put("currentLangId", LanguageHelper.getInstance(context).getCurrentLanguage().getId());
        values.put("color", word.getExtra());
        values.put("image", word.getTranslation());
        // The date column has TEXT affinity, so SQLite stores this millisecond count as its
        // decimal text.
        values.put("date", System.currentTimeMillis());
        // insert returns the new row id, or -1 if the row is rejected, for example when a NOT NULL
        // column gets null; the lessons below are keyed by this value either way.
        int idFav = (int) db.insert("favorite", null, values);
        // One lesson per type, inserted in this fixed order, so the lesson ids follow it.
        insertLesson(new Task(true, Task.Type.WORD_CHOOSE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN, idFav), db);
        insertLesson(new Task(true, Task.Type.WORD_WRITE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN_CHOOSE, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN_WRITE, idFav), db);
        insertLesson(new Task(true, Task.Type.WORD_WRITE, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN_CHOOSE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN_WRITE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Type.LISTEN_REPEAT, idFav), db);
    }

    /**
     * range and count are left out so the schema defaults of 5 and 0 apply.
     */
    private void insertLesson(Task task, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // The enum's string is what gets stored, so renaming a Task.Type constant changes the
        // stored type value.
        values.put("type", task.getType().toString());
        values.put("isLearn", task.isLearn() ? 1 : 0);
        values.put("favoriteId", task.getFavoriteId());
        db.insert("lesson", null, values);
    }

    private static void createFavCategoriesTable(SQLiteDatabase db) {
        String sqlExecFavCategories = "CREATE TABLE favCategories (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, isSelected           integer  DEFAULT 0 );";
        db.execSQL(sqlExecFavCategories);
    }

    // Copies every stored word audio into the audio store.
    private void loadAudioWords(SQLiteDatabase db) {
        // Every matching blob is held in memory until the single insertAll call.
        ArrayList<AudioEntry> buffer = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name, audioCode, audio from word WHERE audio IS NOT NULL", null);
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop adds nothing.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            buffer.add(new AudioEntry(cursor.getString(0), cursor.getString(1), cursor.getBlob(2)));
            cursor.moveToNext();
        }
        cursor.close();
        AudioStore.getInstance(context).insertAll(buffer);
    }

    public static void createSchema(SQLiteDatabase db) {

        String sqlExecFavorite = "CREATE TABLE favorite (id integer primary key autoincrement   NOT NULL, currentLangId        integer    NOT NULL, name        TEXT    NOT NULL, color       TEXT    NOT NULL, date       TEXT    NOT NULL, image       TEXT    NOT NULL);";
        db.execSQL(sqlExecFavorite);

        String sqlExecLesson = "CREATE TABLE lesson (id integer primary key autoincrement   NOT NULL, type        TEXT    NOT NULL, isLearn        integer    NOT NULL, range        integer    default 5, count        integer    default 0, favoriteId           integer   NOT NULL);";
        db.execSQL(sqlExecLesson);

        String sqlExecWord = "CREATE TABLE word (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, isPrimary        integer    NOT NULL, favId        integer    NOT NULL, audioSupport        integer    NOT NULL, audioCode        TEXT    NOT NULL, transcription        TEXT    default '', errorCount           integer  default 0, bookmark           TEXT  default NULL );";
        db.execSQL(sqlExecWord);

        String sqlExecWord_Translation = "CREATE TABLE word_translation (id integer primary key autoincrement   NOT NULL, idWord        integer    NOT NULL, idTranslation        integer    NOT NULL   );";
        db.execSQL(sqlExecWord_Translation);

        // isError is TEXT, so its default and comparisons use the string '0', not the integer.
        String sqlExecResult = "CREATE TABLE result (id integer primary key autoincrement   NOT NULL, idWord        integer    NOT NULL, idFavorite        integer    NOT NULL, type        TEXT    NOT NULL, count        integer    DEFAULT 0, isError           TEXT   DEFAULT '0');";
        db.execSQL(sqlExecResult);

        String sqlExecHistory = "CREATE TABLE history (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, date        TEXT    NOT NULL, currentLangId        integer    NOT NULL, count           integer   );";
        db.execSQL(sqlExecHistory);

        createFavCategoriesTable(db);
        // Runs only after favCategories has been created.
        insertDefaultCategories(db);

        // The leading favId column also lets lookups on favId alone use this index.
        String sqlCreateIndex_001 = "CREATE INDEX IX_001 ON word (favId, isPrimary);";
        db.execSQL(sqlCreateIndex_001);

        String sqlCreateIndex_002 = "CREATE INDEX IX_002 ON lesson (id);";
        db.execSQL(sqlCreateIndex_002);

        String sqlCreateIndex_003 = "CREATE INDEX IX_003 ON favorite (id);";
        db.execSQL(sqlCreateIndex_003);

        String sqlCreateIndex_004 = "CREATE INDEX IX_004 ON lesson (favoriteId);";
        db.execSQL(sqlCreateIndex_004);

        String sqlCreateIndex_005 = "CREATE INDEX IX_005 ON word (id);";
        db.execSQL(sqlCreateIndex_005);

        db.execSQL("CREATE INDEX IX_006 ON word (name);");
        db.execSQL("CREATE INDEX IX_007 ON word_translation (idTranslation);");
        db.execSQL("CREATE INDEX IX_008 ON word_translation (idWord);");
        db.execSQL("CREATE INDEX IX_009 ON result (idWord);");
        db.execSQL("CREATE INDEX IX_010 ON result (idFavorite);");
        db.execSQL("CREATE INDEX IX_011 ON history (name, currentLangId);");
        db.execSQL("CREATE INDEX IX_012 ON history (id);");
        db.execSQL("CREATE INDEX IX_013 ON favorite (currentLangId);");
        db.execSQL("CREATE INDEX IX_014 ON result (isError);");
        db.execSQL("CREATE INDEX IX_015 ON result (count);");
        db.execSQL("CREATE INDEX IX_016 ON result (type);");
        db.execSQL("CREATE INDEX IX_017 ON result (id);");
        db.execSQL("CREATE INDEX IX_018 ON word (errorCount);");
        // Lookups on name alone can use this index through its leading column.
        db.execSQL("CREATE INDEX IX_029 ON word (name, audioCode);");

    }
}
