/*
 * A ViewMatcher that forwards both checks to a delegate when one is set. Without a delegate, it
 * falls back to ScrollUtils scroll tests at the stored point, and passes checkChildren to the
 * exclusion test.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class DelegatingViewFilter implements ViewMatcher {
    public ViewMatcher delegate;
    public boolean checkChildren = true;
    public PointF point;

    @Override
    public boolean matchesView(View view) {
        ViewMatcher viewMatcher = this.delegate;
        return viewMatcher != null ? viewMatcher.matchesView(view) : ScrollUtils.canScrollHorizontally(view, this.point);
    }

    @Override
    public boolean excludesView(View view) {
        ViewMatcher viewMatcher = this.delegate;
        return viewMatcher != null ? viewMatcher.excludesView(view) : ScrollUtils.canScrollChildren(view, this.point, this.checkChildren);
    }
}
