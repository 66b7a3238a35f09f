/*
 * Holds one category's id and name, which never change after construction, and a selection flag
 * that can change.
 */
package app.model;

/**
 * One row of favCategories. isChecked and setChecked read and set the same flag as isSelected.
 */
public class Category {
    private final int id;
    private final String name;
    /**
     * The initial value comes from the constructor, and setChecked changes it later.
     */
    private boolean selected;

    public Category(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isChecked() {
        return this.selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
