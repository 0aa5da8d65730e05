package app.css;

import android.view.View;

/**
 * Paste button of the HTML tab's first tool bar: inserts the clipboard text at the cursor.
 */
public class PasteClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public PasteClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.paste(fragment.requireActivity(), HtmlEditorFragment.editor);
    }
}
