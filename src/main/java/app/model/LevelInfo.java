package app.model;

public class LevelInfo {
    private final int level;
    private final String name;
    private final int rank;

    /**
     * Argument order is level, name, rank; none can change afterwards.
     */
    public LevelInfo(int level, String name, int rank) {
        this.name = name;
        this.rank = rank;
        this.level = level;
    }

    public int getRank() {
        return this.rank;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }
}
