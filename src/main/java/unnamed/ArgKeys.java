package unnamed;

/** Extras of the ROM guide's permission list (PermissionListActivity). */
public final class ArgKeys {
    /** The list was opened from a settings screen (or a permission request) rather than by the user. */
    public static final String OPENED_FROM_SETTINGS = "opened_from_settings";
    /** Whether the tips page is shown (asked by the list; answered back in the result). */
    public static final String SHOW_TIPS = "show_tips";

    private ArgKeys() {
    }
}
