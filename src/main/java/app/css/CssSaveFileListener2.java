package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssSaveFileListener2 extends CssSaveFileListener1 {
    public CssSaveFileListener2(CssSource fragment) {
        super(fragment);
    }
}
