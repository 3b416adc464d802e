/*
 * Carries a list of ImageItem entries, stored and returned as the same reference rather than a
 * copy.
 */
package com.callenia.mguitar.ads.event;

import com.callenia.mguitar.mysim.entities.ImageItem;

import java.util.List;

public class SearchHeadEvent {
    private List<ImageItem> images;

    public SearchHeadEvent(List<ImageItem> images) {
        this.images = images;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
