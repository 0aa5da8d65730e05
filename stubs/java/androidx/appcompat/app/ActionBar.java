// Stand-in for AndroidX AppCompat's ActionBar: forwards to the framework action bar of the
// activity (i = setDisplayHomeAsUpEnabled, j = setHomeButtonEnabled).
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** setDisplayHomeAsUpEnabled */
    public void i(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setHomeButtonEnabled */
    public void j(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
