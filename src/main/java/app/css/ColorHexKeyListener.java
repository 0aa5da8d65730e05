package app.css;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Hex field of the colour dialog of any Html_Play tab: Enter moves the picker to the typed
 * six-digit or three-digit code.
 */
public class ColorHexKeyListener implements View.OnKeyListener {
    public Fragment fragment;
    public EditText hexInput;
    public ColorPicker picker;

    public ColorHexKeyListener(Fragment fragment, EditText hexInput, ColorPicker picker) {
        this.fragment = fragment;
        this.hexInput = hexInput;
        this.picker = picker;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return EditorTools.onHexKey(hexInput, picker, keyCode, event);
    }
}
