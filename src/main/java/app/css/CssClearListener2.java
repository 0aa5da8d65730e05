package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssClearListener2 extends CssClearListener1 {
    public CssClearListener2(CssSource fragment) {
        super(fragment);
    }
}
