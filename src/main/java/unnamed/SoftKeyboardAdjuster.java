/*
 * Shrinks the activity's root content child while the soft keyboard is shown. A global layout
 * listener measures the window's visible frame on each layout pass. When the visible height
 * changes, it sets the child's height to the visible part (plus the navigation bar on KitKat and
 * up) or back to the full content height. The constructor registers the listener and release
 * removes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {

    public final FrameLayout contentView;
    public View childView;
    /**
     * Starts at 0, so the first pass with a nonzero visible height always resizes.
     */
    public int previousHeight;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public FrameLayout.LayoutParams childLayoutParams;

    public SoftKeyboardAdjuster(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                handleGlobalLayout(SoftKeyboardAdjuster.this);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                ;
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Requires the child's params to be FrameLayout.LayoutParams; this same object is mutated
        // by resizeContent.
        childLayoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    public static void handleGlobalLayout(SoftKeyboardAdjuster softKeyboardAdjuster) {
        softKeyboardAdjuster.resizeContent();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        ;
    }

    public final void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != previousHeight) {
            final int totalHeight = contentView.getMeasuredHeight();
            final int keyboardHeight = totalHeight - visibleHeight;
            // The keyboard counts as shown when it covers more than a quarter of the content.
            // Example: total 1920, visible 1100 gives 820 > 480, so height 1100; visible 1800
            // gives 120, so height 1920.
            if (keyboardHeight > totalHeight / 4) {//input panel is displayed
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    childLayoutParams.height = totalHeight - keyboardHeight + NavigationBarHelper.getNavigationBarHeight(contentView.getResources());
                } else {
                    childLayoutParams.height = totalHeight - keyboardHeight;
                }
            } else {
                childLayoutParams.height = totalHeight;
            }
            childView.requestLayout();
            this.previousHeight = visibleHeight;
        }
        ;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public final int computeVisibleHeight() {
        Rect rect = new Rect();
        childView.getWindowVisibleDisplayFrame(rect);
        int retunr = rect.bottom - rect.top;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        ;
        return retunr;
    }

    /**
     * Clearing the listener makes a second call a no-op.
     */
    public void release() {
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        ;
    }
}
