/*
 * Declares what a pull-down refresh header provides to a RefreshLayout: its view, its spinner
 * style and whether it allows horizontal drag. It also declares the callbacks that pass the header
 * height and maximum drag distance at initialization with a RefreshKernel, during movement, on
 * release, at animation start and at finish.
 */
package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends RefreshComponent {
    /**
     * Restricted to library, library-group and subclass use, like every other annotated callback
     * in this interface.
     */
    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDistance);

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    boolean isSupportHorizontalDrag();
    
    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void onMoving(boolean dragging, float percent, int offset, int height, int maxDistance);

    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDistance);

    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    int onFinish(@NonNull RefreshLayout layout, boolean success);


    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDistance);

    /**
     * Accepts any number of color ints for the header to apply.
     */
    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    void setPrimaryColors(@ColorInt int... colors);
}
