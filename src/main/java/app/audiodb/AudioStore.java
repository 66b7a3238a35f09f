/*
 * Stores mp3 audio per lowercased word and code in SQLite, behind one lazily created instance
 * shared through a static field. Rows may be saved without mp3. A background thread later reads
 * the rows whose mp3 is NULL, downloads bytes through AudioPlayer.fetchMp3 and writes them back.
 * The syncing flag keeps save from starting a second run while one is going.
 */
package app.audiodb;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AudioEntry;

import java.util.ArrayList;
import java.util.List;

import audio.AudioPlayer;

public class AudioStore {
    private static AudioStore instance;
    private final SQLiteDatabase database;
    /**
     * Set when a sync starts and cleared when its thread ends or fails.
     */
    private boolean syncing = false;

    private AudioStore(Context context) {
        database = new AudioDbHelper(context).getWritableDatabase();
        // The sync downloads through the audio player, which needs the app's context first.
        AudioPlayer.getInstance(context);
        // Fills rows left without mp3 by earlier runs as soon as the store exists.
        syncMissingMp3();
    }

    private void insertAudio(AudioEntry audio) {

        ContentValues cv = new ContentValues();
        // Lowercased to match findAudioId and load, which lowercase the word before they look it
        // up.
        cv.put("name", audio.getWord().toLowerCase());
        cv.put("code", audio.getCode());
        cv.put("mp3", audio.getMp3());
        database.insert("audio", null, cv);

    }

    private List<AudioEntry> loadPendingAudio()  {
        String query = "SELECT id, name, code from audio where mp3 IS NULL";
        Cursor cursor = database.rawQuery(query, null);

        // For an empty result the loop runs zero times and an empty list is returned.
        cursor.moveToFirst();
        List<AudioEntry> audios = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            audios.add(new AudioEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            cursor.moveToNext();
        }
        cursor.close();
        return audios;
    }


    /**
     * Later calls ignore the context and return the first instance.
     */
    public static AudioStore getInstance(Context context) {
        if (instance == null) {
            instance = new AudioStore(context);
        }
        return instance;
    }

    private int findAudioId(AudioEntry audio) {
        String query = "SELECT id, mp3 from audio where name = '" + ClipboardHelper.escapeSql(audio.getWord().toLowerCase()) + "' AND code = '" + audio.getCode() + "'";
        Cursor cursor = database.rawQuery(query, null);

        cursor.moveToFirst();
        // Stays -1 when nothing matches; with several matches the last row's id wins.
        int id = -1;
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return id;
    }

    // Downloads the mp3 of every stored entry that has none yet, on a background thread
    private void syncMissingMp3() { this.syncing = true;
        new Thread(){
            @Override
            public void run() {
                List<AudioEntry> audios = AudioStore.this.loadPendingAudio();
                if (audios.size() > 0) {
                    // Walks backwards so that removing index i never shifts the entries still to
                    // visit.
                    for (int i = audios.size() - 1; i >=0; i--) {
                        AudioEntry audio = null;
                        try {
                            audio = audios.get(i);
                            byte[] mp3 = AudioPlayer.fetchMp3(audio.getWord().toLowerCase(), audio.getCode());
                            if (mp3 != null) {
                                audio.setMp3(mp3);
                                updateMp3(audio);
                            }
                            else {
                                // Entries with no download are dropped, so the batch below only
                                // holds fetched mp3.
                                audios.remove(i);
                            }
                        }
                        catch (Exception e){
                            // Any failure clears the flag and ends this run, leaving the remaining
                            // entries for the next sync.
                            AudioStore.this.syncing = false;
                            e.printStackTrace();
                            return;
                        }
                    }
                    updateMp3Batch(audios);
                }
                AudioStore.this.syncing = false;
            }
        }.start();
    }

    /**
     * Writes every given mp3 in one transaction; setTransactionSuccessful before endTransaction is
     * what commits them, otherwise they roll back.
     */
    private void updateMp3Batch(List<AudioEntry> audios) { this.database.beginTransaction();
        for (AudioEntry a : audios) {
            ContentValues cv = new ContentValues();
            cv.put("mp3", a.getMp3());
            this.database.update("audio", cv, "id =" + a.getId(), null);
        }
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
    }

    private void updateMp3(AudioEntry audio) {
        ContentValues cv = new ContentValues();
        cv.put("mp3", audio.getMp3());
        // Matches by row id, so an id that matches no row updates nothing.
        database.update("audio", cv, "id =" + audio.getId(), null);
    }

    void insertAll(List<AudioEntry> audios) {
        database.beginTransaction();
        for (AudioEntry e : audios) {
            insertAudio(e);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void save(AudioEntry audio) {
        // A new word and code pair is inserted and, unless a sync is running, a sync is started. A
        // known pair takes the found id and has its mp3 overwritten, even with null.
        int id = findAudioId(audio);
        if (id == -1) {
            insertAudio(audio);
            if (!syncing) {
                syncMissingMp3();
            }
        } else {
            audio.setId(id);
            updateMp3(audio);
        }
    }

    /**
     * Returns null when no row matches. Otherwise it sets the stored blob, which is null until
     * synced, on the given entry and returns that entry.
     */
    public AudioEntry load(AudioEntry entry) {
        String query = "SELECT id, mp3 from audio where name = '" + ClipboardHelper.escapeSql(entry.getWord().toLowerCase()) + "' AND code = '" + entry.getCode() + "'";
        Cursor cursor = database.rawQuery(query, null);

        cursor.moveToFirst();
        int id = -1;
        byte[] mp3 = null;
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(0);
            mp3 = cursor.getBlob(1);
            cursor.moveToNext();
        }
        cursor.close();
        if (id == -1) {
            return null;
        }
        entry.setMp3(mp3);
        return entry;
    }
}
