/*
 * Callbacks for RecyclerView item touch events: drawing a child while it is dragged or swiped,
 * selection changes, clearing a view, and a finished swipe.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeCallback {
    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean currentlyActive);
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    void clearView(RecyclerView.ViewHolder viewHolder, int actionState);
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
