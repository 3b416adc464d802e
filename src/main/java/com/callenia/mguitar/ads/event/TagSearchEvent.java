/*
 * Carries a list of ItemGtp results; getItems returns the very reference given to the constructor.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

public class TagSearchEvent {
    private List<ItemGtp> items;

    public TagSearchEvent(List<ItemGtp> items) {
        this.items = items;
    }

    public List<ItemGtp> getItems() {
        return items;
    }
}
