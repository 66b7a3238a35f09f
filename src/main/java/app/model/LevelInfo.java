package app.model;

public class LevelInfo {
    private final int id;
    private final String name;
    private final int count;

    /**
     * Argument order is id, name, count; none can change afterwards.
     */
    public LevelInfo(int id, String name, int count) {
        this.name = name;
        this.count = count;
        this.id = id;
    }

    public int getCount() {
        return this.count;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
