package ru.syvitix.vkmusic.ui.activity;

import com.vk.sdk.VKUIHelper;

/**
 * A BaseActivity that tells the VK SDK when it comes to the front and when it goes away, so the
 * SDK's dialogs open on it. Subclasses call VKUIHelper.onCreate themselves.
 */
public abstract class VKActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // After super, so BaseActivity's resume work runs first.
        VKUIHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Before super, so the SDK lets go of the activity while it is still valid.
        VKUIHelper.onDestroy(this);
        super.onDestroy();
    }
}
