/*
 * Resolves a colour resource to an int, using ContextCompat.getColor from Android M on and the
 * deprecated Resources.getColor before it.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {

    public static int getColor(Context context,int colorResourceId) {
        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = ContextCompat.getColor(context, colorResourceId);
        } else {
            //noinspection deprecation
            color = context.getResources().getColor(colorResourceId);
        }
        return color;
    }
}
