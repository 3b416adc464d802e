/*
 * Mutable bean for one recommended song, filled by SongEventDispatcher.parseRecommendations and
 * carried in the recommendations list of a HEAD ItemGtp. recommendId, songId and songType come
 * from Integer.parseInt of the JSON strings and stay 0 until set. The other fields hold the
 * strings exactly as read. gtpFileUrl and gp5Url stay null if reading them threw, because the
 * parser swallows that exception. No setter checks or copies its argument.
 */
package com.callenia.mguitar.mysim.entities;

public class RecommendItem {
  private String gtpFileUrl, gp5Url;
  private String songName, singerName, songMode, signature;
  private int songId, recommendId, songType;
  private String bannerImage;

  public String getBannerImage() {
    return bannerImage;
  }

  public String getGp5Url() {
    return gp5Url;
  }

  public void setSongType(int songType) {
    this.songType = songType;
  }

  public void setSingerName(String singerName) {
    this.singerName = singerName;
  }

  public String getSingerName() {
    return singerName;
  }

  public void setSongMode(String songMode) {
    this.songMode = songMode;
  }

  public int getSongId() {
    return songId;
  }

  public void setSongName(String songName) {
    this.songName = songName;
  }

  public String getSongMode() {
    return songMode;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getSongName() {
    return songName;
  }

  public String getSignature() {
    return signature;
  }

  public int getSongType() {
    return songType;
  }

  public void setBannerImage(String bannerImage) {
    this.bannerImage = bannerImage;
  }

  public void setGp5Url(String gp5Url) {
    this.gp5Url = gp5Url;
  }

  public String getGtpFileUrl() {
    return gtpFileUrl;
  }

  public int getRecommendId() {
    return recommendId;
  }

  public void setGtpFileUrl(String gtpFileUrl) {
    this.gtpFileUrl = gtpFileUrl;
  }

  public void setRecommendId(int recommendId) {
    this.recommendId = recommendId;
  }

  public void setSongId(int songId) {
    this.songId = songId;
  }
}
