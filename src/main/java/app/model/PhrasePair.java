/*
 * Groups two phrases in a fixed order; both references are final and may be null.
 */
package app.model;

public class PhrasePair {
    private final Phrase first;
    private final Phrase second;

    public PhrasePair(Phrase first, Phrase second) {
        this.first = first;
        this.second = second;
    }

    public Phrase getFirst() {
        return this.first;
    }

    public Phrase getSecond() {
        return this.second;
    }
}
