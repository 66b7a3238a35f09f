/*
 * Holds one text phrase with an optional audio code, note, bookmark, score, result id, favorite
 * id, a linked Word and possibly child phrases. matchesText compares texts loosely by lowercasing
 * and trimming both sides, and hasChildWithText applies it to each child. toAudioEntry builds the
 * audio lookup from text and audioCode.
 */
package app.model;

import items.ListItem;

import java.util.List;

public class Phrase implements ListItem {
    private String audioCode;
    private List<Phrase> children;
    private boolean enabled;
    private int id;
    private int favoriteId;
    private boolean marked;
    private String note;
    private int resultId;
    private int score;
    private String text;
    private String bookmark;
    private boolean primary;
    private Word word;

    public Phrase(int id, String text) {
        this.id = id;
        this.text = text;
        // Only this constructor and getNote guard the note against null; the other constructors
        // may leave it null.
        this.note = "";
    }

    /**
     * Takes a raw List, so its elements are not checked to be Phrase until they are read.
     */
    public void setChildren(List children) {
        this.children = children;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public AudioEntry toAudioEntry() {
        return new AudioEntry(this.text, this.audioCode);
    }

    public Phrase(int id, String text, boolean enabled, String audioCode, String note, String bookmark) {
        this.id = id;
        this.text = text;
        this.enabled = enabled;
        this.audioCode = audioCode;
        this.note = note;
        this.bookmark = bookmark;
    }

    public Phrase(String text, boolean enabled, String audioCode, String note) {
        this.text = text;
        this.enabled = enabled;
        this.audioCode = audioCode;
        this.note = note;
    }

    /**
     * Leaves note, audioCode and bookmark null and enabled false.
     */
    public Phrase(int id, String text, int favoriteId) {
        this.id = id;
        this.text = text;
        this.favoriteId = favoriteId;
    }

    public String getAudioCode() {
        return this.audioCode;
    }

    public String getBookmark() {
        return this.bookmark;
    }

    public int getScore() {
        return this.score;
    }

    public int getFavoriteId() {
        return this.favoriteId;
    }

    public Word getWord() {
        return this.word;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public int getResultId() {
        return this.resultId;
    }

    /**
     * Joins child texts with ", ", e.g. children "a" and "b" give "a, b"; no children or a null
     * list gives an empty string.
     */
    public String joinChildTexts() {
        String result = "";
        boolean first = true;
        if (children != null) {
            for (Phrase child : children) {
                if (!first) {
                    result = result + ", ";
                }
                first = false;
                result = result + child.getText();
            }
        }
        return result;
    }

    public String getNote() {
        // Returns "" in place of a null note.
        return note != null ? note : "";
    }

    public List<Phrase> getChildren() {
        return children;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isMarked() {
        return this.marked;
    }

    public boolean hasChildWithText(String other) {
        // Requires children to have been set to a non-null list.
        for (Phrase child : this.children) {
            if (child.matchesText(other)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesText(String other) {
        // Removes only the two-character sequence of a space followed by a no-break space, not
        // either one alone; e.g. " Hello " matches "hello" after trimming.
        String stripped = other.toLowerCase().trim().replace(" \u00a0", "");

        return text.toLowerCase().trim().replace(" \u00a0", "").equals(stripped);
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
