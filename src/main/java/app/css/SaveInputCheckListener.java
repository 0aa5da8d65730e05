package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * The remember box of the JS tab's save-to-file dialog; its state is kept under
 * "issavedchecked_JS".
 */
public class SaveInputCheckListener implements View.OnClickListener {
    public JsSource fragment;
    public SharedPreferences settings;

    public SaveInputCheckListener(JsSource fragment, SharedPreferences settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        fragment.saveInputChecked = ((CheckBox) v).isChecked();
        EditorTools.putBoolean(settings, "issavedchecked_JS", fragment.saveInputChecked);
    }
}
