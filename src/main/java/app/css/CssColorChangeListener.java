package app.css;

import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Keeps the hex field of the CSS tab's colour dialog in step with the picker.
 */
public class CssColorChangeListener implements ColorPicker.OnColorChangedListener {
    public CssSource fragment;
    public EditText hexInput;

    public CssColorChangeListener(CssSource fragment, EditText hexInput) {
        this.fragment = fragment;
        this.hexInput = hexInput;
    }

    @Override
    public void onColorChanged(int color) {
        hexInput.setText(EditorTools.hex(color));
    }
}
