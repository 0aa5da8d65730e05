package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Clear2ButtonListener extends ClearButtonListener {
    public Clear2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
