package app.css;

import android.view.View;

/**
 * Go to Line button of the JS tab's first tool bar: opens the line number dialog.
 */
public class GoToButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public GoToButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsSource.showGoToLineDialog(fragment);
    }
}
