/*
 * Ad error type that carries a numeric code and a message, both handed to AdErrorBase.
 */
package unnamed;

public class AdException extends AdErrorBase {
    public AdException(int errorCode, String errorMsg) {
        super(errorCode,errorMsg);
    }
}
