package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Redo2ButtonListener extends RedoButtonListener {
    public Redo2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
