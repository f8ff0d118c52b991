// Stand-in for the VK Android SDK's VKAttachments (the served VK SDK lacks this API): a list of attachments sent as one comma-joined parameter.
package com.vk.sdk.api.model;

import com.vk.sdk.util.VKStringJoiner;

import java.util.ArrayList;

public class VKAttachments extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    public String toAttachmentsString() {
        return VKStringJoiner.join(this, ",");
    }
}
