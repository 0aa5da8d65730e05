package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssUndoListener2 extends CssUndoListener1 {
    public CssUndoListener2(CssSource fragment) {
        super(fragment);
    }
}
