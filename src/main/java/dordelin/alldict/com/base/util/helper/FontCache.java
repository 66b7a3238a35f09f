/*
 * Loads one typeface from the asset lsansuni.ttf on first request and keeps it in the shared
 * instance, so later calls reuse it. getInstance replaces the stored context on every call, but
 * the typeface is created only once.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {

    private static FontCache instance;

    private Context context;
    private Typeface typeface;

    private FontCache(Context c) {
        this.context = c;
    }

    public static FontCache getInstance(Context context) {
        if (instance == null) {
            instance = new FontCache(context);
        }
        instance.context = context;
        return instance;
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "lsansuni.ttf");
        }
        return typeface;
    }


}
