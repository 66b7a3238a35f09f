package app.io;

/**
 * Unlike Reader.read, read declares no checked IOException.
 */
public interface CharReader {

    /**
     * Reads up to len characters into the array c, starting at offset.
     */
    int read(char[] c, int offset, int len);
}
