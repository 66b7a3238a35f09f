/*
 * Row pairing a fixed Phrase headword with a Word favorite. Only the favorite can be replaced
 * later, through setCategory, and the item type stays 2.
 */
package items;

import app.model.Phrase;
import app.model.Word;

/**
 * First row of a word being added to a favorite: the headword and the favorite it goes to. The
 * rows after it are the headword's translations.
 */
public class SearchGroup implements ListItem {
    private final Phrase phrase;
    private Word word;

    public SearchGroup(Phrase phrase, Word word) {
        this.phrase = phrase;
        this.word = word;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public Phrase getPhrase() {
        return this.phrase;
    }

    public Word getWord() {
        return this.word;
    }

    /**
     * Replaces the favorite that getWord returns; the phrase is final and stays as constructed.
     */
    public void setCategory(Word word) {
        this.word = word;
    }
}
