package com.test.rommatch.service;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import unnamed.CacheDirProvider;

/**
 * Fetches the permission-match config from [url] into the cache folder under [fileName], where PermissionMatcher
 * reads it before the one in the assets. Without a url or a name there is nothing to fetch.
 */
public class PermissionDownloadService {

    public static void startDownload(Context context, String url, String fileName) {
        if (url == null || url.isEmpty() || fileName == null || fileName.isEmpty()) {
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            File target = new File(CacheDirProvider.getCacheDir(), fileName);
            File part = new File(target.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                part.delete();
                return;
            }
            part.renameTo(target);
        });
    }
}
