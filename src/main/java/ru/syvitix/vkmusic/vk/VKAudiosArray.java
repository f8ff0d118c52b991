/*
 * A VK list that parses a JSON response by filling itself with VKApiAudio items and then returns
 * itself.
 */
package ru.syvitix.vkmusic.vk;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiModel;
import com.vk.sdk.api.model.VKList;

import org.json.JSONObject;

public class VKAudiosArray extends VKList {
    @Override
    public VKApiModel parse(JSONObject jsonObject) {
        fill(jsonObject, VKApiAudio.class);
        return this;
    }
}
