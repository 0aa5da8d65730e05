package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssShareListener2 extends CssShareListener1 {
    public CssShareListener2(CssSource fragment) {
        super(fragment);
    }
}
