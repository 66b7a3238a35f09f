/*
 * Returns query up to and including the first character where it differs from the lower-cased word
 * or runs past its end, else the whole query; e.g. word "Cart" with query "cxyz" gives "cx". Only
 * word is lower-cased.
 */
package dordelin.alldict.com.base.util.helper;

public abstract class PrefixMatcher {
    public static String matchPrefix(String word, String query) {
        word = word.toLowerCase();

        if (word.equals(query)) {
            return word;
        }

        char[] arr = word.toCharArray();

        char[] queryArr = query.toCharArray();
        int queryLen = queryArr.length;

        int i;
        String tmp = "";
        for (i = 0; i < queryLen; i++) {
            if (i >= arr.length) {
                return query.substring(0, i + 1);
            }
            tmp += arr[i];
            if (!tmp.equals(query.substring(0, i + 1))) {
                return query.substring(0, i + 1);
            }
        }
        return query;
    }
}
