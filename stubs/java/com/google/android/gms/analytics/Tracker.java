// Stand-in for Google Analytics' Tracker (not served by any registry here): logs each hit it is sent, with the current screen name; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String name;
    private String screenName;

    Tracker(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        if (screenName != null) {
            copy.put("&cd", screenName);
        }
        Log.i(GoogleAnalytics.TAG, "tracker " + name + " hit: " + copy);
    }
}
