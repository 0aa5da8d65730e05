package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Regex box of the JS tab's find dialog; kept under "isregexchecked" in "checkbox".
 */
public class RegexCheckListener implements View.OnClickListener {
    public JsSource fragment;
    public CheckBox checkBox;

    public RegexCheckListener(JsSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.regexEnabled = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "isregexchecked", fragment.regexEnabled);
    }
}
