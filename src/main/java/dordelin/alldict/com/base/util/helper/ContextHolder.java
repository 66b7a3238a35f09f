/*
 * Keeps the given context in a final field and calls init, which has no body.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;

public class ContextHolder {

    private final Context context;

    public ContextHolder(Context context,String url) {
        this.context = context;
        init();
    }

    private void init() {
    }

    private void cleanup() {
    }
}
