/*
 * Wraps clipboard access, showing and hiding the soft keyboard, dp-to-pixel conversion and a
 * single replaceable centred toast, plus small static helpers. getInstance keeps one shared
 * instance, refreshes its context on each later call and sets the free-version flag from the app
 * name. copyToClipboard ends with showToast, and getClipboardText resolves the first clip item
 * through readClipItem.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import res.ResString;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;

public class ClipboardHelper {
    /**
     * Starts true and becomes false once getInstance sees "Pro" in app_name; nothing here sets it
     * back to true.
     */
    private static boolean isFreeVersion = true;
    private static ClipboardHelper instance;
    /**
     * Taken from the context of the first getInstance call and never replaced, unlike context.
     */
    private final Resources resources;
    /**
     * The last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private Toast toast;
    private Context context;

    private ClipboardHelper(Context c) {
        this.resources = c.getResources();
        this.context = c;
    }

    /**
     * Maps 0 to 1 and every other value to 0; SPHelper.toggleLesson uses it to switch between
     * lesson language indices 0 and 1.
     */
    public static int flip(int value) {
        return value == 0 ? 1 : 0;
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Resolves a clip item in order: its text, else the text content behind its URI, else the URI
     * string, else its intent as an intent: URI, else an empty string. It never returns null,
     * which getClipboardText relies on when it calls toString.
     */
    private CharSequence readClipItem(ClipData.Item item) {

        CharSequence text = item.getText();
        if (text != null) {
            return text;
        }

        Uri uri = item.getUri();
        if (uri != null) {

            FileInputStream stream = null;
            try {
                // Asks the content provider for the data as any text type; when none is offered
                // FileNotFoundException is thrown and the method falls back to the URI string.
                AssetFileDescriptor assetFd = context.getContentResolver()
                        .openTypedAssetFileDescriptor(uri, "text/*", null);

                stream = assetFd.createInputStream();
                // Decodes the stream as UTF-8 and reads 8192-char chunks until read signals end of
                // stream.
                Reader reader = new InputStreamReader(stream, "UTF-8");

                StringBuilder builder = new StringBuilder(128);
                char[] buffer = new char[8192];
                int len;
                while ((len = reader.read(buffer)) > 0) {
                    builder.append(buffer, 0, len);
                }
                return builder.toString();

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                // Any other read error returns the exception text itself as the clipboard content.
                return e.toString();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return uri.toString();

        }

        Intent intent = item.getIntent();
        if (intent != null) {
            return intent.toUri(Intent.URI_INTENT_SCHEME);
        }

        return "";
    }


    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. 10 dp on a 480 dpi screen gives 10 ×
     * 480 / 160 = 30 px. The result is not rounded.
     */
    public float dpToPx(float value) {
        return value * ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", text);
        clipboard.setPrimaryClip(clip);
        showToast(context.getString(ResString.copied));
    }

    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        } else {
            instance.context = context;
        }
        // The check only ever clears the flag; a later context whose app_name lacks "Pro" leaves
        // it as it was.
        if (context.getString(ResString.app_name).contains("Pro"))
            isFreeVersion = false;
        return instance;
    }

    /**
     * Doubles single and double quotes, the SQL way of escaping them inside quoted literals, then
     * lower-cases with the device locale, e.g. O'Neil becomes o''neil.
     */
    public static String escapeSql(String f) {
        return f.replace("'", "''").replace("\"", "\"\"").toLowerCase(Locale.getDefault());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item of the primary clip is read; a missing or empty clip gives an empty
        // string.
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            return readClipItem(item).toString();
        }
        return "";
    }

    public void showToast(String text) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast.show();
    }
}
