package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Case sensitive box of the CSS tab's find dialog; kept under "iscasechecked" in "checkbox".
 */
public class CssCaseSensitiveListener implements View.OnClickListener {
    public CssSource fragment;
    public CheckBox checkBox;

    public CssCaseSensitiveListener(CssSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.caseChecked = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iscasechecked", fragment.caseChecked);
    }
}
