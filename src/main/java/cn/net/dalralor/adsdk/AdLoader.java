/*
 * Every change to the load state (configId, configs, defaultTimeout, next) happens under the
 * AdLoader's lock, which both the config answer and each Attempt's report take. Each answer
 * carries the generation it was started under, and anything from an older load() is dropped, so a
 * new load() may start at any time without waiting for the last one. The AdListener is only
 * reached through the main-thread handler, never straight from a network or source callback.
 */
package cn.net.dalralor.adsdk;

import android.os.Handler;
import android.os.Looper;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdApi;
import cn.net.dalralor.adsdk.models.ConfigResponse;
import cn.net.dalralor.adsdk.models.RequestConfig;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * Picks the source for one place. load() fetches the place config, then hands its request configs
 * to the AdListener one at a time: when a source fails, the next one is tried; the first success
 * ends the load with onLoadSucceeded, and onError follows when none is left. Every call to the AdListener
 * is posted to the main thread.
 */
public class AdLoader {
    public final String placeId;
    public final AdListener listener;
    /**
     * Posting through this main-looper handler moves every AdListener call off whatever thread
     * delivered the config answer or the source's report.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public String configId;
    public List<RequestConfig> configs;
    public Integer defaultTimeout;
    /**
     * Index into configs of the next source to hand out; reset to 0 by load() and advanced before
     * each source is chosen.
     */
    public int next;
    /**
     * Raised by each load(), so that answers belonging to an earlier load are dropped.
     */
    public int generation;

    public AdLoader(String placeId, AdListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    /**
     * The "info" of the current place config, sent back with every tracked event.
     */
    public String getConfigId() {
        return configId;
    }

    public synchronized void load() {
        // Example: load() called twice before the first config arrives; generation becomes 2, the
        // first answer carries 1 and onConfig drops it.
        final int current = ++generation;
        configId = null;
        configs = null;
        next = 0;
        // The lambda captures current, not the field, so the answer can later be checked against
        // the generation that asked for it.
        AdApi.getInstance().fetchPlaceConfig(placeId, response -> onConfig(current, response));
    }

    private synchronized void onConfig(int current, ApiResponse response) {
        if (current != generation) {
            return;
        }
        if (!response.isSuccess()) {
            fail("place config request failed: " + response.getMessage());
            return;
        }

        ConfigResponse config;
        try {
            // Gson returns null for a null or empty body instead of throwing, which the null check
            // below catches.
            config = new Gson().fromJson(response.getBody(), ConfigResponse.class);
        } catch (JsonParseException e) {
            fail("bad place config: " + e.getMessage());
            return;
        }
        if (config == null) {
            fail("empty place config");
            return;
        }

        configId = config.getInfo();
        // A null list is later treated like an empty one: tryNext fails at once with "no source
        // left".
        configs = config.getRequestConfigs();
        defaultTimeout = config.getTimeout();
        tryNext(current);
    }

    private synchronized void tryNext(int current) {
        if (current != generation) {
            return;
        }
        // Example with two configs: next 0 picks the first; its failure picks the second, leaving
        // next at 2; the second failure finds 2 >= 2 and ends the load with onError.
        if (configs == null || next >= configs.size()) {
            fail("no source left for place " + placeId);
            return;
        }

        final RequestConfig config = configs.get(next++);
        // A source without its own timeout takes the one of the whole config.
        if (config.timeout == null) {
            // The default is written into the RequestConfig object itself, so it stays set for
            // anything else holding that object.
            config.timeout = defaultTimeout;
        }
        // A new Attempt per source ties that source's reports to this generation and gives each
        // its own done flag.
        final Attempt attempt = new Attempt(current);
        handler.post(() -> listener.onSourceChosen(config, attempt));
    }

    /**
     * Not synchronized itself; every caller has already checked the generation while holding the
     * lock.
     */
    private void fail(String message) {
        NxLog.logError("NxAdSDK", message);
        final AdLoadError error = new AdLoadError(message);
        handler.post(() -> listener.onError(error));
    }

    /**
     * The outcome of one source. Only its first report counts.
     */
    public class Attempt implements AdLoadListener {
        public final int current;
        public boolean done;

        public Attempt(int current) {
            this.current = current;
        }

        /**
         * Returns true at most once per Attempt, and only while its load is still the current one;
         * a second report from the same source, or any report after a newer load(), returns false
         * and is ignored.
         */
        private boolean finish() {
            synchronized (AdLoader.this) {
                if (done || current != generation) {
                    return false;
                }
                done = true;
                return true;
            }
        }

        @Override
        public void onAdLoaded() {
            if (finish()) {
                handler.post(listener::onLoadSucceeded);
            }
        }

        @Override
        public void onAdFailed(AdError error) {
            if (finish()) {
                NxLog.logWarn("NxAdSDK", "source failed for place " + placeId + ": " + error);
                // Runs outside finish()'s lock; tryNext takes it again and re-checks the
                // generation, so a load() started in between wins.
                tryNext(current);
            }
        }
    }
}
