package app.css;

import android.view.View;

/**
 * Swap button of the HTML tab's first tool bar: moves the tool bar to the other layout and keeps
 * the choice.
 */
public class SwapClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public SwapClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.layoutMode = EditorTools.swapLayouts(fragment.requireActivity(), fragment.layout1, fragment.layout2);
    }
}
