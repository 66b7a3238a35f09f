package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import app.model.ColorTheme;
import app.model.Language;

public abstract class TextViewColorizer {

    /**
     * The view background must be a GradientDrawable, or the cast throws. Enabled lessons get the
     * main color and disabled ones the background color.
     */
    private static void applyColor(TextView tv, ColorTheme color, boolean enabled) {
        GradientDrawable bg = (GradientDrawable) tv.getBackground();
        if (enabled) bg.setColor(color.getColor());
        else bg.setColor(color.getBackgroundColor());
    }

    /**
     * The first view shows the current language code and the second its opposite. Their enabled
     * states are read with indexes 0 and 1.
     */
    public static void colorize(TextView tv60, TextView tv61, String lessonCode, ColorTheme lessonColor, Context context) {
        Language lang60 = LanguageHelper.getInstance(context).getCurrentLanguage();
        Language lang61 = LanguageHelper.getInstance(context).getOpposite(lang60);

        tv60.setText(lang60.getRawCode().toUpperCase());
        tv61.setText(lang61.getRawCode().toUpperCase());

        boolean enabled60 = SPHelper.getInstance(context).isLessonEnabled(0, lessonCode);
        boolean enabled61 = SPHelper.getInstance(context).isLessonEnabled(1, lessonCode);

        applyColor(tv60, lessonColor, enabled60);
        applyColor(tv61, lessonColor, enabled61);
    }
}
