package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssSearchListener2 extends CssSearchListener1 {
    public CssSearchListener2(CssSource fragment) {
        super(fragment);
    }
}
