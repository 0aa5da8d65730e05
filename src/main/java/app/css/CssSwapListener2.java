package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssSwapListener2 extends CssSwapListener1 {
    public CssSwapListener2(CssSource fragment) {
        super(fragment);
    }
}
