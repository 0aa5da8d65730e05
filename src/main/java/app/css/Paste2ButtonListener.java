package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Paste2ButtonListener extends PasteButtonListener {
    public Paste2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
