package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule of the permission config: the devices whose features all match get these permission ids
 * (the ones to ask for, and all the ROM has).
 */
public class MatchItem {
    private List<FeatureItem> feature_items;
    private List<Integer> permissions;
    private List<Integer> allpermissions;

    public List<FeatureItem> getFeature_items() {
        return feature_items == null ? new ArrayList<>() : feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
