/*
 * Carries a list of ItemGtp results; the reference it is given is stored and returned as is, not
 * copied.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

public class DefSearchListEvent {
    private List<ItemGtp> items;

    public DefSearchListEvent(List<ItemGtp> items) {
        this.items = items;
    }

    public List<ItemGtp> getItems() {
        return items;
    }
}
