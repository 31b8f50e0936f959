package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The holder of a type the app's ad settings name (the SDK keeps it). */
public class TypeLiteralHolder {

    /** Captures its type argument from an anonymous subclass, as {@code new TypeCapture<Profile>() {}}. */
    public abstract static class TypeCapture<T> {
        public Type getType() {
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
