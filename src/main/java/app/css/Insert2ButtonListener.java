package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Insert2ButtonListener extends InsertColorButtonListener {
    public Insert2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
