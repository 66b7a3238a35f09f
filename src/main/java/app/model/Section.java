/*
 * Holds a titled list of untyped items. Both fields stay null until set, and getItems returns the
 * stored list itself, not a copy.
 */
package app.model;

import java.util.ArrayList;

public class Section {
    private ArrayList items;
    private String title;

    public ArrayList getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
