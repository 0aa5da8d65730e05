package app.css;

import android.widget.RadioGroup;

import lorritix.compiler_editor.Html_Play;

/**
 * Editor Theme dialog of Html_Play (menu item 2): keeps the chosen theme under
 * "get_editor_theme" and shows it in every tab editor created so far.
 */
public class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public Html_Play activity;

    public ThemeChangeListener(Html_Play activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EditorTools.applyTheme(activity, checkedId, HtmlEditorFragment.editor, CssSource.editor, JsSource.codeEditor);
    }
}
