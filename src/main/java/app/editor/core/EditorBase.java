package app.editor.core;

import android.content.Context;
import android.util.AttributeSet;

import app.editor.model.EditorConfig;
import app.support.widget.CompatAutoCompleteTextView;

import lorritix.compiler_editor.R;

public abstract class EditorBase extends CompatAutoCompleteTextView {
    public EditorConfig editorConfig;

    /**
     * <p>Constructor with default styling</p>
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public EditorBase(Context context, AttributeSet attrs) {
        // Delegates with the auto-complete text view style.
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public EditorBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with every boolean option false. The numeric arguments are passed as given until
        // setEditorConfig supplies a real config.
        editorConfig = new EditorConfig(0.0f, null,
                false, false, false, false,
                false, false, false, false, false,
                false, 0, 8191);
    }

    /**
     * <p>Called after a new editor config has been set</p>
     */
    public abstract void onEditorConfigChanged();

    /**
     * <p>Gets editor setting state ie.{@link EditorConfig} current</p>
     *
     * @return editor config state
     */
    public final EditorConfig getEditorConfig() {
        return this.editorConfig;
    }

    /**
     * <p>Sets editor settings state</p>
     */
    public final void setEditorConfig(EditorConfig value) {
        // Every call notifies the subclass, even for the same config; the constructor does not.
        this.editorConfig = value;
        onEditorConfigChanged();
    }
}
