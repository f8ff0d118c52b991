/*
 * Lists the user's own tracks: the request calls the VK audio.get method with GET and a count of
 * 6000, parsed as VKAudiosArray, under the My Audios drawer title.
 */
package ru.syvitix.vkmusic.ui.fragment;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import ru.syvitix.vkmusic.drawer.DrawerMenuItem;
import ru.syvitix.vkmusic.vk.VKAudiosArray;

public class MyAudiosFragment extends BaseAudiosFragment {
    @Override
    protected VKRequest createAudioRequest(int startPos, int count) {
        return new VKRequest("audio.get", VKParameters.from("count", 6000), VKRequest.HttpMethod.GET, VKAudiosArray.class);
    }

    @Override
    protected int getTitleRes() {
        return DrawerMenuItem.MyAudios.getTitleRes();
    }
}
