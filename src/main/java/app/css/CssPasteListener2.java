package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssPasteListener2 extends CssPasteListener1 {
    public CssPasteListener2(CssSource fragment) {
        super(fragment);
    }
}
