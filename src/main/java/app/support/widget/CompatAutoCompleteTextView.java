package app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * The text view the editor is built on: an auto-complete text view that completes tokens
 * anywhere in the text, not only the whole text.
 */
public class CompatAutoCompleteTextView extends MultiAutoCompleteTextView {

    public CompatAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
