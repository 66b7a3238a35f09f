/*
 * Fetches dictionary data over HTTP from the address that SPHelper holds and turns it into app
 * models. lookUp sends the text with both language codes, parses the JSON reply with Gson and
 * nests it as Card entries holding Section lists of translation Cards. loadPhrases fetches an HTML
 * page and cuts out phrase and translation cells by plain string splitting. Both go through get,
 * which builds a new OkHttpClient for each call and fails on any status but 200.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.model.Card;
import app.model.HtmlText;
import app.model.Language;
import app.model.Section;
import app.model.Session;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the dictionary server (the "server" setting). Both calls block: run them off the main
 * thread.
 */
public abstract class DictionaryHelper {

    /**
     * Looks text up from its language (Russian for Cyrillic text, else the current language) to the
     * opposite one. The JSON answer becomes one Session: history holds the entries as Cards, each
     * with its Sections (one per subject area) of translation Cards; hint is the phrase table.
     */
    public static Session lookUp(Context context, String text) throws IOException {
        Language from = LanguageHelper.getInstance(context).getLanguageForText(text);
        Language to = LanguageHelper.getInstance(context).getOpposite(from);
        // Only the text is URL-encoded: a space becomes +, so "ice cream" is sent as ice+cream.
        // The raw language codes are appended as they are.
        JsonObject answer = JsonParser.parseString(get(context, "/alldict/lookup?text=" + URLEncoder.encode(text, "UTF-8")
                + "&from=" + from.getRawCode() + "&to=" + to.getRawCode())).getAsJsonObject();

        List entries = new ArrayList();
        // Every key read below is required. JsonObject.get returns null for a missing key, so the
        // parse fails with an exception rather than skipping the entry.
        for (JsonElement e : answer.getAsJsonArray("entries")) {
            Card entry = toCard(e.getAsJsonObject());
            ArrayList sections = new ArrayList();
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sections")) {
                Section section = new Section();
                section.setTitle(s.getAsJsonObject().get("title").getAsString());
                ArrayList translations = new ArrayList();
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("translations")) {
                    translations.add(toCard(t.getAsJsonObject()));
                }
                section.setItems(translations);
                sections.add(section);
            }
            entry.setItems(sections);
            entries.add(entry);
        }

        Session session = new Session();
        session.setHistory(entries);
        session.setHint(answer.get("phrases").getAsString());
        return session;
    }

    // selected marks a word the server has audio for
    private static Card toCard(JsonObject o) {
        Card card = new Card();
        card.setWord(o.get("word").getAsString());
        card.setTitle(o.get("title").getAsString());
        card.setSubtitle(o.get("subtitle").getAsString());
        card.setDescription(o.get("description").getAsString());
        card.setHint(o.get("hint").getAsString());
        card.setCode(o.get("code").getAsString());
        card.setSelected(o.get("audio").getAsBoolean());
        return card;
    }

    /**
     * The phrase page at link (a path of a phrase table link): each row
     * {@code <td class="phrase">phrase</td><td class="trans">translation</td>} becomes an HtmlText
     * with the phrase as title and the translation as body.
     */
    public static List loadPhrases(Context context, String link) throws IOException {
        List phrases = new ArrayList();
        // Splitting on the opening phrase cell leaves the text before the first row in rows[0],
        // which the loop skips. For example, a row a</td><td class="trans">b</td></tr> splits into
        // cells a and b</td></tr>, giving title a and body b.
        String[] rows = get(context, link).split("<td class=\"phrase\">");
        for (int i = 1; i < rows.length; i++) {
            String[] cells = rows[i].split("</td><td class=\"trans\">");
            HtmlText phrase = new HtmlText();
            phrase.setTitle(cells[0]);
            // Only the text up to the first closing cell is kept; the rest of the row is dropped.
            phrase.setBody(cells[1].split("</td>")[0]);
            phrases.add(phrase);
        }
        return phrases;
    }

    private static String get(Context context, String path) throws IOException {
        Request request = new Request.Builder().url("http://" + SPHelper.getInstance(context).getServerAddress() + path).build();
        // try-with-resources closes the response, and its body with it, once the string has been
        // read or the exception thrown.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only exactly 200 counts as success, so other 2xx codes also throw.
            if (response.code() != 200) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        }
    }
}
