/*
 * Typed access to the app's default SharedPreferences: text sizes and colours, player settings,
 * spinner positions, the e-mail and server address used by backup, lesson switches, and a
 * most-recent-first list of up to four user languages stored as Gson JSON. One shared instance
 * holds the Gson and preferences built from the first context; getInstance refreshes only the
 * context, which the colour defaults, string resources, LanguageHelper calls and the
 * native-language dialog use. Setters use apply, so disk writes are asynchronous while later reads
 * see the new value at once.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import app.model.Language;

import res.ResColor;
import res.ResString;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class SPHelper {

    private static SPHelper instance;
    private final Gson gson;
    private final SharedPreferences preferences;
    private Context context;

    private SPHelper(Context c) {
        this.gson = new Gson();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(c);
        this.context = c;
    }

    public static SPHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SPHelper(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    /**
     * Moves the language to the front of the saved list, matching by raw code so it is never
     * listed twice, and drops the last entry once the list passes four. E.g. [A,B,C,D] plus B
     * gives [B,A,C,D]; plus E gives [E,A,B,C]. The front entry also becomes currentLangId.
     */
    public void addUserLanguage(Language currentLanguage) {
        ArrayList<Language> savedLanguages = getUserLanguages();
        for (Language l : savedLanguages) {
            if (l.getRawCode().equals(currentLanguage.getRawCode())) {
                savedLanguages.remove(l);
                break;
            }
        }
        savedLanguages.add(0, currentLanguage);
        if (savedLanguages.size() > 4) {
            savedLanguages.remove(savedLanguages.size() - 1);
        }
        String json = gson.toJson(savedLanguages);
        preferences.edit().putString("userLanguages", json).apply();
        setCurrentLangId(savedLanguages.get(0).getId());
    }

    /**
     * Stores the list as given, with no duplicate check or size cap; it must not be empty, since
     * its first entry becomes currentLangId.
     */
    public void saveUserLanguages(List<Language> savedLanguages) {
        String json = gson.toJson(savedLanguages);
        preferences.edit().putString("userLanguages", json).apply();
        setCurrentLangId(savedLanguages.get(0).getId());
    }

    /**
     * Sizes are stored as strings and parsed on every call; a stored value that is not an integer
     * makes Integer.parseInt throw.
     */
    public int getFontSizeAppText() {
        return Integer.parseInt(preferences.getString("fontSizeAppText", "18"));
    }

    /**
     * With no saved colour, the default is read from the colour resource through ColorUtils on
     * every call.
     */
    public int getFontColorCategorie() {
        return preferences.getInt("fontColorCategorie", ColorUtils.getColor(context, ResColor.category_color));
    }

    public int getFontColorWord() {
        return preferences.getInt("fontColorWord", ColorUtils.getColor(context, ResColor.word_color));
    }


    public int getFontSizeCategorie() {
        return Integer.parseInt(preferences.getString("fontSizeCategorie", "14"));
    }

    public int getFontSizeWord() {
        return Integer.parseInt(preferences.getString("fontSizeWord", "16"));
    }

    public int getCurrentLangId() {
        return preferences.getInt("currentLangId", 1);
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    // The server of look-ups, phrases, audio and backups: host, or host:port.
    public String getServerAddress() {
        // Falls back to the server_address string resource while no "server" preference is saved.
        return preferences.getString("server", context.getString(ResString.server_address));
    }

    public int getFontColorTranslation() {
        return preferences.getInt("fontColorTranslation", ColorUtils.getColor(context, ResColor.translation_color));
    }

    public int getFontSizeTranslation() {
        return Integer.parseInt(preferences.getString("fontSizeTranslation", "18"));
    }

    public boolean isAutoPlay() {
        return preferences.getBoolean("autoPlay", true);
    }

    /**
     * A time in epoch seconds, not milliseconds. The first call with nothing saved stores now plus
     * 864000 s and returns it, so later calls return that same fixed moment.
     */
    public long getRatePromptTime() {
        long time = preferences.getLong("interval", -1);
        if (time == -1) {
            time = System.currentTimeMillis() / 1000 + 10 * 24 * 3600; // 10days
            setRatePromptTime(time);
        }
        return time;

    }

    /**
     * The key joins lesson and index, e.g. lesson "verbs" with index 1 reads "lesson_verbs1"; an
     * unset key counts as enabled.
     */
    public boolean isLessonEnabled(int languageIndex, String lesson) {
        return preferences.getBoolean("lesson_" + lesson + languageIndex, true);
    }

    /**
     * Gives null when both indices are enabled or neither is; only index 0 gives the current
     * language, only index 1 its opposite from LanguageHelper.
     */
    public Language getLessonLanguage(String lesson) {
        boolean isFirstLessonOn = isLessonEnabled(0, lesson);
        boolean isSecondLessonOn = isLessonEnabled(1, lesson);
        if (isFirstLessonOn && isSecondLessonOn) {
            return null;
        } else if (isFirstLessonOn) {
            return LanguageHelper.getInstance(context).getCurrentLanguage();
        } else if (isSecondLessonOn) {
            return LanguageHelper.getInstance(context).getOpposite(LanguageHelper.getInstance(context).getCurrentLanguage());
        } else {
            return null;
        }
    }

    public boolean isFavoriteInsteadOfVoice() {
        return preferences.getBoolean("favoriteInsteadOfVoice", false);
    }

    public int getLastSpinnerHistory() {
        return preferences.getInt("lastSpinnerHistory", 2);
    }

    public int getLastSpinnerLearnWords() {
        return preferences.getInt("lastSpinnerLearnWords", 0);
    }

    public int getLastSpinnerWords() {
        return preferences.getInt("lastSpinnerWords", 0);
    }

    public String getNativeLangId() {
        return preferences.getString("nativeLangId", "");
    }

    public int getNewWordDirection() {
        return preferences.getInt("newWordDirection", 0);
    }

    /**
     * Stored as a string and parsed as a float on each call, default 1.
     */
    public float getPlaySpeed() {
        return Float.parseFloat(preferences.getString("playSpeed", "1"));
    }

    public int getPlayerInterval() {
        return preferences.getInt("playerInterval", 500);
    }

    public int getSpinnerPlayerOrder() {
        return preferences.getInt("spinnerPlayerOrder", 4);
    }

    public int getSpinnerPlayerType() {
        return preferences.getInt("spinnerPlayerType", 0);
    }

    /**
     * A missing or empty saved list is replaced by a one-item list holding the current language
     * and saved back, so this never returns an empty list and may write preferences while reading.
     */
    public ArrayList<Language> getUserLanguages() {
        String json = preferences.getString("userLanguages", "");
        Type t = new TypeToken<ArrayList<Language>>() {
        }.getType();
        ArrayList<Language> savedLanguages = gson.fromJson(json, t);
        if (savedLanguages == null || savedLanguages.size() == 0) {
            savedLanguages = new ArrayList<>();
            savedLanguages.add(LanguageHelper.getInstance(context).getCurrentLanguage());
            saveUserLanguages(savedLanguages);
        }
        return savedLanguages;
    }

    public boolean isPasteFromClipboard() {
        return preferences.getBoolean("pasteFromClipboard", false);
    }

    public boolean isRate() {
        return preferences.getBoolean("rate", false);
    }

    public boolean isSearchBtn() {
        return preferences.getBoolean("searchBtn", false);
    }

    public boolean isSearchOnQuickChange() {
        return preferences.getBoolean("searchOnQuickChange", true);
    }

    public boolean isShowKeyboard() {
        return preferences.getBoolean("showKeyboard", false);
    }

    public void setNativeLangId(String langId) {
        preferences.edit().putString("nativeLangId", langId).apply();
    }

    public void setAutoPlay(boolean enabled) {
        preferences.edit().putBoolean("autoPlay", enabled).apply();
    }

    public void setCurrentLangId(int currentLangId) {
        preferences.edit().putInt("currentLangId", currentLangId).apply();
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public void setRatePromptTime(Long time) {
        preferences.edit().putLong("interval", time).apply();
    }

    /**
     * Keeps at least one of the two indices enabled: turning one off while the other is already
     * off turns the other back on. E.g. with 0 on and 1 off, toggling 0 leaves 0 off and 1 on.
     */
    public void toggleLesson(int languageIndex, String lesson) {
        boolean enabled = isLessonEnabled(languageIndex, lesson);
        if (enabled) // turn off
        {
            preferences.edit().putBoolean("lesson_" + lesson + languageIndex, false).apply();
            languageIndex = ClipboardHelper.flip(languageIndex);
            enabled = isLessonEnabled(languageIndex, lesson);
            if (!enabled) {
                preferences.edit().putBoolean("lesson_" + lesson + languageIndex, true).apply();
            }
        } else { // turn on
            preferences.edit().putBoolean("lesson_" + lesson + languageIndex, true).apply();
        }
    }

    public void setLastSpinnerHistory(int position) {
        preferences.edit().putInt("lastSpinnerHistory", position).apply();
    }

    public void setLastSpinnerLearnWords(int position) {
        preferences.edit().putInt("lastSpinnerLearnWords", position).apply();
    }

    public void setLastSpinnerWords(int position) {
        preferences.edit().putInt("lastSpinnerWords", position).apply();
    }

    public void setNewWordDirection(int direction) {
        preferences.edit().putInt("newWordDirection", direction).apply();
    }

    /**
     * Steps by 500 and wraps past 4000 to 0: 3500 becomes 4000, 4000 becomes 0, 0 becomes 500. An
     * unset value starts from 500.
     */
    public int incrementPlayerInterval() {
        int interval = getPlayerInterval();
        interval += 500;
        if (interval > 4000) {
            interval = 0;
        }
        preferences.edit().putInt("playerInterval", interval).apply();
        return interval;
    }

    public void setRate(boolean rate) {
        preferences.edit().putBoolean("rate", rate).apply();
    }

    public void setSpinnerPlayerOrder(int order) {
        preferences.edit().putInt("spinnerPlayerOrder", order).apply();
    }

    public void setSpinnerPlayerType(int order) {
        preferences.edit().putInt("spinnerPlayerType", order).apply();

    }

    public boolean isHideSpeaker() {
        return preferences.getBoolean("hide_speaker", false);
    }

    /**
     * Shown only while no native language is saved; it cannot be cancelled, so the user picks "ru"
     * or "en", and either choice is saved so the dialog does not return. color goes through
     * Color.parseColor, so it must be a form that method accepts, such as "#RRGGBB".
     */
    public void showNativeLangDialog(final String color) {
        if (getNativeLangId().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(ResString.choose_native_language);
            builder.setCancelable(false);
            builder.setNegativeButton(ResString.russian, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    setNativeLangId("ru");
                }
            });
            builder.setPositiveButton(ResString.english, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    setNativeLangId("en");
                }
            });
            final AlertDialog dialog = builder.create();
            // The buttons exist only once the dialog is shown, so their text colour is set in the
            // show listener.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(color));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(color));
                }
            });
            dialog.show();
        }
    }

}
