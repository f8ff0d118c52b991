package ru.syvitix.vkmusic.drawer;

import ru.syvitix.yourmusic.free.R;

/**
 * The screens of the main menu, in the order they are listed.
 */
public enum DrawerMenuItem {
    /**
     * Reordering these changes which list position opens which screen.
     */
    MyAudios(R.string.my_audios),
    Popular(R.string.popular),
    Recommendations(R.string.recommendations),
    Downloads(R.string.downloads);

    private final int titleRes;

    DrawerMenuItem(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * String resource of the screen's title, shown in the menu and in the action bar.
     */
    public int getTitleRes() {
        return titleRes;
    }
}
