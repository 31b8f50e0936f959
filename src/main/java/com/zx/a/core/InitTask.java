package com.zx.a.core;

import android.content.Context;

import unnamed.StringDecoder;

/**
 * 初始化任务（异步初始化配置）
 */
public class InitTask implements Runnable {
    /** ID管理器实例 */
    public final IdManager controller;
    /** 应用上下文 */
    public final Context context;

    public InitTask(IdManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ConfigStore.init(this.context);
        } catch (Throwable e) {
            ErrorReporter.report(e, LogBuilder.of(StringDecoder.decode("")));
            controller.initialized.set(false);
        }
    }
}
