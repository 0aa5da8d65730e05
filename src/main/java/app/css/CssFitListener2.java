package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssFitListener2 extends CssFitListener1 {
    public CssFitListener2(CssSource fragment) {
        super(fragment);
    }
}
