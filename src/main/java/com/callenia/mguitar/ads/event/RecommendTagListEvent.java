/*
 * Event holding an ItemGtp list in the field songs, which is exposed through getItems; the field
 * and the getter have different names.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.util.List;

/**
 * Stores the song list reference directly; there is no copy or null check.
 */
public class RecommendTagListEvent {
    private List<ItemGtp> songs;

    public RecommendTagListEvent(List<ItemGtp> songs) {
        this.songs = songs;
    }

    public List<ItemGtp> getItems() {
        return songs;
    }
}
