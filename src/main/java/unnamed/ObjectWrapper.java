/*
 * Specializes AdErrorBase to an Object payload, taking an error code and an optional value.
 */
package unnamed;

public class ObjectWrapper extends AdErrorBase<Object> {

    public ObjectWrapper(int errorCode) {
        super(errorCode);
    }

    public ObjectWrapper(int errorCode, Object value) {
        super(errorCode, value);
    }
}
