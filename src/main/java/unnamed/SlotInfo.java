package unnamed;

/** The app's slot details in its ad settings (the SDK keeps them). */
public class SlotInfo {
}
