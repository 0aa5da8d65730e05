package app.css;

/**
 * The same button on the JS tab's second tool bar.
 */
public class Undo2ButtonListener extends UndoButtonListener {
    public Undo2ButtonListener(JsSource fragment) {
        super(fragment);
    }
}
