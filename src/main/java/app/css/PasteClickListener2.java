package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class PasteClickListener2 extends PasteClickListener1 {
    public PasteClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
