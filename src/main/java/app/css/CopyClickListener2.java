package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class CopyClickListener2 extends CopyClickListener1 {
    public CopyClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
