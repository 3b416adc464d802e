/*
 * String key-value map for request query strings. put adds values, with longs stored as their
 * decimal text, and toQueryString renders them in the order first added. writeToParcel writes the
 * map as a count followed by key and value pairs, and the Parcel constructor reads it back.
 */
package cn.net.dalralor.mobius;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a request, kept in insertion order. Parcelable through ParamsCreator.
 */
public class RequestParams implements Parcelable {

    public static final Parcelable.Creator<RequestParams> CREATOR = new ParamsCreator();

    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key replaces its value but
     * keeps its place.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    /**
     * Must read exactly what writeToParcel wrote: the count, then key and value strings in turn;
     * swapping the two readString calls would swap keys and values.
     */
    public RequestParams(Parcel source) {
        int size = source.readInt();
        for (int i = 0; i < size; i++) {
            params.put(source.readString(), source.readString());
        }
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * "?k1=v1&k2=v2" with URL-encoded keys and values, or "" when empty.
     */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The '?' is chosen while the builder is still empty. For example put("a","1") and
            // put("b","x y") give "?a=1&b=x+y".
            sb.append(sb.length() == 0 ? "?" : "&");
            sb.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            // A null key or value is encoded as empty text, so a key whose value is null renders
            // as "a=".
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support UTF-8, so this return of the raw text is not expected
            // to run.
            return text;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
