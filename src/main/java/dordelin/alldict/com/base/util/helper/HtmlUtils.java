/*
 * String helpers for HTML fragments: markup to plain text chosen by API level, and cutting a
 * string at a separator, at the first tag or after the last "\">".
 */
package dordelin.alldict.com.base.util.helper;

import android.os.Build;
import android.text.Html;

public abstract class HtmlUtils {
    public static String fromHtmlToText(String htmlString) {
        // A null input gives an empty string rather than throwing.
        if (htmlString == null) return "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            //noinspection deprecation
            return Html.fromHtml(htmlString).toString();
        }
    }

    public static String substringBefore(String str, String separator) {
        if (!str.contains(separator))
            return str;
        // Cuts at the first occurrence, e.g. substringBefore("a,b,c", ",") gives "a".
        return str.substring(0, str.indexOf(separator));
    }

    public static String stripEndTag(String example) {
        System.out.println("getWithoutEndTag " + example);
        if (example.contains("<"))
            return example.substring(0, example.indexOf("<"));
        return example;
    }

    public static String afterLastTag(String example) {
        if (!example.contains("\">"))
            return example;
        // The +2 skips the two characters of "\">", e.g. "<a href=\"x\">word" gives "word".
        return example.substring(example.lastIndexOf("\">") + 2);
    }

}
