package app.css;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.R;

/**
 * Go to Line button of CodeEdit's tool bar. Opens the same line number dialog as the Html_Play
 * tabs, with the button in the theme colour.
 */
public class GoToAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public GoToAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = EditorTools.openDialog(codeEdit, R.layout.goto_line_dialog);
        View view = dialog.getWindow().getDecorView();

        final EditText input = view.findViewById(R.id.txtInputs_goto);
        TextView hint = view.findViewById(R.id.textView3_goto);
        // Counted as the tabs count it: trailing empty lines are dropped, empty text gives 1.
        final int lineCount = codeEdit.getCode().split("\r\n|\r|\n").length;
        Button goButton = view.findViewById(R.id.btngoto);

        // theme_color 0 to 5 as in the tabs; other values keep the inflated colour.
        int theme = (int) Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(codeEdit).getString("theme_color", "0"));
        int[] colors = {R.color.bluegrey, R.color.colorblack, R.color.blue, R.color.green, R.color.violet, R.color.purple};
        if (theme >= 0 && theme < colors.length)
            goButton.setBackgroundColor(codeEdit.getResources().getColor(colors[theme]));
        hint.setText("Enter Line No. between (1 and " + lineCount + ")");

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorTools.goToLine(codeEdit, CodeEdit.editor, input, lineCount, dialog);
            }
        });
    }
}
