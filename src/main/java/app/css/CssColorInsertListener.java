package app.css;

import android.content.DialogInterface;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Insert button of the CSS tab's colour dialog: "#" plus the hex field text goes in at the cursor.
 */
public class CssColorInsertListener implements DialogInterface.OnClickListener {
    public CssSource fragment;
    public ColorPicker picker;
    public EditText hexInput;

    public CssColorInsertListener(CssSource fragment, ColorPicker picker, EditText hexInput) {
        this.fragment = fragment;
        this.picker = picker;
        this.hexInput = hexInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditorTools.insertColor(CssSource.editor, picker, hexInput);
    }
}
