/*
 * Mutable row model for song lists: SongEventDispatcher.parseGtpItems fills it from JSON,
 * GtpConverter copies part of it to and from CachedGtp, and parseRecommendations reuses it as a
 * HEAD row that carries a recommendations list. The two URL fields hold encrypted text, and
 * decryptGp5Url and decryptGtpFileUrl turn them into readable strings on demand. The result is
 * never cached, so each call decrypts again. No setter validates or copies its argument, and every
 * getter returns the stored field directly.
 */
package com.callenia.mguitar.mysim.entities;

import com.callenia.mguitar.utils.StringAesCodec;

import java.util.List;

public class ItemGtp {

  public enum Type {
    HEAD, TAG, GTP, AD, TAIL
  }

  private String gtpFileUrl, songName, singerName;
  private String gp5Url;
  /**
   * Defaults to GTP, so items built by GtpConverter.fromRecord, which never calls setType, are
   * song rows; parseRecommendations switches its own item to HEAD.
   */
  private Type type = Type.GTP;
  /**
   * All four default to 0; the parsers fill them through Integer.parseInt, so a value only lands
   * here if the JSON string was a valid integer.
   */
  private int songId, songType, favorite, vengine;
  private String songMode, signature;
  /**
   * images keeps the whole ';'-joined list as one string, while imageUrls holds its non-empty
   * pieces; parseGtpItems and GtpConverter.fromRecord set both together, but calling setImages
   * alone leaves imageUrls as it was.
   */
  private String images;
  private List<String> imageUrls;
  private String video;
  private String description;
  private String tagAbbreviation;
  private String alertText;
  private String tagName;
  private String tagImageUrl;
  private String thumbnailUrl;

  /**
   * Only filled on the HEAD item that parseRecommendations posts; GTP rows built by parseGtpItems
   * leave it null.
   */
  private List<RecommendItem> recommendations;

  public String getTagAbbreviation() {
    return tagAbbreviation;
  }

  public String getAlertText() {
    return alertText;
  }

  public String getDescription() {
    return description;
  }

  public void setGp5Url(String gp5Url) {
    this.gp5Url = gp5Url;
  }

  public String getGp5Url() {
    return gp5Url;
  }

  public String getGtpFileUrl() {
    return gtpFileUrl;
  }

  public Type getType() {
    return type;
  }

  /**
   * Returns the stored list itself, so changes a caller makes show up in this item; null until
   * setImageUrls is called.
   */
  public List<String> getImageUrls() {
    return imageUrls;
  }

  public String getImages() {
    return images;
  }

  public List<RecommendItem> getRecommendations() {
    return recommendations;
  }

  public void setTagImageUrl(String tagImageUrl) {
    this.tagImageUrl = tagImageUrl;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public void setVideo(String video) {
    this.video = video;
  }

  public String getSignature() {
    return signature;
  }

  public int getSongType() {
    return songType;
  }

  public String getTagImageUrl() {
    return tagImageUrl;
  }

  public String getTagName() {
    return tagName;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public int getVengine() {
    return vengine;
  }

  public String getVideo() {
    return video;
  }

  // The stored URL is AES-128 encrypted; decrypt it and strip padding
  public String decryptGp5Url() {
    StringAesCodec aesCodec = new StringAesCodec(StringAesCodec.AES_CODE_BIT.AES_128BIT,
        StringAesCodec.DEFAULT_KEY);
    // A fresh codec is built on each call, so the two decrypt methods share no state; the stored
    // string is turned into bytes by StringAesCodec.toBytes before decrypt runs.
    byte[] bytes = StringAesCodec.toBytes(gp5Url);
    bytes = aesCodec.decrypt(bytes);
    // new String uses the platform default charset, and trim drops each leading and trailing char
    // at or below U+0020, e.g. "a.gp5\0\0" comes back as "a.gp5".
    return new String(bytes).trim();
  }

  /**
   * Same steps as decryptGp5Url, applied to gtpFileUrl instead.
   */
  public String decryptGtpFileUrl() {
    StringAesCodec aesCodec = new StringAesCodec(StringAesCodec.AES_CODE_BIT.AES_128BIT,
        StringAesCodec.DEFAULT_KEY);
    byte[] bytes = StringAesCodec.toBytes(gtpFileUrl);
    bytes = aesCodec.decrypt(bytes);
    return new String(bytes).trim();
  }

  public void setTagAbbreviation(String tagAbbreviation) {
    this.tagAbbreviation = tagAbbreviation;
  }

  public void setAlertText(String alertText) {
    this.alertText = alertText;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setVengine(int vengine) {
    this.vengine = vengine;
  }

  public void setGtpFileUrl(String gtpFileUrl) {
    this.gtpFileUrl = gtpFileUrl;
  }

  public void setImages(String images) {
    this.images = images;
  }

  public void setSingerName(String singerName) {
    this.singerName = singerName;
  }

  public void setSongMode(String songMode) {
    this.songMode = songMode;
  }

  public void setSongName(String songName) {
    this.songName = songName;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getSingerName() {
    return singerName;
  }

  public int getSongId() {
    return songId;
  }

  public String getSongMode() {
    return songMode;
  }

  public String getSongName() {
    return songName;
  }

  public void setImageUrls(List<String> imageUrls) {
    this.imageUrls = imageUrls;
  }

  public void setRecommendations(List<RecommendItem> recommendations) {
    this.recommendations = recommendations;
  }

  public void setSongType(int songType) {
    this.songType = songType;
  }

  public int getFavorite() {
    return favorite;
  }

  public void setFavorite(int favorite) {
    this.favorite = favorite;
  }

  public void setSongId(int songId) {
    this.songId = songId;
  }

  public void setType(Type type) {
    this.type = type;
  }
}
