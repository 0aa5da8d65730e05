package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssImportListener2 extends CssImportListener1 {
    public CssImportListener2(CssSource fragment) {
        super(fragment);
    }
}
