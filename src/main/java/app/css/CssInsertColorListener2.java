package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssInsertColorListener2 extends CssInsertColorListener1 {
    public CssInsertColorListener2(CssSource fragment) {
        super(fragment);
    }
}
