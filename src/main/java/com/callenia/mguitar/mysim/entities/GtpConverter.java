package com.callenia.mguitar.mysim.entities;

import com.callenia.mguitar.ads.entity.CachedGtp;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between ItemGtp and the CachedGtp record. type, favorite, recommendations and the extra
 * texts are not carried across, so a round trip resets them to their defaults.
 * Fields: songId = count, gtpFileUrl = url, songName = title, singerName = artist,
 * songType = kind, songMode = label, signature = hash, images = name, video = note,
 * description = summary, thumbnailUrl = extra, vengine = level, gp5Url = path.
 */
public class GtpConverter {
  public static CachedGtp toRecord(ItemGtp gtp) {
    CachedGtp r = new CachedGtp();
    r.setCount(gtp.getSongId());
    r.setUrl(gtp.getGtpFileUrl());
    r.setTitle(gtp.getSongName());
    r.setArtist(gtp.getSingerName());
    r.setKind(gtp.getSongType());
    r.setLabel(gtp.getSongMode());
    r.setHash(gtp.getSignature());
    r.setName(gtp.getImages());
    r.setNote(gtp.getVideo());
    r.setSummary(gtp.getDescription());
    r.setExtra(gtp.getThumbnailUrl());
    r.setLevel(gtp.getVengine());
    r.setPath(gtp.getGp5Url());
    return r;
  }

  public static ItemGtp fromRecord(CachedGtp r) {
    ItemGtp gtp = new ItemGtp();
    gtp.setSongId(r.getCount());
    gtp.setGtpFileUrl(r.getUrl());
    gtp.setSongName(r.getTitle());
    gtp.setSingerName(r.getArtist());
    gtp.setSongType(r.getKind());
    gtp.setSongMode(r.getLabel());
    gtp.setSignature(r.getHash());
    gtp.setImages(r.getName());
    gtp.setVideo(r.getNote());
    gtp.setDescription(r.getSummary());
    gtp.setThumbnailUrl(r.getExtra());
    gtp.setVengine(r.getLevel());
    gtp.setGp5Url(r.getPath());

    // Images are stored as a single ';'-separated string
    String imageStr = r.getName();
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
