// Stand-in for the VK Android SDK's VKParameters (the served VK SDK lacks this API): a request's parameters, in insertion order.
package com.vk.sdk.api;

import com.vk.sdk.util.VKUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class VKParameters extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public VKParameters(Map<String, ?> from) {
        super(from);
    }

    /** Alternating keys and values; built by the project's VKUtil.paramsFrom. */
    public static VKParameters from(Object... args) {
        return VKUtil.paramsFrom(args);
    }
}
