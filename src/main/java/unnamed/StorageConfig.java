package unnamed;

import android.os.Environment;

/** Where the app keeps its files. */
public final class StorageConfig {
    private StorageConfig() {
    }

    public static final class Directories {
        /** The public folder downloads go to. */
        public static final String downloadDir = Environment.DIRECTORY_DOWNLOADS;

        private Directories() {
        }
    }
}
