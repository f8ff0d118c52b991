package com.vk.sdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKAttachments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Provides implementation to join collection objects into url
 */
public class VKStringJoiner {
    /**
     * Join any collection elements into string. Uses toString() method of every element to write into string.
     *
     * @param objects   collection of objects
     * @param delimiter split character
     * @return result
     */
    public static String join(final Collection objects, final String delimiter) {
        // TextUtils.join calls toString() on each element, so a null element becomes the text
        // "null"; an empty collection yields an empty string.
        return TextUtils.join(delimiter, objects);
    }

    /**
     * The function makes string from map, exactly,
     * Object.key = Object.value pairs joined by '&'
     *
     * @param map    Object map
     * @param encode choose..would be values encoded
     * @return key1=value1&key2=value2
     */
    public static String joinParams(final Map map, boolean encode) {
        final List<String> entries = new ArrayList<String>(map.size());
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            // Attachments are flattened with their own toAttachmentsString() before encoding, so they are sent as
            // that string and not as the collection's toString().
            if (value instanceof VKAttachments) {
                value = ((VKAttachments) value).toAttachmentsString();
            }
            if (encode) {
                // String.valueOf turns a null value into "null" before encoding. Keys are never
                // encoded, so they must already be URL-safe.
                value = Uri.encode(String.valueOf(value));
            }
            // Pair order follows the map's iteration order; a LinkedHashMap keeps insertion order,
            // a HashMap does not.
            entries.add(String.format("%s=%s", entry.getKey(), value));
        }
        return join(entries, "&");
    }

    /**
     * The function makes string from map, exactly,
     * Object.key = Object.value pairs joined by '&', values not encoded
     *
     * @param map Object map
     * @return key1=value1&key2=value2
     */
    public static String joinParams(final Map map) {
        return joinParams(map, false);
    }

    /**
     * The function makes string from map, exactly,
     * Object.key = Object.value pairs joined by '&', values URI-encoded
     *
     * @param map Object map
     * @return key1=value1&key2=value2
     */
    public static String joinUriParams(final Map map) {
        return joinParams(map, true);
    }
}
