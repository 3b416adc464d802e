/*
 * Event carrying one ItemGtp; the field has no setter, though the item object itself may still
 * change.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

/**
 * Wraps one ItemGtp reference as given; null is not rejected.
 */
public class RecommendHeadEvent {
    private ItemGtp item;

    public RecommendHeadEvent(ItemGtp item) {
        this.item = item;
    }

    public ItemGtp getItem() {
        return item;
    }
}
