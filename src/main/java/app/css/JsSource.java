/*
 * Hosts a JavaScript code editor and previews it together with the HTML and CSS editors' text.
 * onCreateView builds the editor from saved preferences (colour scheme, font size, wrap, layout),
 * restores the last saved script, and wires two alternative toolbars to listener objects that each
 * receive this fragment. Either run button merges the three editors' text into one page, loads it
 * in a WebView inside a bottom sheet, and then advances SharedPreferences counters that decide
 * when an interstitial ad, an in-app review request and a rating card appear. Static helpers build
 * the colour-picker, save-input, go-to-line and find/replace dialogs. The editor reference is
 * static so those helpers and other classes can read it, text can also arrive from a share/view
 * intent or a picker result, and onPause writes the script back to preferences.
 */
package app.css;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import lorritix.compiler_editor.Html_Play;
import lorritix.compiler_editor.R;

import app.editor.model.EditorConfig;
import app.ui.EditorSuggestionAdapter;

import com.brackeys.ui.editorkit.widget.TextProcessor;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.textfield.TextInputEditText;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

public class JsSource extends Fragment {

    /**
     * Static, so each new view from onCreateView replaces it; getEditorText and the static dialog
     * helpers all read whichever editor was created last.
     */
    public static TextProcessor codeEditor;

    public static String savedFileName;

    /**
     * Holds the "read_mode" preference as the string "true" or "false", not as a boolean.
     */
    public String readMode;

    /**
     * Static like codeEditor; the run listeners check its state so that a run only rebuilds the
     * preview when the sheet is not already expanded.
     */
    public static BottomSheetBehavior bottomSheet;
    /**
     * Flipped only by the lockLayout click handler installed on a run; true keeps the bottom sheet
     * from being hidden.
     */
    public boolean editorLocked = false;

    public String pendingText;

    /**
     * Read from the "get_layout" preference; only the value 2 shows layout2, and any other value
     * shows layout1.
     */
    public int layoutMode = 0;

    /**
     * 0 turns word wrap off and any other value turns it on (see onCreateView).
     */
    public int wrapMode = 0;

    /**
     * Loaded from the "checkbox" preferences each time the find/replace dialog opens.
     */
    public boolean caseSensitive;

    public boolean wholeWordsOnly;

    public boolean regexEnabled;

    /**
     * Mirrors the "issavedchecked_JS" flag in the "Data" preferences; it defaults to true.
     */
    public boolean saveInputChecked;

    /**
     * Parsed from the "Select Font Size" preference string, "15" when unset; a non-numeric value
     * makes Float.parseFloat throw.
     */
    public Float fontSize;

    public View rootView;



    //Tool Bar :...........................................

    public LinearLayout  lockLayout, nextPrevLayout, bottomSheetLayout, layout1, layout2
            , rateCardLayout;
    public ImageView cancelRateImage;
    public Button runButton,runButton2,insertColor1Button,insertColor2Button,undo1Button, undo2Button,
            redo1Button,
            redo2Button, copy1Button, copy2Button,saveFile1Button,saveFile2Button,lock1Button, lock2Button,
            share1Button,search1Button,search2Button,save1Button,save2Button,import1Button,import2Button,
            swap1Button,swap2Button,clear1Button,clear2Button,fit1Button,fit2Button,goToLine1Button,
             paste1Button, paste2Button
            , findDoneButton, findNextButton,findPrevButton, rateButton, goToLine2Button,share2Button;

    public WebView webView;

    /**
     * The order matters: index 0 is read and index 1 is write, and both requestStoragePermissions
     * and onRequestPermissionsResult index these positions.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //add shared preferences and  shared preferences editor

    public SharedPreferences defaultPrefs, readModePrefs, cardPrefs, ratingPrefs, interPrefs, checkboxPrefs;

    /**
     * Reassigned on each use rather than kept; each write ends with apply(), so preferences are
     * saved asynchronously.
     */
    public SharedPreferences.Editor interEditor, ratingEditor, cardEditor, prefsEditor;

    public InterstitialAd interstitialAd;

    public ReviewManager ratingManager;

    public EditorConfig editorConfig;
    /**
     * In-memory copies of the stored counters; each method rereads its preference before use, so
     * these only carry values within a single call.
     */
    public int cardRatingCount = 0, ratingCount = 0, interCount = 0;

    /**
     * Static, so it takes the fragment explicitly. The picker, its saturation and value bars and a
     * hex text field are linked both ways: key events in the field go to ColorHexKeyListener with
     * the picker, and colour changes go to ColorChangedListener with the field.
     */
    public static void showColorPicker(JsSource fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog_2);
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View v = inflater.inflate(R.layout.colorpicker_layout, null);
        ColorPicker picker = v.findViewById(R.id.picker);
        SaturationBar saturationbar = v.findViewById(R.id.saturationbar);
        ValueBar valuebar = v.findViewById(R.id.valuebar);
        EditText editText = v.findViewById(R.id.textView1);
        picker.addValueBar(valuebar);
        picker.addSaturationBar(saturationbar);
        picker.getColor();
        // Setting the old centre colour to the current one and then hiding it leaves the centre
        // showing only the colour being picked.
        picker.setOldCenterColor(picker.getColor());
        picker.setShowOldCenterColor(false);
        // Masking with 0xFFFFFF drops the alpha byte before formatting; a colour of 0xFF3366CC is
        // shown as "3366CC", always six upper-case hex digits.
        editText.setText(String.format("%06X", 0xFFFFFF & picker.getColor()));
        editText.setOnKeyListener(new ColorHexKeyListener(fragment, editText, picker));
        picker.setOnColorChangedListener(new ColorChangedListener(fragment, editText));
        builder.setView(v);
        // Insert receives both the picker and the text field, so it can use either the picked
        // colour or what was typed.
        builder.setPositiveButton("Insert", new InsertColorClickListener(fragment, picker, editText));
        builder.setNegativeButton("Cancel", new CancelColorClickListener(fragment));
        builder.create().show();
    }

    /**
     * Shows the input dialog before the views inside it are looked up; that lookup only works
     * because dialogView is the inflated layout passed to setView, not the dialog's own window.
     */
    public static void showSaveInputDialog(JsSource fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        builder.setCancelable(true);
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dailog_input_args_save, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        final EditText inputField = dialogView.findViewById(R.id.txtInputs_);
        Button saveButton = dialogView.findViewById(R.id.btnsave);
        // Storage permission is requested each time the dialog opens, unless both permissions are
        // already granted.
        fragment.requestStoragePermissions();
        final AppCompatCheckBox checkBox;
        checkBox = dialogView.findViewById(R.id.save_input);
        // The "Data" file is shared with the saved script ("js_code"); this dialog uses only the
        // keys ending in "_JS".
        SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String defaultValue = "";
        String str = sharedPreferences.getString("saved_input_JS", defaultValue);
        // Defaults to true, so on first use the box starts checked and any stored input is
        // pre-filled.
        fragment.saveInputChecked = sharedPreferences.getBoolean("issavedchecked_JS", true);
        if (fragment.saveInputChecked) {
            checkBox.setChecked(true);
            // The field is pre-filled only when the box is checked and a non-default value is
            // stored; otherwise it stays as the layout left it.
            if (!str.equals(defaultValue))
                inputField.setText(defaultValue + str);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new SaveInputCheckListener(fragment, sharedPreferences));
        // The save listener gets the dialog itself so that it can dismiss it after saving.
        saveButton.setOnClickListener(new SaveInputButtonListener(fragment, inputField, sharedPreferences, dialog));

    }

    /**
     * Counts the script's lines before showing the range, so the hint always reflects the current
     * editor text.
     */
    public static void showGoToLineDialog(JsSource fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        builder.setCancelable(true);
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.goto_line_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final EditText lineInput = dialogView.findViewById(R.id.txtInputs_goto);
        TextView gotoHint = dialogView.findViewById(R.id.textView3_goto);
        String lineText = getEditorText();
        // The split accepts CRLF, CR and LF endings; Java's split drops trailing empty strings, so
        // "a\nb\n" gives 2 lines and an empty editor gives 1.
        final int totalLines = lineText.split("\r\n|\r|\n").length;
        Button gotoBtn = dialogView.findViewById(R.id.btngoto);
        // The theme preference is stored as a string and parsed as a float before the int cast, so
        // "2" and "2.0" both select 2; values outside 0 to 5 leave the button's layout colour.
        float theme_color = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).getString("theme_color", "0"));
        int theme = (int) theme_color;
        if (theme == 0) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.bluegrey));
        }
        if (theme == 1) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.colorblack));
        }
        if (theme == 2) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.blue));
        }
        if (theme == 3) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.green));
        }
        if (theme == 4) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.violet));
        }
        if (theme == 5) {
            gotoBtn.setBackgroundColor(fragment.getResources().getColor(R.color.purple));
        }

        // With three lines the hint reads "Enter Line No. between (1 and 3)".
        gotoHint.setText("Enter Line No. between (1 and " + totalLines + ")");


        // totalLines is passed on so that the listener can check the entered number against the
        // same range the hint shows.
        gotoBtn.setOnClickListener(new GoToLineButtonListener(fragment, lineInput, totalLines, dialog));

    }

    /**
     * Old highlights are cleared and the next/previous bar is hidden first, so a new search never
     * starts with results left over from the last one.
     */
    public static void showFindReplaceDialog(JsSource fragment) {
        codeEditor.clearFindResults();
        fragment.nextPrevLayout.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        builder.setCancelable(true);
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.find_and_replace, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The three option flags are reread from the "checkbox" preferences each time, so the
        // boxes show the last saved choices; a missing key means unchecked.
        fragment.checkboxPrefs = fragment.requireActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        fragment.caseSensitive = fragment.checkboxPrefs.getBoolean("iscasechecked", false);
        fragment.wholeWordsOnly = fragment.checkboxPrefs.getBoolean("iswordonlychecked", false);
        fragment.regexEnabled = fragment.checkboxPrefs.getBoolean("isregexchecked", false);
        AppCompatCheckBox caseSensitiveCheck = dialogView.findViewById(R.id.case_sensitive_check_box);
        AppCompatCheckBox wholeWordsCheckBox = dialogView.findViewById(R.id.whole_words_only_check_box);
        AppCompatCheckBox regexCheckBox = dialogView.findViewById(R.id.regex_check_box);
        Button replaceAllButton = dialogView.findViewById(R.id.replace_all_btn);
        Button replaceButton = dialogView.findViewById(R.id.replace_btn);
        Button findButton = dialogView.findViewById(R.id.find_btn);
        TextInputEditText findEditText = dialogView.findViewById(R.id.find_edit_text);
        TextInputEditText replaceEditText = dialogView.findViewById(R.id.replace_edit_text);
        LinearLayout findReplaceLayout = dialogView.findViewById(R.id.find_replace_lay);


        // Only the true cases are set; the boxes are presumably unchecked in the layout, so false
        // needs no call.
        if (fragment.caseSensitive)
            caseSensitiveCheck.setChecked(true);
        if (fragment.wholeWordsOnly)
            wholeWordsCheckBox.setChecked(true);
        if (fragment.regexEnabled)
            regexCheckBox.setChecked(true);


        // Each checkbox listener gets its own box so it can read the new checked state when
        // clicked.
        caseSensitiveCheck.setOnClickListener(new CaseSensitiveCheckListener(fragment, caseSensitiveCheck));
        wholeWordsCheckBox.setOnClickListener(new WholeWordsCheckListener(fragment, wholeWordsCheckBox));
        regexCheckBox.setOnClickListener(new RegexCheckListener(fragment, regexCheckBox));
        // Find, replace and replace-all each get the text fields and the dialog, so they read the
        // terms at click time and can close the dialog themselves.
        findButton.setOnClickListener(new FindButtonListener(fragment, findEditText, dialog));
        replaceButton.setOnClickListener(new ReplaceButtonListener(fragment, findEditText, replaceEditText, dialog));
        replaceAllButton.setOnClickListener(new ReplaceAllButtonListener(fragment, findEditText, replaceEditText, dialog));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 12 with an OK result and a non-null URI replaces the editor text.
        // Lines are rejoined with "\n" as in the share import, and failures are logged and shown.
        if (requestCode == 12 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String line;
                        StringBuilder out = new StringBuilder();
                        // readLine strips each line terminator before "\n" is appended, so a CRLF
                        // file comes in with LF endings and a file with no final newline gains
                        // one.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                            while ((line = reader.readLine()) != null) {
                                out.append(line);
                                out.append("\n");
                            }
                        }
                        String read = out.toString();
                        DocumentFile docFile = DocumentFile.fromSingleUri(requireActivity(), uri);
                        docFile.getName();
                        // setTextContent replaces the whole editor text, including anything
                        // restored from preferences.
                        codeEditor.setTextContent(read);

                    }
                } catch (Exception e) {
                    Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                    Toast.makeText(requireActivity(), "File not Opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Kept in a field because the toolbar listeners and the rating views are looked up from
        // it.
        rootView = inflater.inflate(R.layout.fragment_js, container, false);

        //Tool Bar Button................................................................................
        //add theme color variable and read theme color from shared settings ....................\

        float theme_color = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("theme_color", "0"));
        // Final so the run listeners created below can capture it; it selects one of six
        // background colours, 0 to 5.
        final int theme = (int) theme_color;


        runButton = rootView.findViewById(R.id.btnRun);
        runButton2 = rootView.findViewById(R.id.btnRun_);
        Button gotoBtn = rootView.findViewById(R.id.btngoto);
        lockLayout =  rootView.findViewById(R.id.locker);
        TextView result =  rootView.findViewById(R.id.result_);
        TextView error =  rootView.findViewById(R.id.error_);
        TextView warning =  rootView.findViewById(R.id.warning_);
        TextView status =  rootView.findViewById(R.id.status_);
        ImageView image =  rootView.findViewById(R.id.image_);
        nextPrevLayout = rootView.findViewById(R.id.next_prev_lay);
        findDoneButton = rootView.findViewById(R.id.find_Done);
        findNextButton = rootView.findViewById(R.id.find_next);
        findPrevButton = rootView.findViewById(R.id.find_prev);


        goToLine1Button =  rootView.findViewById(R.id.go_to_1);
        undo1Button =  rootView.findViewById(R.id.undo_1);
        redo1Button =  rootView.findViewById(R.id.redo_1);
        search1Button =  rootView.findViewById(R.id.search_1);
        saveFile1Button =  rootView.findViewById(R.id.save_file_1);
        copy1Button =  rootView.findViewById(R.id.copy_code_1);
        paste1Button =  rootView.findViewById(R.id.paste_code_1);
        lock1Button =  rootView.findViewById(R.id.lock_1);

        goToLine2Button =  rootView.findViewById(R.id.go_to_2);
        undo2Button =  rootView.findViewById(R.id.undo_2);
        redo2Button =  rootView.findViewById(R.id.redo_2);
        search2Button =  rootView.findViewById(R.id.search_2);
        saveFile2Button =  rootView.findViewById(R.id.save_file_2);
        copy2Button =  rootView.findViewById(R.id.copy_code_2);
        paste2Button =  rootView.findViewById(R.id.paste_code_2);
        lock2Button =  rootView.findViewById(R.id.lock_2);



        insertColor1Button =  rootView.findViewById(R.id.insert_color_1);
        insertColor2Button =  rootView.findViewById(R.id.insert_color_2);
        save1Button =  rootView.findViewById(R.id.save_1);
        save2Button =  rootView.findViewById(R.id.save_2);
        share1Button =  rootView.findViewById(R.id.share_1);
        share2Button =  rootView.findViewById(R.id.share_2);
        import1Button =  rootView.findViewById(R.id.import_1);
        import2Button =  rootView.findViewById(R.id.import_2);
        swap1Button =  rootView.findViewById(R.id.swap_1);
        swap2Button =  rootView.findViewById(R.id.swap_2);
        clear1Button =  rootView.findViewById(R.id.clear_1);
        clear2Button =  rootView.findViewById(R.id.clear_2);
        fit1Button =  rootView.findViewById(R.id.fit_1);
        fit2Button =  rootView.findViewById(R.id.fit_2);


        // The font size later in this method is read through this field, so it must be set before
        // editorConfig is built.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        //.................. get the views........................
        layout1 =  rootView.findViewById(R.id.layout_1);
        layout2 =  rootView.findViewById(R.id.layout_2);
        // Assigning the static editor here makes every static helper and getEditorText refer to
        // this view from now on.
        codeEditor =  rootView.findViewById(R.id.editor_);
        codeEditor.setLanguage(new d.b.a.b.g.JavaScriptLanguage());
        // color schemes in the order of the saved editor theme index
        d.b.a.a.e.ColorScheme[] colorSchemes = new d.b.a.a.e.ColorScheme[6];
        colorSchemes[0] = d.b.a.a.g.EditorTheme.DARCULA;
        colorSchemes[1] = d.b.a.a.g.EditorTheme.LADIES_NIGHT;
        colorSchemes[2] = d.b.a.a.g.EditorTheme.MONOKAI;
        colorSchemes[3] = d.b.a.a.g.EditorTheme.OBSIDIAN;
        colorSchemes[4] = d.b.a.a.g.EditorTheme.TOMORROW_NIGHT;
        colorSchemes[5] = d.b.a.a.g.EditorTheme.VISUAL_STUDIO;
        // The saved index selects from the array above and defaults to 5 (VISUAL_STUDIO); a stored
        // value outside 0 to 5 would throw ArrayIndexOutOfBoundsException.
        codeEditor.setColorScheme(colorSchemes[requireActivity().getSharedPreferences("get_editor_theme", Context.MODE_PRIVATE).getInt("get_editor_theme", 5)]);
        // Separate undo and redo stacks are given to the editor before any text is set, so that
        // restoring saved text below goes through them.
        codeEditor.setUndoStack(new d.b.a.a.h.UndoStack());
        codeEditor.setRedoStack(new d.b.a.a.h.UndoStack());
        codeEditor.setSuggestionAdapter(new EditorSuggestionAdapter(getContext()));
        // Create the editor configuration
        fontSize = Float.parseFloat(defaultPrefs.getString("Select Font Size", "15"));
        // The config is built in full before the first setEditorConfig call; autoclosing,
        // completion and indentation are always on here, and only word wrap and font size come
        // from preferences.
        editorConfig = new EditorConfig();
        editorConfig.autoCloseQuotes = true;
        editorConfig.autoCloseBrackets = true;
        editorConfig.codeCompletion = true;
        editorConfig.autoIndent = true;
        editorConfig.codeCompletion = true;
        editorConfig.softKeyboard = true;
        editorConfig.wordWrap = false;
        editorConfig.fontSize = fontSize;
        codeEditor.setEditorConfig(editorConfig);
        // Defaults to 1, so without a stored value layout1 (the first toolbar set) is shown.
        layoutMode = requireActivity().getSharedPreferences("get_layout", Context.MODE_PRIVATE).getInt("get_layout", 1);
        // Wrap defaults to 1, so a missing preference turns editorConfig.wordWrap on. Only a stored 0
        // turns it off.
        wrapMode = requireActivity().getSharedPreferences("wrap", Context.MODE_PRIVATE).getInt("wrap", 1);
        if (wrapMode == 0) {
            editorConfig.wordWrap = false;
        } else {
            editorConfig.wordWrap = true;
        }
        // The config is applied a second time because wordWrap was set false above and has just
        // been overwritten from the saved wrap value.
        codeEditor.setEditorConfig(editorConfig);

        // INVISIBLE rather than GONE keeps the hidden toolbar's space in the layout.
        if (layoutMode == 2) {
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.INVISIBLE);
        }
        // Restores the script that onPause saved under "js_code" in the "Data" preferences; an
        // intent read later in this method can still replace it.
        SharedPreferences sharedPreferences1 =getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String saved_js_code = sharedPreferences1.getString("js_code", "");
        if (Objects.equals(saved_js_code, "")) {
            codeEditor.setTextContent("");
        } else {
            codeEditor.setTextContent(saved_js_code);
        }

        bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        // A peek height of 0 means the sheet takes no visible space until a run expands it.
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheet.setPeekHeight(0);
        final NestedScrollView mainScroll = rootView.findViewById(R.id.ll_main);
        final LinearLayout mainWrapLayout = rootView.findViewById(R.id.ll_main_w);
        webView = rootView.findViewById(R.id.webview);
        // The preview is built only when b.s.a_2.isNetworkConnected returns true. Pressing run
        // while the sheet is already expanded only swaps the scroll views and does not reload the
        // page or advance any counter.
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    // The main scroll view is swapped for the wrapping layout before the sheet
                    // expands.
                    mainScroll.setVisibility(View.GONE);
                    mainWrapLayout.setVisibility(View.VISIBLE);
                    if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // This is registered again on each run, and setOnClickListener replaces
                        // the earlier listener, so toggles never stack. Each press flips
                        // editorLocked, the icon and the sheet's hideable flag together, so the
                        // three stay in step.
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!editorLocked) {
                                    editorLocked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheet.setHideable(false);
                                } else {
                                    editorLocked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheet.setHideable(true);
                                }
                            }
                        });
                        // JavaScript and DOM storage must be enabled before loading, or the script
                        // tag would not run; the plain WebViewClient keeps links inside this
                        // WebView.
                        WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);  // Set Dom Storage Enable
                        webView.setWebChromeClient(new WebChromeClient());
                        // The page is HTML, then CSS inside a style tag, then JS inside a script
                        // tag. For example, "<p id=x></p>", "p{color:red}" and
                        // "x.textContent='hi'" give "<p
                        // id=x></p><style>p{color:red}</style><script>x.textContent='hi'</script>".
                        // The script comes last, so it runs after the elements exist; it needs the
                        // HTML and CSS editors' static views to exist already.
                        webView.loadDataWithBaseURL("file:///android_asset/", HtmlEditorFragment.getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                        Log.e("Js Log", HtmlEditorFragment.getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");


                        // Ad counting happens only when all three purchase flags equal the string
                        // "FALSE"; any other value, such as "TRUE", skips ads entirely.
                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            // Increment comes before the check, so the fourth counted run is the
                            // first at which an ad can be shown.
                            incrementInterCount();
                            showInterstitialIfDue();

                        }

                        // The review and rating-card counters advance on every run that reloads
                        // the preview, whether or not the user has purchased.
                        updateRatingCounter();
                        showRatingCard();

                    }
                }
            }
        });
        // Does the same as runButton for the second toolbar layout, so a change to one listener
        // has to be made in both.
        runButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"SetJavaScriptEnabled"})
            public void onClick(View v) {
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    mainScroll.setVisibility(View.GONE);
                    mainWrapLayout.setVisibility(View.VISIBLE);
                    if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!editorLocked) {
                                    editorLocked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheet.setHideable(false);
                                } else {
                                    editorLocked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheet.setHideable(true);
                                }
                            }
                        });
                        WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true); // Set Dom Storage Enable
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.loadDataWithBaseURL("file:///android_asset/", HtmlEditorFragment.getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                        Log.e("Js Log", HtmlEditorFragment.getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");


                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            incrementInterCount();
                            showInterstitialIfDue();

                        }

                        updateRatingCounter();
                        showRatingCard();


                    }
                }
            }
        });

//add theme color variables...........................................................................

        View vieww =  rootView.findViewById(R.id.vieww);
        LinearLayout tools =  rootView.findViewById(R.id.tools_);
        LinearLayout tools_ =  rootView.findViewById(R.id.tools__);

        // Each theme value colours both toolbars, the bottom sheet and the divider view the same;
        // values outside 0 to 5 keep the layout's colours.
        if (theme == 0) {
            tools_.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            tools.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            vieww.setBackgroundColor(getResources().getColor(R.color.bluegrey));

        }
        if (theme == 1) {
            tools_.setBackgroundColor(getResources().getColor(R.color.colorblack));
            tools.setBackgroundColor(getResources().getColor(R.color.colorblack));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));
            vieww.setBackgroundColor(getResources().getColor(R.color.colorblack));

        }
        if (theme == 2) {
            tools_.setBackgroundColor(getResources().getColor(R.color.blue));
            tools.setBackgroundColor(getResources().getColor(R.color.blue));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            vieww.setBackgroundColor(getResources().getColor(R.color.blue));

        }
        if (theme == 3) {
            tools_.setBackgroundColor(getResources().getColor(R.color.green));
            tools.setBackgroundColor(getResources().getColor(R.color.green));

            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.green));
            vieww.setBackgroundColor(getResources().getColor(R.color.green));
        }
        if (theme == 4) {
            tools_.setBackgroundColor(getResources().getColor(R.color.violet));
            tools.setBackgroundColor(getResources().getColor(R.color.violet));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.violet));
            vieww.setBackgroundColor(getResources().getColor(R.color.violet));

        }
        if (theme == 5) {
            tools_.setBackgroundColor(getResources().getColor(R.color.purple));
            tools.setBackgroundColor(getResources().getColor(R.color.purple));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.purple));
            vieww.setBackgroundColor(getResources().getColor(R.color.purple));

        }

        // Each first-toolbar listener gets this fragment, so it can reach its fields and the
        // static helpers above.
        insertColor1Button.setOnClickListener(new InsertColorButtonListener(this));
        undo1Button.setOnClickListener(new UndoButtonListener(this));
        redo1Button.setOnClickListener(new RedoButtonListener(this));
        copy1Button.setOnClickListener(new CopyButtonListener(this));
        saveFile1Button.setOnClickListener(new SaveFileButtonListener(this));
        paste1Button.setOnClickListener(new PasteButtonListener(this));
        goToLine1Button.setOnClickListener(new GoToButtonListener(this));
        // The lock listeners are created after readMode is loaded; the same value is read again
        // before the second toolbar's lock.
        readModePrefs =requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");
        lock1Button.setOnClickListener(new LockButtonListener(this));
        search1Button.setOnClickListener(new SearchButtonListener(this));
        save1Button.setOnClickListener(new SaveButtonListener(this));
        share1Button.setOnClickListener(new ShareButtonListener(this));
        import1Button.setOnClickListener(new ImportButtonListener(this));
        clear1Button.setOnClickListener(new ClearButtonListener(this));
        swap1Button.setOnClickListener(new SwapButtonListener(this));
        fit1Button.setOnClickListener(new FitButtonListener(this));

        //tool bar 2

        insertColor2Button.setOnClickListener(new Insert2ButtonListener(this));
        undo2Button.setOnClickListener(new Undo2ButtonListener(this));
        redo2Button.setOnClickListener(new Redo2ButtonListener(this));
        copy2Button.setOnClickListener(new Copy2ButtonListener(this));
        saveFile2Button.setOnClickListener(new SaveFile2ButtonListener(this));
        paste2Button.setOnClickListener(new Paste2ButtonListener(this));
        goToLine2Button.setOnClickListener(new GoTo2ButtonListener(this));
        // The same preference as above, read again before lock2Button's listener is created.
        readModePrefs =requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");
        lock2Button.setOnClickListener(new Lock2ButtonListener(this));
        search2Button.setOnClickListener(new Search2ButtonListener(this));
        save2Button.setOnClickListener(new Save2ButtonListener(this));
        share2Button.setOnClickListener(new Share2ButtonListener(this));
        import2Button.setOnClickListener(new Import2ButtonListener(this));
        clear2Button.setOnClickListener(new Clear2ButtonListener(this));
        swap2Button.setOnClickListener(new Swap2ButtonListener(this));
        fit2Button.setOnClickListener(new Fit2ButtonListener(this));



            //import from share...................
            Intent intent = requireActivity().getIntent();
            // The host activity's launch intent is checked on every onCreateView, so shared or
            // opened text replaces the restored script each time this view is rebuilt.
            String action = intent.getAction();
            String type = intent.getType();

            // For a send, plain text is taken straight from EXTRA_TEXT; other types, or plain text
            // without that extra, fall through to reading a stream.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                String SharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if ("text/plain".equals(type) && SharedText != null) {
                    codeEditor.setTextContent(SharedText);
                } else {
                    try {
                        Uri uri = intent.getData();
                        // The data URI is tried first and EXTRA_STREAM second, since a send intent
                        // usually carries its file in the extra.
                        if (uri == null) uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (uri != null) {
                            String line;
                            StringBuilder out = new StringBuilder();
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                                while ((line = reader.readLine()) != null) {
                                    out.append(line);
                                    out.append("\n");
                                }
                            }
                            String read = out.toString();
                            DocumentFile docFile = DocumentFile.fromSingleUri(requireActivity(), uri);
                            docFile.getName();
                            codeEditor.setTextContent(read);

                        }
                    } catch (Exception e) {
                        // Unlike the picker result, a failed import here is only logged and not
                        // shown; the editor keeps the text restored from preferences.
                        Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                    }
                }
            }
            // View and edit intents read only the data URI; this block and the send block cannot
            // both apply, because an intent has one action.
            if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
                intent.getStringExtra(Intent.EXTRA_TEXT);
                try {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String line;
                        StringBuilder out = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                            while ((line = reader.readLine()) != null) {
                                out.append(line);
                                out.append("\n");
                            }
                        }
                        String read = out.toString();
                        DocumentFile docFile = DocumentFile.fromSingleUri(requireActivity(), uri);
                        docFile.getName();
                        codeEditor.setTextContent(read);

                    }
                } catch (Exception e) {
                    Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                }

            }


            // Check if Read Mode is On
            if (Objects.equals(requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE).getString("read_mode", "false"), "true")) {
                lock1Button.setBackground(getResources().getDrawable(R.drawable.close_lock));
                lock2Button.setBackground(getResources().getDrawable(R.drawable.close_lock));
                codeEditor.setFocusable(false);
            } else {
                lock1Button.setBackground(getResources().getDrawable(R.drawable.open_lock));
                lock2Button.setBackground(getResources().getDrawable(R.drawable.open_lock));
                // The open case restores touch focus, so leaving read mode after a restart makes
                // the editor editable again.
                codeEditor.setFocusableInTouchMode(true);
            }

            // Hides the next/previous bar and clears highlights, ending the search that the find
            // dialog started.
            findDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextPrevLayout.setVisibility(View.GONE);
                    codeEditor.clearFindResults();
                }
            });

            findNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeEditor.findNext();
                }
            });

            findPrevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeEditor.findPrevious();
                }
            });
            TextView server_msg = rootView.findViewById(R.id.message_server);
            server_msg.setVisibility(View.GONE);


            //Interstitial ad with the placement id from the string resources
            interstitialAd = new InterstitialAd(requireActivity(), getString(R.string.intersitial));

            // These preferences and the rating views below are first used only from run clicks,
            // which cannot happen before this method returns.
            interPrefs = requireActivity().getSharedPreferences("inter_add_count", Context.MODE_PRIVATE);

            loadInterstitialAd();

            ratingManager = ReviewManagerFactory.create(requireActivity());
            ratingPrefs = requireActivity().getSharedPreferences("ask_rating_", Context.MODE_PRIVATE);
            cardPrefs = requireActivity().getSharedPreferences("ask_rating_card", Context.MODE_PRIVATE);

            rateCardLayout = rootView.findViewById(R.id.rating_layout_html);
            rateButton = rootView.findViewById(R.id.rate_btn_html);
            cancelRateImage = rootView.findViewById(R.id.cancel_rate_html);


            // Set an OnClickListener for the 'X' cancel image button
            cancelRateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hide the rating card layout when the 'X' is clicked
                    rateCardLayout.setVisibility(View.GONE);
                    // A zero count means the card returns only after the next 16 runs count it up
                    // again.
                    cardEditor = cardPrefs.edit().putInt("ask_rating_card", 0);
                    cardEditor.apply();
                }
            });

            // Marking "rated" stops showRatingCard from ever changing the card again; the card
            // itself is not hidden here.
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardEditor = cardPrefs.edit().putBoolean("rated", true);
                    cardEditor.apply();
                    //open the app's store page to rate it
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=lorritix.compiler_editor")));
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                    }

                }
            });

            return rootView;

        }


        /**
         * Saving on every pause means the script survives leaving the tab or the app; it is
         * restored in onCreateView.
         */
        @Override
        public void onPause() {

            // save changes in editor
            SharedPreferences sharedPreferences= requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Reads the static editor, so the text saved is whichever editor view was created
            // last.
            editor.putString("js_code", getEditorText());
            editor.apply();
            super.mCalled = true;
        }


        /**
         * The count grows by one per run up to 35; the next run at 35 requests the review flow and
         * resets it to 0. Starting from 0, the review is requested on the 36th run.
         */
        public void updateRatingCounter() {
            ratingCount = ratingPrefs.getInt("ask_rating_", 0); // counter for 35
            // show rating dialog once used 35 times
            if (ratingCount >= 35) {
                ReviewManager manager = ratingManager;
                // The outcome is handled by RatingCallback2, which receives this fragment; the
                // counter is reset whether or not the flow succeeds.
                manager.requestReviewFlow().addOnCompleteListener(new RatingCallback2(this));
                ratingEditor = ratingPrefs.edit().putInt("ask_rating_", 0);
                ratingEditor.apply();
            } else {
                // else increament ratingCount
                ratingEditor = ratingPrefs.edit().putInt("ask_rating_", ++ratingCount);
                ratingEditor.apply();
            }
            // In the request branch ratingCount is not reset in memory, so this logs 35 even
            // though 0 was stored.
            Log.e(ratingCount+"", "rating counter");
        }


        //get the string value of editor
        public static String getEditorText() {
            // Depends on onCreateView having assigned the static editor; before that, codeEditor
            // is null and this throws NullPointerException.
            return codeEditor.getText().toString();
        }

        /**
         * With no connection nothing is requested, and showInterstitialIfDue will find the ad not
         * loaded.
         */
        public void loadInterstitialAd() {
            // Check for Network Connectivity : if it has  connectivity then load ads
            if (b.s.a_2.isNetworkConnected(requireActivity())) {
                // load Interstitial ad
                interstitialAd.loadAd();
            }
        }

        /**
         * The ad is due once the stored count reaches 4. If it is loaded, it is shown, the count
         * is reset and another ad is requested; if not, a load is started and the count stays at 4
         * or more, so every later counted run tries again.
         */
        public void showInterstitialIfDue() {

            interCount = interPrefs.getInt("inter_add_count", 0);
            interEditor = interPrefs.edit();
            if (interstitialAd.isAdLoaded() && interCount >= 4) {
                interstitialAd.show();
                // The counter is reset only when an ad is actually shown, never by a load alone.
                interEditor.putInt("inter_add_count", 0);
                interEditor.apply();
                loadInterstitialAd();
            } else if (!interstitialAd.isAdLoaded() && interCount >= 4) {
                loadInterstitialAd();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interEditor.putInt("inter_add_count", 0);
                    interEditor.apply();
                }
            }
        }

        /**
         * Requests both permissions if either is missing; code 33 is what
         * onRequestPermissionsResult checks for.
         */
        public final void requestStoragePermissions() {
            if (ContextCompat.checkSelfPermission(requireActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireActivity(), permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 33);
            }
        }

        /**
         * Only calls the superclass; all view and preference setup happens in onCreateView.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == 33) {

                // The toast appears only when both results are denied; one granted and one denied
                // shows nothing, and neither does an interrupted request (empty results).
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(requireActivity(), "Please provide Permission for Functioning", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Once the user has rated, nothing here changes. Otherwise the card stays hidden while the
         * count rises by one per run; when it reaches 16 the card is shown and the count stops
         * rising until the cancel image resets it to 0.
         */
        public void showRatingCard() {

            cardRatingCount = cardPrefs.getInt("ask_rating_card", 0); // counter for 16
            // show the rating card once used 16 times, unless already rated
            if (!cardPrefs.getBoolean("rated", false)) {

                if (cardRatingCount >= 16) {
                    rateCardLayout.setVisibility(View.VISIBLE);
                } else {
                    rateCardLayout.setVisibility(View.GONE);
                    // else increament ratingCount
                    cardEditor = cardPrefs.edit().putInt("ask_rating_card", ++cardRatingCount);
                    cardEditor.apply();

                }
                Log.e(cardRatingCount+"", "rating counter card");
            }
        }

        /**
         * The count is read from preferences rather than from the field, so it stays correct
         * across fragment instances; after this call a stored 3 becomes 4.
         */
        public void incrementInterCount() {
            interCount = interPrefs.getInt("inter_add_count", 0);
            interEditor = interPrefs.edit();
            interCount++; // increment counter
            interEditor.putInt("inter_add_count", interCount);
            interEditor.apply();
            Log.e("Inter count......", interCount + "");
        }


    }
