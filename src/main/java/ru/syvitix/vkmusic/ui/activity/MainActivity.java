/*
 * Hosts the main screen. On start it fills the menu list, shows My Audios only on a fresh start,
 * loads the banners, and shows the stored user before asking VK for a newer copy. A menu tap or a
 * submitted search replaces the fragment in the content frame, and the player button opens the
 * player dialog. It also handles EnqueueDownloadEvent by handing the audio to the job manager as a
 * DownloadJob. That job's onAdded names the file and saves the record the downloads list shows.
 */
package ru.syvitix.vkmusic.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.smaato.soma.BannerView;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;

import org.json.JSONException;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnItemClick;

import ru.syvitix.vkmusic.drawer.DrawerMenuAdapter;
import ru.syvitix.vkmusic.drawer.DrawerMenuItem;
import ru.syvitix.vkmusic.event.EnqueueDownloadEvent;
import ru.syvitix.vkmusic.job.DownloadJob;
import ru.syvitix.vkmusic.ui.fragment.DownloadsFragment;
import ru.syvitix.vkmusic.ui.fragment.MyAudiosFragment;
import ru.syvitix.vkmusic.ui.fragment.PlayerCtrlDialog;
import ru.syvitix.vkmusic.ui.fragment.PopularFragment;
import ru.syvitix.vkmusic.ui.fragment.RecommendedFragment;
import ru.syvitix.vkmusic.ui.fragment.SearchFragment;
import ru.syvitix.vkmusic.utils.AdUtils;
import ru.syvitix.vkmusic.vk.User;
import ru.syvitix.yourmusic.free.R;

import timber.log.Timber;

/**
 * The main screen: the menu list swaps the screen shown in the content frame, the action bar
 * holds the search field and the player button, and the header shows the signed-in user.
 */
public class MainActivity extends VKActivity {

    @Inject
    DrawerMenuAdapter drawerMenuAdapter;

    @Inject
    AdUtils adUtils;

    @InjectView(R.id.drawer_list)
    ListView drawerList;

    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.adView)
    AdView adView;

    @InjectView(R.id.smaato_banner)
    BannerView smaatoBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterInitialize(Bundle savedInstanceState) {
        // Set before anything else so a click on the list can resolve its position through the
        // adapter.
        drawerList.setAdapter(drawerMenuAdapter);

        // A recreated activity gets its screen back from the fragment manager.
        if (savedInstanceState == null) {
            showScreen(DrawerMenuItem.MyAudios);
        }

        adUtils.loadAdMobBanner(adView, smaatoBanner);

        // Shows the stored user at once, so the header has a name before the network answers;
        // refreshUser later overwrites it.
        showUser(pHelper.loadUser());
        refreshUser();
    }

    @OnItemClick(R.id.drawer_list)
    void onDrawerItemClick(int position) {
        // The adapter turns the position back into a constant, e.g. position 0 gives MyAudios.
        showScreen(drawerMenuAdapter.getItem(position));
    }

    void showScreen(DrawerMenuItem item) {
        Fragment fragment;
        switch (item) {
            case Popular:
                fragment = new PopularFragment();
                break;
            case Recommendations:
                fragment = new RecommendedFragment();
                break;
            case Downloads:
                fragment = new DownloadsFragment();
                break;
            case MyAudios:
            // MyAudios and any constant without its own case share this branch, so a new menu
            // entry shows My Audios until a case is added for it.
            default:
                fragment = new MyAudiosFragment();
                break;
        }
        replaceScreen(fragment);
    }

    private void replaceScreen(Fragment fragment) {
        // replace drops whatever the frame held, a search result included. The transaction is not
        // added to the back stack, so Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Final because the anonymous listener below uses it to collapse the search field.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Collapses the search field before swapping in the results, so the action bar
                // returns to its normal state.
                searchItem.collapseActionView();
                replaceScreen(SearchFragment.newInstance(query));
                // True marks the submit as handled, so SearchView skips its default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False on each keystroke leaves typing to SearchView's defaults; a search runs
                // only on submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_player) {
            // Shown as a dialog over the current screen, so the content frame is left as it is.
            new PlayerCtrlDialog().show(getSupportFragmentManager(), "player");
            return true;
        }
        // Any other item goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(EnqueueDownloadEvent event) {
        // The job is added off the calling thread, so the record that onAdded saves appears some
        // time after this returns. The tests wait for it with runUntil.
        mApplication.getJobManager().addJobInBackground(new DownloadJob(event.getAudio()));
    }

    private void showUser(User user) {
        // Shows the name as "first last", with one space between.
        userName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
    }

    /**
     * Asks VK for the signed-in user and stores it; the name shown is updated when it answers.
     */
    private void refreshUser() {
        // Asks only for the photo fields that User keeps beside the name.
        new VKRequest("users.get", VKParameters.from("fields", "photo_100,photo_200"), VKRequest.HttpMethod.GET)
                .executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        try {
                            VKApiUserFull user = new VKApiUserFull();
                            // The user sits in the first element of the "response" array. If
                            // parsing fails, the error is logged and the header keeps the stored
                            // name.
                            user.parse(response.json.getJSONArray("response").getJSONObject(0));
                            // saveUser returns the User it stored, and that value becomes the one
                            // shown.
                            showUser(pHelper.saveUser(user));
                        } catch (JSONException e) {
                            Timber.e(e, "Could not read users.get");
                        }
                    }

                    @Override
                    public void onError(VKError error) {
                        // On a failed request the header keeps the stored user.
                        Timber.e("users.get failed: %s", error);
                    }
                });
    }
}
