/*
 * Holds a title and body as plain text: each setter renders the given HTML and keeps only its
 * text, without tags.
 */
package app.model;

import android.text.Html;

public class HtmlText {
    private String body;
    private String title;

    public String getBody() {
        return this.body;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(String body) {
        this.body = Html.fromHtml(body).toString();
    }

    public void setTitle(String title) {
        this.title = Html.fromHtml(title).toString();
    }
}
