// Stand-in for AndroidX Fragment: a piece of an AppCompatActivity's screen kept by its
// FragmentManager. mCalled is set by the base lifecycle methods ("super was called").
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** True once a base lifecycle method ran; the fragment manager checks it. */
    public boolean mCalled;
    FragmentManager manager;
    View view;

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** The fragment's view, or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    /** The result of a request this fragment started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The result of a permission request this fragment made. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The view onCreateView returned, once the fragment is added. */
    public View getView() {
        return view;
    }

    /** Null before the fragment is added. */
    public Activity getActivity() {
        return manager == null ? null : manager.activity;
    }

    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public Resources getResources() {
        return requireActivity().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The result comes back to onActivityResult with this requestCode (lower 16 bits only). */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, hostCode(requestCode));
    }

    /** The result comes back to onRequestPermissionsResult with this requestCode. */
    public void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissions(permissions, hostCode(requestCode));
    }

    /** Puts (this fragment's index + 1) in the upper 16 bits of the activity's request code. */
    private int hostCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        requireActivity();
        return ((manager.indexOf(this) + 1) << 16) + requestCode;
    }
}
