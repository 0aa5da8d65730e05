package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class RedoClickListener2 extends RedoClickListener1 {
    public RedoClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
