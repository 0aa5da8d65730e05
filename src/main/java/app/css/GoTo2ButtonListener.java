package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class GoTo2ButtonListener extends GoToButtonListener {
    public GoTo2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
