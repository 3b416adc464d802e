/*
 * Orders ItemGtp values by favorite count, highest first.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.Comparator;

class ItemGtpDescendingComparator implements Comparator<ItemGtp> {

    final HomeFragment fragment;

    ItemGtpDescendingComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ItemGtp o1, ItemGtp o2) {
        // Reversed subtraction gives descending order: with o1 at 5 and o2 at 3, the result is 3 -
        // 5 = -2, so o1 sorts first.
        return o2.getFavorite() - o1.getFavorite();
    }
}
