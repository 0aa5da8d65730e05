package app.css;

import android.view.View;

/**
 * Redo button of the HTML tab's first tool bar: repeats the last undone edit when there is one.
 */
public class RedoClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public RedoClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.redo(HtmlEditorFragment.editor);
    }
}
