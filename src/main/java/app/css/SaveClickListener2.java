package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class SaveClickListener2 extends SaveClickListener1 {
    public SaveClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
