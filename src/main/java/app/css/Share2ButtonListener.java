package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Share2ButtonListener extends ShareButtonListener {
    public Share2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
