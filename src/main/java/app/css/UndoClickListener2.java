package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class UndoClickListener2 extends UndoClickListener1 {
    public UndoClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
