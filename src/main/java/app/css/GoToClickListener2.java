package app.css;

/**
 * The same button on the HTML tab's second tool bar.
 */
public class GoToClickListener2 extends GoToClickListener1 {
    public GoToClickListener2(HtmlEditorFragment fragment) {
        super(fragment);
    }
}
