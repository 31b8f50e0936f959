/*
 * Queues file downloads through the system DownloadManager, opens each finished file, and launches
 * an installed app when its download was marked to be kept. A single instance from getInstance
 * registers two broadcast receivers in its constructor, one for finished downloads and one for
 * package events. enqueueDownload records each download id against its app name in downloadNames,
 * pendingFiles and, optionally, keepFiles, and the receivers remove entries as events arrive. Once
 * both lists are empty, release unregisters the receivers and clears the instance, so the next
 * getInstance builds a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built helper;
     * release sets it back to null.
     */
    public static volatile DownloadHelper instance;
    public Context context;
    public DownloadManager downloadManager;
    public BroadcastReceiver packageReceiver;
    public BroadcastReceiver downloadReceiver;
    
    /**
     * App names of downloads not yet reported finished; entries are only added when a non-empty
     * app name is given.
     */
    public List<String> pendingFiles;
    /**
     * App names whose package should be launched once installed; the package receiver compares
     * them with the installed package name, so a launch only happens when the two are equal.
     */
    public List<String> keepFiles;
    /**
     * Maps DownloadManager ids to app names so the completion broadcast, which carries only the
     * id, can find the entry to remove.
     */
    public ConcurrentHashMap<Long, String> downloadNames;

    public DownloadHelper(Context context) {
        // The application context is kept so that the long-lived singleton does not hold an
        // activity.
        this.context = context.getApplicationContext();
        this.pendingFiles = Collections.synchronizedList(new ArrayList<String>());
        this.keepFiles = Collections.synchronizedList(new ArrayList<String>());
        this.downloadNames = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    public final void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Only the decoded action is handled, and the package name is the scheme-specific
                // part of the intent's data URI.
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (keepFiles.contains(packageName)) {
                        AppInstallChecker.launchApp(context, packageName);
                        keepFiles.remove(packageName);
                        cleanupIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(packageReceiver, filter);

        // Opens the finished download and drops it from the pending list
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // A missing extra yields -1 as the id.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1);
                    String path = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    try {
                        // downloadManager is only set once enqueueDownload has run; any exception
                        // from the query is printed and leaves path null, so no file is opened.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Above API 23 the column holds a URI string whose path part is used;
                            // on older versions the column is read directly as a path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                int index = cursor.getColumnIndex(StringDecoder.decode(""));
                                String uriPath = cursor.getString(index);
                                if (uriPath != null) {
                                    Uri uri = Uri.parse(uriPath);
                                    path = uri.getPath();
                                }
                            } else {
                                int index = cursor.getColumnIndex(StringDecoder.decode(""));
                                path = cursor.getString(index);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (path != null) {
                        AppInstallChecker.openFile(getContext(DownloadHelper.this), new File(path));
                    }
                    // For ids enqueued without an app name the lookup gives null, and removing
                    // null finds nothing, because only non-empty names are ever added.
                    String appName = downloadNames.get(downloadId);
                    pendingFiles.remove(appName);
                    cleanupIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Runs after every removal; once nothing is pending or waiting to launch, the helper tears
     * itself down.
     */
    public final void cleanupIfIdle() {
        if (pendingFiles.isEmpty() && keepFiles.isEmpty()) {
            release();
        }
    }

    /**
     * After this the old object has no registered receivers, and the next getInstance creates and
     * registers a new helper.
     */
    public final void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingFiles.clear();
        keepFiles.clear();
        downloadNames.clear();
        instance = null;
    }

    public final void enqueueDownload(final String fileName, String url, String appName, boolean keepFile) {
        // The system service is fetched on the first download and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String name = fileName;
            // A missing file name becomes the current time in milliseconds, and the decoded suffix
            // is added when the name lacks it, so a null name is saved as something like 1234567
            // plus that suffix.
            if (name == null) {
                name = String.valueOf(System.currentTimeMillis());
            }
            if (!name.endsWith(StringDecoder.decode(""))) {
                name += StringDecoder.decode("");
            }
            // The file is saved under the computed name in StorageConfig's download directory, and
            // the notification stays visible during the download and after it completes.
            request.setDestinationInExternalPublicDir(StorageConfig.Directories.downloadDir, name);
            request.setDescription(fileName != null ? fileName + StringDecoder.decode("") : StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = downloadManager.enqueue(request);
            // Downloads without an app name are still queued and opened when they finish, but they
            // are not counted in the lists that keep the helper registered.
            if (!TextUtils.isEmpty(appName)) {
                downloadNames.put(downloadId, appName);
                pendingFiles.add(appName);
                if (keepFile) {
                    keepFiles.add(appName);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this method can run on the background
            // thread started by downloadAsync.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeToast(getContext(DownloadHelper.this), fileName + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void downloadAsync(final String fileName, final String url, final String appName, final boolean keepFile) {
        // Each call starts its own thread, so the enqueue work never runs on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(DownloadHelper.this, fileName, url, appName, keepFile);
            }
        }).start();
    }

    public static void doDownload(DownloadHelper self, String fileName, String url, String appName, boolean keepFile) {
        self.enqueueDownload(fileName, url, appName, keepFile);
    }

    /**
     * Static pass-through accessors that take the helper explicitly; the receivers and runnables
     * reach the context through getContext.
     */
    public static Context getContext(DownloadHelper self) { return self.context; }
    public static List getPendingFiles(DownloadHelper self) { return self.pendingFiles; }
    public static List getKeepFiles(DownloadHelper self) { return self.keepFiles; }
    public static ConcurrentHashMap getDownloadNames(DownloadHelper self) { return self.downloadNames; }
    public static DownloadManager getDownloadManager(DownloadHelper self) { return self.downloadManager; }
    public static void cleanup(DownloadHelper self) { self.cleanupIfIdle(); }
}
