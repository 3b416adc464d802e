package com.callenia.mguitar.mysim.entities;

import com.callenia.mguitar.ads.entity.CachedGtp;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between ItemGtp and the CachedGtp record. type, favorite, recommendations and the extra
 * texts are not carried across, so a round trip resets them to their defaults.
 */
public class GtpConverter {
  public static CachedGtp toRecord(ItemGtp gtp) {
    CachedGtp r = new CachedGtp();
    r.setSongId(gtp.getSongId());
    r.setGtpFileUrl(gtp.getGtpFileUrl());
    r.setSongName(gtp.getSongName());
    r.setSingerName(gtp.getSingerName());
    r.setSongType(gtp.getSongType());
    r.setSongMode(gtp.getSongMode());
    r.setSignature(gtp.getSignature());
    r.setImages(gtp.getImages());
    r.setVideo(gtp.getVideo());
    r.setDescription(gtp.getDescription());
    r.setThumbnailUrl(gtp.getThumbnailUrl());
    r.setVengine(gtp.getVengine());
    r.setGp5Url(gtp.getGp5Url());
    return r;
  }

  public static ItemGtp fromRecord(CachedGtp r) {
    ItemGtp gtp = new ItemGtp();
    gtp.setSongId(r.getSongId());
    gtp.setGtpFileUrl(r.getGtpFileUrl());
    gtp.setSongName(r.getSongName());
    gtp.setSingerName(r.getSingerName());
    gtp.setSongType(r.getSongType());
    gtp.setSongMode(r.getSongMode());
    gtp.setSignature(r.getSignature());
    gtp.setVideo(r.getVideo());
    gtp.setDescription(r.getDescription());
    gtp.setThumbnailUrl(r.getThumbnailUrl());
    gtp.setVengine(r.getVengine());
    gtp.setGp5Url(r.getGp5Url());

    // Images are stored as a single ';'-separated string
    String imageStr = r.getImages();
    // An absent, empty or literal "null" value leaves imageUrls null. For example, "a.jpg;;b.jpg;"
    // gives [a.jpg, b.jpg], since split drops the trailing empty entry and the length check drops
    // the middle one.
    if (imageStr != null && imageStr.length() > 0 && !imageStr.equals("null")) {
      String[] images = imageStr.split(";");
      List<String> imgList = new ArrayList<>();
      for (int i = 0; i < images.length; i++) {
        String img = images[i];
        if (img != null && img.length() > 0) {
          imgList.add(img);
        }
      }
      gtp.setImageUrls(imgList);
    }
    return gtp;
  }
}
