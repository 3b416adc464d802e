/*
 * Immutable tag entry built by SongEventDispatcher.parseTags from tag_name, abbreviation and
 * img_url, then posted in RecommendTagsEvent.
 */
package com.callenia.mguitar.mysim.entities;

public class TagItem {
  private String tagName, imgUrl, abbreviation;

  /**
   * The argument order is name, abbreviation, image URL; swapping the last two would mix up the
   * getters.
   */
  public TagItem(String tagName, String abbreviation, String imgUrl) {
    this.tagName = tagName;
    this.imgUrl = imgUrl;
    this.abbreviation = abbreviation;
  }

  public String getAbbreviation() {
    return abbreviation;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getTagName() {
    return tagName;
  }
}
