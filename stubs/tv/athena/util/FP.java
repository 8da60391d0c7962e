package tv.athena.util;

import java.util.Collection;
import java.util.Objects;

/** Stand-in for athena's FP helpers. */
public class FP {
    public static boolean eq(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
