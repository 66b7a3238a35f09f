/*
 * Holds three strings that start null and change only through the setters, so each getter returns
 * null until its setter has run.
 */
package app.model;

/**
 * A link to a phrase page: getName is the title, getDescription the count, getLink the url.
 */
public class PhraseLink {
    /**
     * Exposed through getDescription, not through a getter named for count.
     */
    private String count;
    private String title;
    private String url;

    public String getDescription() {
        return this.count;
    }

    public String getLink() {
        return this.url;
    }

    public String getName() {
        return this.title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
