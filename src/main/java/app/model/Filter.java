package app.model;

/**
 * Fixed after construction. No argument is checked, so query and sort may be null.
 */
public class Filter {
    private final boolean ascending;
    private final boolean enabled;
    private final String query;
    private final SortOrder sort;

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

    public Filter(String query, SortOrder sort, boolean ascending, boolean enabled) {
        this.query = query;
        this.sort = sort;
        this.ascending = ascending;
        this.enabled = enabled;
    }

    public String getQuery() {
        return this.query;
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
