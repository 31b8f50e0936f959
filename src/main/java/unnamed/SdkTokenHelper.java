package unnamed;

/** The SDK token of a bid request, as its protobuf field takes it: see {@link TextWrapper}. */
public final class SdkTokenHelper {
    private SdkTokenHelper() {
    }

    public static String wrap(String token) {
        return TextWrapper.wrap(token);
    }
}
