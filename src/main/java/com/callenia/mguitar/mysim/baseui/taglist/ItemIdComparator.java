/*
 * Orders items by ascending song id using the difference of the two ids; TagListActivity sorts its
 * list with it.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.Comparator;

class ItemIdComparator implements Comparator<ItemGtp> {
    final TagListActivity activity;

    ItemIdComparator(final TagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ItemGtp item1, ItemGtp item2) {
        return item1.getSongId() - item2.getSongId();
    }
}
