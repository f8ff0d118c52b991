/*
 * Converts VK SDK audio records into the app's Audio entities, one per input and in the same
 * order, in a new LinkedList. An empty input gives an empty list.
 */
package ru.syvitix.vkmusic.utils;

import com.vk.sdk.api.model.VKApiAudio;

import java.util.LinkedList;
import java.util.List;

import ru.syvitix.vkmusic.database.Audio;

public class Converters {
    public static List<Audio> toAudioList(List<VKApiAudio> vkUserAudios){
        List<Audio> ret = new LinkedList<>();
        for(VKApiAudio vkaudio : vkUserAudios){
            // Constructor arguments that the VK record does not supply are filled with null,
            // false, false and 0.
            ret.add(new Audio(
                    vkaudio.url,
                    vkaudio.artist,
                    vkaudio.title,
                    null,
                    vkaudio.duration,
                    vkaudio.id,
                    vkaudio.owner_id,
                    false,
                    false,
                    0
            ));
        }
        return ret;
    }
}
