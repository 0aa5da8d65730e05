package app.css;

import android.view.View;

/**
 * Undo button of the HTML tab's first tool bar: takes back the last edit when there is one.
 */
public class UndoClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public UndoClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.undo(HtmlEditorFragment.editor);
    }
}
