package unnamed;

/** Hears how a round of the ROM guide's permissions ended (PermissionTimer). */
public interface PermissionCallback2 {
    void onResult(boolean allGranted);
}
