/*
 * Event carrying a list of TagItem entries; it has one constructor and a getter, and nothing can
 * replace the list afterwards.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.TagItem;

import java.util.List;

/**
 * The TagItem list is kept as passed, so its contents stay shared with the sender.
 */
public class RecommendTagsEvent {
    private List<TagItem> tags;

    public RecommendTagsEvent(List<TagItem> tags) {
        this.tags = tags;
    }

    public List<TagItem> getTags() {
        return tags;
    }
}
