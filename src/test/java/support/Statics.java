package support;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the static singletons between the tests of one JVM: reset() clears the static
 * field "instance" of each class, so the next getInstance builds it on the current test's context.
 */
public final class Statics {
    private Statics() {
    }

    public static void reset(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public static Object read(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
