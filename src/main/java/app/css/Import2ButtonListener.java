package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Import2ButtonListener extends ImportButtonListener {
    public Import2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
