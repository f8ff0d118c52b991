/*
 * Provides EventBus.getDefault(), so injected code shares one bus with direct getDefault()
 * callers.
 */
package ru.syvitix.vkmusic.dagger;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@Module(library = true)
public class AppModule {

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
