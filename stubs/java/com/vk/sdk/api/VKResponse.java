// Stand-in for the VK Android SDK's VKResponse (the served VK SDK lacks this API): the answered JSON and the request's parsed model.
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {
    public JSONObject json;
    /** The request's model class parsed from json, or null when the request named none. */
    public Object parsedModel;
}
