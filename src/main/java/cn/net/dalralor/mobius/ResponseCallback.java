/*
 * Single-method callback that receives each HTTP result from HttpHelper, including failures
 * wrapped as an HttpResponse.
 */
package cn.net.dalralor.mobius;

public interface ResponseCallback {
    void onResponse(HttpResponse httpResponse);
}
