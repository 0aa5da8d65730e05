package app.css;

import android.view.View;

/**
 * Undo button of the CSS tab's first tool bar: takes back the last edit when there is one.
 */
public class CssUndoListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssUndoListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.undo(CssSource.editor);
    }
}
