/*
 * Carries a list of ItemGtp results; the list is kept by reference, so later changes to it show
 * through getItems.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

public class TypeSearchEvent {
    private List<ItemGtp> items;

    public TypeSearchEvent(List<ItemGtp> items) {
        this.items = items;
    }

    public List<ItemGtp> getItems() {
        return items;
    }
}
