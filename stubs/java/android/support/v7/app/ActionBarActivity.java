// Stand-in for the Android support library's ActionBarActivity (not served by any registry here): a framework Activity whose support getters hand on to its own action bar and fragment manager.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

public class ActionBarActivity extends Activity {

    /**
     * Gives the framework ActionBar, not the support one.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
