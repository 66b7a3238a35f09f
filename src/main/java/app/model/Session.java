/*
 * Holds mutable state: the current phrase, a hint, a history list and a finished flag. The hint
 * starts empty and finished starts false, while current and history stay null until set;
 * SessionStack keeps these in order.
 */
package app.model;

import java.util.List;

public class Session {
    private Phrase current;
    private boolean finished = false;
    private List history;
    private String hint = "";

    public Phrase getCurrent() {
        return this.current;
    }

    public String getHint() {
        return this.hint;
    }

    public List getHistory() {
        return this.history;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setCurrent(Phrase current) {
        this.current = current;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHistory(List history) {
        this.history = history;
    }
}
