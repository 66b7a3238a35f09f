/*
 * Immutable row wrapping one Phrase, reported as item type 5, the same view type number that
 * HeaderItem uses.
 */
package items;

import app.model.Phrase;

/**
 * Top row of a word's detail list: the word itself.
 */
public class WordItem implements ListItem {
    private final Phrase phrase;

    public WordItem(Phrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public Phrase getPhrase() {
        return this.phrase;
    }
}
