/*
 * Handles a tap on the editor's search button. It first clears any find state left from an earlier
 * search, then opens the find and replace dialog. The three option boxes are restored from the
 * "checkbox" preferences, and each tap on a box writes its new state back, so the options carry
 * over from one dialog to the next. Find, Replace and Replace all pass the query, the current box
 * states and the dialog to EditorTools, which works on the shared static CodeEdit.editor.
 */
package app.css;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.R;

/**
 * Search button of CodeEdit's tool bar. Opens the same find and replace dialog as the Html_Play
 * tabs. While the find bar is up the action bar shows the query; the title it replaced is kept in
 * codeEdit.currentTitle for the Done button.
 */
public class SearchAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public SearchAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        // Kept final so that the find listener below can set the query as the title.
        final ActionBar actionBar = codeEdit.getSupportActionBar();
        // As Done does: clear the old results, hide the bar and give the title back.
        if (codeEdit.nextPrevLayout.getVisibility() == View.VISIBLE)
            actionBar.setTitle(codeEdit.currentTitle);
        CodeEdit.editor.clearFindResults();
        codeEdit.nextPrevLayout.setVisibility(View.GONE);
        // Read from the framework bar, which the support bar wraps.
        CharSequence title = codeEdit.getActionBar().getTitle();
        // A missing title is stored as null rather than turned into text.
        codeEdit.currentTitle = title == null ? null : title.toString();

        final AlertDialog dialog = EditorTools.openDialog(codeEdit, R.layout.find_and_replace);
        View view = dialog.getWindow().getDecorView();

        final SharedPreferences checkboxPrefs = codeEdit.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        final CheckBox caseBox = view.findViewById(R.id.case_sensitive_check_box);
        final CheckBox wordsBox = view.findViewById(R.id.whole_words_only_check_box);
        final CheckBox regexBox = view.findViewById(R.id.regex_check_box);
        final EditText findInput = view.findViewById(R.id.find_edit_text);
        final EditText replaceInput = view.findViewById(R.id.replace_edit_text);
        Button findButton = view.findViewById(R.id.find_btn);
        Button replaceButton = view.findViewById(R.id.replace_btn);
        Button replaceAllButton = view.findViewById(R.id.replace_all_btn);

        // These are parallel arrays: index 0 is case sensitive, 1 is whole words and 2 is regex,
        // so each key's position must match its box.
        final CheckBox[] boxes = {caseBox, wordsBox, regexBox};
        final String[] keys = {"iscasechecked", "iswordonlychecked", "isregexchecked"};
        for (int i = 0; i < boxes.length; i++) {
            // This is a copy for each pass of the loop, since the anonymous listener can only
            // capture an effectively final variable.
            final int option = i;
            // A missing key reads as false, and a false value leaves the box as the layout
            // inflated it.
            if (checkboxPrefs.getBoolean(keys[i], false))
                boxes[i].setChecked(true);
            boxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs after the click has toggled the box, so the value stored is the
                    // new state.
                    EditorTools.putBoolean(checkboxPrefs, keys[option], boxes[option].isChecked());
                }
            });
        }

        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box states are read at each click, not when the dialog opened. The title
                // becomes the query only when the returned count is positive; with zero matches,
                // the title stays as it was.
                if (EditorTools.find(codeEdit, CodeEdit.editor, findInput, caseBox.isChecked(), wordsBox.isChecked(), regexBox.isChecked(), codeEdit.nextPrevLayout, dialog) > 0)
                    actionBar.setTitle(findInput.getText().toString());
            }
        });
        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing argument is false here and true for Replace all below; all other
                // arguments are the same.
                EditorTools.replace(codeEdit, CodeEdit.editor, findInput, replaceInput, caseBox.isChecked(), wordsBox.isChecked(), regexBox.isChecked(), false, dialog);
            }
        });
        replaceAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorTools.replace(codeEdit, CodeEdit.editor, findInput, replaceInput, caseBox.isChecked(), wordsBox.isChecked(), regexBox.isChecked(), true, dialog);
            }
        });
    }
}
