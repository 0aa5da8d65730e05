package app.ui;

import android.content.Context;

import app.editor.suggest.SuggestionAdapter;

import lorritix.compiler_editor.R;

/**
 * The suggestion list of the app's editors; rows are R.layout.item_suggestion.
 */
public class EditorSuggestionAdapter extends SuggestionAdapter {
    public Context context;

    public EditorSuggestionAdapter(Context context) {
        super(context, R.layout.item_suggestion);
        this.context = context;
    }
}
