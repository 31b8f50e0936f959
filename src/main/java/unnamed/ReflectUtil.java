package unnamed;

import java.lang.reflect.Field;

/** Reads a field of an object (declared by the given class), whatever its access. */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object getFieldValue(Object target, Class<?> declaringClass, String name) {
        if (target == null || declaringClass == null) {
            return null;
        }
        try {
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
