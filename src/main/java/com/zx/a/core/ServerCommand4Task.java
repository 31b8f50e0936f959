package com.zx.a.core;

/** Server command 4: upload the buffered events now, under this launch's id. */
public class ServerCommand4Task implements Runnable {
    @Override
    public void run() {
        try {
            ApiUploader.upload(NetworkInfo2.Holder.INSTANCE.uuid, EventBuffer.InstanceHolder.instance.events.toString());
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }
}
