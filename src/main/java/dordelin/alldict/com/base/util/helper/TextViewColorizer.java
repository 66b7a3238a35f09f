/*
 * Fills a pair of labels with the upper-cased codes of the current language and its opposite. It
 * colors each label's background by whether its side of the lesson is enabled. A label uses the
 * theme's main color when that side is enabled and its background color when it is not.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import app.model.ColorTheme;
import app.model.Language;

public abstract class TextViewColorizer {

    private static void applyColor(TextView tv, ColorTheme color, boolean enabled) {
        // The label's background must be a GradientDrawable, or this cast fails.
        GradientDrawable bg = (GradientDrawable) tv.getBackground();
        if (enabled) bg.setColor(color.getColor());
        else bg.setColor(color.getBackgroundColor());
    }

    public static void colorize(TextView currentView, TextView oppositeView, String lessonCode, ColorTheme lessonColor, Context context) {
        Language current = LanguageHelper.getInstance(context).getCurrentLanguage();
        Language opposite = LanguageHelper.getInstance(context).getOpposite(current);

        currentView.setText(current.getRawCode().toUpperCase());
        oppositeView.setText(opposite.getRawCode().toUpperCase());

        // Side 0 is the current-language label and side 1 the opposite label, each looked up for
        // the same lesson code.
        boolean currentEnabled = SPHelper.getInstance(context).isLessonEnabled(0, lessonCode);
        boolean oppositeEnabled = SPHelper.getInstance(context).isLessonEnabled(1, lessonCode);

        applyColor(currentView, lessonColor, currentEnabled);
        applyColor(oppositeView, lessonColor, oppositeEnabled);
    }
}
