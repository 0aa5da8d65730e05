package app.css;

import android.view.View;

/**
 * Swap button of the JS tab's first tool bar: moves the tool bar to the other layout and keeps the
 * choice.
 */
public class SwapButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public SwapButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.layoutMode = EditorTools.swapLayouts(fragment.requireActivity(), fragment.layout1, fragment.layout2);
    }
}
