package app.css;

import android.view.View;
import android.widget.CheckBox;

/**
 * Whole words only box of the JS tab's find dialog; kept under "iswordonlychecked" in "checkbox".
 */
public class WholeWordsCheckListener implements View.OnClickListener {
    public JsSource fragment;
    public CheckBox checkBox;

    public WholeWordsCheckListener(JsSource fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        fragment.wholeWordsOnly = checkBox.isChecked();
        EditorTools.putBoolean(fragment.checkboxPrefs, "iswordonlychecked", fragment.wholeWordsOnly);
    }
}
