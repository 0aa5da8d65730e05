// Stand-in for AndroidX Fragment (short name b.m.b.l): a piece of an AppCompatActivity's screen
// kept by its fragment manager c0. L onCreateView, I onCreate, X onResume, a0 onPause,
// D onActivityResult, W onRequestPermissionsResult, j0 requireActivity, g getContext,
// k getActivity, u getResources, y getString, p getLayoutInflater, u0 startActivity,
// i0 requestPermissions; F is set by the base lifecycle methods ("super was called").
package b.m.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l {
    /** True once a base lifecycle method ran; the fragment manager checks it. */
    public boolean F;
    c0 manager;
    View view;

    /** onCreate */
    public void I(Bundle savedInstanceState) {
        F = true;
    }

    /** onCreateView: the fragment's view, or null for none. */
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume */
    public void X() {
        F = true;
    }

    /** onPause */
    public void a0() {
        F = true;
    }

    /** onActivityResult for a request this fragment started. */
    public void D(int requestCode, int resultCode, Intent data) {
    }

    /** onRequestPermissionsResult for a request this fragment made. */
    public void W(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The view L returned, once the fragment is added. */
    public View getView() {
        return view;
    }

    /** getActivity: null before the fragment is added. */
    public Activity k() {
        return manager == null ? null : manager.activity;
    }

    /** requireActivity */
    public Activity j0() {
        Activity activity = k();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** getContext */
    public Context g() {
        return k();
    }

    /** getResources */
    public Resources u() {
        return j0().getResources();
    }

    /** getString */
    public String y(int resId) {
        return u().getString(resId);
    }

    /** getLayoutInflater */
    public LayoutInflater p() {
        return j0().getLayoutInflater();
    }

    /** startActivity */
    public void u0(Intent intent) {
        j0().startActivity(intent);
    }

    /** The result comes back to D with this requestCode (lower 16 bits only). */
    public void startActivityForResult(Intent intent, int requestCode) {
        j0().startActivityForResult(intent, hostCode(requestCode));
    }

    /** requestPermissions: the result comes back to W with this requestCode. */
    public void i0(String[] permissions, int requestCode) {
        j0().requestPermissions(permissions, hostCode(requestCode));
    }

    /** Puts (this fragment's index + 1) in the upper 16 bits of the activity's request code. */
    private int hostCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        j0();
        return ((manager.indexOf(this) + 1) << 16) + requestCode;
    }
}
