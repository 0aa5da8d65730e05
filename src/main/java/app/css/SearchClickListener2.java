package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class SearchClickListener2 extends SearchClickListener1 {
    public SearchClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
