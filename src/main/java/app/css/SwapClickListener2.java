package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class SwapClickListener2 extends SwapClickListener1 {
    public SwapClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
