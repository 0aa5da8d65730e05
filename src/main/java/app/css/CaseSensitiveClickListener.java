package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Case sensitive box of the HTML tab's find dialog; kept under "iscasechecked" in "checkbox".
 */
public class CaseSensitiveClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public CheckBox checkBox;

    public CaseSensitiveClickListener(HtmlEditorFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.caseSensitive = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iscasechecked", fragment.caseSensitive);
    }
}
