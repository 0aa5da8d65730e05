package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssRedoListener2 extends CssRedoListener1 {
    public CssRedoListener2(CssSource fragment) {
        super(fragment);
    }
}
