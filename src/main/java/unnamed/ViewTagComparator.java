package unnamed;

import android.view.View;

import com.bytedance.applog.u0;

import java.util.Comparator;

public class ViewTagComparator implements Comparator {

    public ViewTagComparator(u0 owner) {}

    // Views with a higher index, or the same index and a smaller area, sort first.
    @Override
    public int compare(Object obj0, Object obj1) {
        LayoutNode left = (LayoutNode) ((View) obj0).getTag();
        LayoutNode right = (LayoutNode) ((View) obj1).getTag();
        if (left.index > right.index || (left.index == right.index && left.width * left.height < right.width * right.height)) {
            return -1;
        } else if (left.index == right.index && left.width * left.height == right.width * right.height) {
            return 0;
        } else {
            return 1;
        }
    }
}
