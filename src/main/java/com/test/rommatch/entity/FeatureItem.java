package com.test.rommatch.entity;

/**
 * One condition of a match rule in the permission config: the device property ({@code key}), how it is
 * compared ({@code condition}) and the value compared with.
 */
public class FeatureItem {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
