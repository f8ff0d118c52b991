/*
 * Audio search screen: the query given to newInstance travels in the fragment arguments, is read
 * back in onCreate, and is sent as q in an audio.search request for up to 300 results.
 */
package ru.syvitix.vkmusic.ui.fragment;

import android.os.Bundle;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import ru.syvitix.vkmusic.vk.VKAudiosArray;
import ru.syvitix.yourmusic.free.R;

public class SearchFragment extends BaseAudiosFragment {

    String query = "";

    public static SearchFragment newInstance(String query) {
        SearchFragment myFragment = new SearchFragment();

        Bundle args = new Bundle();
        args.putString("query", query);
        // Keeping the query in the arguments rather than only in a field lets it survive the
        // system recreating the fragment, because Android restores the arguments with it.
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, query keeps its initial empty value.
            this.query = args.getString("query");
        }
    }

    @Override
    protected VKRequest createAudioRequest(int startPos, int count) {
        return new VKRequest(
                "audio.search",
                VKParameters.from(
                        "q", query,
                        "auto_complete", 1,
                        "sort", 2,
                        "count", 300
                ),
                VKRequest.HttpMethod.GET,
                VKAudiosArray.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.search;
    }
}
