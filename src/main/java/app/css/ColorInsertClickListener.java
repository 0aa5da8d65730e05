package app.css;

import android.content.DialogInterface;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Insert button of the HTML tab's colour dialog: "#" plus the hex field text goes in at the cursor.
 */
public class ColorInsertClickListener implements DialogInterface.OnClickListener {
    public HtmlEditorFragment fragment;
    public ColorPicker picker;
    public EditText hexInput;

    public ColorInsertClickListener(HtmlEditorFragment fragment, ColorPicker picker, EditText hexInput) {
        this.fragment = fragment;
        this.picker = picker;
        this.hexInput = hexInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditorTools.insertColor(HtmlEditorFragment.editor, picker, hexInput);
    }
}
