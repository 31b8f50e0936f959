package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission config file (JSON): its match rules, tried in order.
 */
public class PermissionConfig {
    private List<MatchItem> match_items;

    public List<MatchItem> getMatch_items() {
        return match_items == null ? new ArrayList<>() : match_items;
    }
}
