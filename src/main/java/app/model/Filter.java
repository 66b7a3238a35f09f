/*
 * Pairs a label with a SortOrder value plus ascending and enabled flags, read through getters
 * only.
 */
package app.model;

/**
 * Fixed after construction. No argument is checked, so label and sort may be null.
 */
public class Filter {
    private final boolean ascending;
    private final boolean enabled;
    private final String label;
    private final SortOrder sort;

    /**
     * Covers ordering by date, name or popularity as well as selections such as ALL, LEARN,
     * LEARNED, ERRORS and RANDOM. DATE_UP and DATE_DOWN carry a direction in the name, apart from
     * the ascending flag.
     */
    public enum SortOrder {
        DATE_UP,
        DATE_DOWN,
        NAME_UP,
        NAME_DOWN,
        POPULARITY_DOWN,
        ALL,
        LEARN,
        LEARNED,
        ERRORS,
        RANDOM,
        WORD,
        TRANSLATION,
        LABEL
    }

    public Filter(String label, SortOrder sort, boolean ascending, boolean enabled) {
        this.label = label;
        this.sort = sort;
        this.ascending = ascending;
        this.enabled = enabled;
    }

    public String getLabel() {
        return this.label;
    }

    public SortOrder getSort() {
        return this.sort;
    }

    public boolean isAscending() {
        return this.ascending;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
