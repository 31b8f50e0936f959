/*
 * Appends log lines to a named file under the application's external files directory, doing the
 * file work on an IO thread from ThreadUtils. Each append gets the application Context from the
 * IModuleSceneAdService found through ServiceLocator. It clears the file first once the file has
 * grown past 256 MiB. The task's success, cancel and failure callbacks are empty, so errors are
 * not reported to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.io.File;

/**
 * 将日志按行追加写入文件.
 *
 */
public class LogFileWriter {
    public static final String EMPTY_TEXT = StringDecoder.decode("");

    public final String fileName;

    public LogFileWriter(@Nullable String fileName) {
        // A null or empty name falls back to a decoded default name, so fileName is never left
        // null.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode("");
        } else {
            this.fileName = fileName;
        }
    }

    public static String getFileName(LogFileWriter writer) {
        return writer.fileName;
    }

    public void appendLine(String log) {
        // The method returns at once; the write happens later, so lines from separate calls are
        // not guaranteed to be written in call order.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ServiceLocator.get(IModuleSceneAdService.class).getApplication();
                // With no application Context available, the line is discarded.
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode("")),
                        fileName);
                long fileSizeBytes = FileStore.size(file);
                //文件过大时先清理
                if (file.exists() && fileSizeBytes > 1024 * 1024 * 256) {
                    FileStore.clear(file.getPath());
                }
                // The final true appends to the file instead of overwriting it, and each entry
                // ends with a newline.
                FileIOUtils.writeFileFromString(file, log + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }
}
