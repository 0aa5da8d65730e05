// Stand-in for AndroidX FragmentManager (short name b.m.b.c0) of one AppCompatActivity: keeps
// its fragments in the order they were added, builds their views, passes resume and pause on,
// and routes activity and permission results to the fragment that asked.
package b.m.b;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    final Activity activity;
    private final List<l> fragments = new ArrayList<>();
    private boolean resumed;

    public c0(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds the fragment: I (onCreate), then L (onCreateView) with the container; the view is
     * attached to the container. When the activity is already resumed, X follows.
     */
    public void add(l fragment, ViewGroup container) {
        if (fragment.manager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.manager = this;
        fragments.add(fragment);
        fragment.F = false;
        fragment.I(null);
        checkSuper(fragment, "I");
        View view = fragment.L(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        if (resumed) {
            resume(fragment);
        }
    }

    /** Removes the fragment and its view. */
    public void remove(l fragment) {
        if (fragments.remove(fragment)) {
            if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            }
            fragment.manager = null;
            fragment.view = null;
        }
    }

    public List<l> getFragments() {
        return new ArrayList<>(fragments);
    }

    int indexOf(l fragment) {
        return fragments.indexOf(fragment);
    }

    public void dispatchResume() {
        resumed = true;
        for (l fragment : getFragments()) {
            resume(fragment);
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (l fragment : getFragments()) {
            fragment.F = false;
            fragment.a0();
            checkSuper(fragment, "a0");
        }
    }

    /** True when the code named one of the fragments, which then got the result. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        l fragment = target(requestCode);
        if (fragment == null) {
            return false;
        }
        fragment.D(requestCode & 0xffff, resultCode, data);
        return true;
    }

    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        l fragment = target(requestCode);
        if (fragment == null) {
            return false;
        }
        fragment.W(requestCode & 0xffff, permissions, grantResults);
        return true;
    }

    private l target(int requestCode) {
        int index = (requestCode >> 16) - 1;
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    private void resume(l fragment) {
        fragment.F = false;
        fragment.X();
        checkSuper(fragment, "X");
    }

    private static void checkSuper(l fragment, String method) {
        if (!fragment.F) {
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super." + method + "()");
        }
    }
}
