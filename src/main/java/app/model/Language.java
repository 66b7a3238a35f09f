/*
 * Describes a selectable language with id, name, raw code, an enabled flag and a mutable completed
 * flag; its list item type is 6.
 */
package app.model;

import items.ListItem;

public class Language implements ListItem {
    private boolean completed;
    /**
     * A boxed Boolean set from a primitive, so it is never null.
     */
    private final Boolean enabled;
    private final int id;
    private final String name;
    private final String rawCode;

    public Language(int id, String name, String rawCode, boolean enabled) {
        this.name = name;
        this.id = id;
        this.rawCode = rawCode;
        this.enabled = Boolean.valueOf(enabled);
    }

    @Override
    public int getItemType() {
        return 6;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public String getRawCode() {
        return this.rawCode;
    }

    public String getLanguageCode() {
        // Replaces every "lt" in the raw code with "lv" and upper-cases the result, e.g. "lt"
        // gives "LV" and "en" gives "EN".
        return this.rawCode.replace("lt", "lv").toUpperCase();
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
