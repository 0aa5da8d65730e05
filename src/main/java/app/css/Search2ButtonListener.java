package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Search2ButtonListener extends SearchButtonListener {
    public Search2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
