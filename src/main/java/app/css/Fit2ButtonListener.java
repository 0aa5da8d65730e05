package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Fit2ButtonListener extends FitButtonListener {
    public Fit2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
