package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Save2ButtonListener extends SaveButtonListener {
    public Save2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
