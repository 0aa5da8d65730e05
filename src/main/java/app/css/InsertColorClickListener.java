package app.css;

import android.content.DialogInterface;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Insert button of the JS tab's colour dialog: "#" plus the hex field text goes in at the cursor.
 */
public class InsertColorClickListener implements DialogInterface.OnClickListener {
    public JsSource fragment;
    public ColorPicker picker;
    public EditText hexInput;

    public InsertColorClickListener(JsSource fragment, ColorPicker picker, EditText hexInput) {
        this.fragment = fragment;
        this.picker = picker;
        this.hexInput = hexInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditorTools.insertColor(JsSource.codeEditor, picker, hexInput);
    }
}
