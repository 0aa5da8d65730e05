package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Swap2ButtonListener extends SwapButtonListener {
    public Swap2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
