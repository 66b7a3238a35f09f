package app.model;

public class Task {
    private boolean done;
    private int id;
    private final Mode mode;
    private final int favoriteId;

    /**
     * Argument order differs between the two constructors: id, mode, done, favoriteId here.
     */
    public Task(int id, Mode mode, boolean done, int favoriteId) {
        this.id = id;
        this.done = done;
        this.mode = mode;
        this.favoriteId = favoriteId;
    }

    /**
     * id stays 0. Mode and favoriteId are fixed, and only done can change.
     */
    public Task(boolean done, Mode mode, int favoriteId) {
        this.done = done;
        this.mode = mode;
        this.favoriteId = favoriteId;
    }

    public int getFavoriteId() {
        return this.favoriteId;
    }

    public int getId() {
        return this.id;
    }

    public Mode getMode() {
        return this.mode;
    }

    public boolean isDone() {
        return this.done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public enum Mode {
        LISTEN_WRITE,
        LISTEN_WRITE_TRANS,
        LISTEN_CHOOSE_TRANS,
        LISTEN_CHOOSE,
        LISTEN_REPEAT,
        WORD_CHOOSE_TRANS,
        WORD_WRITE_TRANS,
        WORD_WRITE,
        LISTEN
    }
}
