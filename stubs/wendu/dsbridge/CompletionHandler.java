package wendu.dsbridge;

/** Stand-in for DSBridge's answer to a page's call (wendu.dsbridge, on no registry): the native side completes it. */
public interface CompletionHandler {
    void complete(String retValue);
}
