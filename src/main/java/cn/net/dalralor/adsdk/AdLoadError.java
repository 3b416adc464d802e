/*
 * Immutable holder of the reason text that AdLoader.fail builds and hands to AdListener.onError.
 */
package cn.net.dalralor.adsdk;

/**
 * Why an AdLoader found no ad for its place.
 */
public class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Returning the bare message lets the error be concatenated straight into log lines.
        return message;
    }
}
