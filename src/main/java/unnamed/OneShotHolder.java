/*
 * Holds one pending listener in a static field. take returns it and clears the field, so a second
 * call yields null until it is assigned again.
 */
package unnamed;

public class OneShotHolder {
    public static EventListener2 pending;

    public static EventListener2 take() {
        EventListener2 listener = pending;
        pending = null;

        // never true at runtime
        {
            boolean result2 = 67108864L > System.currentTimeMillis();
            if (result2)
                System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }
}
