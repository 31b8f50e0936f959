package unnamed;

import android.view.View;

public interface ViewMatcher {
    boolean matchesView(View arg0);

    boolean excludesView(View arg0);
}
