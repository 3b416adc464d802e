/*
 * Builds the query-string part of a URL from keys added by chained put calls.
 */
package cn.net.dalralor.adsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters in the order they were put. Values are written as given (callers encode what
 * needs it); a null value is written empty.
 */
public class HttpParams {
    /**
     * LinkedHashMap keeps a key's first position; a second put with the same key replaces the
     * value without moving it.
     */
    public final Map<String, Object> params = new LinkedHashMap<>();

    public HttpParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * "?k1=v1&k2=v2", or "" when there is no parameter.
     */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The first entry gets '?', later ones '&'. Example: put("a", 1).put("b", null) gives
            // "?a=1&b=".
            sb.append(sb.length() == 0 ? '?' : '&')
                    .append(entry.getKey())
                    .append('=')
                    .append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
