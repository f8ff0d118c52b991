/*
 * Lists popular tracks: the request calls the VK audio.getPopular method with GET and a count of
 * 300, parsed as VKAudiosArray, under the Popular drawer title.
 */
package ru.syvitix.vkmusic.ui.fragment;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import ru.syvitix.vkmusic.drawer.DrawerMenuItem;
import ru.syvitix.vkmusic.vk.VKAudiosArray;

public class PopularFragment extends BaseAudiosFragment {
    @Override
    protected VKRequest createAudioRequest(int startPos, int count) {
        return new VKRequest("audio.getPopular", VKParameters.from("count", 300), VKRequest.HttpMethod.GET, VKAudiosArray.class);
    }

    @Override
    protected int getTitleRes() {
        return DrawerMenuItem.Popular.getTitleRes();
    }
}
