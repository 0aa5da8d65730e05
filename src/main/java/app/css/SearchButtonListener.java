package app.css;

import android.view.View;

/**
 * Search button of the JS tab's first tool bar: opens the find and replace dialog.
 */
public class SearchButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public SearchButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsSource.showFindReplaceDialog(fragment);
    }
}
