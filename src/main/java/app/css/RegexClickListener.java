package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Regex box of the HTML tab's find dialog; kept under "isregexchecked" in "checkbox".
 */
public class RegexClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public CheckBox checkBox;

    public RegexClickListener(HtmlEditorFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.regexEnabled = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "isregexchecked", fragment.regexEnabled);
    }
}
