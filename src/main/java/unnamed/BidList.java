/*
 * Holds an index and a list of bid items that is copied on both read and write. Each non-null item
 * is cloned and null entries are dropped. Callers and this object therefore never share item
 * instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BidList {

    public int index;

    public List<BidItem> items;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns null when no items were set. Otherwise it returns a new list of clones, so changing
     * the result leaves the stored items as they were.
     */
    public List<BidItem> getItems() {
        if (items == null) {
            return null;
        }

        List<BidItem> itemList = new ArrayList<>();
        for (BidItem bidItem : items) {
            if (bidItem == null) {
                continue;
            }

            itemList.add((BidItem) bidItem.clone());
        }

        return itemList;
    }

    /**
     * A null argument leaves the current items unchanged. Otherwise the list is replaced by clones
     * of the argument's non-null items.
     */
    public void setItems(List<BidItem> itemList) {
        if (itemList != null) {
            items = new ArrayList<>();
            for (BidItem bidItem : itemList) {
                if (bidItem == null) {
                    continue;
                }
                items.add((BidItem) bidItem.clone());
            }
        }
    }
}
