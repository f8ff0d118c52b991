// Stand-in for the VK Android SDK's VKApiModel (the served VK SDK lacks this API): a model filled from the API's JSON.
package com.vk.sdk.api.model;

import org.json.JSONObject;

public interface VKApiModel {
    /** Fills this model from the JSON and returns it. Declares no checked exception. */
    VKApiModel parse(JSONObject response);
}
