package app.model;

import android.util.Log;

import java.util.ArrayList;

public class SessionStack {
    private final ArrayList items = new ArrayList();

    public void push(Session item) {
        this.items.add(item);
    }

    public int size() {
        return this.items.size();
    }

    /**
     * Drops the top and returns the new top. The bottom session is never removed; returns null
     * when one or none remain.
     */
    public Session pop() {
        if (this.items.size() <= 1) {
            return null;
        }
        ArrayList arrayList = this.items;
        arrayList.remove(arrayList.size() - 1);
        ArrayList arrayList2 = this.items;
        return (Session) arrayList2.get(arrayList2.size() - 1);
    }

    public Session peek() {
        Log.i("MyLOG", "getLastItemNotRemove: " + this.items);
        if (this.items.size() <= 0) {
            return null;
        }
        ArrayList arrayList = this.items;
        return (Session) arrayList.get(arrayList.size() - 1);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty stack, unlike peek.
     */
    public Session top() {
        ArrayList arrayList = this.items;
        return (Session) arrayList.get(arrayList.size() - 1);
    }
}
