package app.css;

import android.view.View;

/**
 * Redo button of the CSS tab's first tool bar: repeats the last undone edit when there is one.
 */
public class CssRedoListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssRedoListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.redo(CssSource.editor);
    }
}
