/*
 * Reads the reminder switch from the default SharedPreferences. Each get call builds a new
 * wrapper, so nothing is cached and every call reads the preferences afresh.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings of the daily reminder.
 */
public class AppSettings {
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppSettings get(Context context) {
        return new AppSettings(context);
    }

    // Nothing in the app turns the reminder off, so it is on unless the preference says otherwise.
    public boolean isPollEnabled() {
        return preferences.getBoolean("poll", true);
    }
}
