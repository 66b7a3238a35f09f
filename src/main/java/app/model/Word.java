/*
 * Holds a word with an extra text, a translation, an index and a status number. The index is set
 * only by the four-argument constructor and otherwise stays 0. The status starts at 0 and changes
 * only through setStatus.
 */
package app.model;

public class Word {
    private String extra;
    private int index;
    private int status;
    private String translation;
    private String word;

    /**
     * Both constructors take the three texts in the order word, extra, translation.
     */
    public Word(int index, String word, String extra, String translation) {
        this.word = word;
        this.translation = translation;
        this.extra = extra;
        this.index = index;
    }

    public Word(String word, String extra, String translation) {
        this.word = word;
        this.translation = translation;
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTranslation() {
        return this.translation;
    }

    public String getWord() {
        return this.word;
    }

    public int getStatus() {
        return status;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
