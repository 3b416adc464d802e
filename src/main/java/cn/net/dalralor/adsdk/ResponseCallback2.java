package cn.net.dalralor.adsdk;

/**
 * Receives the outcome of one AdApi request.
 */
public interface ResponseCallback2 {
    void onResponse(ApiResponse2 response);
}
