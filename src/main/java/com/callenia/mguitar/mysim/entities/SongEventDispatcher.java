/*
 * Turns JSON array strings into entity lists and posts them on the default EventBus as typed
 * events. Six list posters go through parseGtpItems and post even when it returns null, so their
 * subscribers can receive a null list. parseRecommendations, parseTags and parseImageUrls post
 * only when at least one entry was parsed. Syntax errors are only printed, but number-format and
 * cast errors propagate. The raw-JSON posters and postByCode forward the string unparsed and
 * choose only the event class.
 */
package com.callenia.mguitar.mysim.entities;

import com.callenia.mguitar.ads.event.FavoriteEvent;
import com.callenia.mguitar.ads.event.StatusEvent;
import com.callenia.mguitar.ads.event.FavoriteActivityEvent;
import com.callenia.mguitar.ads.event.DefSearchListEvent;
import com.callenia.mguitar.ads.event.GtpHtmlContentFrg0Event;
import com.callenia.mguitar.ads.event.RecommendTagListEvent;
import com.callenia.mguitar.ads.event.GtpContentEvent;
import com.callenia.mguitar.ads.event.GtpHtmlContentFavoEvent;
import com.callenia.mguitar.ads.event.RecommendHeadEvent;
import com.callenia.mguitar.ads.event.SearchHeadEvent;
import com.callenia.mguitar.ads.event.RecommendListEvent;
import com.callenia.mguitar.ads.event.RecommendTagsEvent;
import com.callenia.mguitar.ads.event.TagSearchEvent;
import com.callenia.mguitar.ads.event.TypeSearchEvent;
import com.callenia.mguitar.ads.event.UserSearchEvent;
import com.callenia.mguitar.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongEventDispatcher {
  /**
   * Posts even when parseGtpItems returned null, so a subscriber gets a null list for invalid JSON
   * or an empty array.
   */
  public static void postDefaultSearchList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new DefSearchListEvent(items));
  }

  /**
   * These three methods differ only in the event class that wraps the unchanged JSON string.
   */
  public static void postFavoritePlayerJson(String json) {
    EventBus.getDefault().post(new GtpHtmlContentFavoEvent(json));
  }

  public static void postHomePlayerJson(String json) {
    EventBus.getDefault().post(new GtpHtmlContentFrg0Event(json));
  }

  public static void postSearchPlayerJson(String json) {
    EventBus.getDefault().post(new GtpContentEvent(json));
  }

  /**
   * Builds RecommendItems and posts them wrapped in a single HEAD ItemGtp; an empty array posts
   * nothing.
   */
  public static void parseRecommendations(String json) {
    try {
      JSONArray jsonArray = new JSONArray(json);
      List<RecommendItem> items = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        // Each element must be a JSON object; any other element makes the cast throw
        // ClassCastException, which no catch here handles.
        JSONObject object = (JSONObject) jsonArray.get(i);
        RecommendItem item = new RecommendItem();
        // If the value read is not an integer string, Integer.parseInt throws
        // NumberFormatException, which escapes the JSONException catch and ends the whole parse.
        int recommendId = Integer.parseInt(JsonFieldReader.getString(object, "recommend_id", ""));
        int songId = Integer.parseInt(JsonFieldReader.getString(object, "song_id", ""));
        // Any failure while reading the URLs is swallowed and the item is still added; if only
        // gp5_url fails, gtpFileUrl is already set and gp5Url stays null.
        try {
          String url = JsonFieldReader.getString(object, "gtp_file_url", "");
          item.setGtpFileUrl(url);

          url = JsonFieldReader.getString(object, "gp5_url", "");
          item.setGp5Url(url);
        } catch (Exception e) {
          // ignore
        }

        String songName = JsonFieldReader.getString(object, "song_name", "");
        String singerName = JsonFieldReader.getString(object, "singer_name", "");
        int songType = Integer.parseInt(JsonFieldReader.getString(object, "song_type", ""));

        String songMode = JsonFieldReader.getString(object, "song_mode", "");
        String signature = JsonFieldReader.getString(object, "song_signature", "");

        item.setRecommendId(recommendId);
        item.setSongId(songId);
        item.setSongName(songName);
        item.setSingerName(singerName);
        item.setSongType(songType);
        item.setSongMode(songMode);
        item.setSignature(signature);
        String bannerImage = JsonFieldReader.getString(object, "banner_image", "");
        item.setBannerImage(bannerImage);

        items.add(item);
      }

      // Only a non-empty list is wrapped in a HEAD row, so subscribers never receive an empty
      // recommendations list.
      if (items.size() > 0) {
        ItemGtp headItem = new ItemGtp();
        headItem.setType(ItemGtp.Type.HEAD);
        headItem.setRecommendations(items);
        EventBus.getDefault().post(new RecommendHeadEvent(headItem));
        return;
      }

    } catch (JSONException e) {
      // A JSON syntax error is only printed, so nothing is posted and the caller gets no sign of
      // failure.
      e.printStackTrace();
    }
  }

  public static void postRecommendList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new RecommendListEvent(items));
  }

  public static void postRecommendTagList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new RecommendTagListEvent(items));
  }

  /**
   * Parses tag objects into TagItems and posts RecommendTagsEvent only when at least one was read.
   */
  public static void parseTags(String json) {
    try {
      JSONArray jsonArray = new JSONArray(json);
      List<TagItem> items = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject object = (JSONObject) jsonArray.get(i);

        String tagName = JsonFieldReader.getString(object, "tag_name", "");
        String abbr = JsonFieldReader.getString(object, "abbreviation", "");
        String imgUrl = JsonFieldReader.getString(object, "img_url", "");

        // The constructor takes the abbreviation before the image URL, which differs from the
        // order the fields are declared in.
        TagItem item = new TagItem(tagName, abbr, imgUrl);
        items.add(item);
      }
      if (items.size() > 0) {
        EventBus.getDefault().post(new RecommendTagsEvent(items));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Expects an array of plain strings; a number or object element makes the String cast throw
   * ClassCastException, which is not caught.
   */
  public static void parseImageUrls(String json) {
    try {
      JSONArray jsonArray = new JSONArray(json);
      List<ImageItem> items = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        String url = (String) jsonArray.get(i);
        ImageItem item = new ImageItem(url);
        items.add(item);
      }
      if (items.size() > 0) {
        // Only a non-empty list is posted; an empty array posts nothing.
        EventBus.getDefault().post(new SearchHeadEvent(items));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void postTagSearchList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new TagSearchEvent(items));
  }

  public static void postTypeSearchList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new TypeSearchEvent(items));
  }

  public static void postUserSearchList(String json) {
    List<ItemGtp> items = parseGtpItems(json);
    EventBus.getDefault().post(new UserSearchEvent(items));
  }

  // Returns null when the JSON is invalid or contains no items
  private static List<ItemGtp> parseGtpItems(String json) {

    // Items are added in array order; an uncaught parse failure on any element discards the items
    // already built for this call.
    try {
      JSONArray jsonArray = new JSONArray(json);
      List<ItemGtp> items = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject object = (JSONObject) jsonArray.get(i);

        ItemGtp item = new ItemGtp();
        // Same as the default, set so that every parsed row is a song row.
        item.setType(ItemGtp.Type.GTP);
        int songId = Integer.parseInt(JsonFieldReader.getString(object, "song_id", ""));

        try {
          String url = JsonFieldReader.getString(object, "gtp_file_url", "");
          item.setGtpFileUrl(url);

          url = JsonFieldReader.getString(object, "gp5_url", "");
          item.setGp5Url(url);
        } catch (Exception e) {
          // ignore
        }

        String songName = JsonFieldReader.getString(object, "song_name", "");
        String singerName = JsonFieldReader.getString(object, "singer_name", "");
        int songType = Integer.parseInt(JsonFieldReader.getString(object, "song_type", ""));

        String songMode = JsonFieldReader.getString(object, "song_mode", "");
        String video = JsonFieldReader.getString(object, "video", "");
        String content = JsonFieldReader.getString(object, "description", "");
        String signature = JsonFieldReader.getString(object, "song_signature", "");

        String thumbnail = JsonFieldReader.getString(object, "thumbnail_url", "");
        // favorite and vengine go through Integer.parseInt as well, so a non-integer string here
        // aborts the whole call with NumberFormatException.
        int isFav = Integer.parseInt(JsonFieldReader.getString(object, "favorite", ""));

        int vengine = Integer.parseInt(JsonFieldReader.getString(object, "vengine", ""));

        // Any exception here, including a failure in ImagesCodec.decode, leaves both images and
        // imageUrls null while the item is still added.
        try {
          String images = JsonFieldReader.getString(object, "images", "");
          // The literal string "null" is treated like a missing value.
          if (images != null && images.length() > 0 && !images.equals("null")) {
            String decoded = ImagesCodec.decode(images);
            String[] imgArray = decoded.split(";");
            List<String> imgList = new ArrayList<>();
            // Empty pieces are skipped, e.g. the decoded "a.jpg;;b.jpg;" gives [a.jpg, b.jpg].
            for (int j = 0; j < imgArray.length; j++) {
              String img = imgArray[j];
              if (img != null && img.length() > 0) {
                imgList.add(img);
              }
            }
            item.setImageUrls(imgList);
            // Stores the decoded string, which is what GtpConverter.toRecord later writes into the
            // record's name field.
            item.setImages(decoded);
          }

        } catch (Exception e) {
          // ignore
        }

        // The plain fields are set only after every parse has succeeded, so an item that fails
        // part-way is never added half-filled.
        item.setSongId(songId);
        item.setSongName(songName);
        item.setSingerName(singerName);
        item.setSongType(songType);
        item.setSongMode(songMode);
        item.setVideo(video);
        item.setDescription(content);
        item.setSignature(signature);
        item.setThumbnailUrl(thumbnail);
        item.setFavorite(isFav);
        item.setVengine(vengine);

        items.add(item);
      }
      if (items.size() > 0) {
        return items;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Picks the event class by code; any code other than 102, 103 or 104 posts nothing, and json is
   * passed on unparsed.
   */
  public static void postByCode(String json, int code) {
    switch (code) {
      case 102:
        EventBus.getDefault().post(new FavoriteEvent(json));
        break;
      case 103:
        EventBus.getDefault().post(new StatusEvent(json));
        break;
      case 104:
        EventBus.getDefault().post(new FavoriteActivityEvent(json));
        break;
      default:
        break;
    }
  }
}
