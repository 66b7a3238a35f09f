/*
 * Holds one audio row: a word, a code, a database id and optional mp3 bytes. Word and code are
 * fixed, while id and mp3 can be set later, as AudioStore does when it finds a row or downloads
 * audio. Constructors without an id leave it 0.
 */
package app.model;

public class AudioEntry {
    private final String code;
    private int id;
    private byte[] mp3;
    private final String word;

    public AudioEntry(int id, String word, String code) {
        this.id = id;
        this.word = word;
        this.code = code;
    }

    public AudioEntry(String word, String code, byte[] mp3) {
        this.word = word;
        this.code = code;
        this.mp3 = mp3;
    }

    public AudioEntry(String word, String code) {
        this.word = word;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public int getId() {
        return this.id;
    }

    public byte[] getMp3() {
        return this.mp3;
    }

    public String getWord() {
        return this.word;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMp3(byte[] mp3) {
        this.mp3 = mp3;
    }
}
