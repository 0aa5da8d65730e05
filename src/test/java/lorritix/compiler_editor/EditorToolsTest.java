/*
 * Exercises the CodeEdit screen through its buttons, menu items and dialogs, checking what it
 * stores in the app's preference files and which screens it opens. Each test starts the editor
 * through the AppTestSupport steps. Code seeded under "Data" before the start is what the editor
 * opens with. The type helper writes into the static CodeEdit.editor. The menu helper builds and
 * fills a menu, selects one item by id and drains the looper. The dialog helper returns the newest
 * dialog so its fields can be filled and its buttons clicked.
 */
package lorritix.compiler_editor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CodeEdit's tool bar, menu and the texts other apps hand it.
 */
public class EditorToolsTest extends AppTestSupport {
    public static void type(CodeEdit editor, String text) {
        for (char c : text.toCharArray()) {
            // Characters go into the static CodeEdit.editor, and idling after each lets
            // completions take effect, as "a = (1" becoming "a = (1)" shows.
            CodeEdit.editor.getText().insert(CodeEdit.editor.getSelectionEnd(), String.valueOf(c));
            idle();
        }
    }

    public static MenuItem menu(CodeEdit editor, int id) {
        RoboMenu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        // The item is returned after selection, so callers can read its title or checked state as
        // the handler left it.
        editor.onOptionsItemSelected(item);
        idle();
        return item;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void undoRedoCopyClearAndPaste() {
        CodeEdit editor = startEditor(false);
        type(editor, "a = (1");
        assertEquals("a = (1)", editor.getCode());
        editor.undoButton.performClick();
        // One undo removes only the typed "1"; the auto-closed brackets stay.
        assertEquals("a = ()", editor.getCode());
        editor.redoButton.performClick();
        assertEquals("a = (1)", editor.getCode());

        editor.copyButton.performClick();
        // Item 3 empties the editor while the clipboard keeps the copied text, which paste then
        // brings back.
        menu(editor, 3);
        assertEquals("", editor.getCode());
        assertEquals("a = (1)", ((ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        editor.pasteButton.performClick();
        assertEquals("a = (1)", editor.getCode());
    }

    @Test
    public void goToLineAndFindAndReplace() {
        prefs("Data").edit().putString("code", "one\ntwo\nthree").commit();
        CodeEdit editor = startEditor(false);
        editor.goToButton.performClick();
        ((EditText) dialog().findViewById(R.id.txtInputs_goto)).setText("9");
        dialog().findViewById(R.id.btngoto).performClick();
        // The dialog counts lines from 1, so with three lines the value 9 is refused with a toast
        // naming the range.
        assertEquals("Enter Line No. between (1 and 3)", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.txtInputs_goto)).setText("3");
        dialog().findViewById(R.id.btngoto).performClick();
        assertEquals(8, CodeEdit.editor.getSelectionStart());

        editor.searchButton.performClick();
        ((EditText) dialog().findViewById(R.id.find_edit_text)).setText("t");
        dialog().findViewById(R.id.find_btn).performClick();
        assertEquals(View.VISIBLE, editor.nextPrevLayout.getVisibility());
        // While results are shown, the action bar title is the search term. Pressing done hides
        // the bar and puts back the app title.
        assertEquals("t", editor.getActionBar().getTitle());
        editor.findDoneButton.performClick();
        assertEquals(View.GONE, editor.nextPrevLayout.getVisibility());
        assertEquals("LorriTix", editor.getActionBar().getTitle());

        editor.searchButton.performClick();
        ((EditText) dialog().findViewById(R.id.find_edit_text)).setText("t");
        ((EditText) dialog().findViewById(R.id.replace_edit_text)).setText("T");
        dialog().findViewById(R.id.replace_all_btn).performClick();
        // Every "t" is replaced, one in "two" and one in "three".
        assertEquals("one\nTwo\nThree", editor.getCode());

        // Enter on a colour that is not hex leaves the field as typed
        menu(editor, 8);
        EditText hex = dialog().findViewById(R.id.textView1);
        hex.setText("zzzzzz");
        assertTrue(hex.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals("zzzzzz", hex.getText().toString());
    }

    @Test
    public void lockSavesReadModeAndSaveWritesAFile() throws Exception {
        prefs("Data").edit().putString("code", "print(2)").commit();
        CodeEdit editor = startEditor(false);
        editor.lockButton.performClick();
        assertEquals("true", prefs("read_mode").getString("read_mode", ""));
        // The lock state is stored as the string "true", and the editor stops taking focus.
        assertFalse(CodeEdit.editor.isFocusable());

        // Storage permissions are granted first so that the save can write to the public Documents
        // folder.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.saveButton.performClick();
        ((EditText) dialog().findViewById(R.id.txtInputs_)).setText("two");
        dialog().findViewById(R.id.btnsave).performClick();
        // The typed name "two" gets ".txt" added, and the same name is kept under
        // saved_input_prog.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "two.txt");
        assertEquals("print(2)", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("two", prefs("Data").getString("saved_input_prog", ""));
    }

    @Test
    public void menuSavesFitsAndOpensTheOtherScreens() {
        CodeEdit editor = startEditor(false);
        type(editor, "x");
        menu(editor, 1);
        // Item 1 stores the current code under code_3 in "Data".
        assertEquals("x", prefs("Data").getString("code_3", ""));

        // Item 7 turns word wrap off: the item ends unchecked, 0 is stored, and the editor config
        // follows. The read default of 1 would reveal a missing value.
        assertFalse(menu(editor, 7).isChecked());
        assertEquals(0, prefs("wrap").getInt("wrap", 1));
        assertFalse(CodeEdit.editor.getEditorConfig().wordWrap);

        menu(editor, 2);
        // Item 2 starts an activity whose "send" extra holds the code between newlines; that is
        // the extra Share_app reads.
        assertTrue(shadowOf(editor).getNextStartedActivity().getStringExtra("send").contains("\nx\n"));
        menu(editor, R.id.setting);
        assertEquals(SettingsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        menu(editor, R.id.info);
        assertEquals(App_Promote_page.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The premium title starts with four spaces, which are part of the compared text.
        assertEquals("    Upgrade to Premium", menu(editor, 10).getTitle().toString());
        assertEquals(In_AppPurchase.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        menu(editor, 9);
        dialog().findViewById(R.id.rdoMonokai).performClick();
        // Picking Monokai stores 2; the read default of 5 would reveal a missing value.
        assertEquals(2, prefs("get_editor_theme").getInt("get_editor_theme", 5));
    }

    @Test
    public void reorderedSymbolsAreSaved() {
        CodeEdit editor = startEditor(false);
        menu(editor, 6);
        GridView grid = editor.findViewById(R.id.id_dndgridview);
        // The symbol grid holds 26 entries, with "{" first.
        assertEquals(26, grid.getAdapter().getCount());
        assertEquals("{", grid.getAdapter().getItem(0));
        // The second symbol moves to the front of the list. The saved text, in List.toString form,
        // starts "[}, {, (", so the order began "{", "}", "(".
        editor.tabList.add(0, editor.tabList.remove(1));
        editor.okButton.performClick();
        assertTrue(prefs("get_tab").getString("get_tab", "").startsWith("[}, {, ("));
    }

    @Test
    public void sharedTextAndOpenedFilesFillTheEditor() throws Exception {
        // start is used here instead of startEditor, so the first-run flag is set by hand.
        prefs("Data").edit().putBoolean("first_time", false).commit();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared()");
        CodeEdit fromShare = start(CodeEdit.class, send.setClass(app(), CodeEdit.class));
        assertEquals("shared()", fromShare.getCode());

        File file = File.createTempFile("prog", ".py");
        Files.write(file.toPath(), "a\r\nb".getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app(), CodeEdit.class);
        CodeEdit fromFile = start(CodeEdit.class, view);
        // The file's CRLF becomes "\n" and a newline ends each line, so "a\r\nb" loads as
        // "a\nb\n". The file name becomes the title.
        assertEquals("a\nb\n", fromFile.getCode());
        assertEquals(file.getName(), fromFile.getActionBar().getTitle());

        // a shared file comes as a stream, as Android hands it
        Intent sendFile = new Intent(Intent.ACTION_SEND).setType("text/x-python").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        CodeEdit fromSharedFile = start(CodeEdit.class, sendFile.setClass(app(), CodeEdit.class));
        assertEquals("a\nb\n", fromSharedFile.getCode());
        assertEquals(file.getName(), fromSharedFile.getActionBar().getTitle());
        file.delete();
    }

    @Test
    public void ratingCardComesAfterSixteenResultsAndUnbackedPremiumIsCleared() {
        CodeEdit editor = startEditor(false);
        for (int i = 0; i < 16; i++) {
            editor.showRatingCard();
        }
        // Sixteen calls leave the card hidden; the seventeenth shows it.
        assertEquals(View.GONE, editor.ratingLayout.getVisibility());
        editor.showRatingCard();
        assertEquals(View.VISIBLE, editor.ratingLayout.getVisibility());
        editor.findViewById(R.id.cancel_rate).performClick();
        // Cancelling stores 0 under ask_rating_card; the read default of -1 would reveal a missing
        // value.
        assertEquals(0, prefs("ask_rating_card").getInt("ask_rating_card", -1));

        // a stored premium flag that the store does not back is cleared on the next start
        prefs("MyPref").edit().putBoolean("yearly", true).commit();
        assertEquals("    Upgrade to Premium", menu(startEditor(false), 10).getTitle().toString());
        assertFalse(prefs("MyPref").getBoolean("yearly", true));
    }
}
