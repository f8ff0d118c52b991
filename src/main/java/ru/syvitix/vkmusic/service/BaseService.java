/*
 * Hands every subclass service to the application's inject method once the platform onCreate has
 * run.
 */
package ru.syvitix.vkmusic.service;

import android.app.Service;

import ru.syvitix.vkmusic.MApplication;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ((MApplication) getApplication()).inject(this);
    }

}
