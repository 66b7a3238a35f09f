/*
 * Creates and migrates an Android SQLite database that holds favorites and their lessons, words,
 * word translations, results, history and favorite categories. On a new file, SQLiteOpenHelper
 * calls onCreate, which builds the current schema through createSchema, fills the category list
 * and adds one default favorite with nine lessons. On an older file it calls onUpgrade, which runs
 * each migration step above the stored version in ascending order. Those steps include moving word
 * audio into AudioStore while rebuilding the word table, then rewriting language ids. createSchema
 * and insertDefaultCategories are static; the other helpers need the stored Context.
 */
package app.audiodb;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.AudioEntry;
import app.model.Language;
import app.model.Task;
import app.model.Word;

import c.ResString;

import java.util.ArrayList;
import java.util.List;

// Opens the "user_data" database, builds its schema and inserts favorite, lesson and audio rows.
public class CategoryDatabaseHelper extends SQLiteOpenHelper {
    /**
     * This is the database file name handed to SQLiteOpenHelper. Changing it makes the helper open
     * a different, empty file, so onCreate runs again and rows in the existing file are no longer
     * read by this helper.
     */
    private static final String ALLDICT_USER_DATA_DATABASE_NAME = "user_data";
    /**
     * Kept for the calls that need resources or singletons: the default favorite name in onCreate,
     * LanguageHelper in insertFavorite and in the version 19 step, and AudioStore in
     * loadAudioWords.
     */
    private final Context context;

    /**
     * Package-private, so only classes in app.audiodb can build this helper. Constructing it opens
     * nothing; SQLiteOpenHelper defers onCreate or onUpgrade until a database is first requested
     * from it.
     */
    CategoryDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 19 with the version stored in the file. A new file
        // gets onCreate, and a file at 18 gets onUpgrade(db, 18, 19). Raising this number needs a
        // new oldVersion guard in onUpgrade and the same schema change in createSchema, because a
        // fresh install never runs onUpgrade. The null factory selects the default cursor type.
        super(context, ALLDICT_USER_DATA_DATABASE_NAME, null, 19);
        // Stored before any callback can run, since onCreate and onUpgrade are only invoked later,
        // when a database is first opened through this helper.
        this.context = context;
    }

    // Inserts a favorite and one learning lesson of every type for it.
    private void insertFavorite(Word word, SQLiteDatabase db) {
        // name, currentLangId, color, date and image are all NOT NULL in favorite, so each value
        // put here must be non-null or the insert does not produce a row. id is left out and
        // assigned by autoincrement.
        ContentValues values = new ContentValues();
        // ContentValues binds values as parameters rather than splicing them into SQL text, so the
        // stored name is exactly what escapeSql returns. Code that later matches favorites by name
        // has to compare against that same transformed text.
        values.put("name", ClipboardHelper.escapeSql(word.getWord()));
        // The favorite is tied to whichever language LanguageHelper reports as current at insert
        // time. In onCreate, that is the language current on first launch.
        values.put("currentLangId", LanguageHelper.getInstance(context).getCurrentLanguage().getId());
        // color takes the Word's getExtra value and image takes its getTranslation value. A caller
        // building a Word for a favorite must therefore put the color and the image in the slots
        // those two getters read.
        values.put("color", word.getExtra());
        values.put("image", word.getTranslation());
        // Milliseconds go into a TEXT column, so SQLite's text affinity stores the number as its
        // decimal digits. A value of 1000 reads back as the string "1000" and needs parsing, and
        // text ordering only matches numeric order while all values have the same number of
        // digits.
        values.put("date", System.currentTimeMillis());
        // insert returns the new rowid as a long, which for this integer primary key is the id
        // column. The cast to int is exact while ids stay within int range. This id is what links
        // each of the lessons below to the new favorite.
        int idFav = (int) db.insert("favorite", null, values);
        // Nine lessons follow, one per listed mode, each built with true and the new favorite id.
        // They are separate inserts with no transaction of their own. Here they share the
        // enclosing transaction SQLiteOpenHelper holds for onCreate, so the favorite and all its
        // lessons commit together.
        insertLesson(new Task(true, Task.Mode.WORD_CHOOSE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN, idFav), db);
        insertLesson(new Task(true, Task.Mode.WORD_WRITE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN_CHOOSE, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN_WRITE, idFav), db);
        insertLesson(new Task(true, Task.Mode.WORD_WRITE, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN_CHOOSE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN_WRITE_TRANS, idFav), db);
        insertLesson(new Task(true, Task.Mode.LISTEN_REPEAT, idFav), db);
    }

    /**
     * Writes one lesson row from a Task: the mode name as type, 1 or 0 in isLearn depending on
     * isDone, and the favorite id. range and count are not set, so they take their schema defaults
     * of 5 and 0. The insert result is not checked, so a rejected row is not reported back to
     * insertFavorite.
     */
    private void insertLesson(Task task, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // The enum's string is what gets stored, so renaming a Task.Mode constant changes the
        // stored type value.
        values.put("type", task.getMode().toString());
        // isLearn is a NOT NULL integer column; SQLite has no boolean type, so the flag is written
        // as 1 or 0 and readers must compare against those numbers.
        values.put("isLearn", task.isDone() ? 1 : 0);
        // favoriteId is NOT NULL and indexed by IX_004 for lookups by favorite. The schema
        // declares no foreign key, so the value is stored even if no favorite has that id.
        values.put("favoriteId", task.getFavoriteId());
        // The generated lesson id is not returned, so nothing in this helper refers back to a
        // specific lesson row after it is written.
        db.insert("lesson", null, values);
    }

    /**
     * Creates favCategories and is shared by createSchema and the version 15 step, so fresh and
     * upgraded databases get the same table definition. There is no IF NOT EXISTS clause, so
     * calling it when the table exists throws and aborts the surrounding onCreate or onUpgrade.
     * isSelected defaults to 0, which covers every built-in category since none of them sets it.
     */
    private static void createFavCategoriesTable(SQLiteDatabase db) {
        String sqlExecFavCategories = "CREATE TABLE favCategories (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, isSelected           integer  DEFAULT 0 );";
        db.execSQL(sqlExecFavCategories);
    }

    // Copies every stored word audio into the audio store.
    private void loadAudioWords(SQLiteDatabase db) {
        // All matching rows are collected into this list before AudioStore gets any of them, so
        // every audio blob is held in memory at once. Memory use grows with the total size of the
        // stored audio.
        ArrayList<AudioEntry> buffer = new ArrayList<>();
        // This needs a word table that still has an audio column, which createSchema never
        // creates. Only the version 18 upgrade calls it, before the table is rebuilt without that
        // column. Rows whose audio the version 2 step set to null are left out by the IS NOT NULL
        // filter.
        Cursor cursor = db.rawQuery("SELECT name, audioCode, audio from word WHERE audio IS NOT NULL", null);
        // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is still passed to insertAll.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column positions follow the SELECT order: 0 is name, 1 is audioCode and 2 is the
            // audio blob. Reordering the SELECT without changing these reads the wrong columns.
            buffer.add(new AudioEntry(cursor.getString(0), cursor.getString(1), cursor.getBlob(2)));
            // Moving past the last row makes isAfterLast true, so the loop makes exactly one pass
            // per matching row.
            cursor.moveToNext();
        }
        cursor.close();
        // The whole list goes to AudioStore in one insertAll call after the cursor is closed. If
        // insertAll throws, the exception reaches the catch in the version 18 step, which ends
        // that transaction without success, so the word table keeps its audio column.
        AudioStore.getInstance(context).insertAll(buffer);
    }

    /**
     * Builds the full current schema in one pass: tables, the filled category table, then all
     * indexes. It is public and static, so it can run on any open database, but no CREATE uses IF
     * NOT EXISTS, so the database must not already have these tables or indexes. The word table
     * here already has transcription, errorCount and bookmark and has no audio column, which is
     * the same shape the upgrade path ends with.
     */
    public static void createSchema(SQLiteDatabase db) {

        // date is TEXT, while insertFavorite writes milliseconds into it. currentLangId receives
        // the current language's id and is indexed by IX_013.
        String sqlExecFavorite = "CREATE TABLE favorite (id integer primary key autoincrement   NOT NULL, currentLangId        integer    NOT NULL, name        TEXT    NOT NULL, color       TEXT    NOT NULL, date       TEXT    NOT NULL, image       TEXT    NOT NULL);";
        db.execSQL(sqlExecFavorite);

        // range defaults to 5 and count to 0 when a row leaves them out, as insertLesson does.
        // favoriteId holds the owning favorite's id with no constraint linking the two tables.
        String sqlExecLesson = "CREATE TABLE lesson (id integer primary key autoincrement   NOT NULL, type        TEXT    NOT NULL, isLearn        integer    NOT NULL, range        integer    default 5, count        integer    default 0, favoriteId           integer   NOT NULL);";
        db.execSQL(sqlExecLesson);

        // This column list must match word_backup in the version 18 step column for column,
        // because upgraded databases end up with that table renamed to word. transcription
        // defaults to an empty string, errorCount to 0 and bookmark to NULL, the same defaults the
        // version 3, 4 and 16 steps use when they add these columns.
        String sqlExecWord = "CREATE TABLE word (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, isPrimary        integer    NOT NULL, favId        integer    NOT NULL, audioSupport        integer    NOT NULL, audioCode        TEXT    NOT NULL, transcription        TEXT    default '', errorCount           integer  default 0, bookmark           TEXT  default NULL );";
        db.execSQL(sqlExecWord);

        // Each row pairs two ids. IX_007 and IX_008 index each side separately, so lookups from
        // either column avoid a full scan.
        String sqlExecWord_Translation = "CREATE TABLE word_translation (id integer primary key autoincrement   NOT NULL, idWord        integer    NOT NULL, idTranslation        integer    NOT NULL   );";
        db.execSQL(sqlExecWord_Translation);

        // isError is TEXT with the default string '0', unlike the integer flags in lesson and
        // word. An integer written here such as 1 is stored as the text '1', so writers and
        // readers should agree on that form.
        String sqlExecResult = "CREATE TABLE result (id integer primary key autoincrement   NOT NULL, idWord        integer    NOT NULL, idFavorite        integer    NOT NULL, type        TEXT    NOT NULL, count        integer    DEFAULT 0, isError           TEXT   DEFAULT '0');";
        db.execSQL(sqlExecResult);

        // count has neither NOT NULL nor a default, so rows inserted without it hold NULL rather
        // than 0, and sums or comparisons on it must allow for NULL.
        String sqlExecHistory = "CREATE TABLE history (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL, date        TEXT    NOT NULL, currentLangId        integer    NOT NULL, count           integer   );";
        db.execSQL(sqlExecHistory);

        // The categories are created and filled before the indexes are built. An exception in
        // either call propagates out of onCreate, and the transaction SQLiteOpenHelper holds
        // around onCreate rolls back every table created so far.
        createFavCategoriesTable(db);
        insertDefaultCategories(db);

        // Composite index with favId first. SQLite can use it for filters on favId alone or on
        // favId and isPrimary together, but not on isPrimary alone, because a composite index is
        // used from its leftmost column.
        String sqlCreateIndex_001 = "CREATE INDEX IX_001 ON word (favId, isPrimary);";
        db.execSQL(sqlCreateIndex_001);

        String sqlCreateIndex_002 = "CREATE INDEX IX_002 ON lesson (id);";
        db.execSQL(sqlCreateIndex_002);

        String sqlCreateIndex_003 = "CREATE INDEX IX_003 ON favorite (id);";
        db.execSQL(sqlCreateIndex_003);

        String sqlCreateIndex_004 = "CREATE INDEX IX_004 ON lesson (favoriteId);";
        db.execSQL(sqlCreateIndex_004);

        // The word indexes created here (IX_001, IX_005, IX_006, IX_018 and IX_029) exist only in
        // databases built by createSchema. After the version 18 rebuild, an upgraded database has
        // IX_021, IX_022, IX_025, IX_026 and IX_027 on word instead. Later migrations should
        // therefore not drop or recreate word indexes by name.
        String sqlCreateIndex_005 = "CREATE INDEX IX_005 ON word (id);";
        db.execSQL(sqlCreateIndex_005);

        db.execSQL("CREATE INDEX IX_006 ON word (name);");
        db.execSQL("CREATE INDEX IX_007 ON word_translation (idTranslation);");
        db.execSQL("CREATE INDEX IX_008 ON word_translation (idWord);");
        db.execSQL("CREATE INDEX IX_009 ON result (idWord);");
        db.execSQL("CREATE INDEX IX_010 ON result (idFavorite);");
        // Composite index on name then currentLangId, so it serves lookups by name alone and by
        // name together with language.
        db.execSQL("CREATE INDEX IX_011 ON history (name, currentLangId);");
        db.execSQL("CREATE INDEX IX_012 ON history (id);");
        db.execSQL("CREATE INDEX IX_013 ON favorite (currentLangId);");
        db.execSQL("CREATE INDEX IX_014 ON result (isError);");
        db.execSQL("CREATE INDEX IX_015 ON result (count);");
        db.execSQL("CREATE INDEX IX_016 ON result (type);");
        db.execSQL("CREATE INDEX IX_017 ON result (id);");
        db.execSQL("CREATE INDEX IX_018 ON word (errorCount);");
        // Indexes the same two columns that loadAudioWords reads alongside each blob. In an
        // upgraded database, the rebuilt word table covers this pair with IX_027 instead.
        db.execSQL("CREATE INDEX IX_029 ON word (name, audioCode);");

    }

    /**
     * Runs once for a new file, inside the transaction SQLiteOpenHelper opens around it. The file
     * is then stamped with version 19, so none of the onUpgrade steps ever run for it.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The schema has to come first, because insertFavorite writes into favorite and lesson and
        // needs those tables to exist.
        createSchema(db);

        // The default favorite's name is read from a string resource at this moment, so it is
        // fixed in the locale active on first launch; later locale changes do not rename the
        // stored row.
        final Word word = new Word(context.getString(ResString.defaultFavoriteName), "#0a84bc", "ic_folder_special_white_36dp");
        // Adds the default favorite and its nine lessons through the same path used for other
        // favorites, tied to the language current at this point.
        insertFavorite(word, db);
    }

    /**
     * Called with the version stored in the file. Each step is guarded only by oldVersion < N and
     * none returns early, so an old file runs every later step in ascending order. From 14 it runs
     * the steps for 15, 16, 17, 18 and 19; from 16 it runs only 17, 18 and 19. newVersion is not
     * read. The order matters: bookmark must be added before the version 18 copy reads it.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // The update needs the old audio column, which createSchema does not create; only
            // files older than version 2 reach it. The id condition matches every row whose id is
            // zero or more.
            db.execSQL("UPDATE word set audio = null WHERE id>-1");
        }
        if (oldVersion < 3) {
            // This adds a column createSchema already includes, with the same default, so upgraded
            // and fresh word tables line up. SQLite fills existing rows with the default, so they
            // read an empty string for transcription.
            db.execSQL("alter table word add column transcription TEXT default ''");
        }
        if (oldVersion < 4) {
            // Existing rows read errorCount 0 from the default, the same value new rows get.
            db.execSQL("alter table word add column errorCount integer default 0");
        }
        if (oldVersion < 15) {
            // These two calls must stay together and in this order: the inserts need the table,
            // and createFavCategoriesTable throws if the table already exists. Files from version
            // 5 to 14 skip straight to this step, since no step sits between 4 and 15.
            createFavCategoriesTable(db);
            insertDefaultCategories(db);
        }
        if (oldVersion < 16) {
            // bookmark is added before the version 18 rebuild, which copies bookmark by name. From
            // version 15, for example, this runs first and the copy then finds the column.
            db.execSQL("alter table word add column bookmark TEXT default NULL");
        }
        if (oldVersion < 17) {
            // Rows with an empty audioCode get 'ru', and rows that already have a code are left
            // untouched. Because this runs before the rebuild, both the copied word table and the
            // entries handed to AudioStore already carry the filled codes.
            db.execSQL("UPDATE word set audioCode = 'ru' WHERE audioCode = ''");
        }
        // The Runnable is never posted to another thread; run() is called directly, so the block
        // runs synchronously on the upgrade thread and finishes before the version 19 step starts.
        if (oldVersion < 18) {
            // Rebuilds the word table without the old audio column, within the upgrade, so a
            // failure fails the upgrade and the next open runs it again
            new Runnable() {
                @Override
                public void run() {
                    // This transaction nests inside the one SQLiteOpenHelper holds for onUpgrade.
                    // Ending it without the successful mark makes the outer transaction roll back
                    // as well, which undoes the earlier steps in this same onUpgrade call too.
                    db.beginTransaction();
                    try {
                        // Audio is read out first because it lives only in the old word table's
                        // audio column, which the copy below leaves out. After DROP TABLE it could
                        // no longer be read.
                        loadAudioWords(db);
                        // word_backup repeats createSchema's word columns without audio. A column
                        // added to word in createSchema must also be added here and to both column
                        // lists of the INSERT below, or upgraded databases will lack it.
                        db.execSQL(
                                "CREATE TABLE word_backup (id integer primary key autoincrement   NOT NULL, name        TEXT    NOT NULL,"
                                        + " isPrimary        integer    NOT NULL, favId        integer    NOT NULL, audioSupport        integer    NOT NULL,"
                                        + " audioCode        TEXT    NOT NULL, transcription        TEXT    default '', errorCount           integer  default 0,"
                                        + " bookmark           TEXT  default NULL );");
                        // The indexes are created before the copy, so they fill as rows are
                        // inserted. They belong to word_backup and stay attached to it when it is
                        // renamed to word.
                        db.execSQL("CREATE INDEX IX_021 ON word_backup (id);");
                        db.execSQL("CREATE INDEX IX_022 ON word_backup (name);");
                        db.execSQL("CREATE INDEX IX_025 ON word_backup (favId, isPrimary);");
                        db.execSQL("CREATE INDEX IX_026 ON word_backup (errorCount);");
                        db.execSQL("CREATE INDEX IX_027 ON word_backup (name, audioCode);");
                        // The copy includes id, so every word keeps its id and any stored
                        // reference to a word id still finds the same row. The two column lists
                        // pair up by position, so they must be kept in the same order.
                        db.execSQL("INSERT INTO word_backup (id, name, isPrimary, favId, audioSupport, audioCode, transcription, errorCount, bookmark)"
                                + " SELECT id, name, isPrimary, favId, audioSupport, audioCode, transcription, errorCount, bookmark FROM word;");
                        // Dropping word also drops every index on it, so from here on only the
                        // indexes created above on word_backup remain for the word data.
                        db.execSQL("DROP TABLE word;");
                        // After the rename the table is reached as word again, so code that
                        // queries word works the same on upgraded and fresh databases.
                        db.execSQL("ALTER TABLE word_backup RENAME TO word;");
                        // Reached only if every statement above succeeded. Any exception jumps
                        // past this to the catch and finally blocks.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        // The trace is printed and the same exception rethrown, so the failure
                        // still reaches SQLiteOpenHelper. Rethrowing a caught Exception from
                        // run(), which declares no checked exceptions, compiles because the try
                        // block can only throw unchecked ones.
                        e.printStackTrace();
                        throw e;
                    } finally {
                        // Runs on every path. Without the successful mark, it rolls back the copy,
                        // drop and rename together, so the old word table stays as it was.
                        db.endTransaction();
                    }
                }
            }.run();
        }

        if (oldVersion < 19) {
            // Replaces list-position language ids with real language ids
            LanguageHelper helper = LanguageHelper.getInstance(context);
            // getAllLanguages must return languages in the same order that produced the stored
            // positions, because the loop treats list index i as the old stored value i.
            List<Language> langs = helper.getAllLanguages();
            // Nested in the helper's upgrade transaction, so these updates are committed together
            // with the earlier steps and the new version number.
            db.beginTransaction();
            // Index i is the value old rows hold, so the loop walks list positions in order
            // starting from 0.
            for (int i = 0; i < langs.size(); i++) {
                Language lang = langs.get(i);
                // Each rewritten value is multiplied by 100 so a later iteration cannot match it
                // again. With id 2 at index 0 and id 5 at index 2, rows holding 0 become 200 and
                // rows holding 2 become 500. Without the factor, rows set to 2 at index 0 would be
                // changed again to 5 at index 2. This holds while no id times 100 equals an index
                // not yet visited.
                db.execSQL("UPDATE history set currentLangId = " + (lang.getId() * 100) + " WHERE currentLangId = " + i + ";");
                // favorite gets the same rewrite as history, index for index, so both tables end
                // up with the same language id for the same old position.
                db.execSQL("UPDATE favorite set currentLangId = " + (lang.getId() * 100) + " WHERE currentLangId = " + i + ";");
            }
            // SQLite divides two integers as integers, so 200 becomes 2 and 500 becomes 5, which
            // restores the real ids. The division applies to every row of the table, not only the
            // rows rewritten above.
            db.execSQL("UPDATE favorite set currentLangId = currentLangId/100;");
            // history gets the same division, so both tables finish this step holding plain
            // language ids.
            db.execSQL("UPDATE history set currentLangId = currentLangId/100;");
            // The mark is set only after both divisions, so the successful transaction never
            // leaves the multiplied values in place.
            db.setTransactionSuccessful();
            // Ends the nested transaction. With the mark set, its changes join the enclosing
            // upgrade transaction and are written when SQLiteOpenHelper commits it.
            db.endTransaction();
        }
    }

    //CATEGORIES
    // Fills the favCategories table with the built-in category names.
    private static void insertDefaultCategories(SQLiteDatabase db){
        // This transaction nests inside the one around onCreate or onUpgrade, so both statements
        // insert together or not at all. Each call adds the full list again, so calling it on an
        // already filled table would duplicate every name. createSchema and the version 15 step
        // each call it once.
        db.beginTransaction();
        // All work that must be undone on failure sits inside this try. The finally guarantees
        // endTransaction runs even if the first statement throws.
        try {
            // Each UNION ALL term supplies one row's name, and UNION ALL keeps every term where
            // UNION would also remove duplicates. Names are SQL string literals, so a name
            // containing a single quote must write it twice. SQLite caps the number of terms in
            // one compound SELECT, 500 by default, so new names may need another INSERT like the
            // next one rather than more terms here.
            db.execSQL("INSERT INTO favCategories (name) \n" +
                    "SELECT 'Ebay'\n" +
                    "UNION ALL SELECT 'Hi-Fi' \n" +
                    "UNION ALL SELECT 'SAP' \n" +
                    "UNION ALL SELECT 'SAP технические термины' \n" +
                    "UNION ALL SELECT 'SAP финансы' \n" +
                    "UNION ALL SELECT 'Аварийное восстановление' \n" +
                    "UNION ALL SELECT 'Авиационная медицина' \n" +
                    "UNION ALL SELECT 'Авиация' \n" +
                    "UNION ALL SELECT 'Австралийский сленг' \n" +
                    "UNION ALL SELECT 'Австрийское выражение' \n" +
                    "UNION ALL SELECT 'Автодорожное право' \n" +
                    "UNION ALL SELECT 'Автоматика' \n" +
                    "UNION ALL SELECT 'Автоматическое регулирование' \n" +
                    "UNION ALL SELECT 'Автомобильный термин' \n" +
                    "UNION ALL SELECT 'Авторское право' \n" +
                    "UNION ALL SELECT 'Агрохимия' \n" +
                    "UNION ALL SELECT 'Административное право' \n" +
                    "UNION ALL SELECT 'Аккумуляторы' \n" +
                    "UNION ALL SELECT 'Акупунктура' \n" +
                    "UNION ALL SELECT 'Акустика' \n" +
                    "UNION ALL SELECT 'Акушерство' \n" +
                    "UNION ALL SELECT 'Алгебра' \n" +
                    "UNION ALL SELECT 'Алкалоиды' \n" +
                    "UNION ALL SELECT 'Аллергология' \n" +
                    "UNION ALL SELECT 'Альпинизм' \n" +
                    "UNION ALL SELECT 'Алюминиевая промышленность' \n" +
                    "UNION ALL SELECT 'Американизм' \n" +
                    "UNION ALL SELECT 'Американская фондовая биржа' \n" +
                    "UNION ALL SELECT 'Американские мультфильмы' \n" +
                    "UNION ALL SELECT 'Американский английский' \n" +
                    "UNION ALL SELECT 'Американский футбол' \n" +
                    "UNION ALL SELECT 'Амфибии и рептилии' \n" +
                    "UNION ALL SELECT 'Аналитическая химия' \n" +
                    "UNION ALL SELECT 'Анатомия' \n" +
                    "UNION ALL SELECT 'Анестезиология' \n" +
                    "UNION ALL SELECT 'Антарктика' \n" +
                    "UNION ALL SELECT 'Антенны и волноводы' \n" +
                    "UNION ALL SELECT 'Антропология' \n" +
                    "UNION ALL SELECT 'Арабский язык' \n" +
                    "UNION ALL SELECT 'Аргентина' \n" +
                    "UNION ALL SELECT 'Арго' \n" +
                    "UNION ALL SELECT 'Арматура' \n" +
                    "UNION ALL SELECT 'Артиллерия' \n" +
                    "UNION ALL SELECT 'Архаизм' \n" +
                    "UNION ALL SELECT 'Археология' \n" +
                    "UNION ALL SELECT 'Архитектура' \n" +
                    "UNION ALL SELECT 'Астрология' \n" +
                    "UNION ALL SELECT 'Астрометрия' \n" +
                    "UNION ALL SELECT 'Астрономия' \n" +
                    "UNION ALL SELECT 'Астроспектроскопия' \n" +
                    "UNION ALL SELECT 'Астрофизика' \n" +
                    "UNION ALL SELECT 'Атомная энергия' \n" +
                    "UNION ALL SELECT 'Аудит' \n" +
                    "UNION ALL SELECT 'Афоризм' \n" +
                    "UNION ALL SELECT 'Африка' \n" +
                    "UNION ALL SELECT 'Африканизм' \n" +
                    "UNION ALL SELECT 'Аэрогидродинамика' \n" +
                    "UNION ALL SELECT 'Аэродинамика' \n" +
                    "UNION ALL SELECT 'Аэропорты' \n" +
                    "UNION ALL SELECT 'Аэрофототопография' \n" +
                    "UNION ALL SELECT 'Базы данных' \n" +
                    "UNION ALL SELECT 'Бактериология' \n" +
                    "UNION ALL SELECT 'Баллистика' \n" +
                    "UNION ALL SELECT 'Банковское дело' \n" +
                    "UNION ALL SELECT 'Баскетбол' \n" +
                    "UNION ALL SELECT 'Безопасность' \n" +
                    "UNION ALL SELECT 'Бейсбол' \n" +
                    "UNION ALL SELECT 'Бетонное производство' \n" +
                    "UNION ALL SELECT 'Библиография' \n" +
                    "UNION ALL SELECT 'Библиотечное дело' \n" +
                    "UNION ALL SELECT 'Библия' \n" +
                    "UNION ALL SELECT 'Биллиард' \n" +
                    "UNION ALL SELECT 'Биоакустика' \n" +
                    "UNION ALL SELECT 'Биогеография' \n" +
                    "UNION ALL SELECT 'Биологическое оружие' \n" +
                    "UNION ALL SELECT 'Биология' \n" +
                    "UNION ALL SELECT 'Биометрия' \n" +
                    "UNION ALL SELECT 'Бионика' \n" +
                    "UNION ALL SELECT 'Биотехнология' \n" +
                    "UNION ALL SELECT 'Биофизика' \n" +
                    "UNION ALL SELECT 'Биохимия' \n" +
                    "UNION ALL SELECT 'Биржевой термин' \n" +
                    "UNION ALL SELECT 'Бокс' \n" +
                    "UNION ALL SELECT 'Ботаника' \n" +
                    "UNION ALL SELECT 'Бранное выражение' \n" +
                    "UNION ALL SELECT 'Британский английский' \n" +
                    "UNION ALL SELECT 'Бронетанковая техника' \n" +
                    "UNION ALL SELECT 'Буквальное выражение' \n" +
                    "UNION ALL SELECT 'Бумажная промышленность' \n" +
                    "UNION ALL SELECT 'Бурение' \n" +
                    "UNION ALL SELECT 'Бухгалтерия' \n" +
                    "UNION ALL SELECT 'Бытовая техника' \n" +
                    "UNION ALL SELECT 'Вакуумная техника' \n" +
                    "UNION ALL SELECT 'Валютные операции' \n" +
                    "UNION ALL SELECT 'Вексельное право' \n" +
                    "UNION ALL SELECT 'Велогонки' \n" +
                    "UNION ALL SELECT 'Велосипеды' \n" +
                    "UNION ALL SELECT 'Венгерский язык' \n" +
                    "UNION ALL SELECT 'Венерология' \n" +
                    "UNION ALL SELECT 'Вентиляция' \n" +
                    "UNION ALL SELECT 'Вертолёты' \n" +
                    "UNION ALL SELECT 'Ветеринария' \n" +
                    "UNION ALL SELECT 'Взрывчатые вещества' \n" +
                    "UNION ALL SELECT 'Вибромониторинг' \n" +
                    "UNION ALL SELECT 'Виноградарство' \n" +
                    "UNION ALL SELECT 'Виноделие' \n" +
                    "UNION ALL SELECT 'Вирусология' \n" +
                    "UNION ALL SELECT 'Внешняя политика' \n" +
                    "UNION ALL SELECT 'Внешняя торговля' \n" +
                    "UNION ALL SELECT 'Водоснабжение' \n" +
                    "UNION ALL SELECT 'Военно-воздушные силы' \n" +
                    "UNION ALL SELECT 'Военно-морской флот' \n" +
                    "UNION ALL SELECT 'Военно-политический термин' \n" +
                    "UNION ALL SELECT 'Военный жаргон' \n" +
                    "UNION ALL SELECT 'Военный термин' \n" +
                    "UNION ALL SELECT 'Возвышенное выражение' \n" +
                    "UNION ALL SELECT 'Воздухоплавание' \n" +
                    "UNION ALL SELECT 'Воздушно-десантные войска' \n" +
                    "UNION ALL SELECT 'Волейбол' \n" +
                    "UNION ALL SELECT 'Волоконная техника' \n" +
                    "UNION ALL SELECT 'Воровское выражение' \n" +
                    "UNION ALL SELECT 'Восклицание' \n" +
                    "UNION ALL SELECT 'Всемирная торговая организация' \n" +
                    "UNION ALL SELECT 'Вулканология' \n" +
                    "UNION ALL SELECT 'Выборы' \n" +
                    "UNION ALL SELECT 'Выключатели' \n" +
                    "UNION ALL SELECT 'Высокое напряжение' \n" +
                    "UNION ALL SELECT 'Высокопарно' \n" +
                    "UNION ALL SELECT 'Высокочастотная электроника' \n" +
                    "UNION ALL SELECT 'Выставки' \n" +
                    "UNION ALL SELECT 'Вычислительная техника' \n" +
                    "UNION ALL SELECT 'Гавайский' \n" +
                    "UNION ALL SELECT 'Газовые турбины' \n" +
                    "UNION ALL SELECT 'Газоперерабатывающие заводы' \n" +
                    "UNION ALL SELECT 'Гальваника' \n" +
                    "UNION ALL SELECT 'Гастроэнтерология' \n" +
                    "UNION ALL SELECT 'Гельминтология' \n" +
                    "UNION ALL SELECT 'Гематология' \n" +
                    "UNION ALL SELECT 'Генетика' \n" +
                    "UNION ALL SELECT 'Генная инженерия' \n" +
                    "UNION ALL SELECT 'Геоботаника' \n" +
                    "UNION ALL SELECT 'География' \n" +
                    "UNION ALL SELECT 'Геодезия' \n" +
                    "UNION ALL SELECT 'Геология' \n" +
                    "UNION ALL SELECT 'Геометрия' \n" +
                    "UNION ALL SELECT 'Геомеханика' \n" +
                    "UNION ALL SELECT 'Геоморфология' \n" +
                    "UNION ALL SELECT 'Геофизика' \n" +
                    "UNION ALL SELECT 'Геохимия' \n" +
                    "UNION ALL SELECT 'Геральдика' \n" +
                    "UNION ALL SELECT 'Герпентология' \n" +
                    "UNION ALL SELECT 'Гигиена' \n" +
                    "UNION ALL SELECT 'Гидравлика' \n" +
                    "UNION ALL SELECT 'Гидроакустика' \n" +
                    "UNION ALL SELECT 'Гидрогеология' \n" +
                    "UNION ALL SELECT 'Гидрография' \n" +
                    "UNION ALL SELECT 'Гидрология' \n" +
                    "UNION ALL SELECT 'Гидромеханика' \n" +
                    "UNION ALL SELECT 'Гидротехника' \n" +
                    "UNION ALL SELECT 'Гидроэлектростанции' \n" +
                    "UNION ALL SELECT 'Гимнастика' \n" +
                    "UNION ALL SELECT 'Гинекология' \n" +
                    "UNION ALL SELECT 'Гироскопы' \n" +
                    "UNION ALL SELECT 'Гистология' \n" +
                    "UNION ALL SELECT 'Глациология' \n" +
                    "UNION ALL SELECT 'Голландский язык' \n" +
                    "UNION ALL SELECT 'Гольф' \n" +
                    "UNION ALL SELECT 'Гомеопатия' \n" +
                    "UNION ALL SELECT 'Гомосексуальный' \n" +
                    "UNION ALL SELECT 'Гондурас' \n" +
                    "UNION ALL SELECT 'Горное дело' \n" +
                    "UNION ALL SELECT 'Горные лыжи' \n" +
                    "UNION ALL SELECT 'ГОСТ' \n" +
                    "UNION ALL SELECT 'Гостиничное дело' \n" +
                    "UNION ALL SELECT 'Государственное право' \n" +
                    "UNION ALL SELECT 'Гравиметрия' \n" +
                    "UNION ALL SELECT 'Гражданско-процессуальное право' \n" +
                    "UNION ALL SELECT 'Гражданское право' \n" +
                    "UNION ALL SELECT 'Грамматика' \n" +
                    "UNION ALL SELECT 'Греческая мифология' \n" +
                    "UNION ALL SELECT 'Греческий язык' \n" +
                    "UNION ALL SELECT 'Грубое выражение' \n" +
                    "UNION ALL SELECT 'Грузовики' \n" +
                    "UNION ALL SELECT 'Дактилоскопия' \n" +
                    "UNION ALL SELECT 'Датский язык' \n" +
                    "UNION ALL SELECT 'Двигатели внутреннего сгорания' \n" +
                    "UNION ALL SELECT 'Деловая лексика' \n" +
                    "UNION ALL SELECT 'Демография' \n" +
                    "UNION ALL SELECT 'Деревообработка' \n" +
                    "UNION ALL SELECT 'Дерматология' \n" +
                    "UNION ALL SELECT 'Детали машин' \n" +
                    "UNION ALL SELECT 'Детская речь' \n" +
                    "UNION ALL SELECT 'Дефектоскопия' \n" +
                    "UNION ALL SELECT 'Джаз' \n" +
                    "UNION ALL SELECT 'Джейн' \n" +
                    "UNION ALL SELECT 'Диалект' \n" +
                    "UNION ALL SELECT 'Дипломатический термин' \n" +
                    "UNION ALL SELECT 'Дистилляция' \n" +
                    "UNION ALL SELECT 'Должность' \n" +
                    "UNION ALL SELECT 'Домашние животные' \n" +
                    "UNION ALL SELECT 'Доменное производство' \n" +
                    "UNION ALL SELECT 'Доминиканская республика' \n" +
                    "UNION ALL SELECT 'Дореволюционный термин' \n" +
                    "UNION ALL SELECT 'Дорожное движение' \n" +
                    "UNION ALL SELECT 'Дорожное дело' \n" +
                    "UNION ALL SELECT 'Дорожное покрытие' \n" +
                    "UNION ALL SELECT 'Дорожное строительство' \n" +
                    "UNION ALL SELECT 'Дорожный знак' \n" +
                    "UNION ALL SELECT 'Древне-еврейский язык' \n" +
                    "UNION ALL SELECT 'Древне-римское' \n" +
                    "UNION ALL SELECT 'Древнегреческий язык' \n" +
                    "UNION ALL SELECT 'ЕБРР' \n" +
                    "UNION ALL SELECT 'Еврейский язык' \n" +
                    "UNION ALL SELECT 'Евросоюз' \n" +
                    "UNION ALL SELECT 'Египтология' \n" +
                    "UNION ALL SELECT 'Единицы измерений' \n" +
                    "UNION ALL SELECT 'Жаргон' \n" +
                    "UNION ALL SELECT 'Железнодорожная сигнализация' \n" +
                    "UNION ALL SELECT 'Железнодорожный термин' \n" +
                    "UNION ALL SELECT 'Живопись' \n" +
                    "UNION ALL SELECT 'Журналистика' \n" +
                    "UNION ALL SELECT 'Занятость' \n" +
                    "UNION ALL SELECT 'Защита от оружия массового поражения' \n" +
                    "UNION ALL SELECT 'Звукозапись кинофильмов' \n" +
                    "UNION ALL SELECT 'Звукоподражание' \n" +
                    "UNION ALL SELECT 'Здравоохранение' \n" +
                    "UNION ALL SELECT 'Земляные работы' \n" +
                    "UNION ALL SELECT 'Зенитная артиллерия' \n" +
                    "UNION ALL SELECT 'Золотодобыча' \n" +
                    "UNION ALL SELECT 'Зоология' \n" +
                    "UNION ALL SELECT 'Зоотехния' \n" +
                    "UNION ALL SELECT 'Зубная имплантология' \n" +
                    "UNION ALL SELECT 'Зубчатые передачи' \n" +
                    "UNION ALL SELECT 'Игорный бизнес' \n" +
                    "UNION ALL SELECT 'Идиоматическое выражение' \n" +
                    "UNION ALL SELECT 'Идиш' \n" +
                    "UNION ALL SELECT 'Издательские системы' \n" +
                    "UNION ALL SELECT 'Измерительные приборы' \n" +
                    "UNION ALL SELECT 'Изоляция' \n" +
                    "UNION ALL SELECT 'Имена и фамилии' \n" +
                    "UNION ALL SELECT 'Иммуногенетика' \n" +
                    "UNION ALL SELECT 'Иммунология' \n" +
                    "UNION ALL SELECT 'Иммунофармакология' \n" +
                    "UNION ALL SELECT 'Инвестиции' \n" +
                    "UNION ALL SELECT 'Индийский язык' \n" +
                    "UNION ALL SELECT 'Индонезийское выражение' \n" +
                    "UNION ALL SELECT 'Инженерная геология' \n" +
                    "UNION ALL SELECT 'Инженерные войска' \n" +
                    "UNION ALL SELECT 'Инструменты' \n" +
                    "UNION ALL SELECT 'Интернет' \n" +
                    "UNION ALL SELECT 'Инфекционные болезни' \n" +
                    "UNION ALL SELECT 'Информационная безопасность' \n" +
                    "UNION ALL SELECT 'Инфракрасная техника' \n" +
                    "UNION ALL SELECT 'Ирландский язык' \n" +
                    "UNION ALL SELECT 'Ироническое выражение' \n" +
                    "UNION ALL SELECT 'Искусственный интеллект' \n" +
                    "UNION ALL SELECT 'Искусство' \n" +
                    "UNION ALL SELECT 'Исландский язык' \n" +
                    "UNION ALL SELECT 'Испано-американский жаргон' \n" +
                    "UNION ALL SELECT 'Испанский язык' \n" +
                    "UNION ALL SELECT 'Исследование операций' \n" +
                    "UNION ALL SELECT 'Исследования и разработки' \n" +
                    "UNION ALL SELECT 'История' \n" +
                    "UNION ALL SELECT 'Итальянский язык' \n" +
                    "UNION ALL SELECT 'Ихтиология' \n" +
                    "UNION ALL SELECT 'Кабельные производство' \n" +
                    "UNION ALL SELECT 'Каменные конструкции' \n" +
                    "UNION ALL SELECT 'Канадский термин' \n" +
                    "UNION ALL SELECT 'Канализация' \n" +
                    "UNION ALL SELECT 'Канцеляризм' \n" +
                    "UNION ALL SELECT 'Капитализм' \n" +
                    "UNION ALL SELECT 'Карачаганак' \n" +
                    "UNION ALL SELECT 'Кардиология' \n" +
                    "UNION ALL SELECT 'Карибский район' \n" +
                    "UNION ALL SELECT 'Картография' \n" +
                    "UNION ALL SELECT 'Карточный термин' \n" +
                    "UNION ALL SELECT 'Карцинология' \n" +
                    "UNION ALL SELECT 'Каспий' \n" +
                    "UNION ALL SELECT 'Католический термин' \n" +
                    "UNION ALL SELECT 'Квантовая механика' \n" +
                    "UNION ALL SELECT 'Квантовая электроника' \n" +
                    "UNION ALL SELECT 'Керамика' \n" +
                    "UNION ALL SELECT 'Кибернетика' \n" +
                    "UNION ALL SELECT 'Кино' \n" +
                    "UNION ALL SELECT 'Кинология' \n" +
                    "UNION ALL SELECT 'Киноосветительная аппаратура' \n" +
                    "UNION ALL SELECT 'Кинопроекционная техника' \n" +
                    "UNION ALL SELECT 'Киносъёмочная аппаратура' \n" +
                    "UNION ALL SELECT 'Кинотехника' \n" +
                    "UNION ALL SELECT 'Китайский язык' \n" +
                    "UNION ALL SELECT 'Клинические исследования' \n" +
                    "UNION ALL SELECT 'Клинические обследования' \n" +
                    "UNION ALL SELECT 'Клише' \n" +
                    "UNION ALL SELECT 'Книжное выражение' \n" +
                    "UNION ALL SELECT 'Ковка' \n" +
                    "UNION ALL SELECT 'Кожевенная промышленность' \n" +
                    "UNION ALL SELECT 'Коллоидная химия' \n" +
                    "UNION ALL SELECT 'Комиксы' \n" +
                    "UNION ALL SELECT 'Коммерция' \n" +
                    "UNION ALL SELECT 'Коммунальное хозяйство' \n" +
                    "UNION ALL SELECT 'Компьютерная графика' \n" +
                    "UNION ALL SELECT 'Компьютерная музыка' \n" +
                    "UNION ALL SELECT 'Компьютерная техника' \n" +
                    "UNION ALL SELECT 'Компьютерные игры' \n" +
                    "UNION ALL SELECT 'Кондитерские изделия' \n" +
                    "UNION ALL SELECT 'Кондиционеры' \n" +
                    "UNION ALL SELECT 'Коневодство' \n" +
                    "UNION ALL SELECT 'Конный спорт' \n" +
                    "UNION ALL SELECT 'Консалтинг' \n" +
                    "UNION ALL SELECT 'Консервирование' \n" +
                    "UNION ALL SELECT 'Контактные линзы' \n" +
                    "UNION ALL SELECT 'Контроль качества' \n" +
                    "UNION ALL SELECT 'Корейский язык' \n" +
                    "UNION ALL SELECT 'Корма' \n" +
                    "UNION ALL SELECT 'Корпоративное управление' \n" +
                    "UNION ALL SELECT 'Коррупция' \n" +
                    "UNION ALL SELECT 'Косметология' \n" +
                    "UNION ALL SELECT 'Космический летательный аппарат' \n" +
                    "UNION ALL SELECT 'Космогония и космология' \n" +
                    "UNION ALL SELECT 'Космонавтика' \n" +
                    "UNION ALL SELECT 'Крахмально-паточная промышленность' \n" +
                    "UNION ALL SELECT 'Крашение' \n" +
                    "UNION ALL SELECT 'Криминология' \n" +
                    "UNION ALL SELECT 'Криптография' \n" +
                    "UNION ALL SELECT 'Кристаллография' \n" +
                    "UNION ALL SELECT 'Кулинария' \n" +
                    "UNION ALL SELECT 'Культурология' \n" +
                    "UNION ALL SELECT 'Лабораторное оборудование' \n" +
                    "UNION ALL SELECT 'Лазерная медицина' \n" +
                    "UNION ALL SELECT 'Лазеры' \n" +
                    "UNION ALL SELECT 'Лакокрасочные материалы' \n" +
                    "UNION ALL SELECT 'Ландшафтный дизайн' \n" +
                    "UNION ALL SELECT 'Ласкательно' \n" +
                    "UNION ALL SELECT 'Ласковое выражение' \n" +
                    "UNION ALL SELECT 'Латино-американский жаргон' \n" +
                    "UNION ALL SELECT 'Латино-американское выражение' \n" +
                    "UNION ALL SELECT 'Латинский язык' \n" +
                    "UNION ALL SELECT 'Лекарство' \n" +
                    "UNION ALL SELECT 'Лексикография' \n" +
                    "UNION ALL SELECT 'Лесоводство' \n" +
                    "UNION ALL SELECT 'Лесопиление' \n" +
                    "UNION ALL SELECT 'Лесосплав' \n" +
                    "UNION ALL SELECT 'Лесохимия' \n" +
                    "UNION ALL SELECT 'Лингвистика' \n" +
                    "UNION ALL SELECT 'Лингвострановедческий термин' \n" +
                    "UNION ALL SELECT 'Линии электропередач' \n" +
                    "UNION ALL SELECT 'Литейное производство' \n" +
                    "UNION ALL SELECT 'Литература' \n" +
                    "UNION ALL SELECT 'Литология' \n" +
                    "UNION ALL SELECT 'Литьевая машина' \n" +
                    "UNION ALL SELECT 'Литьё под давлением' \n" +
                    "UNION ALL SELECT 'Лифты' \n" +
                    "UNION ALL SELECT 'Логика' \n" +
                    "UNION ALL SELECT 'Логистика' \n" +
                    "UNION ALL SELECT 'Лыжные гонки' \n" +
                    "UNION ALL SELECT 'Льдообразование' \n" +
                    "UNION ALL SELECT 'Лёгкая атлетика' \n" +
                    "UNION ALL SELECT 'Магнетизм' \n" +
                    "UNION ALL SELECT 'Майкрософт' \n" +
                    "UNION ALL SELECT 'Макаров' \n" +
                    "UNION ALL SELECT 'Малайский язык' \n" +
                    "UNION ALL SELECT 'Малакология' \n" +
                    "UNION ALL SELECT 'Малярное дело' \n" +
                    "UNION ALL SELECT 'Маммология' \n" +
                    "UNION ALL SELECT 'Маори' \n" +
                    "UNION ALL SELECT 'Маркетология' \n" +
                    "UNION ALL SELECT 'Маркшейдерия' \n" +
                    "UNION ALL SELECT 'Масложировая промышленность' \n" +
                    "UNION ALL SELECT 'Математика' \n" +
                    "UNION ALL SELECT 'Математический анализ' \n" +
                    "UNION ALL SELECT 'Материаловедение' \n" +
                    "UNION ALL SELECT 'Машиностроение' \n" +
                    "UNION ALL SELECT 'Мебель' \n" +
                    "UNION ALL SELECT 'Медицина' \n" +
                    "UNION ALL SELECT 'Медицинская техника' \n" +
                    "UNION ALL SELECT 'Международная торговля' \n" +
                    "UNION ALL SELECT 'Международное право' \n" +
                    "UNION ALL SELECT 'Международное частное право' \n" +
                    "UNION ALL SELECT 'Международные отношения' \n" +
                    "UNION ALL SELECT 'Международные перевозки' \n" +
                    "UNION ALL SELECT 'Мексиканское выражение' \n" +
                    "UNION ALL SELECT 'Мелиорация' \n" +
                    "UNION ALL SELECT 'Менеджмент' \n" +
                    "UNION ALL SELECT 'Местное название' \n" +
                    "UNION ALL SELECT 'Металловедение' \n" +
                    "UNION ALL SELECT 'Металлургия' \n" +
                    "UNION ALL SELECT 'Метеорология' \n" +
                    "UNION ALL SELECT 'Метрология' \n" +
                    "UNION ALL SELECT 'Метрополитен' \n" +
                    "UNION ALL SELECT 'Механизмы' \n" +
                    "UNION ALL SELECT 'Механика' \n" +
                    "UNION ALL SELECT 'Механика грунтов' \n" +
                    "UNION ALL SELECT 'Механическая запись звука' \n" +
                    "UNION ALL SELECT 'МИД' \n" +
                    "UNION ALL SELECT 'Микология' \n" +
                    "UNION ALL SELECT 'Микробиология' \n" +
                    "UNION ALL SELECT 'Микроскопия' \n" +
                    "UNION ALL SELECT 'Микроэлектроника' \n" +
                    "UNION ALL SELECT 'Минералогия' \n" +
                    "UNION ALL SELECT 'Мифология' \n" +
                    "UNION ALL SELECT 'Млекопитающие' \n" +
                    "UNION ALL SELECT 'Мода' \n" +
                    "UNION ALL SELECT 'Молекулярная биология' \n" +
                    "UNION ALL SELECT 'Молекулярная генетика' \n" +
                    "UNION ALL SELECT 'Моликпак' \n" +
                    "UNION ALL SELECT 'Молодёжный жаргон' \n" +
                    "UNION ALL SELECT 'Молочное производство' \n" +
                    "UNION ALL SELECT 'Монтажное дело' \n" +
                    "UNION ALL SELECT 'Морской термин' \n" +
                    "UNION ALL SELECT 'Москва' \n" +
                    "UNION ALL SELECT 'Мостостроение' \n" +
                    "UNION ALL SELECT 'Мотоциклы' \n" +
                    "UNION ALL SELECT 'Музеи' \n" +
                    "UNION ALL SELECT 'Музыка' \n" +
                    "UNION ALL SELECT 'Мультипликационное кино' \n" +
                    "UNION ALL SELECT 'Мучное производство' \n" +
                    "UNION ALL SELECT 'Мясное производство' \n" +
                    "UNION ALL SELECT 'Навигация' \n" +
                    "UNION ALL SELECT 'Надёжность' \n" +
                    "UNION ALL SELECT 'Названия учебных дисциплин' \n" +
                    "UNION ALL SELECT 'Налоги' \n" +
                    "UNION ALL SELECT 'Нанотехнологии' \n" +
                    "UNION ALL SELECT 'Наркотики' \n" +
                    "UNION ALL SELECT 'Народное выражение' \n" +
                    "UNION ALL SELECT 'НАСА' \n" +
                    "UNION ALL SELECT 'НАСДАК' \n" +
                    "UNION ALL SELECT 'Наследственное право' \n" +
                    "UNION ALL SELECT 'Насосы' \n" +
                    "UNION ALL SELECT 'НАТО' \n" +
                    "UNION ALL SELECT 'Научный термин' \n" +
                    "UNION ALL SELECT 'Национальность' \n" +
                    "UNION ALL SELECT 'Неаполитанское выражение' \n" +
                    "UNION ALL SELECT 'Небесная механика' \n" +
                    "UNION ALL SELECT 'Неврология' \n" +
                    "UNION ALL SELECT 'Негритянский жаргон' \n" +
                    "UNION ALL SELECT 'Недвижимость' \n" +
                    "UNION ALL SELECT 'Нейропсихология' \n" +
                    "UNION ALL SELECT 'Нейрохирургия' \n" +
                    "UNION ALL SELECT 'Немецкий язык' \n" +
                    "UNION ALL SELECT 'Неорганическая химия' \n" +
                    "UNION ALL SELECT 'Неодобрительно' \n" +
                    "UNION ALL SELECT 'Неологизм' \n" +
                    "UNION ALL SELECT 'Неправильно употребляемый термин' \n" +
                    "UNION ALL SELECT 'Несоветский' \n" +
                    "UNION ALL SELECT 'Нефрология' \n" +
                    "UNION ALL SELECT 'Нефтегазовая техника' \n" +
                    "UNION ALL SELECT 'Нефтеперерабатывающие заводы' \n" +
                    "UNION ALL SELECT 'Нефтепромысловый' \n" +
                    "UNION ALL SELECT 'Нефть' \n" +
                    "UNION ALL SELECT 'Нефть и газ'");


            // This second batch follows the same pattern. Literals are stored exactly as written,
            // including any trailing space inside the quotes, so lookups by name must match that
            // text exactly. ids continue from the first batch through autoincrement.
            db.execSQL("INSERT INTO favCategories (name) \n" +
                    "SELECT 'Нижне-немецкое выражение'\n" +
                    "UNION ALL SELECT 'Новозеландское выражение'\n" +
                    "UNION ALL SELECT 'Нумизматика'\n" +
                    "UNION ALL SELECT 'Нью-Йоркская фондовая биржа'\n" +
                    "UNION ALL SELECT 'Областное выражение'\n" +
                    "UNION ALL SELECT 'Обмотки'\n" +
                    "UNION ALL SELECT 'Обогащение'\n" +
                    "UNION ALL SELECT 'Обработка данных'\n" +
                    "UNION ALL SELECT 'Обработка кинофотоматериалов'\n" +
                    "UNION ALL SELECT 'Образное выражение'\n" +
                    "UNION ALL SELECT 'Образование'\n" +
                    "UNION ALL SELECT 'Обувная промышленность'\n" +
                    "UNION ALL SELECT 'Общая лексика'\n" +
                    "UNION ALL SELECT 'Общественная организация'\n" +
                    "UNION ALL SELECT 'Огнеупоры'\n" +
                    "UNION ALL SELECT 'Ограническая химия'\n" +
                    "UNION ALL SELECT 'Одежда'\n" +
                    "UNION ALL SELECT 'Океанография'\n" +
                    "UNION ALL SELECT 'Океанология'\n" +
                    "UNION ALL SELECT 'Окружающая среда'\n" +
                    "UNION ALL SELECT 'Онкология'\n" +
                    "UNION ALL SELECT 'ООН'\n" +
                    "UNION ALL SELECT 'Операционные системы'\n" +
                    "UNION ALL SELECT 'Оптика'\n" +
                    "UNION ALL SELECT 'Организация производства'\n" +
                    "UNION ALL SELECT 'Организованная преступность'\n" +
                    "UNION ALL SELECT 'Органические красители'\n" +
                    "UNION ALL SELECT 'Оргтехника'\n" +
                    "UNION ALL SELECT 'Орнитология'\n" +
                    "UNION ALL SELECT 'Ортопедия'\n" +
                    "UNION ALL SELECT 'Оружейное производство'\n" +
                    "UNION ALL SELECT 'Отопление'\n" +
                    "UNION ALL SELECT 'Отходы'\n" +
                    "UNION ALL SELECT 'Официальное выражение'\n" +
                    "UNION ALL SELECT 'Офтальмология'\n" +
                    "UNION ALL SELECT 'Охота'\n" +
                    "UNION ALL SELECT 'Охрана труда'\n" +
                    "UNION ALL SELECT 'Палеоботаника'\n" +
                    "UNION ALL SELECT 'Палеонтология'\n" +
                    "UNION ALL SELECT 'Палинология'\n" +
                    "UNION ALL SELECT 'Панама'\n" +
                    "UNION ALL SELECT 'Паразитология'\n" +
                    "UNION ALL SELECT 'Парапсихология'\n" +
                    "UNION ALL SELECT 'Парашютный спорт'\n" +
                    "UNION ALL SELECT 'Парикмахерское искусство'\n" +
                    "UNION ALL SELECT 'Парламентское выражение'\n" +
                    "UNION ALL SELECT 'Парусные суда'\n" +
                    "UNION ALL SELECT 'Парфюмерия'\n" +
                    "UNION ALL SELECT 'Патенты'\n" +
                    "UNION ALL SELECT 'Патология'\n" +
                    "UNION ALL SELECT 'ПВО'\n" +
                    "UNION ALL SELECT 'Педиатрия'\n" +
                    "UNION ALL SELECT 'Переносный смысл'\n" +
                    "UNION ALL SELECT 'Персидский язык'\n" +
                    "UNION ALL SELECT 'Петрография'\n" +
                    "UNION ALL SELECT 'Печатные платы'\n" +
                    "UNION ALL SELECT 'Печать 3d'\n" +
                    "UNION ALL SELECT 'Пивное производство'\n" +
                    "UNION ALL SELECT 'Пищевая промышленность'\n" +
                    "UNION ALL SELECT 'Планирование'\n" +
                    "UNION ALL SELECT 'Пластмассы'\n" +
                    "UNION ALL SELECT 'Поговорка'\n" +
                    "UNION ALL SELECT 'Погрузочное оборудование'\n" +
                    "UNION ALL SELECT 'Подводное плавание'\n" +
                    "UNION ALL SELECT 'Подводные лодки'\n" +
                    "UNION ALL SELECT 'Пожарное дело'\n" +
                    "UNION ALL SELECT 'Полезные ископаемые'\n" +
                    "UNION ALL SELECT 'Полиграфия'\n" +
                    "UNION ALL SELECT 'Полимеры'\n" +
                    "UNION ALL SELECT 'Полинезийское выражение'\n" +
                    "UNION ALL SELECT 'Политика'\n" +
                    "UNION ALL SELECT 'Политэкономия'\n" +
                    "UNION ALL SELECT 'Полицейский термин'\n" +
                    "UNION ALL SELECT 'Полупроводники'\n" +
                    "UNION ALL SELECT 'Польский язык'\n" +
                    "UNION ALL SELECT 'Порошковая металлургия'\n" +
                    "UNION ALL SELECT 'Португальский язык'\n" +
                    "UNION ALL SELECT 'Пословица'\n" +
                    "UNION ALL SELECT 'Почвоведение'\n" +
                    "UNION ALL SELECT 'Почта'\n" +
                    "UNION ALL SELECT 'Почтительно'\n" +
                    "UNION ALL SELECT 'Поэтический язык'\n" +
                    "UNION ALL SELECT 'Правительство'\n" +
                    "UNION ALL SELECT 'Презрительное выражение'\n" +
                    "UNION ALL SELECT 'Пренебрежительно'\n" +
                    "UNION ALL SELECT 'Прессовое оборудование'\n" +
                    "UNION ALL SELECT 'Привод'\n" +
                    "UNION ALL SELECT 'Программирование'\n" +
                    "UNION ALL SELECT 'Программное обеспечение'\n" +
                    "UNION ALL SELECT 'Проигрыватели виниловых дисков'\n" +
                    "UNION ALL SELECT 'Производственные помещения'\n" +
                    "UNION ALL SELECT 'Производство'\n" +
                    "UNION ALL SELECT 'Производство плит'\n" +
                    "UNION ALL SELECT 'Производство спирта'\n" +
                    "UNION ALL SELECT 'Производство тары'\n" +
                    "UNION ALL SELECT 'Прокат'\n" +
                    "UNION ALL SELECT 'Промышленная гигиена'\n" +
                    "UNION ALL SELECT 'Промышленность'\n" +
                    "UNION ALL SELECT 'Просторечие'\n" +
                    "UNION ALL SELECT 'Протистология'\n" +
                    "UNION ALL SELECT 'Профессиональный термин'\n" +
                    "UNION ALL SELECT 'Профсоюзы'\n" +
                    "UNION ALL SELECT 'Процессуальное право'\n" +
                    "UNION ALL SELECT 'Прямой и переносный смысл'\n" +
                    "UNION ALL SELECT 'Психиатрия'\n" +
                    "UNION ALL SELECT 'Психоанализ'\n" +
                    "UNION ALL SELECT 'Психогигиена'\n" +
                    "UNION ALL SELECT 'Психолингвистика'\n" +
                    "UNION ALL SELECT 'Психология'\n" +
                    "UNION ALL SELECT 'Психотерапия'\n" +
                    "UNION ALL SELECT 'Психофизиология'\n" +
                    "UNION ALL SELECT 'Птицеводство'\n" +
                    "UNION ALL SELECT 'Пульмонология'\n" +
                    "UNION ALL SELECT 'Путешествия'\n" +
                    "UNION ALL SELECT 'Пчеловодство'\n" +
                    "UNION ALL SELECT 'Радио'\n" +
                    "UNION ALL SELECT 'Радиоастрономия'\n" +
                    "UNION ALL SELECT 'Радиобиология'\n" +
                    "UNION ALL SELECT 'Радиогеодезия'\n" +
                    "UNION ALL SELECT 'Радиология'\n" +
                    "UNION ALL SELECT 'Радиолокация'\n" +
                    "UNION ALL SELECT 'Разведка'\n" +
                    "UNION ALL SELECT 'Разговорное выражение'\n" +
                    "UNION ALL SELECT 'Ракетная техника'\n" +
                    "UNION ALL SELECT 'Растениеводство'\n" +
                    "UNION ALL SELECT 'Расходометрия'\n" +
                    "UNION ALL SELECT 'Расширение файла'\n" +
                    "UNION ALL SELECT 'Регулирование движения'\n" +
                    "UNION ALL SELECT 'Редкое выражение'\n" +
                    "UNION ALL SELECT 'Резиновая промышленность'\n" +
                    "UNION ALL SELECT 'Реклама'\n" +
                    "UNION ALL SELECT 'Релейная защита и автоматика'\n" +
                    "UNION ALL SELECT 'Религия'\n" +
                    "UNION ALL SELECT 'Рентгенология'\n" +
                    "UNION ALL SELECT 'Рентренография'\n" +
                    "UNION ALL SELECT 'Риторика'\n" +
                    "UNION ALL SELECT 'Рифмованный сленг'\n" +
                    "UNION ALL SELECT 'Робототехника'\n" +
                    "UNION ALL SELECT 'Ругательство'\n" +
                    "UNION ALL SELECT 'Рудные месторождения'\n" +
                    "UNION ALL SELECT 'Рукоделие'\n" +
                    "UNION ALL SELECT 'Румынский язык'\n" +
                    "UNION ALL SELECT 'Русский язык'\n" +
                    "UNION ALL SELECT 'Рыбоводство'\n" +
                    "UNION ALL SELECT 'Рыболовство'\n" +
                    "UNION ALL SELECT 'Рынок труда'\n" +
                    "UNION ALL SELECT 'Садоводство'\n" +
                    "UNION ALL SELECT 'Санитария'\n" +
                    "UNION ALL SELECT 'Санскрит'\n" +
                    "UNION ALL SELECT 'Сантехника'\n" +
                    "UNION ALL SELECT 'Сахалин'\n" +
                    "UNION ALL SELECT 'Сахалин А'\n" +
                    "UNION ALL SELECT 'Сахалин Р'\n" +
                    "UNION ALL SELECT 'Сахалин Ю'\n" +
                    "UNION ALL SELECT 'Сахарное производство'\n" +
                    "UNION ALL SELECT 'Сварка'\n" +
                    "UNION ALL SELECT 'Светотехника'\n" +
                    "UNION ALL SELECT 'Связи с общественностью'\n" +
                    "UNION ALL SELECT 'Связь'\n" +
                    "UNION ALL SELECT 'Сейсмология'\n" +
                    "UNION ALL SELECT 'Сексопатология'\n" +
                    "UNION ALL SELECT 'Селекция'\n" +
                    "UNION ALL SELECT 'Сельское хозяйство'\n" +
                    "UNION ALL SELECT 'Сенситометрия'\n" +
                    "UNION ALL SELECT 'Сетевое планирование'\n" +
                    "UNION ALL SELECT 'Сетевые технологии'\n" +
                    "UNION ALL SELECT 'Сигнализация'\n" +
                    "UNION ALL SELECT 'Силикатное производство'\n" +
                    "UNION ALL SELECT 'Система наряд-допусков'\n" +
                    "UNION ALL SELECT 'Систематика'\n" +
                    "UNION ALL SELECT 'Систематика организмов'\n" +
                    "UNION ALL SELECT 'Сказки'\n" +
                    "UNION ALL SELECT 'Скандинавские языки'\n" +
                    "UNION ALL SELECT 'Скачки'\n" +
                    "UNION ALL SELECT 'Складское дело'\n" +
                    "UNION ALL SELECT 'Скульптура'\n" +
                    "UNION ALL SELECT 'Славянское выражение'\n" +
                    "UNION ALL SELECT 'Сленг'\n" +
                    "UNION ALL SELECT 'Слоистые пластики'\n" +
                    "UNION ALL SELECT 'Смазочные материалы'\n" +
                    "UNION ALL SELECT 'СМИ'\n" +
                    "UNION ALL SELECT 'СМС'\n" +
                    "UNION ALL SELECT 'Снабжение'\n" +
                    "UNION ALL SELECT 'Собаководство'\n" +
                    "UNION ALL SELECT 'Собирательно'\n" +
                    "UNION ALL SELECT 'Советский термин'\n" +
                    "UNION ALL SELECT 'Современное выражение'\n" +
                    "UNION ALL SELECT 'Сокращение'\n" +
                    "UNION ALL SELECT 'Солнечная энергия'\n" +
                    "UNION ALL SELECT 'Соматика'\n" +
                    "UNION ALL SELECT 'Сопротивление материалов'\n" +
                    "UNION ALL SELECT 'Сотовая связь'\n" +
                    "UNION ALL SELECT 'Социализм'\n" +
                    "UNION ALL SELECT 'Социальное обеспечение'\n" +
                    "UNION ALL SELECT 'Социальные сети'\n" +
                    "UNION ALL SELECT 'Социология'\n" +
                    "UNION ALL SELECT 'Союз-Аполлон'\n" +
                    "UNION ALL SELECT 'Спектроскопия'\n" +
                    "UNION ALL SELECT 'Специальный термин'\n" +
                    "UNION ALL SELECT 'Спичечное производство'\n" +
                    "UNION ALL SELECT 'Спорт'\n" +
                    "UNION ALL SELECT 'Спутниковая связь'\n" +
                    "UNION ALL SELECT 'Станки'\n" +
                    "UNION ALL SELECT 'Статистика'\n" +
                    "UNION ALL SELECT 'Стеклодувное производство'\n" +
                    "UNION ALL SELECT 'Стеклотарная промышленность'\n" +
                    "UNION ALL SELECT 'Стерео'\n" +
                    "UNION ALL SELECT 'Стилистика'\n" +
                    "UNION ALL SELECT 'Стихосложение'\n" +
                    "UNION ALL SELECT 'Стоматология'\n" +
                    "UNION ALL SELECT 'Стратиграфия'\n" +
                    "UNION ALL SELECT 'Страхование'\n" +
                    "UNION ALL SELECT 'Стрелковое оружие'\n" +
                    "UNION ALL SELECT 'Стрелковый спорт'\n" +
                    "UNION ALL SELECT 'Строительные конструкции'\n" +
                    "UNION ALL SELECT 'Строительные материалы'\n" +
                    "UNION ALL SELECT 'Строительство'\n" +
                    "UNION ALL SELECT 'Студенческая речь'\n" +
                    "UNION ALL SELECT 'Суда на воздушной подушке'\n" +
                    "UNION ALL SELECT 'Суда на подводных крыльях'\n" +
                    "UNION ALL SELECT 'Судебная медицина'\n" +
                    "UNION ALL SELECT 'Судостроение'\n" +
                    "UNION ALL SELECT 'Сухопутные силы'\n" +
                    "UNION ALL SELECT 'США'\n" +
                    "UNION ALL SELECT 'Табачная промышленность'\n" +
                    "UNION ALL SELECT 'Табуированная лексика'\n" +
                    "UNION ALL SELECT 'Тайский язык'\n" +
                    "UNION ALL SELECT 'Таможенная деятельность'\n" +
                    "UNION ALL SELECT 'Татарский язык'\n" +
                    "UNION ALL SELECT 'Театр'\n" +
                    "UNION ALL SELECT 'Текстиль'\n" +
                    "UNION ALL SELECT 'Тектоника'\n" +
                    "UNION ALL SELECT 'Телевидение'\n" +
                    "UNION ALL SELECT 'Телеграфия'\n" +
                    "UNION ALL SELECT 'Телекоммуникации'\n" +
                    "UNION ALL SELECT 'Телемеханика'\n" +
                    "UNION ALL SELECT 'Телефония'\n" +
                    "UNION ALL SELECT 'Тенгизшевройл'\n" +
                    "UNION ALL SELECT 'Теннис'\n" +
                    "UNION ALL SELECT 'Теология'\n" +
                    "UNION ALL SELECT 'Теория'\n" +
                    "UNION ALL SELECT 'Теория вероятности'\n" +
                    "UNION ALL SELECT 'Теория графов'\n" +
                    "UNION ALL SELECT 'Теория игр'\n" +
                    "UNION ALL SELECT 'Теория информации'\n" +
                    "UNION ALL SELECT 'Теория массового обслуживания'\n" +
                    "UNION ALL SELECT 'Теория управления запасами'\n" +
                    "UNION ALL SELECT 'Тепличные технологии'\n" +
                    "UNION ALL SELECT 'Теплообменные аппараты'\n" +
                    "UNION ALL SELECT 'Теплопередача'\n" +
                    "UNION ALL SELECT 'Теплотехника'\n" +
                    "UNION ALL SELECT 'Тератология'\n" +
                    "UNION ALL SELECT 'Термодинамика'\n" +
                    "UNION ALL SELECT 'Территориальный термин'\n" +
                    "UNION ALL SELECT 'Техника'\n" +
                    "UNION ALL SELECT 'Техника киносъёмки'\n" +
                    "UNION ALL SELECT 'Технология интегральных схем'\n" +
                    "UNION ALL SELECT 'Типографика'\n" +
                    "UNION ALL SELECT 'Токсикология'\n" +
                    "UNION ALL SELECT 'Топография'\n" +
                    "UNION ALL SELECT 'Топология'\n" +
                    "UNION ALL SELECT 'Торговая марка'\n" +
                    "UNION ALL SELECT 'Торговля'\n" +
                    "UNION ALL SELECT 'Торговый флот'\n" +
                    "UNION ALL SELECT 'Торпеды'\n" +
                    "UNION ALL SELECT 'Травматология'\n" +
                    "UNION ALL SELECT 'Трансплантология'\n" +
                    "UNION ALL SELECT 'Транспорт'\n" +
                    "UNION ALL SELECT 'Трансформаторы'\n" +
                    "UNION ALL SELECT 'Трибология'\n" +
                    "UNION ALL SELECT 'Трикотаж'\n" +
                    "UNION ALL SELECT 'Трубопроводы'\n" +
                    "UNION ALL SELECT 'Трудовое право'\n" +
                    "UNION ALL SELECT 'Туземный'\n" +
                    "UNION ALL SELECT 'Туннелестроение'\n" +
                    "UNION ALL SELECT 'Турецкий язык'\n" +
                    "UNION ALL SELECT 'Туризм'\n" +
                    "UNION ALL SELECT 'Тюремный жаргон'\n" +
                    "UNION ALL SELECT 'Тюркские языки'\n" +
                    "UNION ALL SELECT 'Тяжёлая атлетика'\n" +
                    "UNION ALL SELECT 'Уголовно-процессуальное право'\n" +
                    "UNION ALL SELECT 'Уголовное право'\n" +
                    "UNION ALL SELECT 'Уголь'\n" +
                    "UNION ALL SELECT 'Уменьшительно'\n" +
                    "UNION ALL SELECT 'Университет'\n" +
                    "UNION ALL SELECT 'Упаковка'\n" +
                    "UNION ALL SELECT 'Управление проектами'\n" +
                    "UNION ALL SELECT 'Управление скважиной'\n" +
                    "UNION ALL SELECT 'Уровнеметрия'\n" +
                    "UNION ALL SELECT 'Урология'\n" +
                    "UNION ALL SELECT 'Условное обозначение'\n" +
                    "UNION ALL SELECT 'Устаревшее слово'\n" +
                    "UNION ALL SELECT 'Устоявшееся выражение'\n" +
                    "UNION ALL SELECT 'Уфология'\n" +
                    "UNION ALL SELECT 'Уэльс'\n" +
                    "UNION ALL SELECT 'Фамильярное выражение'\n" +
                    "UNION ALL SELECT 'Фантастика фэнтези'\n" +
                    "UNION ALL SELECT 'Фармакология'\n" +
                    "UNION ALL SELECT 'Фармация'\n" +
                    "UNION ALL SELECT 'Федеральное бюро расследований'\n" +
                    "UNION ALL SELECT 'Федеративная республика Германия'\n" +
                    "UNION ALL SELECT 'Фехтование'\n" +
                    "UNION ALL SELECT 'Фигурное катание'\n" +
                    "UNION ALL SELECT 'Физика'\n" +
                    "UNION ALL SELECT 'Физика металлов'\n" +
                    "UNION ALL SELECT 'Физика твёрдого тела'\n" +
                    "UNION ALL SELECT 'Физиология'\n" +
                    "UNION ALL SELECT 'Физическая химия'\n" +
                    "UNION ALL SELECT 'Филателия'\n" +
                    "UNION ALL SELECT 'Филиппины'\n" +
                    "UNION ALL SELECT 'Филология'\n" +
                    "UNION ALL SELECT 'Философия'\n" +
                    "UNION ALL SELECT 'Финансы'\n" +
                    "UNION ALL SELECT 'Фирменный знак'\n" +
                    "UNION ALL SELECT 'Фитопатология'\n" +
                    "UNION ALL SELECT 'Фольклор'\n" +
                    "UNION ALL SELECT 'Фонетика'\n" +
                    "UNION ALL SELECT 'Фото'\n" +
                    "UNION ALL SELECT 'Фразеологизм'\n" +
                    "UNION ALL SELECT 'Французский язык'\n" +
                    "UNION ALL SELECT 'Фундаментостроение'\n" +
                    "UNION ALL SELECT 'Футбол'\n" +
                    "UNION ALL SELECT 'Хакерство'\n" +
                    "UNION ALL SELECT 'Химическая номенклатура'\n" +
                    "UNION ALL SELECT 'Химические соединения'\n" +
                    "UNION ALL SELECT 'Химическое оружие'\n" +
                    "UNION ALL SELECT 'Химия'\n" +
                    "UNION ALL SELECT 'Хирургия'\n" +
                    "UNION ALL SELECT 'Хлебопекарни'\n" +
                    "UNION ALL SELECT 'Хобби'\n" +
                    "UNION ALL SELECT 'Хозяйственное право'\n" +
                    "UNION ALL SELECT 'Хоккей'\n" +
                    "UNION ALL SELECT 'Холодильная техника'\n" +
                    "UNION ALL SELECT 'Хореография'\n" +
                    "UNION ALL SELECT 'Христианство'\n" +
                    "UNION ALL SELECT 'Хроматография'\n" +
                    "UNION ALL SELECT 'Цветная металлургия'\n" +
                    "UNION ALL SELECT 'Цветная фотография'\n" +
                    "UNION ALL SELECT 'Цветоводство'\n" +
                    "UNION ALL SELECT 'Целлюлозно-бумажная промышленность'\n" +
                    "UNION ALL SELECT 'Цемент'\n" +
                    "UNION ALL SELECT 'Ценные бумаги'\n" +
                    "UNION ALL SELECT 'Центральная Америка'\n" +
                    "UNION ALL SELECT 'Церковный термин'\n" +
                    "UNION ALL SELECT 'Цинкование'\n" +
                    "UNION ALL SELECT 'Цирковой жаргон'\n" +
                    "UNION ALL SELECT 'Цитаты'\n" +
                    "UNION ALL SELECT 'Цитогенетика'\n" +
                    "UNION ALL SELECT 'Цитология'\n" +
                    "UNION ALL SELECT 'Часовое производство'\n" +
                    "UNION ALL SELECT 'Чат'\n" +
                    "UNION ALL SELECT 'Человеческие ресурсы'\n" +
                    "UNION ALL SELECT 'Черчение'\n" +
                    "UNION ALL SELECT 'Чешский язык'\n" +
                    "UNION ALL SELECT 'Шахматы'\n" +
                    "UNION ALL SELECT 'Шведский язык'\n" +
                    "UNION ALL SELECT 'Швейное производство'\n" +
                    "UNION ALL SELECT 'Швейцарское выражение'\n" +
                    "UNION ALL SELECT 'Широкий смысл'\n" +
                    "UNION ALL SELECT 'Школьное выражение'\n" +
                    "UNION ALL SELECT 'Шотландский язык'\n" +
                    "UNION ALL SELECT 'Шоу-бизнес'\n" +
                    "UNION ALL SELECT 'Штамповка'\n" +
                    "UNION ALL SELECT 'Шутливое выражение'\n" +
                    "UNION ALL SELECT 'Эволюция'\n" +
                    "UNION ALL SELECT 'Эвфемизм'\n" +
                    "UNION ALL SELECT 'Эзотерика'\n" +
                    "UNION ALL SELECT 'Эквадор'\n" +
                    "UNION ALL SELECT 'Экологическая иммунология'\n" +
                    "UNION ALL SELECT 'Экология'\n" +
                    "UNION ALL SELECT 'Эконометрика'\n" +
                    "UNION ALL SELECT 'Экономика'\n" +
                    "UNION ALL SELECT 'Экструзия'\n" +
                    "UNION ALL SELECT 'Электрические машины'\n" +
                    "UNION ALL SELECT 'Электричество'\n" +
                    "UNION ALL SELECT 'Электромедицина'\n" +
                    "UNION ALL SELECT 'Электрометаллургия'\n" +
                    "UNION ALL SELECT 'Электроника'\n" +
                    "UNION ALL SELECT 'Электронно-лучевые трубки'\n" +
                    "UNION ALL SELECT 'Электротермия'\n" +
                    "UNION ALL SELECT 'Электротехника'\n" +
                    "UNION ALL SELECT 'Электротяга'\n" +
                    "UNION ALL SELECT 'Электрохимия'\n" +
                    "UNION ALL SELECT 'Эмбриология'\n" +
                    "UNION ALL SELECT 'Эмоционально-усилительно'\n" +
                    "UNION ALL SELECT 'Эмоциональное выражение'\n" +
                    "UNION ALL SELECT 'Эндокринология'\n" +
                    "UNION ALL SELECT 'Энергетика'\n" +
                    "UNION ALL SELECT 'Энергосистемы'\n" +
                    "UNION ALL SELECT 'Энтомология'\n" +
                    "UNION ALL SELECT 'Эпидемиология'\n" +
                    "UNION ALL SELECT 'Эскимосское выражение'\n" +
                    "UNION ALL SELECT 'Эсперанто'\n" +
                    "UNION ALL SELECT 'Этика'\n" +
                    "UNION ALL SELECT 'Этнография'\n" +
                    "UNION ALL SELECT 'Этнопсихология'\n" +
                    "UNION ALL SELECT 'Этология'\n" +
                    "UNION ALL SELECT 'Ювелирное дело'\n" +
                    "UNION ALL SELECT 'Южная Америка'\n" +
                    "UNION ALL SELECT 'Южно-африканский сленг'\n" +
                    "UNION ALL SELECT 'Южно-немецкий диалект'\n" +
                    "UNION ALL SELECT 'Южно-нидерландское выражение'\n" +
                    "UNION ALL SELECT 'Юридический Н П '\n" +
                    "UNION ALL SELECT 'Юридический термин'\n" +
                    "UNION ALL SELECT 'Ядерная физика'\n" +
                    "UNION ALL SELECT 'Ядерная химия'\n" +
                    "UNION ALL SELECT 'Ядерное оружие'\n" +
                    "UNION ALL SELECT 'Японский язык'\n" +
                    "UNION ALL SELECT 'Яхтенный спорт '");

            // setTransactionSuccessful has to be called before endTransaction, and no database
            // work may run between the two calls. Any new statement must go inside the try block,
            // above this line. An exception skips it, so endTransaction rolls the inserts back.
            db.setTransactionSuccessful();
        } finally {
            // Runs on every exit from the try. When the batch failed, ending this nested
            // transaction without the mark also makes the enclosing onCreate or onUpgrade
            // transaction roll back, not just these inserts.
            db.endTransaction();
        }

    }
}
