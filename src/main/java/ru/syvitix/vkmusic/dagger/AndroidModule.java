/*
 * Hands the single MApplication instance to Dagger as both Context and MApplication, and looks up
 * the location and layout inflater system services from it. The constructor also applies the app
 * theme to that application.
 */
package ru.syvitix.vkmusic.dagger;

import android.content.Context;
import android.location.LocationManager;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.syvitix.vkmusic.MApplication;
import ru.syvitix.yourmusic.free.R;

@Module(library = true)
public class AndroidModule {
    MApplication application;

    public AndroidModule(MApplication application) {
        this.application = application;
        this.application.setTheme(R.style.AppTheme);
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides @Singleton
    MApplication provideApplication() {
        return application;
    }

    @Provides @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton
    LayoutInflater provideLayoutInflater() {
        // The cast relies on this service name returning a LayoutInflater.
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
