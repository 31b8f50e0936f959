package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;

public class ScrollUtils {

  public static boolean canScrollChildren(@androidx.annotation.NonNull View v, PointF pointF, boolean horizontal) {
    if (canScrollDown(v) && v.getVisibility() == View.VISIBLE) {
      return false; // the view itself can still scroll down
    }
    if (v instanceof ViewGroup && pointF != null && ViewCompat.isNestedScrollingEnabled(v)) {
      final ViewGroup vg = (ViewGroup) v;
      final int size = vg.getChildCount();
      final PointF pointOut = new PointF();
      for (int i = 0; i < size; i++) {
        View child = vg.getChildAt(i);
        if (isChildHit(vg, child, pointF.x, pointF.y, pointOut)) {
          if ("fixed".equals(child.getTag())) {
            return false;
          }
          pointF.offset(pointOut.x, pointOut.y);
          boolean canPagerScroll = canScrollChildren(child, pointF, horizontal);
          pointF.offset(-pointOut.x, -pointOut.y);
          return canPagerScroll;
        }
      }
    }
    return (!horizontal && canScrollUp(v)) || horizontal;
  }

  /**
   * Check whether the child view is matched by this event.
   *
   * @param parent Parent view
   * @param child  Child view
   * @param x      X coordinate of the event
   * @param y      Y coordinate of the event
   * @param out    Receives the offset from the given point to the child's local coordinates if it is not null and the child is hit.
   * @return true if the point lies inside the visible child, otherwise false.
   */
  public static boolean isChildHit(@androidx.annotation.NonNull View parent, @androidx.annotation.NonNull View child, float x, float y, PointF out) {
    if (child.getVisibility() != View.VISIBLE) {
      return false;
    }
    float[] localXY = new float[] { x, y };
    localXY[0] += parent.getScrollX() - child.getLeft();
    localXY[1] += parent.getScrollY() - child.getTop();
    boolean isChildHit = localXY[0] >= 0 && localXY[1] >= 0 &&
    localXY[0] < child.getWidth() && localXY[1] < child.getHeight();
    if (isChildHit && out != null) {
      out.set(localXY[0] - x, localXY[1] - y);
    }
    return isChildHit;
  }

  /**
   * Whether this view can be scrolled up(vertical scrolling)
   */
  public static boolean canScrollUp(@androidx.annotation.NonNull View view) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (view instanceof AbsListView) {
        AbsListView absListView = (AbsListView) view;
        return absListView.getChildCount() > 0
        && (absListView.getFirstVisiblePosition() > 0
        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
      } else {
        return view.getScrollY() > 0;
      }
    } else {
      return view.canScrollVertically(-1);
    }
  }
  /**
   * Whether this view can be scrolled down(vertical scrolling)
   */
  public static boolean canScrollDown(@androidx.annotation.NonNull View view) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (view instanceof AbsListView) {
        AbsListView absListView = (AbsListView) view;
        final int childCount = absListView.getChildCount();
        return childCount > 0
        && (absListView.getLastVisiblePosition() < childCount - 1
        || absListView.getChildAt(childCount - 1).getBottom() > absListView.getPaddingBottom());
      } else {
        return view.getScrollY() < 0;
      }
    } else {
      return view.canScrollVertically(1);
    }
  }

  /**
   * Whether neither this view nor the child hit at the given point can still scroll up.
   */
  public static boolean canScrollHorizontally(@androidx.annotation.NonNull View view, PointF pointF) {
    if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
      return false;
    }
    if (view instanceof ViewGroup && pointF != null) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      PointF pointOut = new PointF();
      for (int i = childCount; i > 0; i--) {
        View child = viewGroup.getChildAt(i - 1);
        if (isChildHit(viewGroup, child, pointF.x, pointF.y, pointOut)) {
          if ("fixed".equals(child.getTag())) {
            return false;
          }
          pointF.offset(pointOut.x, pointOut.y);
          boolean canScrollHorizontally = canScrollHorizontally(child, pointF);
          pointF.offset(-pointOut.x, -pointOut.y);
          return canScrollHorizontally;
        }
      }
    }
    return true;
  }
}
