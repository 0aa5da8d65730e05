package app.css;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.editor.model.EditorConfig;

import com.brackeys.ui.editorkit.widget.TextProcessor;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import lorritix.compiler_editor.R;
import lorritix.compiler_editor.Share_app;

/**
 * The work behind the editor tool bars of CodeEdit and the three Html_Play tabs. The listeners
 * only pick the editor, preferences keys and views of their screen and call in here.
 */
public final class EditorTools {

    private EditorTools() {
    }

    /**
     * Shows a cancelable dialog of the given layout in the app's dialog style.
     */
    public static AlertDialog openDialog(android.app.Activity activity, int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setCancelable(true);
        builder.setView(activity.getLayoutInflater().inflate(layout, null));
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static void undo(TextProcessor editor) {
        if (editor.canUndo())
            editor.undo();
    }

    public static void redo(TextProcessor editor) {
        if (editor.canRedo())
            editor.redo();
    }

    /**
     * Puts the whole code on the clipboard.
     */
    public static void copy(Context context, TextProcessor editor) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", editor.getText().toString()));
        Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Inserts the clipboard text at the cursor, replacing a selection.
     */
    public static void paste(Context context, TextProcessor editor) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        CharSequence text = null;
        if (clip != null && clip.getItemCount() > 0)
            text = clip.getItemAt(0).getText();
        if (text == null || text.length() == 0) {
            Toast.makeText(context, "Nothing to Paste", Toast.LENGTH_SHORT).show();
            return;
        }
        editor.insert(text.toString());
    }

    /**
     * Six hex digits of a colour without its alpha byte, for example 0xFF33AA00 gives "33AA00".
     */
    public static String hex(int color) {
        return String.format("%06X", 0xFFFFFF & color);
    }

    /**
     * Enter in the hex field moves the picker to a six-digit or three-digit code ("3a9" means
     * "33aa99"). Enter is consumed whatever the text; other keys are left to the field.
     */
    public static boolean onHexKey(EditText hexInput, ColorPicker picker, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            String colorCode = hexInput.getText().toString();
            if (colorCode.length() == 6)
                picker.setColor(Color.parseColor("#" + colorCode));
            if (colorCode.length() == 3)
                picker.setColor(Color.parseColor("#" + colorCode.replaceAll("([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])", "$1$1$2$2$3$3")));
            return true;
        }
        return false;
    }

    /**
     * Inserts "#" plus the hex field text, as typed, at the cursor.
     */
    public static void insertColor(TextProcessor editor, ColorPicker picker, EditText hexInput) {
        picker.setOldCenterColor(picker.getColor());
        editor.insert("#" + hexInput.getText().toString());
    }

    /**
     * Moves the cursor to a line number between 1 and lineCount and closes the dialog. Anything
     * else only shows a toast, so the dialog stays for another try.
     */
    public static void goToLine(Context context, TextProcessor editor, EditText input, int lineCount, AlertDialog dialog) {
        int line;
        try {
            line = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            line = 0;
        }
        if (line < 1 || line > lineCount) {
            Toast.makeText(context, "Enter Line No. between (1 and " + lineCount + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        editor.gotoLine(line - 1);
        dialog.dismiss();
    }

    /**
     * With an extension (".html", ".css", ".js") the name gets it unless it ends with it already.
     * With none the name is kept as typed, and only a name without any dot gets ".txt".
     */
    public static String fileName(String name, String extension) {
        if (extension == null)
            return name.contains(".") ? name : name + ".txt";
        return name.toLowerCase().endsWith(extension) ? name : name + extension;
    }

    /**
     * Writes the code to the public Documents folder, creating it when missing.
     *
     * @return the file written, or null after a toast when writing failed
     */
    public static File saveToFile(Context context, String code, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(code.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(context, "File not Saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
        Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        return file;
    }

    /**
     * The save button of the save-to-file dialog. The typed name is kept under "saved_input_" +
     * suffix in the dialog's preferences only when remember is true (its check box is ticked).
     */
    public static void saveInput(Context context, String code, EditText input, SharedPreferences settings, String suffix, boolean remember, String extension, AlertDialog dialog) {
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(context, "Please Enter a File Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (saveToFile(context, code, fileName(name, extension)) == null)
            return;
        if (remember)
            settings.edit().putString("saved_input_" + suffix, name).apply();
        dialog.dismiss();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Flips read mode ("read_mode" file and key, "true" or "false"), shows the matching lock icon
     * on every given button and makes the editor non-focusable while locked.
     *
     * @return the new "read_mode" value
     */
    public static String toggleReadMode(Context context, TextProcessor editor, Button... lockButtons) {
        SharedPreferences prefs = context.getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        boolean lock = !"true".equals(prefs.getString("read_mode", "false"));
        String readMode = lock ? "true" : "false";
        prefs.edit().putString("read_mode", readMode).apply();
        for (Button button : lockButtons)
            button.setBackground(context.getDrawable(lock ? R.drawable.close_lock : R.drawable.open_lock));
        if (lock)
            editor.setFocusable(false);
        else
            editor.setFocusableInTouchMode(true);
        return readMode;
    }

    /**
     * Keeps the code in the "Data" preferences under key, where the screens restore it from.
     */
    public static void saveCode(Context context, String key, String code) {
        context.getSharedPreferences("Data", Context.MODE_PRIVATE).edit().putString(key, code).apply();
        Toast.makeText(context, "Code Saved", Toast.LENGTH_LONG).show();
    }

    /**
     * The Share_app intent for the code, with the same text CodeEdit shares.
     */
    public static Intent shareIntent(Context context, String code) {
        Intent intent = new Intent(context, Share_app.class);
        intent.putExtra("send", "\n\n" + code + "\nDownload the Fastest Online Compiler & editor\n"
                + "(Compiles 50+ languages)");
        return intent;
    }

    /**
     * The file picker; its result comes back with request code 12.
     */
    public static Intent importIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        return Intent.createChooser(intent, "Open Program File");
    }

    /**
     * Switches the stored "get_layout" between 1 and 2 and shows the matching tool bar layout
     * (2 shows layout2, anything else layout1).
     *
     * @return the new layout mode
     */
    public static int swapLayouts(Context context, LinearLayout layout1, LinearLayout layout2) {
        SharedPreferences prefs = context.getSharedPreferences("get_layout", Context.MODE_PRIVATE);
        int layoutMode = prefs.getInt("get_layout", 1) == 2 ? 1 : 2;
        prefs.edit().putInt("get_layout", layoutMode).apply();
        if (layoutMode == 2) {
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.VISIBLE);
        } else {
            layout2.setVisibility(View.INVISIBLE);
            layout1.setVisibility(View.VISIBLE);
        }
        return layoutMode;
    }

    /**
     * Flips word wrap: the stored "wrap" (1 on, 0 off), the config and the editor.
     *
     * @return the new wrap mode
     */
    public static int toggleWrap(Context context, EditorConfig config, TextProcessor editor) {
        SharedPreferences prefs = context.getSharedPreferences("wrap", Context.MODE_PRIVATE);
        int wrapMode = prefs.getInt("wrap", 1) == 0 ? 1 : 0;
        config.wordWrap = wrapMode == 1;
        editor.setEditorConfig(config);
        prefs.edit().putInt("wrap", wrapMode).apply();
        Toast.makeText(context, wrapMode == 1 ? "Fit Code to Screen ON" : "Fit Code to Screen OFF", Toast.LENGTH_LONG).show();
        return wrapMode;
    }

    /**
     * Highlights the matches. With none a toast says so and the dialog stays; otherwise the
     * next/previous bar shows and the dialog closes.
     *
     * @return the number of matches
     */
    public static int find(Context context, TextProcessor editor, EditText query, boolean matchCase, boolean wordsOnly, boolean regex, View nextPrevLayout, AlertDialog dialog) {
        int count = editor.find(query.getText().toString(), matchCase, wordsOnly, regex);
        if (count == 0) {
            Toast.makeText(context, "No Match Found", Toast.LENGTH_SHORT).show();
        } else {
            nextPrevLayout.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
        return count;
    }

    /**
     * Replaces the first match, or every match when all is true, then closes the dialog. The
     * dialog cleared the find results when it opened, so the search always runs first.
     */
    public static void replace(Context context, TextProcessor editor, EditText query, EditText replacement, boolean matchCase, boolean wordsOnly, boolean regex, boolean all, AlertDialog dialog) {
        if (editor.find(query.getText().toString(), matchCase, wordsOnly, regex) == 0) {
            Toast.makeText(context, "No Match Found", Toast.LENGTH_SHORT).show();
            return;
        }
        if (all)
            editor.replaceAllFindResults(replacement.getText().toString());
        else
            editor.replaceFindResult(replacement.getText().toString());
        editor.clearFindResults();
        dialog.dismiss();
    }

    /**
     * The editor colour schemes in the order of the stored "get_editor_theme" index.
     */
    public static d.b.a.a.e.ColorScheme[] colorSchemes() {
        return new d.b.a.a.e.ColorScheme[]{d.b.a.a.g.EditorTheme.DARCULA, d.b.a.a.g.EditorTheme.LADIES_NIGHT, d.b.a.a.g.EditorTheme.MONOKAI,
                d.b.a.a.g.EditorTheme.OBSIDIAN, d.b.a.a.g.EditorTheme.TOMORROW_NIGHT, d.b.a.a.g.EditorTheme.VISUAL_STUDIO};
    }

    /**
     * Stores the theme of the checked radio button and applies it to the given editors that
     * exist. An id that is no theme button changes nothing.
     */
    public static void applyTheme(Context context, int checkedId, TextProcessor... editors) {
        int[] ids = {R.id.rdoDarcula, R.id.rdoLadiesNight, R.id.rdoMonokai, R.id.rdoObsidian,
                R.id.rdoTomorrowNight, R.id.rdoVisualStudio};
        for (int theme = 0; theme < ids.length; theme++) {
            if (ids[theme] == checkedId) {
                context.getSharedPreferences("get_editor_theme", Context.MODE_PRIVATE).edit()
                        .putInt("get_editor_theme", theme).apply();
                for (TextProcessor editor : editors) {
                    if (editor != null)
                        editor.setColorScheme(colorSchemes()[theme]);
                }
                return;
            }
        }
    }
}
