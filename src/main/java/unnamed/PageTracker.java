/*
 * Turns a pager's scroll progress into per-page listener callbacks: a scale for one page of the
 * active pair, a complement for the other, and select and deselect events. setItemCount sets the
 * page range and resets state, and setCurrentPage and onPageScrolled drive the callbacks.
 * forceUpdate, scrollState, currentPage and previousPage decide which scale updates get through.
 * Every dispatched scale is remembered in pageScales, so pages already at 1 are not reset again.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageTracker {
    /**
     * True once a deselect has been dispatched for a page and false after it is selected, so a
     * page gets at most one deselect between selections.
     */
    public SparseBooleanArray dispatchedPages = new SparseBooleanArray();
    /**
     * Last stored scale per page; a page never stored reads as 0, so it counts as not yet reset to
     * 1.
     */
    public SparseArray<Float> pageScales = new SparseArray<>();

    public OnPageChangeListener listener;

    /**
     * When set, both scale filters are bypassed and every update reaches the listener.
     */
    public boolean forceUpdate;
    public float scrollOffset;
    public int previousPage;
    public int currentPage;
    public int itemCount;
    /**
     * 0 is treated as idle in onPageScrolled; 1 lets every page and complement scale through the
     * filters.
     */
    public int scrollState;

    public void setListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Clearing both maps makes every page other than the current one get a fresh deselect and
     * scale reset on the next update.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        dispatchedPages.clear();
        pageScales.clear();
    }

    public int getItemCount() {
        return itemCount;
    }

    public interface OnPageChangeListener {
        void onPageScaled(int pageIndex, int itemCount, float scale, boolean scrollToRight);

        void onComplementScaled(int pageIndex, int itemCount, float complement, boolean scrollToRight);

        void onPageSelected(int pageIndex, int itemCount);

        void onPageDeselected(int pageIndex, int itemCount);
    }

    public void setCurrentPage(int pageIndex) {
        // previousPage is read by setPageScale, so the page just left can still be scaled back.
        previousPage = currentPage;
        currentPage = pageIndex;
        notifyPageSelected(pageIndex);
        for (int i = 0; i < itemCount; i++) {
            if (i != currentPage && !dispatchedPages.get(i)) notifyPageDeselected(i);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getScrollState() {
        return scrollState;
    }

    // While scrolling, scales the two pages around the offset and resets the others; when idle, settles on the current page.
    public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
        // Page 2 with offset 0.3 gives 2.3; comparing it with the last stored distance gives the
        // direction.
        float scrollDistance = pageIndex + positionOffset;
        boolean scrollToRight = scrollOffset <= scrollDistance;
        if (scrollState != 0) {
            // An unchanged position sends nothing and leaves scrollOffset as it is.
            if (scrollDistance == scrollOffset) return;
            int nextPage = pageIndex + 1;
            boolean isFixedOffset = true;
            // With an offset of exactly 0 while moving forward, the active pair is pageIndex and
            // the page before it.
            if (positionOffset == 0f && scrollToRight) {
                nextPage = pageIndex - 1;
                isFixedOffset = false;
            }
            for (int i = 0; i < itemCount; i++) {
                if (i != pageIndex && i != nextPage) {
                    // Every page outside the active pair is reset to scale 1 unless it already
                    // stored 1.
                    Float currentScale = pageScales.get(i, 0f);
                    if (currentScale != 1f) {
                        setPageScale(i, 1f, scrollToRight, true);
                    }
                }
            }
            float scaledOffset;
            if (isFixedOffset) {
                // Forward at 2.3, page 2 gets scale 0.3 and page 3 complement 0.3, stored as 0.7.
                // Backward at 2.3, page 3 gets 0.7 and page 2 complement 0.7, stored as 0.3. The
                // stored values therefore match in either direction.
                if (scrollToRight) {
                    setPageScale(pageIndex, positionOffset, true, false);
                    setComplementScale(nextPage, positionOffset, true, false);
                } else {
                    scaledOffset = 1f - positionOffset;
                    setPageScale(nextPage, scaledOffset, false, false);
                    setComplementScale(pageIndex, scaledOffset, false, false);
                }
            } else {
                // The offset is 0 here, so the earlier page gets scale 1 and pageIndex gets
                // complement 1, stored as 0.
                scaledOffset = 1f - positionOffset;
                setPageScale(nextPage, scaledOffset, true, false);
                setComplementScale(pageIndex, scaledOffset, true, false);
            }
        } else {
            // When idle, every other page is deselected once and reset to 1, then the current page
            // is stored at 0 and reported as selected on every idle call.
            for (int i = 0; i < itemCount; i++) {
                if (i != currentPage) {
                    if (!dispatchedPages.get(i))
                        notifyPageDeselected(i);
                    Float currentScale = pageScales.get(i, 0f);
                    if (currentScale != 1f) {
                        setPageScale(i, 1f, false, true);
                    }
                }
            }
            setComplementScale(currentPage, 1f, false, true);
            notifyPageSelected(currentPage);
        }
        scrollOffset = scrollDistance;
    }

    public final void setPageScale(int pageIndex, float scale, boolean scrollToRight, boolean isScrollIdle) {
        // The update passes only with forceUpdate, for previousPage, while scrollState is 1, on an
        // idle reset, or for a page next to currentPage whose stored scale is not already 1; a
        // skipped update is not stored either.
        if ((!forceUpdate && pageIndex != previousPage && scrollState != 1 && (pageIndex != currentPage - 1 && pageIndex != currentPage + 1 || pageScales.get(pageIndex, 0f) == 1f)) && !isScrollIdle) {
            return;
        }

        if (listener != null) {
            listener.onPageScaled(pageIndex, itemCount, scale, scrollToRight);
        }
        pageScales.put(pageIndex, scale);
    }

    public final void setComplementScale(int pageIndex, float complement, boolean scrollToRight, boolean isScrollIdle) {
        // Passes only with forceUpdate, for currentPage, while scrollState is 1, or on an idle
        // reset.
        if (!forceUpdate && pageIndex != currentPage && scrollState != 1 && !isScrollIdle) {
            return;
        }

        if (listener != null) {
            listener.onComplementScaled(pageIndex, itemCount, complement, scrollToRight);
        }
        // Stores 1 minus the complement, so a complement of 0.3 leaves 0.7 in pageScales.
        pageScales.put(pageIndex, 1f - complement);
    }

    public final void notifyPageSelected(int pageIndex) {
        if (listener != null) {
            listener.onPageSelected(pageIndex, itemCount);
        }
        dispatchedPages.put(pageIndex, false);
    }

    public final void notifyPageDeselected(int pageIndex) {
        if (listener != null) {
            listener.onPageDeselected(pageIndex, itemCount);
        }
        dispatchedPages.put(pageIndex, true);
    }
}
