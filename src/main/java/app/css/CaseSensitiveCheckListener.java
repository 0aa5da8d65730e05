package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Case sensitive box of the JS tab's find dialog; kept under "iscasechecked" in "checkbox".
 */
public class CaseSensitiveCheckListener implements View.OnClickListener {
    public JsSource fragment;
    public CheckBox checkBox;

    public CaseSensitiveCheckListener(JsSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.caseSensitive = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iscasechecked", fragment.caseSensitive);
    }
}
