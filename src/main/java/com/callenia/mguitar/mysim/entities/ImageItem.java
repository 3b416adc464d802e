/*
 * Immutable holder for one image URL string, built by parseImageUrls.
 */
package com.callenia.mguitar.mysim.entities;

public class ImageItem {
  private String image;

  public ImageItem(String image) {
    this.image = image;
  }

  public String getImage() {
    return image;
  }
}
