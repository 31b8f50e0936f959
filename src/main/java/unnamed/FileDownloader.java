/*
 * Downloads remote resources into per-type cache files through the AdStrategyManager storage,
 * using asynchronous OkHttp calls. Both download and fetchIfStale mark a type in pendingUrls
 * before calling enqueueDownload, and clear the mark in a wrapping callback on success or error. A
 * second request for a type that is still running is therefore turned away. download also allows
 * one attempt per type every five minutes via lastRequestTimes and deletes the old readable file
 * first. fetchIfStale returns an existing readable file at once and forwards download results to
 * its caller.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

    /**
     * 文件下载器：负责从网络下载资源到本地缓存
     *
     * 功能特点：
     * 1. 基于OkHttp实现异步下载
     * 2. 支持下载状态管理和重复下载防护
     * 3. 实现基于时间间隔的缓存更新策略（5分钟间隔）
     * 4. 提供下载结果回调机制
     * 5. 自动处理文件存储和状态同步
     */
    public class FileDownloader {

        // 存储管理器：提供文件保存路径和可读文件检测
        public final AdStrategyManager storage;

        // 线程安全的正在下载类型集合：防止重复下载相同资源
        public final Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<>());

        // 最后请求时间记录：用于实现5分钟间隔的缓存更新策略
        public final Map<String, Long> lastRequestTimes = new HashMap<>();

        /**
         * 构造函数
         *
         * @param storage 广告策略管理器实例，用于文件存储路径管理和可读文件检测
         */
        public FileDownloader(AdStrategyManager storage) {
            this.storage = storage;
        }

        /**
         * 下载文件到指定缓存
         *
         * 核心流程：
         * 1. 检查是否已在下载队列中，避免重复下载
         * 2. 检查时间间隔是否满足5分钟限制
         * 3. 记录本次请求时间
         * 4. 删除旧缓存文件（如果存在）
         * 5. 异步下载新文件到本地存储
         *
         * @param url 远程资源URL地址
         * @param type 缓存类型标识，用于确定保存路径
         */
        public void download(String type, String url) {
            // pendingUrls holds type keys, not URLs. A type that is already downloading is skipped
            // here without any callback.
            if (pendingUrls.contains(type)) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + type + StringDecoder.decode("");
                return;
            }

            Long last = lastRequestTimes.get(type);
            long lastTime = last != null ? last : 0L;
            // A type with no entry uses 0, so the check passes. With last = 1,000,000 and now =
            // 1,200,000, the gap of 200,000 is under 300,000 ms (five minutes), so the call
            // returns.
            if (System.currentTimeMillis() - lastTime < 300000L) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }

            // The time is recorded before the request starts, so even a failed download blocks
            // another attempt for this type for five minutes.
            lastRequestTimes.put(type, System.currentTimeMillis());

            pendingUrls.add(type);

            // The old file is deleted before the request, so if the download then fails, the old
            // copy is already gone.
            File oldFile = storage.getReadableFile(type);
            if (oldFile != null) {
                boolean deleted = storage.deleteFile(oldFile);
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + type + " " + StringDecoder.decode(deleted ? "" : "");
            }

            // Either outcome only clears the pending mark, since download has no caller callback
            // to notify.
            enqueueDownload(type, url, new AdLoadCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    handleSuccess(result);
                }

                @Override
                public void onError(String error) {
                    pendingUrls.remove(type);
                }

                public void handleSuccess(String filePath) {
                    pendingUrls.remove(type);
                }
            });
        }

        /**
         * 执行文件下载操作
         *
         * 技术实现：
         * - 使用OkHttp的enqueue方法进行异步下载
         * - 通过回调通知成功或失败
         * - 自动处理文件流的读写和资源释放
         * - 提供错误信息反馈
         *
         * @param type 缓存类型标识，决定文件保存位置
         * @param url 远程资源URL地址
         * @param callback 下载结果回调接口
         */
        public final void enqueueDownload(final String type, String url, final AdLoadCallback<String> callback) {
            OkHttpClient client = HttpClientHolder.getClient();                      //  OkHttp客户端实例
            Request request = new Request.Builder().url(url).build();            //  HTTP请求构建
            client.newCall(request).enqueue(new Callback() {                                 //  异步下载请求
                // Covers transport failures such as no connection. The exception message is passed
                // on unchanged and may be null.
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp worker thread. The thread name is used only to build log
                    // text.
                    File outFile = storage.getStrategyFile(type);
                    StringDecoder.decode("");
                    String threadName = Thread.currentThread().getName();
                    String logInfo = threadName + StringDecoder.decode("") + outFile.getAbsolutePath();
                    BufferedSink sink = null;
                    boolean success = true;
                    String errorMsg = null;
                    try {
                        // A non-2xx status is turned into an IOException so it takes the same path
                        // as a write error. A 404, for example, gives the message "HTTP 404".
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        sink = Okio.buffer(Okio.sink(outFile));
                        // Copies the whole body into the file. Okio.sink(File) opens without
                        // append, so earlier contents are replaced.
                        sink.writeAll(response.body().source());
                        sink.close();
                    } catch (Exception e) {
                        success = false;
                        e.printStackTrace();
                        errorMsg = e.getMessage();
                    } finally {
                        // Closes the sink when an exception was thrown before the close inside the
                        // try block.
                        if (sink != null) {
                            sink.close();
                        }
                    }
                    // The callback is notified only after the sink is closed, so a reported path
                    // points at a fully written file.
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess(outFile.getAbsolutePath());
                        } else {
                            callback.onError(StringDecoder.decode("") + errorMsg);
                        }
                    }
                }
            });
        }

        /**
         * 检查缓存文件并选择性下载
         *
         * 缓存更新策略：
         * 1. 首先检查是否已有可读的缓存文件
         * 2. 如果缓存可用，直接返回本地文件路径
         * 3. 如果缓存不可用，触发异步下载
         *
         * @param type 缓存类型标识
         * @param url 远程资源URL地址
         * @param callback 结果回调接口
         */
        public void fetchIfStale(final String type, String url,
                                 final AdLoadCallback<String> callback) {
            // A readable cached file is returned with no age check, unlike the throttle in
            // download. Here callback is called without a null check, so it must be non-null when
            // a cached file exists.
            File file = storage.getReadableFile(type);
            if (file != null) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + type + StringDecoder.decode("");
                callback.onSuccess(file.getAbsolutePath());
                return;
            }

            // A download already running for this type is reported as an error rather than joined,
            // so the caller has to try again later.
            if (pendingUrls.contains(type)) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + type + StringDecoder.decode("");
                if (callback != null) {
                    callback.onError(msg);
                }
                return;
            }

            // lastRequestTimes is not touched, so this path neither sets nor obeys download's
            // five-minute limit.
            pendingUrls.add(type);

            enqueueDownload(type, url, new AdLoadCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    handleSuccess(result);
                }

                @Override
                public void onError(String error) {
                    // The pending mark is cleared before the caller is notified, so the caller can
                    // request this type again from inside its callback.
                    pendingUrls.remove(type);
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                public void handleSuccess(String filePath) {
                    pendingUrls.remove(type);
                    if (callback != null) {
                        callback.onSuccess(filePath);
                    }
                }
            });
        }
    }
