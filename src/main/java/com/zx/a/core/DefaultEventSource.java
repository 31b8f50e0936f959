/*
 * Storage settings for StorageBase: a decoded database name and table number 2.
 */
package com.zx.a.core;

import unnamed.StringDecoder;

public class DefaultEventSource extends StorageBase {
    @Override
    public String getDbName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getTableName() {
        return 2;
    }
}
