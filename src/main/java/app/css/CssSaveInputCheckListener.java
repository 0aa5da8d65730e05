package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * The remember box of the CSS tab's save-to-file dialog; its state is kept under
 * "issavedchecked_CSS".
 */
public class CssSaveInputCheckListener implements View.OnClickListener {
    public CssSource fragment;
    public SharedPreferences settings;

    public CssSaveInputCheckListener(CssSource fragment, SharedPreferences settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        fragment.saveInputChecked = ((CheckBox) v).isChecked();
        EditorTools.putBoolean(settings, "issavedchecked_CSS", fragment.saveInputChecked);
    }
}
