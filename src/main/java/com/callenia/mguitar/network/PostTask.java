/*
 * Runnable that builds a JSON object of three fixed string fields and sends it through
 * HttpPoster.postJson to a fixed endpoint, on whatever thread runs it.
 */
package com.callenia.mguitar.network;

import org.json.JSONException;
import org.json.JSONObject;

class PostTask implements Runnable {
    final HttpPoster poster;

    PostTask(HttpPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("police_number","policeNum");
            json.put("device_number", "devNum");
            json.put("import_time", "import_time");
            poster.postJson("https://www.backend.example/public/post_test3", json);
        } catch (JSONException e) {
            // A failing put skips the post entirely; the exception is only printed.
            e.printStackTrace();
        }

    }
}
