/*
 * Supplies the app's language catalogue and decides which language pairs with which, with Russian
 * always on one side. A lazily built, cached list holds the other languages, each with a localized
 * name, a code, an id and an enabled flag. Russian is kept out of that list and made on demand.
 * The current and native languages come from stored settings and are resolved against the list.
 * Here are the fallbacks: an unknown id gives English, and an unknown code gives Russian. A single
 * shared instance is kept, and each getInstance call replaces its context.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;

import app.model.Language;
import app.model.Phrase;
import res.ResString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class LanguageHelper {

    private static LanguageHelper instance;
    /**
     * Built once from the first context's strings; later context changes do not rebuild the names.
     */
    private ArrayList languageCache;
    /**
     * The same list object as languageCache, so sorting either one changes what the other returns.
     */
    private final List allLanguages;
    private Context context;

    private LanguageHelper(Context ctx) {
        context = ctx;
        allLanguages = loadLanguages();
    }

    private Language englishLanguage() {
        return new Language(1, context.getString(ResString.english), "en", true);
    }

    public static LanguageHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new LanguageHelper(ctx);
        }
        else instance.context = ctx;
        return instance;
    }

    /**
     * Falls back to English when no listed language has the id; for example, Russian's id 2 is not
     * in the list and so gives English.
     */
    private Language findById(int id) {
        for (Language lang : (List<Language>) loadLanguages()) {
            if (lang.getId() == id) return lang;
        }
        return englishLanguage();
    }

    private List loadLanguages() {
        if (languageCache != null) return languageCache;

        // Seventeen languages; two of them, Estonian and Khmer, are marked disabled.
        languageCache = new ArrayList();
        languageCache.add(new Language(1, context.getString(ResString.english), "en", true));
        languageCache.add(new Language(3, context.getString(ResString.german), "de", true));
        languageCache.add(new Language(4, context.getString(ResString.french), "fr", true));
        languageCache.add(new Language(5, context.getString(ResString.spanish), "es", true));
        languageCache.add(new Language(23, context.getString(ResString.italian), "it", true));
        languageCache.add(new Language(24, context.getString(ResString.dutch), "nl", true));
        languageCache.add(new Language(27, context.getString(ResString.lithuanian), "lt", true));
        languageCache.add(new Language(26, context.getString(ResString.estonian), "et", false));
        languageCache.add(new Language(34, context.getString(ResString.esperanto), "eo", true));
        languageCache.add(new Language(31, context.getString(ResString.afrikaans), "af", true));
        languageCache.add(new Language(35, context.getString(ResString.khmer), "km", false));
        languageCache.add(new Language(38, context.getString(ResString.greek), "el", true));
        languageCache.add(new Language(17, context.getString(ResString.chinese), "zh", true));
        languageCache.add(new Language(30, context.getString(ResString.norwegian), "no", true));
        languageCache.add(new Language(14, context.getString(ResString.polish), "pl", true));
        languageCache.add(new Language(29, context.getString(ResString.swedish), "sv", true));
        languageCache.add(new Language(28, context.getString(ResString.japanese), "ja", true));

        return languageCache;
    }

    private Language russianLanguage() {
        return new Language(2, context.getString(ResString.russian), "ru", true);
    }

    /**
     * Pairs Russian with the current language and every other language with Russian; for example,
     * ru gives the current language and de gives Russian.
     */
    public Language getOpposite(Language lang) {
        if (lang.getRawCode().equals("ru")) {
            return getCurrentLanguage();
        } else {
            return russianLanguage();
        }
    }

    /**
     * With a native code of ru and a current language of de, native is Russian and the result is
     * de. With any other native code, native becomes the current language, and since findById
     * never returns Russian, the result is Russian.
     */
    public Language getSecondaryLanguage() {
        String nativeRawLang = SPHelper.getInstance(context).getNativeLangId();
        Language nativeLang;
        if (nativeRawLang.equals("ru")) {
            nativeLang = russianLanguage();
        }
        else {
            nativeLang = getCurrentLanguage();
        }

        return getOpposite(nativeLang);
    }

    public Language getCurrentLanguage() {
        int langId = SPHelper.getInstance(context).getCurrentLangId();
        return findById(langId);
    }

    /**
     * Codes not in the list, ru included, give Russian.
     */
    public Language getLanguageByCode(String code) {
        for (Language lang : (List<Language>) loadLanguages()) {
            if (lang.getRawCode().equals(code)) {
                return lang;
            }
        }
        return russianLanguage();
    }

    /**
     * A single Cyrillic character anywhere is enough to choose Russian.
     */
    public Language getLanguageForText(String text) {
        // matches() must cover the whole text, hence the ".*" on both sides; (?s) lets "." cross
        // line breaks.
        if (Pattern.matches("(?s).*\\p{InCyrillic}.*", text)) {
            return russianLanguage();
        } else {
            return getCurrentLanguage();
        }
    }
    public List getAllLanguages() {
        return allLanguages;
    }

    /**
     * Sorts the shared list in place by display name, so the new order persists for every later
     * caller.
     */
    public List sortLanguagesByName() {
        Collections.sort(allLanguages, new Comparator<Language>() {
            public int compare(Language o1, Language o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        return allLanguages;
    }

    /**
     * ru is always enabled; any other code not in the list is reported as disabled.
     */
    public boolean isEnabled(String code) {
        if (code.equals("ru")) return true;
        for (Language lang : (List<Language>) loadLanguages()) {
            if (lang.getRawCode().equals(code)) {
                return lang.getEnabled();
            }
        }

        return false;
    }

    /**
     * Compares the stored native code with the phrase's audio code as raw strings.
     */
    public boolean isNativeLanguage(Phrase phrase) {
        String nativeLang = SPHelper.getInstance(context).getNativeLangId();
        String lang = phrase.getAudioCode();
        return nativeLang.equals(lang);
    }

    public void setCurrentLanguage(Language lang) {
        SPHelper.getInstance(context).setCurrentLangId(lang.getId());
    }
}
