package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class FitClickListener2 extends FitClickListener1 {
    public FitClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
