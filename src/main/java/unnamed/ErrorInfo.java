package unnamed;

/** A failed engine request, as reported. */
public class ErrorInfo extends AbstractBase {
    public String type;
    public String message;
}
