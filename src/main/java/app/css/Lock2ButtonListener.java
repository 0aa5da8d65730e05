package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Lock2ButtonListener extends LockButtonListener {
    public Lock2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
