package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class ClearClickListener2 extends ClearClickListener1 {
    public ClearClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
