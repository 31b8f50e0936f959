package unnamed;

import android.os.Environment;

import java.io.File;

/** Where the app's files on shared storage live. */
public final class StoragePaths {

    private StoragePaths() {
    }

    /** The shared storage root, with a trailing separator: files named under it are the debug config files. */
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
}
