package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class LockClickListener2 extends LockClickListener1 {
    public LockClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
