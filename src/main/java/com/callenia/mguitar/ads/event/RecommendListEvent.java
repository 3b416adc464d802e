/*
 * Event that passes a list of ItemGtp entries from sender to receiver; it offers only a getter, no
 * setter.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

/**
 * Keeps the caller's list reference, so later changes to that list show through.
 */
public class RecommendListEvent {
    private List<ItemGtp> items;

    public RecommendListEvent(List<ItemGtp> items) {
        this.items = items;
    }

    public List<ItemGtp> getItems() {
        return items;
    }
}
