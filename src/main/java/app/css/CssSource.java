/*
 * Hosts a CSS code editor in a Fragment and previews it, together with the HTML and JS editors'
 * text, in a WebView inside a bottom sheet. onCreateView builds the editor from stored
 * preferences, restores the CSS saved under "css_code" by onPause, and then lets a shared or
 * opened document replace that text. It attaches toolbar listener objects, each given this
 * fragment, to the two toolbar layouts. The editor is a static field assigned in onCreateView, so
 * getEditorText and the static dialog helpers work only after a view has been created. Each Run
 * that opens the sheet also advances interstitial-ad and rating counters, which are kept in
 * separate SharedPreferences files.
 */
package app.css;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.CheckBox;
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

/**
 * The statics editor and bottomSheet are reassigned each time a view is created, so the most
 * recently built view is the one every static helper and getEditorText act on.
 */
public class CssSource extends Fragment {
    /**
     * Inflated from fragment_css in onCreateView and returned from it; all view lookups in that
     * method go through it.
     */
    public View rootView;

    /**
     * Working copy of the "ask_rating" counter, reloaded from ratingPrefs at the start of
     * showRatingPrompt, so the preference file holds the real value between runs.
     */
    public int ratingCount = 0;
    /**
     * Working copy of "inter_add_count", reloaded from interstitialPrefs in both
     * incrementInterstitialCount and showInterstitialIfDue before it is compared or changed.
     */
    public int interstitialCount = 0;
    public static String lastText;
    /**
     * Created in onCreateView with the placement string resource, requested by loadInterstitialAd
     * and shown by showInterstitialIfDue.
     */
    public InterstitialAd interstitialAd;
    /**
     * Three separate preference files hold the ad counter, the rating-prompt counter, and the
     * rating-card counter with its "rated" flag. Each editor field is reassigned from edit() just
     * before it writes.
     */
    public SharedPreferences interstitialPrefs, ratingPrefs, ratingCardPrefs;
    public SharedPreferences.Editor interstitialEditor, ratingEditor, ratingCardEditor;
    /**
     * Play in-app review manager. showRatingPrompt starts its review flow once the prompt counter
     * reaches 25.
     */
    public ReviewManager ratingManager;
    /**
     * Rating card that showRatingCard makes visible once its counter reaches 16, and that the
     * cancel button hides again.
     */
    public LinearLayout ratingLayout;
    public Button rateButton;
    public ImageView cancelRateButton;
    /**
     * Working copy of "ask_rating_card", read at the start of showRatingCard.
     */
    public int ratingCardCount = 0;

    /**
     * Assigned in onCreateView. getEditorText and the static dialog helpers dereference it, so
     * calling them before the first view exists fails with a NullPointerException.
     */
    public static TextProcessor editor;
    /**
     * Index order matters: requestStoragePermissions checks entries 0 and 1, and
     * onRequestPermissionsResult reads grantResults in the same order.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public SharedPreferences readModePrefs, checkboxPrefs, defaultPrefs;
    /**
     * Parsed from the string preference "Select Font Size" with default "15". A stored value that
     * is not a number makes Float.parseFloat throw inside onCreateView.
     */
    public Float fontSize;
    /**
     * The two toolbar arrangements. onCreateView makes exactly one of them visible, according to
     * layoutMode.
     */
    public LinearLayout layout1, layout2;
    /**
     * Every toolbar action has one button in each layout. The "1" and "2" buttons get separate
     * listener classes, so a behaviour change has to be made in both.
     */
    public Button gotoButton1, gotoButton2;
    public Button undoButton1, undoButton2;
    public Button redoButton1, redoButton2;
    public Button searchButton1, searchButton2;
    public Button saveFileButton1, saveFileButton2;
    public Button copyButton1, copyButton2;
    public Button pasteButton1, pasteButton2;
    public Button lockButton1, lockButton2;
    public Button insertColorButton1, insertColorButton2;
    public Button saveButton1, saveButton2;
    public Button shareButton1, shareButton2;
    public Button importButton1, importButton2;
    public Button clearButton1, clearButton2;
    public Button swapButton1, swapButton2;
    public Button fitButton1, fitButton2;
    public Button runButton1, runButton2;
    /**
     * The done, next and previous buttons act on the find results the editor holds after a search
     * started from the find-and-replace dialog.
     */
    public Button findDoneButton, findNextButton, findPrevButton;
    /**
     * Bar with the find next/previous buttons. The done button hides it, and opening the find
     * dialog hides it again.
     */
    public LinearLayout nextPrevLayout;
    /**
     * Sheet lock state toggled by the lockLayout listener set on Run. When true, the sheet is made
     * not hideable.
     */
    public boolean locked = false;
    /**
     * Stored as the string "true" or "false" in the "read_mode" file, default "false".
     */
    public String readMode;
    public static BottomSheetBehavior bottomSheet;
    public LinearLayout bottomSheetLayout, lockLayout;
    public WebView webView;
    /**
     * layoutMode 2 shows layout2 and any other value shows layout1. wrapMode 0 turns word wrap off
     * and any other value turns it on. Both default to 1 when nothing is stored.
     */
    public int layoutMode = 0, wrapMode = 0;
    /**
     * Filled in onCreateView and passed to the editor twice, the second time after the stored wrap
     * mode has been applied.
     */
    public EditorConfig editorConfig;
    public String pendingCode;

    //Search Word in Code
    public boolean caseChecked;
    /**
     * These three search options are loaded from the "checkbox" file whenever the find dialog
     * opens, then passed to the checkbox listeners.
     */
    public boolean wholeWordsChecked;
    public boolean regexChecked;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Read from "issavedchecked_CSS", default true. When set, the save dialog prefills the file
     * name stored under "saved_input_CSS".
     */
    public boolean saveInputChecked;

    /**
     * Returns the editor's whole current text. Run concatenates it into the preview page, onPause
     * persists it, and showGotoLineDialog counts its lines.
     */
    public static String getEditorText() {
        return editor.getText().toString();
    }

    /**
     * Only request code 12 with RESULT_OK is handled. The chosen document's text replaces the
     * editor content, and any other result leaves the editor untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri;
                if (data != null) {
                    uri = data.getData();
                    if (uri != null) {
                        String line;
                        StringBuilder stringBuilder = new StringBuilder();
                        // readLine strips each line terminator and a "\n" is appended instead. For
                        // example "a\r\nb" becomes "a\nb\n", so CRLF files load with LF endings
                        // and a trailing newline, and an empty file yields "". InputStreamReader
                        // without a charset decodes with the platform default.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line).append("\n");
                            }
                        }
                        String myText = stringBuilder.toString();
                        DocumentFile.fromSingleUri(requireActivity(), uri).getName();
                        // Replaces the entire editor content instead of inserting at the cursor.
                        editor.setTextContent(myText);
                    }
                }
            } catch (Exception e) {
                // A read failure is logged and shown; the editor keeps its previous text.
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                Toast.makeText(requireActivity(), "File not Opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Order matters here. The saved code is restored before the incoming intent is examined, so
     * shared or opened text overrides it. The editor must also be configured before the read-mode
     * block at the end changes its focusability.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_css, container, false);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The theme preference is a string parsed as a float and truncated, so "2.0" gives 2.
        // Values outside 0 to 5 match none of the colour branches below, and the layout's own
        // colours stay.
        int themeValue = (int) Float.parseFloat(sharedPreferences.getString("theme_color", "0"));

        // Run hides mainScroll and shows mainWrap. Nothing shown in this file switches them back.
        final NestedScrollView mainScroll = rootView.findViewById(R.id.ll_main);
        final LinearLayout mainWrap = rootView.findViewById(R.id.ll_main_w);
        webView = rootView.findViewById(R.id.webview);

        runButton1 = rootView.findViewById(R.id.btnRun);
        runButton2 = rootView.findViewById(R.id.btnRun_);
        final Button gotoLineButton = rootView.findViewById(R.id.btngoto);
        lockLayout = rootView.findViewById(R.id.locker);

        final TextView resultText = rootView.findViewById(R.id.result_);
        final TextView errorText = rootView.findViewById(R.id.error_);
        final TextView warningText = rootView.findViewById(R.id.warning_);
        TextView statusText = rootView.findViewById(R.id.status_);
        final ImageView imageView = rootView.findViewById(R.id.image_);
        nextPrevLayout = rootView.findViewById(R.id.next_prev_lay);
        findDoneButton = rootView.findViewById(R.id.find_Done);
        findNextButton = rootView.findViewById(R.id.find_next);
        findPrevButton = rootView.findViewById(R.id.find_prev);

        gotoButton1 = rootView.findViewById(R.id.go_to_1);
        undoButton1 = rootView.findViewById(R.id.undo_1);
        redoButton1 = rootView.findViewById(R.id.redo_1);
        searchButton1 = rootView.findViewById(R.id.search_1);
        saveFileButton1 = rootView.findViewById(R.id.save_file_1);
        copyButton1 = rootView.findViewById(R.id.copy_code_1);
        pasteButton1 = rootView.findViewById(R.id.paste_code_1);
        lockButton1 = rootView.findViewById(R.id.lock_1);
        gotoButton2 = rootView.findViewById(R.id.go_to_2);
        undoButton2 = rootView.findViewById(R.id.undo_2);
        redoButton2 = rootView.findViewById(R.id.redo_2);
        searchButton2 = rootView.findViewById(R.id.search_2);
        saveFileButton2 = rootView.findViewById(R.id.save_file_2);
        copyButton2 = rootView.findViewById(R.id.copy_code_2);
        pasteButton2 = rootView.findViewById(R.id.paste_code_2);
        lockButton2 = rootView.findViewById(R.id.lock_2);
        insertColorButton1 = rootView.findViewById(R.id.insert_color_1);
        insertColorButton2 = rootView.findViewById(R.id.insert_color_2);
        saveButton1 = rootView.findViewById(R.id.save_1);
        saveButton2 = rootView.findViewById(R.id.save_2);
        shareButton1 = rootView.findViewById(R.id.share_1);
        shareButton2 = rootView.findViewById(R.id.share_2);
        importButton1 = rootView.findViewById(R.id.import_1);
        importButton2 = rootView.findViewById(R.id.import_2);
        swapButton1 = rootView.findViewById(R.id.swap_1);
        swapButton2 = rootView.findViewById(R.id.swap_2);
        clearButton1 = rootView.findViewById(R.id.clear_1);
        clearButton2 = rootView.findViewById(R.id.clear_2);
        fitButton1 = rootView.findViewById(R.id.fit_1);
        fitButton2 = rootView.findViewById(R.id.fit_2);

        //default editor shared preferences
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        //getting view of two different layout
        layout1 = rootView.findViewById(R.id.layout_1);
        layout2 = rootView.findViewById(R.id.layout_2);

        editor = rootView.findViewById(R.id.editor_);
        // The HTML language mode is used for this CSS editor's highlighting and suggestions.
        editor.setLanguage(new d.b.a.b.e.HtmlLanguage());
        d.b.a.a.g.EditorTheme themes = d.b.a.a.g.EditorTheme.INSTANCE;
        d.b.a.a.e.ColorScheme[] colorSchemes = {themes.DARCULA, themes.LADIES_NIGHT, themes.MONOKAI, themes.OBSIDIAN, themes.TOMORROW_NIGHT, themes.VISUAL_STUDIO};
        // The stored index picks one of the six schemes, so it must be 0 to 5. The default 5
        // selects themes.VISUAL_STUDIO.
        editor.setColorScheme(colorSchemes[requireActivity()
                .getSharedPreferences("get_editor_theme", Context.MODE_PRIVATE)
                .getInt("get_editor_theme", 5)]);

        // New stack objects are created for every view creation and undo and redo each get their
        // own, so history is not carried from an earlier view.
        editor.setUndoStack(new d.b.a.a.h.UndoStack());
        editor.setRedoStack(new d.b.a.a.h.UndoStack());
        editor.setSuggestionAdapter(new EditorSuggestionAdapter(getContext()));
        // The parsed font size is copied into the config below, so changing the preference has an
        // effect only when the view is created again.
        fontSize = Float.parseFloat(defaultPrefs.getString("Select Font Size", "15"));
        editorConfig = new EditorConfig();
        editorConfig.autoCloseQuotes = true;
        editorConfig.autoCloseBrackets = true;
        editorConfig.codeCompletion = true;
        editorConfig.autoIndent = true;
        editorConfig.codeCompletion = true;
        editorConfig.softKeyboard = true;
        editorConfig.wordWrap = false;
        editorConfig.fontSize = fontSize;
        editor.setEditorConfig(editorConfig);
        // Both modes are read from their own single-key preference files. Missing keys give 1,
        // which selects layout1 here and turns on word wrap.
        layoutMode = requireActivity().getSharedPreferences("get_layout", Context.MODE_PRIVATE).getInt("get_layout", 1);
        wrapMode = requireActivity().getSharedPreferences("wrap", Context.MODE_PRIVATE).getInt("wrap", 1);
        // Overrides the false set above. A stored "wrap" of 0 keeps wordWrap false, and any other
        // value, including the default 1, makes it true. The config is applied again so this value
        // takes effect.
        if (wrapMode == 0) editorConfig.wordWrap = false;
        else editorConfig.wordWrap = true;
        editor.setEditorConfig(editorConfig);
        // INVISIBLE, not GONE, keeps the hidden toolbar's space in the layout.
        if (layoutMode == 2) {
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.INVISIBLE);
        }

        //Get Saved Code
        SharedPreferences savedSharedPreferences = getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        // Written by onPause. A missing key and a stored empty string both leave the editor empty,
        // since both branches end in setTextContent with the same value.
        String savedCode = savedSharedPreferences.getString("css_code", "");
        if (Objects.equals(savedCode, ""))
            editor.setTextContent("");
        else
            editor.setTextContent(savedCode);

        bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        // A peek height of 0 makes the collapsed sheet show nothing. Run expands it to display the
        // preview.
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheet.setPeekHeight(0);

        // When b.s.a_2.isNetworkConnected returns false, only a toast is shown. Otherwise the page
        // is loaded and the counters advance only if the sheet was not already expanded, so
        // tapping Run again with the sheet open changes nothing beyond the view swap.
        runButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    mainScroll.setVisibility(View.GONE);
                    mainWrap.setVisibility(View.VISIBLE);
                    if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // The lock listener is set again on each Run that expands the sheet. It
                        // flips locked, the lock icon and the sheet's hideable flag together,
                        // with the sheet not hideable while locked.
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!locked) {
                                    locked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheet.setHideable(false);
                                } else {
                                    locked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheet.setHideable(true);
                                }
                            }
                        });
                        final WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true); // enable javascript
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        // The page is the HTML editor's text followed by the CSS wrapped in a
                        // style tag and the JS wrapped in a script tag. For example "<p>x</p>",
                        // "p{color:red}" and "" give
                        // "<p>x</p><style>p{color:red}</style><script></script>". The asset base
                        // URL lets relative references resolve against the app's assets.
                        webView.loadDataWithBaseURL("file:///android_asset/", HtmlEditorFragment.getEditorText()+"<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                        Log.e("Css Log ", HtmlEditorFragment.getEditorText()+"<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");
                        // Ad counting happens only when all three Html_Play purchase strings equal
                        // "FALSE". Any other value for any of them skips both ad calls.
                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            // The counter is incremented before showInterstitialIfDue checks it.
                            // With a fresh counter, runs 1 to 3 store 1 to 3, and run 4 reaches
                            // the threshold of 4.
                            incrementInterstitialCount();
                            showInterstitialIfDue();
                        }
                        // The rating prompt and the rating card advance on every loading Run,
                        // whatever the purchase state.
                        showRatingPrompt();
                        showRatingCard();
                    }
                }
            }
        });
        // Does the same as the first layout's Run listener, including the lock toggle and the
        // counters, so a change to one has to be copied to the other.
        runButton2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onClick(View view) {
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    mainScroll.setVisibility(View.GONE);
                    mainWrap.setVisibility(View.VISIBLE);
                    if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!locked) {
                                    locked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheet.setHideable(false);
                                } else {
                                    locked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheet.setHideable(true);
                                }
                            }
                        });
                        final WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true); // enable javascript
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.loadDataWithBaseURL("file:///android_asset/", HtmlEditorFragment.getEditorText()+"<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                        Log.e("Css Log ", HtmlEditorFragment.getEditorText()+"<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");
                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            incrementInterstitialCount();
                            showInterstitialIfDue();
                        }
                        showRatingPrompt();
                        showRatingCard();
                    }
                }
            }
        });

        final View divider = rootView.findViewById(R.id.vieww);
        final LinearLayout toolsLayout1 = rootView.findViewById(R.id.tools_);
        final LinearLayout toolsLayout2 = rootView.findViewById(R.id.tools__);

        // One colour per theme value is applied to both tool bars, the bottom sheet and the
        // divider. showGotoLineDialog repeats the same mapping for its button.
        if (themeValue == 0) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            divider.setBackgroundColor(getResources().getColor(R.color.bluegrey));
        }
        if (themeValue == 1) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.colorblack));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.colorblack));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));
            divider.setBackgroundColor(getResources().getColor(R.color.colorblack));
        }
        if (themeValue == 2) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.blue));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.blue));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            divider.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        if (themeValue == 3) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.green));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.green));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.green));
            divider.setBackgroundColor(getResources().getColor(R.color.green));
        }
        if (themeValue == 4) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.violet));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.violet));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.violet));
            divider.setBackgroundColor(getResources().getColor(R.color.violet));
        }
        if (themeValue == 5) {
            toolsLayout2.setBackgroundColor(getResources().getColor(R.color.purple));
            toolsLayout1.setBackgroundColor(getResources().getColor(R.color.purple));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.purple));
            divider.setBackgroundColor(getResources().getColor(R.color.purple));
        }

        // Each listener is constructed with this fragment and reaches the editor and the
        // fragment's public fields through it.
        insertColorButton1.setOnClickListener(new CssInsertColorListener1(this));
        undoButton1.setOnClickListener(new CssUndoListener1(this));
        redoButton1.setOnClickListener(new CssRedoListener1(this));
        copyButton1.setOnClickListener(new CssCopyListener1(this));
        saveFileButton1.setOnClickListener(new CssSaveFileListener1(this));
        pasteButton1.setOnClickListener(new CssPasteListener1(this));
        gotoButton1.setOnClickListener(new CssGotoListener1(this));

        // Only the lock listeners and the block below use the read mode. That block reads the
        // preference again directly instead of using this field.
        readModePrefs = requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");

        lockButton1.setOnClickListener(new CssLockListener1(this));
        searchButton1.setOnClickListener(new CssSearchListener1(this));
        saveButton1.setOnClickListener(new CssSaveListener1(this));
        shareButton1.setOnClickListener(new CssShareListener1(this));
        importButton1.setOnClickListener(new CssImportListener1(this));
        clearButton1.setOnClickListener(new CssClearListener1(this));
        swapButton1.setOnClickListener(new CssSwapListener1(this));
        fitButton1.setOnClickListener(new CssFitListener1(this));

        // Second-layout counterparts of the listeners above, one class per button.
        insertColorButton2.setOnClickListener(new CssInsertColorListener2(this));
        undoButton2.setOnClickListener(new CssUndoListener2(this));
        redoButton2.setOnClickListener(new CssRedoListener2(this));
        copyButton2.setOnClickListener(new CssCopyListener2(this));
        saveFileButton2.setOnClickListener(new CssSaveFileListener2(this));
        pasteButton2.setOnClickListener(new CssPasteListener2(this));
        gotoButton2.setOnClickListener(new CssGotoListener2(this));

        readModePrefs = requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");

        lockButton2.setOnClickListener(new CssLockListener2(this));
        searchButton2.setOnClickListener(new CssSearchListener2(this));
        saveButton2.setOnClickListener(new CssSaveListener2(this));
        shareButton2.setOnClickListener(new CssShareListener2(this));
        importButton2.setOnClickListener(new CssImportListener2(this));
        clearButton2.setOnClickListener(new CssClearListener2(this));
        swapButton2.setOnClickListener(new CssSwapListener2(this));
        fitButton2.setOnClickListener(new CssFitListener2(this));

        //Implicit intents for URI handler
        final Intent intent = requireActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Plain text with an EXTRA_TEXT goes straight into the editor. Any other typed send, or
        // text/plain without the extra, is read from the intent's data URI or else its stream.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if ("text/plain".equals(type) && sharedText != null) {
                editor.setTextContent(sharedText);
            } else {
                try {
                    Uri uri;
                    uri = intent.getData();
                    // When the intent has no data URI, EXTRA_STREAM is tried. With neither,
                    // nothing is read and the restored code stays.
                    if (uri == null) uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        String line;
                        StringBuilder stringBuilder = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line).append("\n");
                            }
                        }
                        String myText = stringBuilder.toString();
                        DocumentFile.fromSingleUri(requireActivity(), uri).getName();
                        editor.setTextContent(myText);
                    }
                } catch (Exception e) {
                    Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                }
            }
        }
        // VIEW and EDIT read only the data URI. Unlike onActivityResult, a read failure here is
        // only logged, with no toast.
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
            intent.getStringExtra(Intent.EXTRA_TEXT);
            try {
                Uri uri;
                uri = intent.getData();
                if (uri != null) {
                    String line;
                    StringBuilder stringBuilder = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line).append("\n");
                        }
                    }
                    String myText = stringBuilder.toString();
                    DocumentFile.fromSingleUri(requireActivity(), uri).getName();
                    editor.setTextContent(myText);
                }
            } catch (Exception e) {
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
            }
        }
        // Read mode applies only when the stored string is exactly "true". It makes the editor
        // non-focusable and shows the closed-lock icon on both lock buttons. Any other value shows
        // the open lock and allows touch focus.
        if (Objects.equals(requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE).getString("read_mode", "false"), "true")) {
            lockButton1.setBackground(getResources().getDrawable(R.drawable.close_lock));
            lockButton2.setBackground(getResources().getDrawable(R.drawable.close_lock));
            editor.setFocusable(false);
        } else {
            lockButton1.setBackground(getResources().getDrawable(R.drawable.open_lock));
            lockButton2.setBackground(getResources().getDrawable(R.drawable.open_lock));
            editor.setFocusableInTouchMode(true);
        }
        // Hides the next/previous bar and clears the editor's find highlights, ending the current
        // search.
        findDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPrevLayout.setVisibility(View.GONE);
                editor.clearFindResults();
            }
        });

        // Next and previous step through the matches of the last search.
        findNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.findNext();
            }
        });
        findPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.findPrevious();
            }
        });

        //Interstitial ad
        rootView.findViewById(R.id.message_server).setVisibility(View.GONE);

        interstitialAd = new InterstitialAd(requireActivity(), getString(R.string.intersitial));
        interstitialPrefs = requireActivity().getSharedPreferences("inter_add_count", Context.MODE_PRIVATE);
        // Requested here so an ad may already be loaded when showInterstitialIfDue first reaches
        // the threshold.
        loadInterstitialAd();

        //Rating code implement
        ratingManager = ReviewManagerFactory.create(requireActivity());
        ratingPrefs = requireActivity().getSharedPreferences("ask_rating", Context.MODE_PRIVATE);
        ratingCardPrefs = requireActivity().getSharedPreferences("ask_rating_card", Context.MODE_PRIVATE);

        ratingLayout = rootView.findViewById(R.id.rating_layout_html);
        rateButton = rootView.findViewById(R.id.rate_btn_html);
        cancelRateButton = rootView.findViewById(R.id.cancel_rate_html);


        // Hides the card and resets its counter to 0 without setting "rated". Tracing
        // showRatingCard from 0, the next 16 Runs store 1 to 16 while keeping the card hidden, and
        // the 17th Run shows it again.
        cancelRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingLayout.setVisibility(View.GONE);
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardEditor.putInt("ask_rating_card", 0);
                ratingCardEditor.apply();
            }
        });

        // Marks the card as rated, so showRatingCard does nothing from then on, and opens the
        // store page. The card's visibility is not changed here. With no activity able to handle
        // the link, the exception is only printed.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardEditor.putBoolean("rated", true);
                ratingCardEditor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "lorritix.compiler_editor")));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });

        return rootView;
    }

    // Persist the editor content
    @Override
    public void onPause() {
        SharedPreferences sharedPrefs = getContext().getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = sharedPrefs.edit();
        dataEditor.putString("css_code", getEditorText());
        dataEditor.apply();
        mCalled = true;
    }

    /**
     * Links the saturation and value bars to the picker, hides the old-centre swatch, and gives
     * the key listener, the colour listener and the Insert listener the same picker and hex field,
     * so each can act on the other.
     */
    public static void showColorPickerDialog(final CssSource fragment) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog_2);
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        final View dialogView = inflater.inflate(R.layout.colorpicker_layout, null);

        final ColorPicker colorPicker = dialogView.findViewById(R.id.picker);
        final SaturationBar saturationBar = dialogView.findViewById(R.id.saturationbar);
        final ValueBar valueBar = dialogView.findViewById(R.id.valuebar);
        final EditText colorHexText = dialogView.findViewById(R.id.textView1);

        colorPicker.addValueBar(valueBar);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.getColor();
        colorPicker.setOldCenterColor(colorPicker.getColor());
        colorPicker.setShowOldCenterColor(false);
        // Only the low 24 bits are formatted as six uppercase hex digits, dropping alpha. For
        // example 0xFF3366CC shows as "3366CC".
        colorHexText.setText(String.format("%06X", 0xFFFFFF & colorPicker.getColor()));
        colorHexText.setOnKeyListener(new ColorHexKeyListener(fragment, colorHexText, colorPicker));
        colorPicker.setOnColorChangedListener(new CssColorChangeListener(fragment, colorHexText));
        // dialog content view
        dialogBuilder.setView(dialogView);
        // positive button text and listener
        dialogBuilder.setPositiveButton("Insert", new CssColorInsertListener(fragment, colorPicker, colorHexText));
        // negative button text and listener
        dialogBuilder.setNegativeButton("Cancel", new CssColorCancelListener(fragment));
        dialogBuilder.create().show();
    }

    /**
     * The views are looked up in dialogView, which was inflated here, so finding them after show
     * works. Storage permissions are requested every time this dialog opens.
     */
    public static void showSaveInputDialog(final CssSource fragment) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // cancelable
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = fragment.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_input_args_save, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        final EditText fileNameInput = dialogView.findViewById(R.id.txtInputs_);
        final Button saveButton = dialogView.findViewById(R.id.btnsave);
        fragment.requestStoragePermissions();

        final CheckBox saveInputCheckbox = dialogView.findViewById(R.id.save_input);
        final SharedPreferences dataSharedPrefs = fragment.requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String text = dataSharedPrefs.getString("saved_input_CSS", "");

        // The stored name is prefilled only when the checkbox flag is true (default true) and the
        // name is non-empty. Otherwise the field starts empty.
        fragment.saveInputChecked = dataSharedPrefs.getBoolean("issavedchecked_CSS", true);
        if (fragment.saveInputChecked) {
            saveInputCheckbox.setChecked(true);
            if (!text.equals(""))
                fileNameInput.setText(text+"");
        } else
            saveInputCheckbox.setChecked(false);
        saveInputCheckbox.setOnClickListener(new CssSaveInputCheckListener(fragment,dataSharedPrefs));

        // The save listener gets the name field, the "Data" preferences and the dialog, so it can
        // store the name and dismiss the dialog.
        saveButton.setOnClickListener(new CssSaveInputListener(fragment, fileNameInput, dataSharedPrefs, alertDialog));
    }

    public static void showGotoLineDialog(final CssSource fragment) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // cancelable
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = fragment.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.goto_line_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        final EditText lineInput = dialogView.findViewById(R.id.txtInputs_goto);
        final TextView hintText = dialogView.findViewById(R.id.textView3_goto);
        // Splitting on CRLF, CR or LF drops trailing empty strings. "a\nb\n" counts 2 lines,
        // "a\n\n" counts 1, and empty text still counts 1 because the split returns one empty
        // string.
        int totalLines = getEditorText().split("\r\n|\r|\n").length;
        final Button btnGoto = dialogView.findViewById(R.id.btngoto);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        int themeValue = (int) Float.parseFloat(prefs.getString("theme_color", "0"));
        if (themeValue == 0) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.bluegrey));
        }
        if (themeValue == 1) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.colorblack));
        }
        if (themeValue == 2) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.blue));
        }
        if (themeValue == 3) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.green));
        }
        if (themeValue == 4) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.violet));
        }
        if (themeValue == 5) {
            btnGoto.setBackgroundColor(fragment.getResources().getColor(R.color.purple));
        }
        hintText.setText("Enter Line No. between (1 and " + totalLines + ")");

        // totalLines is fixed when the dialog opens, so the listener checks input against the line
        // count at that moment.
        btnGoto.setOnClickListener(new GotoLineListener(fragment, lineInput, totalLines, alertDialog));
    }

    public static void showFindReplaceDialog(final CssSource fragment) {
        // Does the same as the find-done button, calling editor.clearFindResults() and hiding the next/previous
        // bar, before a fresh dialog opens.
        editor.clearFindResults();
        fragment.nextPrevLayout.setVisibility(View.GONE);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // cancelable
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = fragment.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.find_and_replace, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        //Restore saved search options
        fragment.checkboxPrefs = fragment.requireActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        // All three options default to false. The checkboxes below are only ever set to checked,
        // never explicitly unchecked.
        fragment.caseChecked = fragment.checkboxPrefs.getBoolean("iscasechecked", false);
        fragment.wholeWordsChecked = fragment.checkboxPrefs.getBoolean("iswordonlychecked", false);
        fragment.regexChecked = fragment.checkboxPrefs.getBoolean("isregexchecked", false);

        final AppCompatCheckBox caseSensitiveCheckBox = dialogView.findViewById(R.id.case_sensitive_check_box);
        final AppCompatCheckBox wholeWordsOnlyCheckBox = dialogView.findViewById(R.id.whole_words_only_check_box);
        final AppCompatCheckBox regexCheckBox = dialogView.findViewById(R.id.regex_check_box);
        final Button replaceAllButton = dialogView.findViewById(R.id.replace_all_btn);
        final Button replaceButton = dialogView.findViewById(R.id.replace_btn);
        final Button findButton = dialogView.findViewById(R.id.find_btn);
        final TextInputEditText findTextInput = dialogView.findViewById(R.id.find_edit_text);
        final TextInputEditText replaceTextInput = dialogView.findViewById(R.id.replace_edit_text);
        final LinearLayout findReplaceLayout = dialogView.findViewById(R.id.find_replace_lay);

        if (fragment.caseChecked)
            caseSensitiveCheckBox.setChecked(true);
        if (fragment.wholeWordsChecked)
            wholeWordsOnlyCheckBox.setChecked(true);
        if (fragment.regexChecked)
            regexCheckBox.setChecked(true);
        caseSensitiveCheckBox.setOnClickListener(new CssCaseSensitiveListener(fragment,caseSensitiveCheckBox));
        wholeWordsOnlyCheckBox.setOnClickListener(new CssWholeWordsListener(fragment,wholeWordsOnlyCheckBox));
        regexCheckBox.setOnClickListener(new CssRegexListener(fragment,regexCheckBox));

        // The find, replace and replace-all listeners get the input fields and the dialog, and
        // read the search options from the fragment's fields set above.
        findButton.setOnClickListener(new FindListener(fragment, findTextInput, alertDialog));

        replaceButton.setOnClickListener(new ReplaceListener(fragment, findTextInput, replaceTextInput, alertDialog));

        replaceAllButton.setOnClickListener(new ReplaceAllListener(fragment, findTextInput, replaceTextInput, alertDialog));
    }

    /**
     * A load is requested only when b.s.a_2.isNetworkConnected returns true. Otherwise nothing is
     * requested, and the next call tries again.
     */
    public void loadInterstitialAd() {
        if (b.s.a_2.isNetworkConnected(requireActivity())) {
            interstitialAd.loadAd();
        }
    }

    /**
     * The threshold is 4. When the ad is loaded it is shown, the counter is reset to 0, and the
     * next ad is requested. When it is not loaded, a load is requested and checked once more. If
     * no ad is shown, the counter is not reset, so it keeps growing (5, 6, …) and every later Run
     * retries.
     */
    public void showInterstitialIfDue() {
        interstitialCount = interstitialPrefs.getInt("inter_add_count", 0);
        interstitialEditor = interstitialPrefs.edit();
        if (interstitialAd.isAdLoaded() && interstitialCount >= 4) {
            interstitialAd.show();
            interstitialEditor.putInt("inter_add_count", 0);
            interstitialEditor.apply();
            loadInterstitialAd();
        } else if (!interstitialAd.isAdLoaded() && interstitialCount >= 4) {
            loadInterstitialAd();


            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                interstitialEditor.putInt("inter_add_count", 0);
                interstitialEditor.apply();
            }
        }
    }

    /**
     * Asks for both permissions whenever either is not granted. The code 33 must match the
     * one W tests.
     */
    public final void requestStoragePermissions() {
        // Either permission missing triggers a request for both.
        if (ContextCompat.checkSelfPermission(requireActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireActivity(), permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 33);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only request code 33 is handled here, and only when both results are denied is the warning
     * toast shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 33) {
            // One granted permission out of the two is enough to skip the warning; an interrupted
            // request (empty results) shows none either.
            if (grantResults.length < 2 || grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(requireActivity(), "Please provide Permission for Functioning", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * At 25 or more the review flow is requested and the counter resets to 0. Otherwise the
     * counter is incremented and stored. Starting from 0, Runs 1 to 25 store 1 to 25, and Run 26
     * reads 25 and asks for the review. The log shows the incremented value, or 25 when the flow
     * is requested.
     */
    public void showRatingPrompt() {
        ratingCount = ratingPrefs.getInt("ask_rating", 0);
        if (ratingCount >= 25) {
            // RatingCompleteListener receives the review-flow request's result together with this
            // fragment.
            ratingManager.requestReviewFlow().addOnCompleteListener(new RatingCompleteListener(this));
            ratingEditor = ratingPrefs.edit();
            ratingEditor.putInt("ask_rating", 0);
            ratingEditor.apply();
        } else {
            ratingEditor = ratingPrefs.edit();
            ratingEditor.putInt("ask_rating", ++ratingCount);
            ratingEditor.apply();
        }
        Log.e("rating counter", ratingCount + "");
    }

    /**
     * Once "rated" is true this does nothing, not even logging. Otherwise, at 16 or more the card
     * is shown and the counter is no longer incremented, so the card keeps appearing on each Run
     * until cancel resets it or rate sets the flag.
     */
    public void showRatingCard() {
        ratingCardCount = ratingCardPrefs.getInt("ask_rating_card", 0);
        if (!ratingCardPrefs.getBoolean("rated", false)) {
            if (ratingCardCount >= 16) {
                ratingLayout.setVisibility(View.VISIBLE);
            } else {
                ratingLayout.setVisibility(View.GONE);
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardEditor.putInt("ask_rating_card", ++ratingCardCount);
                ratingCardEditor.apply();
            }
            Log.e("rating counter card", ratingCardCount + "");
        }
    }

    /**
     * Reads, increments and stores the counter. apply updates the in-memory preferences
     * immediately, so the read in showInterstitialIfDue right after sees the new value.
     */
    public void incrementInterstitialCount() {
        interstitialCount = interstitialPrefs.getInt("inter_add_count", 0);
        interstitialEditor = interstitialPrefs.edit();
        interstitialEditor = interstitialPrefs.edit();
        interstitialEditor.putInt("inter_add_count", ++interstitialCount);
        interstitialEditor.apply();
        Log.e("Inter count......", interstitialCount + "");
    }
}
