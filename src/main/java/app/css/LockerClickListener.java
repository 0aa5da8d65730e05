package app.css;

import android.view.View;

import app.net.Response;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.R;

/**
 * The lock of CodeEdit's result sheet. Locking makes the sheet non-hideable, and the lock icon
 * shows which state is active. It is built inside a response listener, so the activity is taken
 * from the clicked view.
 */
public class LockerClickListener implements View.OnClickListener {
    public final Response.Listener owner;

    public LockerClickListener(Response.Listener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CodeEdit codeEdit = (CodeEdit) view.getContext();
        codeEdit.locked = !codeEdit.locked;
        codeEdit.lockLayout.setBackground(codeEdit.getDrawable(codeEdit.locked ? R.drawable.close_lock : R.drawable.open_lock));
        codeEdit.resultSheet.setHideable(!codeEdit.locked);
    }
}
