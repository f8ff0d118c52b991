// Stand-in for the VK Android SDK's VKApiAudio (the served VK SDK lacks this API): one audio track of the API.
package com.vk.sdk.api.model;

import org.json.JSONObject;

public class VKApiAudio implements VKApiModel {
    public int id;
    public int owner_id;
    public String artist;
    public String title;
    /** In seconds. */
    public int duration;
    public String url;

    public VKApiAudio() {
    }

    @Override
    public VKApiAudio parse(JSONObject from) {
        id = from.optInt("id");
        owner_id = from.optInt("owner_id");
        artist = from.optString("artist", null);
        title = from.optString("title", null);
        duration = from.optInt("duration");
        url = from.optString("url", null);
        return this;
    }
}
