// Stand-in for the VK Android SDK's VKApiUserFull (the served VK SDK lacks this API): a user of the API with name and photos.
package com.vk.sdk.api.model;

import org.json.JSONObject;

public class VKApiUserFull implements VKApiModel {
    public int id;
    public String first_name;
    public String last_name;
    public String photo_100;
    public String photo_200;

    public VKApiUserFull() {
    }

    /** Takes one user object. */
    @Override
    public VKApiUserFull parse(JSONObject user) {
        id = user.optInt("id");
        first_name = user.optString("first_name", null);
        last_name = user.optString("last_name", null);
        photo_100 = user.optString("photo_100", null);
        photo_200 = user.optString("photo_200", null);
        return this;
    }
}
