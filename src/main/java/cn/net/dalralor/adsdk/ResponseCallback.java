/*
 * Single-method callback that AdApi requests answer through, so lambdas and method references fit
 * it.
 */
package cn.net.dalralor.adsdk;

/**
 * Receives the outcome of one AdApi request.
 */
public interface ResponseCallback {
    void onResponse(ApiResponse response);
}
