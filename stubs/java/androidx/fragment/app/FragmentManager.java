// Stand-in for AndroidX FragmentManager of one AppCompatActivity: keeps
// its fragments in the order they were added, builds their views, passes resume and pause on,
// and routes activity and permission results to the fragment that asked.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds the fragment: onCreate, then onCreateView with the container; the view is attached to
     * the container. When the activity is already resumed, onResume follows.
     */
    public void add(Fragment fragment, ViewGroup container) {
        if (fragment.manager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.manager = this;
        fragments.add(fragment);
        fragment.mCalled = false;
        fragment.onCreate(null);
        checkSuper(fragment, "onCreate");
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        if (resumed) {
            resume(fragment);
        }
    }

    /** Removes the fragment and its view. */
    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            }
            fragment.manager = null;
            fragment.view = null;
        }
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    int indexOf(Fragment fragment) {
        return fragments.indexOf(fragment);
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : getFragments()) {
            resume(fragment);
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment fragment : getFragments()) {
            fragment.mCalled = false;
            fragment.onPause();
            checkSuper(fragment, "onPause");
        }
    }

    /** True when the code named one of the fragments, which then got the result. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = target(requestCode);
        if (fragment == null) {
            return false;
        }
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        return true;
    }

    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = target(requestCode);
        if (fragment == null) {
            return false;
        }
        fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        return true;
    }

    private Fragment target(int requestCode) {
        int index = (requestCode >> 16) - 1;
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    private void resume(Fragment fragment) {
        fragment.mCalled = false;
        fragment.onResume();
        checkSuper(fragment, "onResume");
    }

    private static void checkSuper(Fragment fragment, String method) {
        if (!fragment.mCalled) {
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super." + method + "()");
        }
    }
}
