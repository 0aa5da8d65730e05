package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * The remember box of the HTML tab's save-to-file dialog; its state is kept under
 * "issavedchecked_HTML".
 */
public class SaveInputCheckClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public SharedPreferences settings;

    public SaveInputCheckClickListener(HtmlEditorFragment fragment, SharedPreferences settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        fragment.saveInputChecked = ((CheckBox) v).isChecked();
        EditorTools.putBoolean(settings, "issavedchecked_HTML", fragment.saveInputChecked);
    }
}
