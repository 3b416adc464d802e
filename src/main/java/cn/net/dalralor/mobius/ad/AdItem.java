/*
 * Mutable data holder for a single ad, passed in lists from the load listeners to callbacks and to
 * the view classes that render it. Each of its fourteen fields has a plain getter and setter with
 * no checks, so any string or list may be null and either int may still be 0. Code that reads an
 * item must handle those cases itself, since nothing here fills in defaults.
 */
package cn.net.dalralor.mobius.ad;

import java.util.List;

/**
 * 广告数据模型
 *
 */

public class AdItem {

    private String id;
    private String reqId;
    /**
     * Left at 0 when the setter is never called, since int fields start at 0.
     */
    private int interactionType;
    private String appName;
    private String title;
    private String source;
    private String packageName;
    /**
     * The setter keeps the list object it receives and the getter returns that same object, so a
     * change made through any holder of the list shows in every later getter call.
     */
    private List<String> imageUrls;
    private String downloadUrl;
    /**
     * Like interactionType, this reads 0 until set.
     */
    private int creativeType;
    private String clickUrl;
    /**
     * Shared by reference in the same way as imageUrls.
     */
    private List<String> iconUrls;

    private String deeplink;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAppName() {
        return appName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public String getReqId() {
        return reqId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
