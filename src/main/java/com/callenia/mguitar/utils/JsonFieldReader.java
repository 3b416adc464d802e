/*
 * Reads a whole character stream into one buffer and pulls typed fields from an org.json object.
 * Each JSONException becomes a debug log line with the caller's label, and the method returns a
 * fallback: null for objects and arrays, an empty string for strings. A separate helper strips
 * backslashes from text.
 */
package com.callenia.mguitar.utils;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldReader {

    /** members */
    private static final String TAG = "com.callenia.mguitar.utils.JsonFieldReader";

    /** methods */
    public static StringBuffer readAll(BufferedReader reader) throws IOException {
        StringBuffer contentBuffer = new StringBuffer();
        String inputLine;
        // readLine drops line terminators, so lines are joined with no separator: a stream holding
        // "{", newline, "}" becomes "{}".
        while ((inputLine = reader.readLine()) != null) {
            contentBuffer.append(inputLine);
        }
        return contentBuffer;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String jsonId,
                                           String label) {
        Object value = null;
        try {
            // Throws when the key is missing or holds a value of another type; value then
            // stays null.
            value = jsonObject.getJSONObject(jsonId);

        }
        catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, label + ", getJsonArray() e" + e.toString());
        }
        // A failed lookup leaves value null, which fails instanceof, so the caller gets null.
        if ((value instanceof JSONObject) == false) {
            return null;
        }
        return (JSONObject) value;
    }

    public static String getString(JSONObject jsonObject, String jsonId, String label) {
        String string = "";
        try {
            // Surrounding whitespace is trimmed; a missing key leaves the empty string.
            string = jsonObject.getString(jsonId).trim();
        }
        catch (JSONException e) {
            Logger.debug(TAG, label + ", getJsonString() e" + e.toString());
        }
        return string;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String jsonId,
                                         String label) {
        Object jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray(jsonId);

        }
        catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, label + ", getJsonArray() e" + e.toString());
        }
        if ((jsonArray instanceof JSONArray) == false) {
            return null;
        }
        return (JSONArray) jsonArray;
    }

    public static String removeBackslashes(String value) {
        // The pattern is two backslash characters, which a regex reads as one literal backslash,
        // so every backslash is removed, e.g. a\b becomes ab; a null value throws.
        value = value.replaceAll("\\\\", "");//remove all
        return value;
    }

}
