/*
 * Declares read access to a member's name, kind, nullability and index-based details such as
 * names, value arguments and nested members; only the Defaults helpers carry code.
 */
package app.meta;

import java.util.Collections;
import java.util.List;

public interface Member {
    String getName();

    boolean isNullable();

    int indexOf(String name);

    MemberKind getType();

    int getSize();

    String getNameAt(int index);

    List getAnnotations();

    List getValueArgs(int index);

    Member getParameter(int index);

    boolean isInline();

    boolean isReified(int index);

    /**
     * Each helper ignores its argument and answers with an empty list, not inline or not nullable.
     */
    abstract class Defaults {
        public static List defaultAnnotations(Member member) {
            return Collections.emptyList();
        }

        public static boolean defaultIsInline(Member member) {
            return false;
        }

        public static boolean defaultIsNullable(Member member) {
            return false;
        }
    }
}
