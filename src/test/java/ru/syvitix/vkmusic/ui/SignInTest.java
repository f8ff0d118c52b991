/*
 * Robolectric tests of signing in with VKSdk. Allowing access opens the main screen with the
 * user's name, and a saved session makes a new LoginActivity finish and start MainActivity at
 * once. Denying access shows an alert with a close button and starts nothing. Wiping the stored
 * preferences makes the main screen show a new sign-in dialog on its next request. signIn, launch
 * and answerLatestDialog come from AppTestBase.
 */
package ru.syvitix.vkmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.ui.activity.LoginActivity;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;

public class SignInTest extends AppTestBase {

    @Test
    public void allowOpensTheMainScreenAndASavedSessionGoesStraightThere() {
        MainActivity main = signIn();
        assertEquals("Anna Sokolova", waitForUserName(main));

        // signIn has already saved a session, so this second LoginActivity is expected to finish
        // at once and hand on to MainActivity.
        LoginActivity again = launch(LoginActivity.class, null);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denyShowsTheAlertWithItsCloseButton() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.sign_in).performClick();
        // Answers the dialog opened by the sign-in button with its negative button.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.close), alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertTrue(shadowOf(alert).getMessage().toString().contains("denied"));
        // After a denial, no activity has been started from the login screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionAsksAgainOnTheMainScreen() {
        MainActivity main = signIn();
        // Kept so that a newly shown dialog can be told apart from the one already showing.
        Dialog signInDialog = ShadowDialog.getLatestDialog();
        // Clearing the default preferences removes what signIn stored there before the SDK session
        // is woken up again.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        VKSdk.wakeUpSession();
        // The next request goes without a token, and the server answers error 5.
        MainScreenTest.open(main, 1);
        // Waits until some other dialog has become the latest one, then checks that it is showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != signInDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String waitForUserName(MainActivity main) {
        TextView name = main.findViewById(R.id.user_name);
        // The name arrives asynchronously, so this polls until it matches.
        runUntil(() -> name.getText().toString().equals("Anna Sokolova"));
        return name.getText().toString();
    }
}
