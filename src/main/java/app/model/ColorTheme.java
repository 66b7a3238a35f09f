/*
 * Maps a main color hex string to a theme of main color, background color and text color resource
 * id. findTheme builds the table of 20 themes on first call and scans it for an exact string
 * match, falling back to a new teal theme. The getters parse the stored hex strings into Android
 * color ints on every call.
 */
package app.model;

import android.graphics.Color;

import colors.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class ColorTheme {
    private final String backgroundHex;
    private final String colorHex;
    private final int textColorRes;
    /**
     * Built lazily by findTheme and shared by all callers; stays null until the first lookup.
     */
    private static List<ColorTheme> themes;

    public ColorTheme(String colorHex, String backgroundHex, int textColorRes) {
        this.colorHex = colorHex;
        this.backgroundHex = backgroundHex;
        this.textColorRes = textColorRes;
    }

    private String getColorHex() {
        return this.colorHex;
    }

    private static List<ColorTheme> buildThemes() {
        List<ColorTheme> themes = new ArrayList<>();
        themes.add(new ColorTheme("#0a84bc", "#E7F3F8", ColorRes.main));
        themes.add(new ColorTheme("#F44336", "#FFEBEE", ColorRes.red));
        themes.add(new ColorTheme("#E91E63", "#FCE4EC", ColorRes.pink));
        themes.add(new ColorTheme("#9C27B0", "#F3E5F5", ColorRes.purple));
        themes.add(new ColorTheme("#673AB7", "#EDE7F6", ColorRes.deepPurple));
        themes.add(new ColorTheme("#3F51B5", "#E8EAF6", ColorRes.indigo));
        themes.add(new ColorTheme("#2196F3", "#E3F2FD", ColorRes.blue));
        themes.add(new ColorTheme("#03A9F4", "#E1F5FE", ColorRes.lightBlue));
        themes.add(new ColorTheme("#00BCD4", "#E0F7FA", ColorRes.cyan));
        themes.add(new ColorTheme("#009688", "#E0F2F1", ColorRes.teal));
        themes.add(new ColorTheme("#4CAF50", "#E8F5E9", ColorRes.green));
        themes.add(new ColorTheme("#8BC34A", "#F1F8E9", ColorRes.lightGreen));
        themes.add(new ColorTheme("#CDDC39", "#F9FBE7", ColorRes.lime));
        themes.add(new ColorTheme("#FFEB3B", "#FFFDE7", ColorRes.yellow));
        themes.add(new ColorTheme("#FFC107", "#FFF8E1", ColorRes.amber));
        themes.add(new ColorTheme("#FF9800", "#FFF3E0", ColorRes.orange));
        themes.add(new ColorTheme("#FF5722", "#FBE9E7", ColorRes.deepOrange));
        themes.add(new ColorTheme("#795548", "#EFEBE9", ColorRes.brown));
        themes.add(new ColorTheme("#9E9E9E", "#FAFAFA", ColorRes.grey));
        themes.add(new ColorTheme("#607D8B", "#ECEFF1", ColorRes.blueGrey));
        return themes;
    }

    public static ColorTheme findTheme(String colorHex) {
        if (themes == null) {
            themes = buildThemes();
        }
        for (ColorTheme theme : themes) {
            // The comparison is case-sensitive: "#F44336" finds the red theme, but "#f44336" falls
            // through to the default.
            if (theme.getColorHex().equals(colorHex)) {
                return theme;
            }
        }
        // Unknown or null input gets a fresh teal theme, equal in values to the teal entry but not
        // the same object.
        return new ColorTheme("#009688", "#E0F2F1", ColorRes.teal);
    }

    public int getBackgroundColor() {
        // Parsed on each call; a malformed hex string given to the public constructor makes
        // Color.parseColor throw here.
        return Color.parseColor(this.backgroundHex);
    }

    public int getColor() {
        return Color.parseColor(this.colorHex);
    }

    public int getTextColorRes() {
        return this.textColorRes;
    }
}
