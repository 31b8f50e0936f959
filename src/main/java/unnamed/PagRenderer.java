/*
 * Shares one background HandlerThread among PAGImageView instances for rendering, and adds pure
 * helpers that turn progress into frame indices and build scale matrices. acquire() counts a user
 * and lazily starts the thread and its RenderHandler. release() lowers the count and at zero posts
 * message 0, which hops to the main looper and calls quitIfIdle; that method checks the count
 * again before stopping the thread. Views are queued through enqueueView, and the handler gathers
 * them into one render message per batch. DecoderHolder guards a PAGDecoder and its output size
 * behind its own monitor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGComposition;
import org.libpag.PAGDecoder;
import org.libpag.PAGImageView;

public abstract class PagRenderer {
    /**
     * Number of acquire calls minus release calls; volatile so quitIfIdle, which is not
     * synchronized, reads the latest value.
     */
    public static volatile int refCount = 0;

    public static HandlerThread sRenderThread;
    public static RenderHandler sRenderHandler;

    // Floored modulo; the quotient is truncated to int
    public static double mod(double a, double n) {
        // Example: mod(-0.25, 1) = -0.25 - (-1 * 1) = 0.75, and mod(2.5, 1) = 0.5.
        return a - (int) Math.floor(a / n) * n;
    }

    /**
     * Holds at most one decoder plus the frame size and duration taken from its composition; every
     * method locks the holder.
     */
    public static class DecoderHolder {
        public PAGDecoder decoder;
        public int width;
        public int height;
        public long duration;

        public synchronized boolean isLoaded() {
            return decoder != null;
        }

        public synchronized boolean hasSize() {
            return width > 0 && height > 0;
        }

        public synchronized int getFrameCount() {
            return decoder == null ? 0 : decoder.numFrames();
        }

        /**
         * Returns false without touching the current decoder when any input is missing or
         * non-positive. The scale covers the target: a 200x100 composition and a 400x100 target
         * give sx=2, sy=1, so the scale is 2.
         */
        public synchronized boolean load(PAGComposition composition, int targetW, int targetH, float maxFrameRate) {
            if (composition == null || targetW <= 0 || targetH <= 0 || maxFrameRate <= 0) {
                return false;
            }
            float sx = targetW * 1.0f / composition.width();
            float sy = targetH * 1.0f / composition.height();
            float scale = Math.max(sx, sy);
            // The old native decoder is released before a new one is made, so only one is held at
            // a time.
            releaseDecoder();
            decoder = PAGDecoder.Make(composition, maxFrameRate, scale);
            // Size is read back from the decoder rather than computed from the scale.
            width = decoder.width();
            height = decoder.height();
            duration = composition.duration();
            return true;
        }

        /**
         * Returns false when nothing is loaded or the bitmap is null, otherwise the decoder's own
         * result.
         */
        public synchronized boolean copyFrame(Bitmap bitmap, int frameIndex) {
            if (decoder == null || bitmap == null) {
                return false;
            }
            return decoder.copyFrameTo(bitmap, frameIndex);
        }

        /**
         * After this call, both isLoaded and hasSize report false.
         */
        public synchronized void reset() {
            releaseDecoder();
            width = 0;
            height = 0;
            duration = 0;
        }

        public synchronized void releaseDecoder() {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
        }

        /**
         * Reports false when no decoder is loaded.
         */
        public synchronized boolean isFrameChanged(int frameIndex) {
            return decoder != null && decoder.checkFrameChanged(frameIndex);
        }
    }

    /**
     * Locks the class. The thread is created once and reused while users remain, and the handler
     * is built only after the thread has started so that getLooper has a looper to return.
     */
    public static synchronized void acquire() {
        refCount++;
        if (sRenderThread == null) {
            sRenderThread = new HandlerThread("pagImageView-renderer");
            sRenderThread.start();
        }
        if (sRenderHandler == null) {
            sRenderHandler = new RenderHandler(sRenderThread.getLooper());
        }
    }

    /**
     * Does not stop the thread itself. Message 0 joins the end of the queue, so render messages
     * already queued run first.
     */
    public static synchronized void release() {
        refCount--;
        if (refCount != 0) {
            return;
        }
        if (sRenderHandler == null || sRenderThread == null || !sRenderThread.isAlive()) {
            return;
        }
        postMessage(0, null);
    }

    /**
     * Reached on the main thread through message 0. Checking the count again keeps the thread
     * alive when acquire ran after the quit was posted. Pending messages are dropped before the
     * looper quits.
     */
    public static void quitIfIdle() {
        if (refCount != 0) {
            return;
        }
        if (sRenderHandler == null || sRenderThread == null || !sRenderThread.isAlive()) {
            return;
        }
        sRenderHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sRenderThread.quitSafely();
        } else {
            sRenderThread.quit();
        }
        // Clearing both fields makes the next acquire start a fresh thread and handler.
        sRenderThread = null;
        sRenderHandler = null;
    }

    /**
     * Copies what into arg1, because handleMessage switches on arg1; does nothing when no handler
     * exists.
     */
    public static void postMessage(int what, Object obj) {
        if (sRenderHandler == null) {
            return;
        }
        Message message = sRenderHandler.obtainMessage(what);
        message.arg1 = what;
        if (obj != null) {
            message.obj = obj;
        }
        sRenderHandler.sendMessage(message);
    }

    /**
     * Matches by what and by the identity of obj; a null obj removes every message with that what.
     */
    public static void removeMessages(int what, Object obj) {
        if (sRenderHandler == null) {
            return;
        }
        sRenderHandler.removeMessages(what, obj);
    }

    public static void enqueueView(PAGImageView view) {
        if (sRenderHandler == null) {
            return;
        }
        sRenderHandler.enqueue(view);
    }

    public static void scheduleQuit() {
        quitIfIdle();
    }

    public static class RenderHandler extends Handler {
        public final Object lock = new Object();
        /**
         * Guarded by lock; it is filled by enqueue and drained by message 1.
         */
        public List<PAGImageView> pendingViews = new ArrayList<>();

        public RenderHandler(Looper looper) {
            super(looper);
        }

        /**
         * Sends message 1 only when the list goes from empty to non-empty. For example, three
         * views queued before the handler runs share one message and are rendered in a single
         * pass.
         */
        public void enqueue(PAGImageView view) {
            synchronized (lock) {
                if (pendingViews.isEmpty()) {
                    Message msg = obtainMessage(1);
                    msg.arg1 = 1;
                    sendMessage(msg);
                }
                pendingViews.add(view);
            }
        }

        // arg1: 0 = quit when idle, 1 = render queued views, 2 = reset a view's decoder
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    // The quit check runs on the main thread, not on the render thread that is
                    // about to stop.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PagRenderer.scheduleQuit();
                        }
                    });
                    break;
                case 1:
                    List<PAGImageView> viewsToRender;
                    synchronized (lock) {
                        // The list is copied and cleared under the lock, so enqueue can start a
                        // new batch while this one renders outside the lock.
                        viewsToRender = new ArrayList<>(pendingViews);
                        pendingViews.clear();
                    }
                    List<PAGImageView> rendered = new ArrayList<>();
                    for (Object target : viewsToRender) {
                        if (!(target instanceof PAGImageView)) {
                            continue;
                        }
                        PAGImageView view = (PAGImageView) target;
                        // A view queued more than once in a batch is rendered only once.
                        if (rendered.contains(view)) {
                            continue;
                        }
                        view.稹銚齺骟诌醣睲譩憦蜤苄();
                        rendered.add(view);
                    }
                    break;
                case 2:
                    // Running the reset here orders it after any render messages already queued.
                    Object target = msg.obj;
                    if (target == null) {
                        break;
                    }
                    PAGImageView view = (PAGImageView) target;
                    view.邏墉剽椞纚.reset();
                    break;
                default:
                    break;
            }
        }
    }

    // Progress of a frame, offset slightly into the frame
    public static double progress(int currentFrame, int frameCount) {
        // Example: frame 2 of 10 gives (2 + 0.1) / 10 = 0.21, and frameIndex(0.21, 10) =
        // floor(2.1) = 2. Any frame at or past the last one gives 1.0.
        if (frameCount <= 1 || currentFrame < 0) {
            return 0.0;
        }
        if (currentFrame >= frameCount - 1) {
            return 1.0;
        }
        return ((double) currentFrame * 1.0 + 0.1) / frameCount;
    }

    // scaleMode: 0 = none, 1 = stretch, 3 = center crop, otherwise fit centered
    public static Matrix computeScaleMatrix(int scaleMode, int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
        // Returns the identity matrix for mode 0 or any non-positive size.
        Matrix matrix = new Matrix();
        if (scaleMode == 0 || viewWidth <= 0 || viewHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            return matrix;
        }
        float scaleX = 1.0f * viewWidth / frameWidth;
        float scaleY = 1.0f * viewHeight / frameHeight;
        if (scaleMode == 1) {
            matrix.setScale(scaleX, scaleY);
        } else if (scaleMode == 3) {
            float scale = Math.max(scaleX, scaleY);
            matrix.setScale(scale, scale);
            if (scaleX > scaleY) {
                matrix.postTranslate(0, (viewHeight - frameHeight * scale) * 0.5f);
            } else {
                matrix.postTranslate((viewWidth - frameWidth * scale) * 0.5f, 0);
            }
        } else {
            // With the same sizes, the scale is 2, giving 200x100. Since sx < sy it shifts y by
            // (200 - 100) / 2 = 50.
            float scale = Math.min(scaleX, scaleY);
            matrix.setScale(scale, scale);
            if (scaleX < scaleY) {
                matrix.postTranslate(0, (viewHeight - frameHeight * scale) * 0.5f);
            } else {
                matrix.postTranslate((viewWidth - frameWidth * scale) * 0.5f, 0);
            }
        }
        return matrix;
    }

    // Maps a progress value, wrapped to a single cycle, to a frame index
    public static int frameIndex(double rawProgress, int frameCount) {
        if (frameCount <= 1) {
            return 0;
        }
        double normalizedProgress = mod(rawProgress, 1.0f);
        // A nonzero whole-number progress such as 1.0, 2.0 or -1.0 wraps to 0 and is lifted to
        // 1.0, so it maps to the last frame. Only 0 itself stays at frame 0.
        if (normalizedProgress <= 0 && rawProgress != 0) {
            normalizedProgress += 1.0f;
        }
        int frameIndex = (int) Math.floor(normalizedProgress * frameCount);
        // Example: progress 1.0 with 10 frames gives floor(10) = 10, which is clamped to 9.
        if (frameIndex == frameCount) {
            return frameCount - 1;
        }
        return frameIndex;
    }
}
