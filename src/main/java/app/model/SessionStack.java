/*
 * Keeps Session objects as a stack in an ArrayList, newest last.
 */
package app.model;

import android.util.Log;

import java.util.ArrayList;

public class SessionStack {
    private final ArrayList<Session> items = new ArrayList<>();

    public void push(Session item) {
        this.items.add(item);
    }

    public int size() {
        return this.items.size();
    }

    public Session pop() {
        // Never pops the last item. With one item or none it returns null; otherwise it drops the
        // top and returns the new top, e.g. with [a, b] it removes b and returns a.
        if (this.items.size() <= 1) {
            return null;
        }
        this.items.remove(this.items.size() - 1);
        return this.items.get(this.items.size() - 1);
    }

    public Session peek() {
        Log.i("MyLOG", "getLastItemNotRemove: " + this.items);
        if (this.items.size() <= 0) {
            return null;
        }
        return this.items.get(this.items.size() - 1);
    }

    public Session top() {
        // Unlike peek, throws IndexOutOfBoundsException on an empty stack.
        return this.items.get(this.items.size() - 1);
    }
}
