/*
 * Receives either a JSON string message or a TextValue error.
 */
package unnamed;

public interface Callback2 {
    public void onMessage(String json);
    public void onError(TextValue error);
}
