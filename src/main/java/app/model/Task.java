package app.model;

public class Task {
    private boolean done;
    private int id;
    private final Mode mode;
    private final int total;

    /**
     * Argument order differs between the two constructors: id, mode, done, total here.
     */
    public Task(int id, Mode mode, boolean done, int total) {
        this.id = id;
        this.done = done;
        this.mode = mode;
        this.total = total;
    }

    /**
     * id stays 0. Mode and total are fixed, and only done can change.
     */
    public Task(boolean done, Mode mode, int total) {
        this.done = done;
        this.mode = mode;
        this.total = total;
    }

    public int getTotal() {
        return this.total;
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
