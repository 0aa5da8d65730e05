package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class ShareClickListener2 extends ShareClickListener1 {
    public ShareClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
