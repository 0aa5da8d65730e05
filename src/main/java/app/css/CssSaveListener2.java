package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssSaveListener2 extends CssSaveListener1 {
    public CssSaveListener2(CssSource fragment) {
        super(fragment);
    }
}
