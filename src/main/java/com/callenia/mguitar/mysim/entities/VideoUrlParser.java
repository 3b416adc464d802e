/*
 * Takes the file name from a link by cutting off the query, then the fragment, then everything up
 * to the last '/'.
 */
package com.callenia.mguitar.mysim.entities;

/**
 * Reads the video file name out of a video link.
 */
public class VideoUrlParser {

  /**
   * The last path segment, without query or fragment: "https://h/v/a.mp4?x=1" gives "a.mp4".
   */
  public static String parseFileName(String url) {
    String path = url;
    int end = path.indexOf('?');
    if (end >= 0) {
      path = path.substring(0, end);
    }
    end = path.indexOf('#');
    if (end >= 0) {
      path = path.substring(0, end);
    }
    // With no '/', lastIndexOf gives -1 and the whole remaining text is returned. A link that ends
    // in '/' gives an empty name.
    return path.substring(path.lastIndexOf('/') + 1);
  }
}
