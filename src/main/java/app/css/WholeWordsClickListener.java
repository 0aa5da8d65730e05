package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Whole words only box of the HTML tab's find dialog; kept under "iswordonlychecked" in "checkbox".
 */
public class WholeWordsClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public CheckBox checkBox;

    public WholeWordsClickListener(HtmlEditorFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.wholeWordsOnly = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iswordonlychecked", fragment.wholeWordsOnly);
    }
}
