package com.zx.a.core;

import android.text.TextUtils;

import java.util.UUID;

import unnamed.StringDecoder;

/**
 * ID刷新任务
 */
public class IdRefreshTask implements Runnable {
    /** ID管理器实例 */
    public final IdManager owner;

    public IdRefreshTask(IdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NetworkInfo2 app = NetworkInfo2.Holder.INSTANCE;
        try {
            app.time = System.currentTimeMillis();
            app.uuid = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
            StorageManager module = StorageManager.Holder.INSTANCE;
            String countValue = module.cacheStore.loadValue(24);
            if (!TextUtils.isEmpty(countValue)) {
                app.count = Integer.parseInt(countValue);
            }
            app.count += 1;
            module.cacheStore.insertValue(24, app.count + "", true);
            ZXLog.logVerbose(StringDecoder.decode("") + app.time + StringDecoder.decode("") + app.uuid + StringDecoder.decode("") + app.count);
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
        if (!owner.initialized.get()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            IdManager.syncState(owner);
        } catch (Throwable e) {
            owner.listener.onMessage(StringDecoder.decode(""), JsonUtils2.toJson(10000, e.getMessage()));
            ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
        }
    }
}
