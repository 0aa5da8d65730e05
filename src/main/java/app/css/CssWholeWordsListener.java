package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Whole words only box of the CSS tab's find dialog; kept under "iswordonlychecked" in "checkbox".
 */
public class CssWholeWordsListener implements View.OnClickListener {
    public CssSource fragment;
    public CheckBox checkBox;

    public CssWholeWordsListener(CssSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.wholeWordsChecked = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iswordonlychecked", fragment.wholeWordsChecked);
    }
}
