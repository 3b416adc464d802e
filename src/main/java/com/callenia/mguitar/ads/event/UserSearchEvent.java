/*
 * Carries a list of ItemGtp results, held and returned as the same reference it was given,
 * uncopied.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

public class UserSearchEvent {
    private List<ItemGtp> items;

    public UserSearchEvent(List<ItemGtp> items) {
        this.items = items;
    }

    public List<ItemGtp> getItems() {
        return items;
    }
}
