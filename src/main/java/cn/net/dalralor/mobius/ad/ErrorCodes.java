/*
 * Error codes, each paired with the MSG_ constant of the same suffix, that listeners pass to
 * callbacks. Codes run from 1000 to 1006, and 1004 is not used.
 */
package cn.net.dalralor.mobius.ad;

/**
 * 可能的错误编码
 *
 */

public interface ErrorCodes {

    /**
     * 数据获取错误
     */
    int CODE_DATA_ERROR = 1000;
    String MSG_DATA_ERROR = "数据获取错误";

    /**
     * 广告视图不存在
     */
    int CODE_AD_VIEW_MISSING = 1001;
    String MSG_AD_VIEW_MISSING = "广告视图不存在";

    /**
     * 广告资源错误
     */
    int CODE_AD_RESOURCE_ERROR = 1002;
    String MSG_AD_RESOURCE_ERROR = "广告资源错误";

    /**
     * 图片加载失败
     */
    int CODE_IMAGE_LOAD_FAILED = 1003;
    String MSG_IMAGE_LOAD_FAILED = "广告资源图片加载失败";

    /**
     * 广告内容不存在
     */
    int CODE_AD_CONTENT_MISSING = 1005;
    String MSG_AD_CONTENT_MISSING = "广告内容不存在";

    /**
     * 未请求到广告
     */
    int CODE_NOT_REQUESTED = 1006;
    String MSG_NOT_REQUESTED = "未请求到广告";
}
