package unnamed;

import android.os.SystemClock;
import android.util.Log;

/** Traces the phases of the app's HTTP calls (from RequestEventListener) to the log, with the time of each. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    private static void trace(String phase, String url) {
        Log.d("HttpTrace", SystemClock.elapsedRealtime() + " " + phase + " " + url);
    }

    public static void invokeCancel(String url) {
        trace("cancel", url);
    }

    public static void invokeClose(String url) {
        trace("close", url);
    }

    public static void invokeDismiss(String url) {
        trace("dismiss", url);
    }

    public static void invokeFinish(String url) {
        trace("finish", url);
    }

    public static void invokeFlush(String url) {
        trace("flush", url);
    }

    public static void invokeHide(String url) {
        trace("hide", url);
    }

    public static void invokeLoad(String url) {
        trace("load", url);
    }

    public static void invokePause(String url) {
        trace("pause", url);
    }

    public static void invokePlay(String url) {
        trace("play", url);
    }

    public static void invokePrefetch(String url) {
        trace("prefetch", url);
    }

    public static void invokeRefresh(String url) {
        trace("refresh", url);
    }

    public static void invokeReload(String url) {
        trace("reload", url);
    }

    public static void invokeReset(String url) {
        trace("reset", url);
    }

    public static void invokeResume(String url) {
        trace("resume", url);
    }

    public static void invokeShow(String url) {
        trace("show", url);
    }

    public static void invokeStart(String url) {
        trace("start", url);
    }

    public static void invokeStop(String url) {
        trace("stop", url);
    }
}
