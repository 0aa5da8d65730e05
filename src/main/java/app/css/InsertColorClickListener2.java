package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class InsertColorClickListener2 extends InsertColorClickListener1 {
    public InsertColorClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
