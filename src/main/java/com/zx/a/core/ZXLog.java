package com.zx.a.core;

import android.content.Context;

import unnamed.StringDecoder;

/**
 * 日志工具类
 */
public class ZXLog {
    /** 日志记录器 */
    public final Logger logger;

    /**
     * 构造函数
     */
    public ZXLog() {
        Context context = ConfigStore.appContext;
        this.logger = new Logger();
        this.logger.setTag(StringDecoder.decode(""));
        this.logger.setDebug(false);
        this.logger.setLevel(1);
    }

    /**
     * 详细日志
     *
     * @param message 消息
     */
    public static void logVerbose(String message) {
        try {
            LoggerHolder.INSTANCE.logger.delegate.println(2, null, message, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告日志
     *
     * @param message 消息
     */
    public static void logWarn(String message) {
        try {
            LoggerHolder.INSTANCE.logger.delegate.println(5, null, message, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告日志
     *
     * @param t   异常
     * @param message 消息
     */
    public static void logWarn(String message, Throwable t) {
        try {
            LoggerHolder.INSTANCE.logger.delegate.println(5, null, message, t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告日志
     */
    public static void logWarn(Throwable e) {
        try {
            LoggerHolder.INSTANCE.logger.delegate.println(5, null, null, e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 日志持有者
     */
    public static class LoggerHolder {
        /** 日志实例单例 */
        public static final ZXLog INSTANCE = new ZXLog();
    }
}
