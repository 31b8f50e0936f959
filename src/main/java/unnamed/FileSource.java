/*
 * Describes a readable source that yields an input stream and reports a path.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface FileSource {
    InputStream open() throws IOException;
    String getPath();
}
