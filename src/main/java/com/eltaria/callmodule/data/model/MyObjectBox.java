package com.eltaria.callmodule.data.model;

import io.objectbox.BoxStoreBuilder;

/**
 * Starting point for the ObjectBox store of the call-show entities (ids 1-4), written in the style of the
 * generated {@code _}/Cursor classes beside it.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder();
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        return builder;
    }
}
