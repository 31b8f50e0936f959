/*
 * Two view predicates, one for views to include and one for views to exclude.
 */
package unnamed;

import android.view.View;

public interface ViewMatcher {
    boolean matchesView(View view);

    boolean excludesView(View view);
}
