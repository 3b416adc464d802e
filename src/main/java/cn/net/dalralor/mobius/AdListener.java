package cn.net.dalralor.mobius;

/**
 * Events of a rendered ad, delivered on the main thread by AdViewBase.
 */
public interface AdListener {

    /**
     * The ad was seen on screen (reported once per view).
     */
    void onAdExposed();

    /**
     * Rendering failed, with one of the ErrorCodes codes and its message.
     */
    void onAdError(int errorCode, String message);

    /**
     * The ad was clicked after its exposure.
     */
    void onAdClicked();
}
