package app.css;

import android.view.View;

/**
 * Swap button of the CSS tab's first tool bar: moves the tool bar to the other layout and keeps the
 * choice.
 */
public class CssSwapListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssSwapListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.layoutMode = EditorTools.swapLayouts(fragment.requireActivity(), fragment.layout1, fragment.layout2);
    }
}
