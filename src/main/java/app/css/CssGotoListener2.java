package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssGotoListener2 extends CssGotoListener1 {
    public CssGotoListener2(CssSource fragment) {
        super(fragment);
    }
}
