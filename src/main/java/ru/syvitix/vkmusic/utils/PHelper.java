/*
 * Wraps the app's default SharedPreferences to hold settings, the signed-in VK user's profile and
 * an ad counter that persists. Every write uses commit, so it is saved synchronously before the
 * method returns. initDefaults fills in the XML defaults and a download folder that getDownloadDir
 * reads later; until then getDownloadDir returns its empty default.
 */
package ru.syvitix.vkmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.vk.sdk.api.model.VKApiUserFull;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.syvitix.vkmusic.vk.User;
import ru.syvitix.yourmusic.free.R;

@Singleton
public class PHelper {
    Context context;
    SharedPreferences prefs;

    @Inject
    public PHelper(Context context) {
        this.context = context;
        prefs =  PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void initDefaults(){
        // With false, the XML defaults are applied only if they were never applied before, so
        // values the user changed are kept.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);

        String downloadDirPrefKey = "pref_select_download_dir";
        // An empty value counts as unset, so the public Music folder becomes the default; mkdirs
        // creates it if it is missing.
        if(prefs.getString(downloadDirPrefKey, "").equals("")){
            File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            musicDir.mkdirs();
            prefs.edit().putString(downloadDirPrefKey, musicDir.getAbsolutePath()).commit();
        }
    }

    public User saveUser(VKApiUserFull user){
        prefs.edit()
                .putInt("uid", user.id)
                .putBoolean("saved", true)
                .putString("first_name", user.first_name)
                .putString("last_name", user.last_name)
                .putString("photo_100", user.photo_100)
                .putString("photo_200", user.photo_200)
                .commit();
        // The returned User is built from the same fields that were just stored, so it matches
        // what loadUser reads back.
        return User.builder()
                .uid(user.id)
                .firstName(user.first_name)
                .lastName(user.last_name)
                .photo100(user.photo_100)
                .photo200(user.photo_200)
                .build();
    }

    public User loadUser(){
        // Fields that were never saved fall back to placeholders: uid 1, fixed names and the stock
        // camera images.
        return User.builder()
                .uid(prefs.getInt("uid", 1))
                .firstName(prefs.getString("first_name", "Name"))
                .lastName(prefs.getString("last_name", "Surname"))
                .photo100(prefs.getString("photo_100", "https://vk.com/images/camera_100.gif"))
                .photo200(prefs.getString("photo_200", "https://vk.com/images/camera_200.gif"))
                .build();
    }

    public String getDownloadDir(){
        String downloadDirPrefKey = "pref_select_download_dir";
        return prefs.getString(downloadDirPrefKey, "");
    }

    public long getAndIncrementAdCounter(){
        // Returns the value from before the increment: with nothing stored, the first call returns
        // 1 and stores 2.
        long current = prefs.getLong("FULLSCREEN_AD_COUNTER", 1);
        prefs.edit().putLong("FULLSCREEN_AD_COUNTER", current + 1).commit();
        return current;
    }
}
