/*
 * Offers a static log hook taking a session id and an event name. Its body is empty, so calls have
 * no effect.
 */
package unnamed;

public class Tracer {

    public static void log(String sessionId, String eventName) {
    }
}
