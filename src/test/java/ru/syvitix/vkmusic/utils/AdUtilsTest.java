/*
 * Robolectric tests of ad handling. Interstitial loads are counted from the loadAd lines that
 * InterstitialAd logs, and one is expected on every tenth screen shown. After sign-in, the AdMob
 * and Smaato banner views are expected gone and their container invisible.
 */
package ru.syvitix.vkmusic.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;

import static ru.syvitix.vkmusic.ui.MainScreenTest.open;

public class AdUtilsTest extends AppTestBase {

    @Test
    public void anInterstitialLoadsOnEveryTenthScreen() {
        MainActivity main = signIn();
        // Sign-in shows screen 1 (row 0), and screens 2 to 9 use row screen % 4. That way each tap
        // changes the row, and nine screens are shown with no load yet.
        for (int screen = 2; screen <= 9; screen++) {
            open(main, screen % 4);
        }
        assertEquals(0, interstitialLoads());
        open(main, 2);
        assertEquals(1, interstitialLoads());
        // Screens 11 to 20 bring the total to twenty, so the second load comes on screen 20.
        for (int screen = 11; screen <= 20; screen++) {
            open(main, screen % 4);
        }
        assertEquals(2, interstitialLoads());
    }

    @Test
    public void aFailedAdMobBannerFallsBackToSmaatoWhoseFailureHidesTheBannerGroup() {
        MainActivity main = signIn();
        View adMob = main.findViewById(R.id.adView);
        View smaato = main.findViewById(R.id.smaato_banner);
        View group = main.findViewById(R.id.ad_container);
        // AdView answers every loadAd by posting error code 3 to its listener on the main looper,
        // so the AdMob banner fails during signIn.
        assertEquals(View.GONE, adMob.getVisibility());
        assertEquals(View.GONE, smaato.getVisibility());
        assertEquals(View.INVISIBLE, group.getVisibility());
    }

    private static long interstitialLoads() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("loadAd")).count();
    }
}
