package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class SaveFileClickListener2 extends SaveFileClickListener1 {
    public SaveFileClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
