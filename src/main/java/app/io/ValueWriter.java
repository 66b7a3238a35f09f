/*
 * Callers write chars, longs, strings and names one at a time, and every operation may fail with
 * IOException.
 */
package app.io;

import java.io.IOException;

/**
 * ValueWriter — Abstraction over primitive output operations.
 */
public interface ValueWriter {

    void writeChar(char value) throws IOException;

    void writeLong(long value) throws IOException;

    void writeString(String value) throws IOException;

    void writeName(String name) throws IOException;

}
