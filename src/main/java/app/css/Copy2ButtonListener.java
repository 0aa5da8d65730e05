package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Copy2ButtonListener extends CopyButtonListener {
    public Copy2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
