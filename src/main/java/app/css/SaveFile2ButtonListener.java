package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class SaveFile2ButtonListener extends SaveFileButtonListener {
    public SaveFile2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
