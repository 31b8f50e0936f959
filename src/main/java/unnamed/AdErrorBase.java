package unnamed;

/** An ad error with its code and a value of its kind (a text value is its message). */
public class AdErrorBase<T> extends AdError2 {
    public final T value;

    public AdErrorBase(int code) {
        this(code, null);
    }

    public AdErrorBase(int code, T value) {
        super(code, value instanceof String ? (String) value : null);
        this.value = value;
    }
}
