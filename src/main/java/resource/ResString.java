/*
 * A second ResString, in package resource, that re-exports five more R.string ids. Callers choose
 * between the two by package; the test names resource.ResString in full.
 */
package resource;

import app.R;

/**
 * Strings: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResString {
    public static final int defaultFavoriteName = R.string.defaultFavoriteName;
    public static final int notEnoughAudioMessage = R.string.notEnoughAudioMessage;
    public static final int notEnoughAudioTitle = R.string.notEnoughAudioTitle;
    public static final int notEnoughWordsMessage = R.string.notEnoughWordsMessage;
    public static final int wordLearnedMessage = R.string.wordLearnedMessage;
}
