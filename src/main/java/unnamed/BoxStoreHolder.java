package unnamed;

import com.eltaria.callmodule.data.model.MyObjectBox;

import io.objectbox.BoxStore;

/** Holds the app's one ObjectBox store (the call-show entities). */
public final class BoxStoreHolder {

    public static final BoxStore boxStore = MyObjectBox.builder().build();

    private BoxStoreHolder() {
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
