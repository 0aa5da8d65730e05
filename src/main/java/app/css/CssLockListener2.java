package app.css;

/**
 * The same button on the CSS tab's second tool bar.
 */
public class CssLockListener2 extends CssLockListener1 {
    public CssLockListener2(CssSource fragment) {
        super(fragment);
    }
}
