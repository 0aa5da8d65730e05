package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssCopyListener2 extends CssCopyListener1 {
    public CssCopyListener2(CssSource fragment) {
        super(fragment);
    }
}
