package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Small text files: in the app's files directory (by name) or anywhere (by path). */
public final class FileStore {

    private FileStore() {
    }

    /** The text of the app file [name], or "" when it can't be read. */
    public static String readText(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void appendLine(Context context, String name, String line, String lineEnd) {
        File file = new File(context.getFilesDir(), name);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(line);
            out.write(lineEnd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long size(File file) {
        return file.isFile() ? file.length() : 0L;
    }

    /** Empties the file at [path]. */
    public static void clear(String path) {
        try (FileOutputStream ignored = new FileOutputStream(path, false)) {
            // opened for writing without append: truncated
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
