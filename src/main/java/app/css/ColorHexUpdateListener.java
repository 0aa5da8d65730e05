package app.css;

import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Keeps the hex field of the HTML tab's colour dialog in step with the picker.
 */
public class ColorHexUpdateListener implements ColorPicker.OnColorChangedListener {
    public HtmlEditorFragment fragment;
    public EditText hexInput;

    public ColorHexUpdateListener(HtmlEditorFragment fragment, EditText hexInput) {
        this.fragment = fragment;
        this.hexInput = hexInput;
    }

    @Override
    public void onColorChanged(int color) {
        hexInput.setText(EditorTools.hex(color));
    }
}
