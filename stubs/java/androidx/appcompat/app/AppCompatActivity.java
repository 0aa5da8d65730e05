// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity that owns a small
// fragment manager (b.m.b.c0), passes resume/pause, activity results and permission results on
// to its fragments, and wraps the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import b.m.b.c0;

public class AppCompatActivity extends Activity {
    private final c0 fragments = new c0(this);
    private ActionBar supportActionBar;

    /** The fragment manager of this activity. */
    public c0 n() {
        return fragments;
    }

    /** The framework action bar wrapped, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new ActionBar(bar);
        }
        return supportActionBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchPause();
    }

    /**
     * A request code with a fragment index in its upper 16 bits (see b.m.b.l) goes to that
     * fragment with the code it asked with; other codes stay with the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!fragments.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!fragments.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
