package app.css;

import android.view.View;

/**
 * Paste button of the CSS tab's first tool bar: inserts the clipboard text at the cursor.
 */
public class CssPasteListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssPasteListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.paste(fragment.requireActivity(), CssSource.editor);
    }
}
