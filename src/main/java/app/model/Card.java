/*
 * Holds the data of one list card: title, subtitle, description, hint, word, a code, an attached
 * Phrase, untyped child items and a selected flag. toAudioEntry turns the word and code into the
 * form AudioStore.save and load match on, an AudioEntry with neither id nor mp3.
 */
package app.model;

import items.ListItem;

import java.util.List;

public class Card implements ListItem {
    private String code;
    private String description;
    private String hint;
    private List items;
    private Phrase phrase;
    private boolean selected;
    private String subtitle;
    private String title;
    private String word;

    /**
     * The five text fields start as empty strings, but code, items and phrase stay null until set.
     */
    public Card() {
        setDescription("");
        setTitle("");
        setSubtitle("");
        setWord("");
        setHint("");
    }

    @Override
    public int getItemType() {
        // Returns 3, the same value as Phrase.getItemType.
        return 3;
    }

    public AudioEntry toAudioEntry() {
        // A code that was never set is passed on as null.
        return new AudioEntry(this.word, this.code);
    }

    public String getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public List getItems() {
        return this.items;
    }

    public String getWord() {
        return this.word;
    }

    public Phrase getPhrase() {
        return this.phrase;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHint() {
        return this.hint;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setPhrase(Phrase phrase) {
        this.phrase = phrase;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
