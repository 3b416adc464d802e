package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

/**
 * Wraps one ItemGtp reference as given; null is not rejected.
 */
public class SingleItemEvent {
    private ItemGtp item;

    public SingleItemEvent(ItemGtp item) {
        this.item = item;
    }

    public ItemGtp getItem() {
        return item;
    }
}
