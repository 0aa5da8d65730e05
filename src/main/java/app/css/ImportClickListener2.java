package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class ImportClickListener2 extends ImportClickListener1 {
    public ImportClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
