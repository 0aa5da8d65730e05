package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class ReorderClickListener2 extends ReorderClickListener1 {
    public ReorderClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
