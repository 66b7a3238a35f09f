/*
 * wrapWithTheme returns a context for inflating a view. When the view's attributes or default
 * style name a theme overlay that is not already applied, it wraps the context in that overlay and
 * then forces any android:theme or app theme attribute on top. Otherwise it returns the input
 * context unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.AttrIds;

/**
 * ThemeHelper — Resolves theme overlays from XML attributes for views.
 */
public abstract class ThemeHelper {

    // Theme attributes: the platform theme first, then the app theme
    private static final int[] themeAttrs = {
        android.R.attr.theme,
        AttrIds.theme
    };

    // Attribute holding the theme overlay
    private static final int[] styleAttrs = {
        AttrIds.themeOverlay
    };

    private static int resolveThemeOverlay(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);
        ta.recycle();
        // android:theme wins over the app attribute, and 0 means neither is set; for example, with
        // only the app attribute set to X, the result is X.
        return androidTheme != 0 ? androidTheme : appTheme;
    }

    private static int resolveStyleOverlay(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int style = ta.getResourceId(0, 0);
        ta.recycle();
        return style;
    }

    public static Context wrapWithTheme(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleOverlay = resolveStyleOverlay(ctx, attrs, defStyleAttr, defStyleRes);

        boolean alreadyApplied = false;
        if (ctx instanceof ContextThemeWrapper) {
            // Skips re-wrapping when the context already carries this exact overlay, so repeated
            // calls don't nest identical wrappers.
            alreadyApplied = ((ContextThemeWrapper) ctx).getThemeResId() == styleOverlay;
        }

        if (styleOverlay != 0 && !alreadyApplied) {
            Context themed = new ContextThemeWrapper(ctx, styleOverlay);
            int themeOverlay = resolveThemeOverlay(ctx, attrs);
            if (themeOverlay != 0) {
                // force=true lets this theme override values the overlay already set.
                themed.getTheme().applyStyle(themeOverlay, true);
            }
            return themed;
        }

        return ctx;
    }
}
