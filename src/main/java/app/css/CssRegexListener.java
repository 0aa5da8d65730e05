package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Regex box of the CSS tab's find dialog; kept under "isregexchecked" in "checkbox".
 */
public class CssRegexListener implements View.OnClickListener {
    public CssSource fragment;
    public CheckBox checkBox;

    public CssRegexListener(CssSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.regexChecked = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "isregexchecked", fragment.regexChecked);
    }
}
