package app.css;

import android.widget.RadioGroup;

import lorritix.compiler_editor.CodeEdit;

/**
 * Editor Theme dialog of CodeEdit (menu item 9): keeps the chosen theme under
 * "get_editor_theme" and shows it in the editor at once.
 */
public class ThemeChangeListener2 implements RadioGroup.OnCheckedChangeListener {
    public CodeEdit codeEdit;

    public ThemeChangeListener2(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EditorTools.applyTheme(codeEdit, checkedId, CodeEdit.editor);
    }
}
