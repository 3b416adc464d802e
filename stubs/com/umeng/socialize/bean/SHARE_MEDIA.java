// Stand-in for the share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA), which no
// registry serves: the platforms MainActivity offers, each with the name the share panel shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("WeChat"),
    WEIXIN_CIRCLE("WeChat Moments"),
    WEIXIN_FAVORITE("WeChat Favorites"),
    SINA("Weibo"),
    QQ("QQ"),
    QZONE("Qzone");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
