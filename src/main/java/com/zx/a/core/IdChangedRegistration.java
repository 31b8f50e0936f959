/*
 * A Runnable that, when run, appends a listener to the per-key listener list held by the service's
 * dispatcher, creating the list on first use. Null or empty keys are ignored, and any failure is
 * reported rather than thrown, so an executor running it sees no exception.
 */
package com.zx.a.core;

import android.text.TextUtils;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

import unnamed.StringDecoder;

public class IdChangedRegistration implements Runnable {
    public final ZXIDChangedListener listener;
    public final String key;

    public IdChangedRegistration(SdkCore core, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SdkContext context = SdkCore.getService();
            String key = this.key;
            ZXIDChangedListener listener = this.listener;
            IdChangeDispatcher dispatcher = context.dispatcher;
            if (!TextUtils.isEmpty(key)) {
                // The list is put back after the add so that a newly created list is stored;
                // adding the same listener twice leaves two entries.
                LinkedList list = dispatcher.listeners.get(key);
                if (list == null) {
                    list = new LinkedList();
                }

                list.add(listener);
                dispatcher.listeners.put(key, list);
            }

        } catch (Throwable e) {
            ErrorReporter.report(e, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
