package app.css;

import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Keeps the hex field of the JS tab's colour dialog in step with the picker.
 */
public class ColorChangedListener implements ColorPicker.OnColorChangedListener {
    public JsSource fragment;
    public EditText hexInput;

    public ColorChangedListener(JsSource fragment, EditText hexInput) {
        this.fragment = fragment;
        this.hexInput = hexInput;
    }

    @Override
    public void onColorChanged(int color) {
        hexInput.setText(EditorTools.hex(color));
    }
}
