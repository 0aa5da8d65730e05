/*
 * Runs the HTML editing screen. onCreateView sets up a code editor, two tool bars (one shown at a
 * time), three bottom sheets and a WebView, then fills the editor from the launching intent. The
 * editor is held in a static field, so getEditorText and the static dialog helpers reach it
 * without an instance, and all of them need onCreateView to have run first. The HTML text
 * round-trips through the "html_code" entry of the "Data" preferences: onPause writes it, and
 * onResume reads it back unless skipReload is 1. A run merges that text with stored or alternate
 * CSS and JavaScript into the WebView, and runs and resumes advance saved counters that decide
 * when an interstitial ad, the in-app review flow or a rating card appears.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import java.util.ArrayList;
import java.util.Objects;

/**
 * Most state is public, so the separate listener classes, which receive this fragment in their
 * constructors, can reach it. The static fields are shared by every instance and outlive any one
 * view.
 */
public class HtmlEditorFragment extends Fragment {
    /**
     * In-memory copy of the "ask_rating_card" preference; showRatingCard shows the card once this
     * reaches 16.
     */
    public int cardRatingCount = 0;
    /**
     * In-memory copy of "ask_rating"; askForRating starts the review flow when it reads 25, then
     * stores 0.
     */
    public int ratingCount = 0;
    /**
     * In-memory copy of "inter_add_count"; showInterstitialIfDue acts only when this is 4 or more.
     */
    public int interCount = 0;
    public LinearLayout ratingLayout;
    public ImageView cancelRateImage;
    public Button rateButton;
    public SharedPreferences ratingPrefs, cardRatingPrefs, interPrefs;
    public SharedPreferences.Editor cardRatingEditor, ratingEditor, interEditor;
    public EditorConfig config;
    public SharedPreferences defaultPrefs;
    /**
     * Static, so it stays null until some instance's onCreateView assigns it, and each newer view
     * creation replaces it with that view's editor.
     */
    public static TextProcessor editor;
    public Button runButton1, runButton2, keyButton;
    public Button goToButton1, undoButton1, redoButton1, copyButton1, saveFileButton1, pasteButton1, searchButton1, importButton1, saveButton1, shareButton1, lockButton1, clearButton1, swapButton1, insertColorButton1, fitButton1, reorderButton1;
    public Button goToButton2, undoButton2, redoButton2, copyButton2, saveFileButton2, pasteButton2, searchButton2, importButton2, saveButton2, shareButton2, lockButton2, clearButton2, swapButton2, insertColorButton2, fitButton2, reorderButton2;
    public LinearLayout layout1, layout2, bottomSheetLayout, nextPrevLayout, lockLayout;
    /**
     * Static handle on the output sheet that holds the WebView; with peek height 0, collapsed
     * means fully out of view.
     */
    public static BottomSheetBehavior bottomSheetBehavior;


    /**
     * Its toString() text is stored under "get_tab" when the OK button is pressed.
     */
    public ArrayList tabList;
    /**
     * Holds the "read_mode" preference string, either "true" or the default "false".
     */
    public String readMode;
    public DefaultSymbols defaultSymbols;


    /**
     * layoutMode 2 shows layout2 and any other value shows layout1; wrapMode 0 turns word wrap off
     * and anything else turns it on.
     */
    public int layoutMode = 0, wrapMode = 0;
    /**
     * Static flag read by onResume. 0 reloads the stored HTML. 1 skips one reload and is then
     * reset to 0. Any other value skips every reload and is never reset.
     */
    public static int skipReload = 0;


    /**
     * True while the output sheet is locked, meaning it cannot be hidden by dragging.
     */
    public boolean locked = false;
    /**
     * Static copy of the editor text, taken when the OK button is pressed just before the same
     * text is written to "html_code".
     */
    public static String savedHtml;

    //find and replace ..............
    public boolean caseSensitive;
    /**
     * This flag, caseSensitive and regexEnabled are reloaded from the "checkbox" preferences each
     * time showFindReplaceDialog opens.
     */
    public boolean wholeWordsOnly;
    public boolean regexEnabled;

    public SharedPreferences checkboxPrefs;
    public Button findDoneButton, findNextButton, findPrevButton;
    public String str;
    public WebView webView;


    /**
     * Parsed from the "Select Font Size" preference string, default "15"; a non-numeric stored
     * value makes onCreateView throw NumberFormatException.
     */
    public Float fontSize;
    /**
     * Static and read by both run buttons and by the OK button. When it is non-zero, the OK button
     * also stores the CssSource and JsSource text as the new "css_code" and "js_code".
     */
    public static int useAltSource = 0;
    public View rootView;

    /**
     * Holds the "issavedchecked_HTML" preference, default true, while the save dialog is set up.
     */
    public boolean saveInputChecked;
    // Set up permissions to request
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public SharedPreferences keyPrefs;
    /**
     * The OK button writes the tab list into this file under the "get_tab" key.
     */
    public SharedPreferences tabPrefs;
    /**
     * Static handles on the second and third sheets, both with peek height 0; the OK button
     * collapses the second one.
     */
    public static BottomSheetBehavior bottomSheetBehavior2;
    public static BottomSheetBehavior bottomSheetBehavior3;


    public Button okButton;

    /**
     * onCreateView reads "read_mode" through this file twice more, plus once through a local of
     * the same name; every read uses the same key.
     */
    public SharedPreferences readModePrefs;

    public SharedPreferences.Editor prefsEditor;

//interstitial add........
    public InterstitialAd interstitialAd;

    //rating dialog fragment...
    public ReviewManager reviewHelper;


    /**
     * The framework re-creates fragments through a public no-argument constructor, so all setup is
     * left to onCreateView.
     */
    public HtmlEditorFragment() {
        // Required empty public constructor
    }



    /**
     * Handles only request code 12 with RESULT_OK and non-null data; any other result just goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if request code is same as the one used for picking file.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            // Get the Uri of file picked
            try {
                // getData() may return null, in which case nothing changes and no message is
                // shown.
                Uri uri = data.getData();
                if (uri != null) {
                    // Read content of the file
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // Bytes are decoded with the platform default charset. readLine strips each
                    // line ending, so "\r\n", "\r" and "\n" all come out as a single "\n".
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                        while ((line = reader.readLine()) != null) {
                            // A newline follows every line, including the last, so a file holding
                            // "a\r\nb" becomes "a\nb\n".
                            stringBuilder.append(line).append("\n");
                        }
                    }
                    String fileContent = stringBuilder.toString();
                    DocumentFile.fromSingleUri(requireActivity(), uri).getName();

                    // The editor is set only after the whole file has been read, so a read error
                    // never leaves the editor partly filled.
                    editor.setTextContent(fileContent);
                }
            } catch (Exception e) {
                // Any failure while opening or reading is logged and shown, and the editor keeps
                // its previous text.
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                Toast.makeText(requireActivity(), "File not Opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Binds views and preferences in a fixed order: the editor is configured before intent
     * handling fills it, and every handler is attached before the view is returned, so each
     * handler captures this instance's views. The ad, review and rating fields are assigned near
     * the end, but they are in place before any click can reach the run handlers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_html, container, false);

        // theme_color is stored as a string, then parsed as a float and truncated by the cast. So
        // "2" and "2.0" both give 2, and a non-numeric value throws NumberFormatException.
        String themeColor = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("theme_color", "0");
        int themeValue = (int) Float.parseFloat(themeColor);


        runButton1 = rootView.findViewById(R.id.btnRun);
        runButton2 = rootView.findViewById(R.id.btnRun_);
        Button goToBtn = rootView.findViewById(R.id.btngoto);
        lockLayout = rootView.findViewById(R.id.locker);
        TextView resultTextView = rootView.findViewById(R.id.result_);

        TextView errorTextView = rootView.findViewById(R.id.error_);
        TextView warningTextView = rootView.findViewById(R.id.warning_);
        TextView statusTextView = rootView.findViewById(R.id.status_);
        ImageView imageView = rootView.findViewById(R.id.image_);
        nextPrevLayout = rootView.findViewById(R.id.next_prev_lay);
        findDoneButton = rootView.findViewById(R.id.find_Done);
        findNextButton = rootView.findViewById(R.id.find_next);
        findPrevButton = rootView.findViewById(R.id.find_prev);
        goToButton1 = rootView.findViewById(R.id.go_to_1);
        undoButton1 = rootView.findViewById(R.id.undo_1);
        redoButton1 = rootView.findViewById(R.id.redo_1);
        searchButton1 = rootView.findViewById(R.id.search_1);
        saveFileButton1 = rootView.findViewById(R.id.save_file_1);
        copyButton1 = rootView.findViewById(R.id.copy_code_1);
        pasteButton1 = rootView.findViewById(R.id.paste_code_1);
        lockButton1 = rootView.findViewById(R.id.lock_1);
        goToButton2 = rootView.findViewById(R.id.go_to_2);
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
        reorderButton1 = rootView.findViewById(R.id.reorder_1);
        reorderButton2 = rootView.findViewById(R.id.reorder_2);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());



        layout1 = rootView.findViewById(R.id.layout_1);
        layout2 = rootView.findViewById(R.id.layout_2);

        // requireActivity throws IllegalStateException if the fragment is detached; its result is
        // not kept here.
        requireActivity();
        defaultSymbols = new DefaultSymbols();

        // The static editor is replaced with this view's editor each time a view is created.
        editor = rootView.findViewById(R.id.editor_);


        // Editor color schemes, indexed by the saved theme preference
        d.b.a.a.e.ColorScheme[] colorSchemes = new d.b.a.a.e.ColorScheme[6];
        colorSchemes[0] = d.b.a.a.g.EditorTheme.DARCULA;
        colorSchemes[1] = d.b.a.a.g.EditorTheme.LADIES_NIGHT;
        colorSchemes[2] = d.b.a.a.g.EditorTheme.MONOKAI;
        colorSchemes[3] = d.b.a.a.g.EditorTheme.OBSIDIAN;
        colorSchemes[4] = d.b.a.a.g.EditorTheme.TOMORROW_NIGHT;
        colorSchemes[5] = d.b.a.a.g.EditorTheme.VISUAL_STUDIO;
        SharedPreferences prefs = requireActivity().getSharedPreferences("get_editor_theme", Context.MODE_PRIVATE);
        // Default index 5 selects the last scheme; a stored value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException on the next line.
        int selectedTheme = prefs.getInt("get_editor_theme", 5);
        editor.setColorScheme(colorSchemes[selectedTheme]);
        editor.setLanguage(new d.b.a.b.e.HtmlLanguage());// Initialize Undo/Redo Stacks
        // Undo and redo each get their own stack instance.
        editor.setUndoStack(new d.b.a.a.h.UndoStack());
        editor.setRedoStack(new d.b.a.a.h.UndoStack());
        editor.setSuggestionAdapter(new EditorSuggestionAdapter(getContext()));

        // Parsed on every view creation, and the value goes into config.fontSize below.
        fontSize = Float.parseFloat(defaultPrefs.getString("Select Font Size", "15"));


        // Every option is set before setEditorConfig is called, so the editor receives the final
        // wordWrap value chosen from the "wrap" preference.
        config = new EditorConfig();
        config.autoCloseQuotes = true;
        config.autoCloseBrackets = true;
        config.codeCompletion = true;
        config.autoIndent = true;
        config.codeCompletion = true;
        config.softKeyboard = true;
        config.wordWrap = false;
        config.fontSize = fontSize;
        // The layout preference defaults to 1, which, like any value other than 2, shows the first
        // tool bar.
        SharedPreferences layoutPrefs = requireActivity().getSharedPreferences("get_layout", Context.MODE_PRIVATE);
        layoutMode = layoutPrefs.getInt("get_layout", 1);
        // Using SharedPreferences to store the wrap mode
        SharedPreferences wrapPrefs = requireActivity().getSharedPreferences("wrap", Context.MODE_PRIVATE);
        // Only 0 turns config.wordWrap off. Any other value, including the default 1, turns it on.
        wrapMode = wrapPrefs.getInt("wrap", 1);
        if (wrapMode == 0) {
            config.wordWrap = false;
        } else {
            config.wordWrap = true;
        }

        editor.setEditorConfig(config);


        // Both bars stay in the hierarchy; INVISIBLE hides a bar but keeps its space in the
        // layout.
        if (layoutMode == 2) {
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.VISIBLE);
        } else {
            layout2.setVisibility(View.INVISIBLE);
            layout1.setVisibility(View.VISIBLE);
        }
        bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // With peek height 0 the collapsed sheet shows nothing, so output appears only when a run
        // expands it.
        bottomSheetBehavior.setPeekHeight(0);

        NestedScrollView llmain = rootView.findViewById(R.id.ll_main);
        LinearLayout llmainw = rootView.findViewById(R.id.ll_main_w);

        webView = rootView.findViewById(R.id.webview);

        // Run handler for the first bar; runButton2 below has the same logic for the second bar,
        // and the two are kept identical.
        runButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Check if the device is connected to the internet
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    // When the b.s.a_2 check returns false, only this toast appears and no page is
                    // built.
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    // Only css_code and js_code are taken from the "Data" file; the HTML comes
                    // live from the editor.
                    SharedPreferences dataPrefs = requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
                    dataPrefs.getString("html_code", "");
                    String Css = dataPrefs.getString("css_code", "");
                    String Js = dataPrefs.getString("js_code", "");

                    // Each run hides ll_main with GONE and shows ll_main_w, even when the sheet is
                    // already expanded.
                    llmain.setVisibility(View.GONE);
                    llmainw.setVisibility(View.VISIBLE);

                    // Building the page happens only when the sheet changes to expanded. Pressing
                    // run while the sheet is already expanded only reapplies the two visibilities
                    // above and reloads nothing.
                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // This listener is set again on every run that expands the sheet. locked
                        // always holds the opposite of the sheet's hideable flag: locking sets
                        // it to false, and unlocking sets it to true.
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (!locked) {
                                    locked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheetBehavior.setHideable(false);

                                } else {
                                    locked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheetBehavior.setHideable(true);
                                }

                            }
                        });

                        // The same WebView gets new clients on each expanding run, with JavaScript
                        // and DOM storage enabled so the embedded script can run and use web
                        // storage.
                        WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());

                        // useAltSource is static, so its value is shared by every instance. Any
                        // value other than 0 takes CSS and JS from CssSource and JsSource
                        // instead of the stored strings.
                        if (useAltSource == 0) {
                            // The page is the editor text followed by a style block and a script
                            // block. For example, editor text "<p>Hi</p>", CSS "p{color:red}" and
                            // empty JS give
                            // "<p>Hi</p><style>p{color:red}</style><script></script>". The asset
                            // base URL makes relative references resolve against the app's assets.
                            webView.loadDataWithBaseURL("file:///android_asset/", getEditorText() + "<style>" + Css + "</style>" + "<script>" + Js + "</script>", "text/html", "utf-8", "");
                            // The full page is written to the error log on every expanding run.
                            Log.e("Html Log", getEditorText() + "<style>" + Css + "</style>" + "<script>" + Js + "</script>");
                        } else {
                            webView.loadDataWithBaseURL("file:///android_asset/", getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                            Log.e("Html Log", getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");
                        }

                        // Increment the interstitial ad count and show the ad if due
                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            // This runs only when all three purchase flags equal "FALSE". The
                            // count is raised before the check, so a stored 3 becomes 4 and that
                            // same run can show the ad.
                            incrementInterCount();
                            showInterstitialIfDue();
                        }
                        // Ask for rating and show rating card if due
                        askForRating();
                        // The review request and the card use separate counters, so both advance
                        // on every run that expands the sheet.
                        showRatingCard();

                    }
                }
            }
        });

        // Same logic as the first run handler, for the second bar. Each expanding run from either
        // button sets a new lock listener, which replaces the one set before.
        runButton2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onClick(View view) {

                // Check if the device is connected to the internet
                if (!b.s.a_2.isNetworkConnected(requireActivity())) {
                    Toast.makeText(requireActivity(), "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences dataPrefs = requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
                    dataPrefs.getString("html_code", "");
                    String Css = dataPrefs.getString("css_code", "");
                    String Js = dataPrefs.getString("js_code", "");

                    llmain.setVisibility(View.GONE);
                    llmainw.setVisibility(View.VISIBLE);

                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (!locked) {
                                    locked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    bottomSheetBehavior.setHideable(false);

                                } else {
                                    locked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    bottomSheetBehavior.setHideable(true);
                                }

                            }
                        });

                        WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());

                        if (useAltSource == 0) {
                            webView.loadDataWithBaseURL("file:///android_asset/", getEditorText() + "<style>" + Css + "</style>" + "<script>" + Js + "</script>", "text/html", "utf-8", "");
                            Log.e("Html Log", getEditorText() + "<style>" + Css + "</style>" + "<script>" + Js + "</script>");
                        } else {
                            webView.loadDataWithBaseURL("file:///android_asset/", getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>", "text/html", "utf-8", "");
                            Log.e("Html Log", getEditorText() + "<style>" + CssSource.getEditorText() + "</style>" + "<script>" + JsSource.getEditorText() + "</script>");
                        }

                        // Increment the interstitial ad count and show the ad if due
                        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
                            incrementInterCount();
                            showInterstitialIfDue();
                        }
                        // Ask for rating and show rating card if due
                        askForRating();
                        showRatingCard();

                    }
                }
            }
        });



        CoordinatorLayout bottomSheetLayout2 = rootView.findViewById(R.id.bottom_sheet_2);
        bottomSheetBehavior2 = BottomSheetBehavior.from(bottomSheetLayout2);
        bottomSheetBehavior2.setPeekHeight(0);
        // Both preference files are opened here, and the OK button writes the tab list into the
        // "get_tab" one.
        keyPrefs = requireActivity().getSharedPreferences("get_key", Context.MODE_PRIVATE);
        tabPrefs = requireActivity().getSharedPreferences("get_tab", Context.MODE_PRIVATE);
        okButton = rootView.findViewById(R.id.btnok);
        keyButton = rootView.findViewById(R.id.btnok_key);

        // Saves the tabs and code, then restarts the host activity, so that onCreateView and
        // onResume run again and read the stored values.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit_tab = tabPrefs.edit();
                // The list is stored in its toString() form, such as "[a, b]".
                edit_tab.putString("get_tab", tabList.toString());
                edit_tab.apply();
                // The second sheet is collapsed before the data is saved and the activity
                // restarts.
                bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
                savedHtml = getEditorText();
                SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
                SharedPreferences.Editor dataEditor = sharedPreferences.edit();
                String css = sharedPreferences.getString("css_code", "");
                String js = sharedPreferences.getString("js_code", "");


                // With the alternate source, the stored CSS and JS are replaced by CssSource and
                // JsSource. Otherwise the stored values are written back unchanged.
                if (useAltSource == 0) {
                    dataEditor.putString("css_code", css);
                } else {
                    dataEditor.putString("css_code", CssSource.getEditorText());
                    // js is overwritten here so that the shared put below stores the alternate
                    // script.
                    js = JsSource.getEditorText();
                }
                dataEditor.putString("js_code", js);
                // All three values go out in one apply(). The in-memory preferences change at
                // once, so the restarted screen reads them even while the disk write is still
                // pending.
                dataEditor.putString("html_code", savedHtml);
                dataEditor.apply();
                // The activity is relaunched with the same intent that started it, so any
                // ACTION_SEND, ACTION_VIEW or ACTION_EDIT payload is handled again by the new
                // onCreateView.
                Intent intent2 = requireActivity().getIntent();
                // Transitions are set to 0 both before and after finish, and
                // FLAG_ACTIVITY_NO_ANIMATION is added, so the restart shows no animation.
                requireActivity().overridePendingTransition(0, 0);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                requireActivity().finish();
                requireActivity().overridePendingTransition(0, 0);
                startActivity(intent2);
            }
        });


        CoordinatorLayout bottomSheetLayout3 = rootView.findViewById(R.id.bottom_sheet_3);
        bottomSheetBehavior3 = BottomSheetBehavior.from(bottomSheetLayout3);
        bottomSheetBehavior3.setPeekHeight(0);

        keyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                keyPrefs.edit();

                // Always fails with a NullPointerException
                throw new NullPointerException();
            }

        });
        // vieww gets the same theme background as the tool bars and the three sheets below.
        View view = rootView.findViewById(R.id.vieww);

        LinearLayout tools_1 = rootView.findViewById(R.id.tools_);
        LinearLayout tools_2 = rootView.findViewById(R.id.tools__);

        //theme

        if (themeValue == 0) {
            // Each themeValue from 0 to 5 paints the same six views in one color; any other value
            // leaves the layout's own backgrounds.
            tools_2.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            tools_1.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.bluegrey));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            view.setBackgroundColor(getResources().getColor(R.color.bluegrey));

        }

        if (themeValue == 1) {
            tools_2.setBackgroundColor(getResources().getColor(R.color.colorblack));
            tools_1.setBackgroundColor(getResources().getColor(R.color.colorblack));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));

            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.colorblack));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.colorblack));
            view.setBackgroundColor(getResources().getColor(R.color.colorblack));
        }
        if (themeValue == 2) {
            tools_2.setBackgroundColor(getResources().getColor(R.color.blue));
            tools_1.setBackgroundColor(getResources().getColor(R.color.blue));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.blue));

            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.blue));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.blue));
            view.setBackgroundColor(getResources().getColor(R.color.blue));

        }
        if (themeValue == 3) {
            tools_2.setBackgroundColor(getResources().getColor(R.color.green));
            tools_1.setBackgroundColor(getResources().getColor(R.color.green));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.green));

            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.green));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.green));

            view.setBackgroundColor(getResources().getColor(R.color.green));

        }
        if (themeValue == 4) {
            tools_2.setBackgroundColor(getResources().getColor(R.color.violet));
            tools_1.setBackgroundColor(getResources().getColor(R.color.violet));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.violet));

            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.violet));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.violet));
            view.setBackgroundColor(getResources().getColor(R.color.violet));
        }
        if (themeValue == 5) {
            tools_2.setBackgroundColor(getResources().getColor(R.color.purple));
            tools_1.setBackgroundColor(getResources().getColor(R.color.purple));
            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.purple));

            bottomSheetLayout2.setBackgroundColor(getResources().getColor(R.color.purple));

            bottomSheetLayout3.setBackgroundColor(getResources().getColor(R.color.purple));
            view.setBackgroundColor(getResources().getColor(R.color.purple));
        }


        // Each button of the first bar gets its own listener object built with this fragment; the
        // second bar's block below mirrors it button for button.
        insertColorButton1.setOnClickListener(new InsertColorClickListener1(this));
        undoButton1.setOnClickListener(new UndoClickListener1(this));
        redoButton1.setOnClickListener(new RedoClickListener1(this));
        copyButton1.setOnClickListener(new CopyClickListener1(this));
        saveFileButton1.setOnClickListener(new SaveFileClickListener1(this));
        pasteButton1.setOnClickListener(new PasteClickListener1(this));
        goToButton1.setOnClickListener(new GoToClickListener1(this));

        // This read, the one before the second bar and the one before the lock icons all use the
        // same "read_mode" key.
        readModePrefs = requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");
        lockButton1.setOnClickListener(new LockClickListener1(this));
        searchButton1.setOnClickListener(new SearchClickListener1(this));
        saveButton1.setOnClickListener(new SaveClickListener1(this));
        shareButton1.setOnClickListener(new ShareClickListener1(this));
        importButton1.setOnClickListener(new ImportClickListener1(this));
        clearButton1.setOnClickListener(new ClearClickListener1(this));
        swapButton1.setOnClickListener(new SwapClickListener1(this));
        reorderButton1.setOnClickListener(new ReorderClickListener1(this));
        fitButton1.setOnClickListener(new FitClickListener1(this));

        insertColorButton2.setOnClickListener(new InsertColorClickListener2(this));
        undoButton2.setOnClickListener(new UndoClickListener2(this));
        redoButton2.setOnClickListener(new RedoClickListener2(this));
        copyButton2.setOnClickListener(new CopyClickListener2(this));
        saveFileButton2.setOnClickListener(new SaveFileClickListener2(this));
        pasteButton2.setOnClickListener(new PasteClickListener2(this));
        goToButton2.setOnClickListener(new GoToClickListener2(this));

        readModePrefs = requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        readMode = readModePrefs.getString("read_mode", "false");
        lockButton2.setOnClickListener(new LockClickListener2(this));
        searchButton2.setOnClickListener(new SearchClickListener2(this));
        saveButton2.setOnClickListener(new SaveClickListener2(this));
        shareButton2.setOnClickListener(new ShareClickListener2(this));
        importButton2.setOnClickListener(new ImportClickListener2(this));
        clearButton2.setOnClickListener(new ClearClickListener2(this));
        swapButton2.setOnClickListener(new SwapClickListener2(this));
        reorderButton2.setOnClickListener(new ReorderClickListener2(this));
        fitButton2.setOnClickListener(new FitClickListener2(this));


        // The host activity's intent is checked so that text or a file passed in at launch opens
        // in the editor.
        Intent intent = requireActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A plain-text share fills the editor from EXTRA_TEXT. Any other shared type is read from
        // the intent data Uri, or else from EXTRA_STREAM.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

            // A text/plain share with EXTRA_TEXT uses that text directly; a text/plain share
            // without it falls through to the Uri path below.
            if ("text/plain".equals(type) && sharedText != null) {
                editor.setTextContent(sharedText);
            } else {
                try {
                    Uri uri = intent.getData();
                    // EXTRA_STREAM is used only when the intent carries no data Uri.
                    if (uri == null) uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        // Read content of the file
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line).append("\n");
                            }
                        }
                        String fileContent = stringBuilder.toString();
                        DocumentFile.fromSingleUri(requireActivity(), uri).getName();

                        editor.setTextContent(fileContent);
                    }
                } catch (Exception e) {
                    // Failures here are only logged; unlike the picker path in onActivityResult,
                    // no toast is shown.
                    Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                }
            }
        }
        // VIEW and EDIT take the file only from the data Uri, with the same line handling as the
        // picker path.
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
            intent.getStringExtra(Intent.EXTRA_TEXT);

            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Read content of the file
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireActivity().getContentResolver().openInputStream(uri)))) {
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line).append("\n");
                        }
                    }
                    String fileContent = stringBuilder.toString();
                    DocumentFile.fromSingleUri(requireActivity(), uri).getName();

                    // onResume runs after this method and, unless skipReload is 1, replaces this
                    // text with the stored "html_code".
                    editor.setTextContent(fileContent);
                }
            } catch (Exception e) {
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
            }


        }


        // This local has the same name as the field and reads the same file and key.
        SharedPreferences readModePrefs = requireActivity().getSharedPreferences("read_mode", Context.MODE_PRIVATE);
        String readModePreference = readModePrefs.getString("read_mode", "false");

        // Only the exact string "true" turns read mode on; any other value, including a missing
        // entry, leaves editing on.
        if (Objects.equals(readModePreference, "true")) {

            lockButton1.setBackground(getResources().getDrawable(R.drawable.close_lock));
            lockButton2.setBackground(getResources().getDrawable(R.drawable.close_lock));

            // In read mode the editor cannot take focus. The other branch calls
            // setFocusableInTouchMode(true), which also makes the view focusable again.
            editor.setFocusable(false);

        } else {
            lockButton1.setBackground(getResources().getDrawable(R.drawable.open_lock));
            lockButton2.setBackground(getResources().getDrawable(R.drawable.open_lock));
            editor.setFocusableInTouchMode(true);
        }


        // The three find buttons work on the static editor's current search, and Done also hides
        // their bar.
        findDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPrevLayout.setVisibility(View.GONE);
                HtmlEditorFragment.editor.clearFindResults();
            }
        });
        findNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlEditorFragment.editor.findNext();
            }
        });
        findPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlEditorFragment.editor.findPrevious();
            }
        });

        // hide the server message
        TextView serverMessage = rootView.findViewById(R.id.message_server);
        serverMessage.setVisibility(View.GONE);
        //interstitial add code
        interstitialAd = new InterstitialAd(requireActivity(), getString(R.string.intersitial));
        // The ad count is kept in its own preference file, so ad pacing carries across sessions
        // and is shared by both run buttons and by resumes.
        interPrefs = requireActivity().getSharedPreferences("inter_add_count", Context.MODE_PRIVATE);

        //inter load ad code

        loadInterstitialAd();


        //rating dialog fragment code

        reviewHelper = ReviewManagerFactory.create(requireActivity());
        // The review counter and the card counter live in separate files, "ask_rating" and
        // "ask_rating_card".
        ratingPrefs = requireActivity().getSharedPreferences("ask_rating", Context.MODE_PRIVATE);
        //-------------------------------
        cardRatingPrefs = requireActivity().getSharedPreferences("ask_rating_card", Context.MODE_PRIVATE);

        ratingLayout = rootView.findViewById(R.id.rating_layout_html);
        rateButton = rootView.findViewById(R.id.rate_btn_html);
        cancelRateImage = rootView.findViewById(R.id.cancel_rate_html);

        // Dismissing the card stores 0. After 16 more calls to showRatingCard that each add one,
        // the next call shows the card again.
        cancelRateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingLayout.setVisibility(View.GONE);
                cardRatingEditor = cardRatingPrefs.edit();
                cardRatingEditor.putInt("ask_rating_card", 0);
                cardRatingEditor.apply();
            }
        });


        // Rating sets "rated", after which showRatingCard neither shows, hides nor counts, so the
        // card keeps whatever visibility it had.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardRatingEditor = cardRatingPrefs.edit();
                cardRatingEditor.putBoolean("rated", true);
                cardRatingEditor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.editor")));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });

        //------------------------------



        return rootView;
    }



    /**
     * Builds a color dialog whose hex field and wheel are kept in step by the two listeners. The
     * first text is the color's lower 24 bits as six upper-case hex digits, so a color of
     * 0xFF33AA00 shows "33AA00".
     */
    public static void showColorPickerDialog(HtmlEditorFragment fragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog_2);
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.colorpicker_layout, null);

        ColorPicker picker = view.findViewById(R.id.picker);
        SaturationBar saturationBar = view.findViewById(R.id.saturationbar);
        ValueBar valueBar = view.findViewById(R.id.valuebar);
        EditText editText = view.findViewById(R.id.textView1);
        picker.addValueBar(valueBar);
        picker.addSaturationBar(saturationBar);
        picker.getColor();
        // The current color is set as the old center color, but its display is turned off.
        picker.setOldCenterColor(picker.getColor());
        picker.setShowOldCenterColor(false);
        editText.setText(String.format("%06X", (0xFFFFFF & picker.getColor())));
        editText.setOnKeyListener(new ColorHexKeyListener(fragment, editText, picker));
        picker.setOnColorChangedListener(new ColorHexUpdateListener(fragment, editText));

        // The content view, then each button label with its listener.
        builder.setView(view);
        builder.setPositiveButton("Insert", new ColorInsertClickListener(fragment, picker, editText));
        builder.setNegativeButton("Cancel", new ColorCancelClickListener(fragment));

        // create() then show() displays the dialog; by default either button dismisses it.
        builder.create().show();
    }

    /**
     * Opens the save dialog, asks for storage permissions if they are missing, then restores the
     * remembered input and wires the checkbox and the save button.
     */
    public static void showSaveInputDialog(HtmlEditorFragment fragment) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // make the dialog cancelable
        builder.setCancelable(true);

        LayoutInflater inflater = fragment.getLayoutInflater();
        View view = inflater.inflate(R.layout.dailog_input_args_save, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // The dialog is shown first; the lookups below work on the already inflated view.
        dialog.show();
        final EditText edtInput = view.findViewById(R.id.txtInputs_);
        Button button = view.findViewById(R.id.btnsave);


        // Each time the dialog opens, storage permissions are requested if either is missing, and
        // the answer arrives in onRequestPermissionsResult.
        fragment.requestStoragePermissions();


        final CheckBox saveInputCheckbox = view.findViewById(R.id.save_input);
        final SharedPreferences settings = fragment.requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String savedInput = settings.getString("saved_input_HTML", "");
        // The checkbox state defaults to checked when it was never stored; the saved text is
        // restored only when the box is checked and the text is non-empty.
        fragment.saveInputChecked = settings.getBoolean("issavedchecked_HTML", true);
        if (fragment.saveInputChecked) {
            saveInputCheckbox.setChecked(true);
            if (!savedInput.equals("")) {

                edtInput.setText("" + savedInput);
            }
        } else {
            saveInputCheckbox.setChecked(false);
        }
        // The checkbox listener gets the same "Data" preferences; the save listener also gets the
        // input field and the dialog.
        saveInputCheckbox.setOnClickListener(new SaveInputCheckClickListener(fragment, settings));
        button.setOnClickListener(new SaveInputClickListener(fragment, edtInput, settings, dialog));
    }

    /**
     * Shows the go-to-line dialog, with a hint built from the editor's line count and a button
     * tinted to match the theme.
     */
    public static void showGoToLineDialog(HtmlEditorFragment fragment) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // make the dialog cancelable
        builder.setCancelable(true);

        LayoutInflater inflater = fragment.getLayoutInflater();
        View view = inflater.inflate(R.layout.goto_line_dialog, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        EditText lineInput = view.findViewById(R.id.txtInputs_goto);
        TextView hintTextView = view.findViewById(R.id.textView3_goto);
        // The regex tries "\r\n" before a single "\r" or "\n", so a Windows line ending counts
        // once. split drops trailing empty strings, so "a\nb\n" gives 2, and empty text gives 1.
        int lineCount = getEditorText().split("\r\n|\r|\n").length;
        Button goToButton = view.findViewById(R.id.btngoto);

        // Uses the same theme mapping as onCreateView, applied only to the dialog's button.
        int themeValue = (int) Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(fragment.getContext())
                .getString("theme_color", "0"));
        if (themeValue == 0) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.bluegrey));
        }
        if (themeValue == 1) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.colorblack));
        }
        if (themeValue == 2) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.blue));
        }
        if (themeValue == 3) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.green));
        }
        if (themeValue == 4) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.violet));
        }
        if (themeValue == 5) {
            goToButton.setBackgroundColor(fragment.getResources().getColor(R.color.purple));
        }
        // For editor text "a\nb" the hint reads "Enter Line No. between (1 and 2)".
        hintTextView.setText("Enter Line No. between (1 and " + lineCount + ")");
        // The listener gets the line count taken when the dialog opened; edits made while it is
        // open do not change it.
        goToButton.setOnClickListener(new GoToLineClickListener(fragment, lineInput, lineCount, dialog));
    }


    /**
     * Clears any earlier search results and hides the next/previous bar before opening, so each
     * search starts from no results.
     */
    public static void showFindReplaceDialog(HtmlEditorFragment fragment) {


        editor.clearFindResults();
        fragment.nextPrevLayout.setVisibility(View.GONE);

        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog);
        // make the dialog cancelable
        builder.setCancelable(true);

        LayoutInflater inflater = fragment.getLayoutInflater();
        final View view = inflater.inflate(R.layout.find_and_replace, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // checking states of checkboxes.....
        fragment.checkboxPrefs = fragment.requireActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        // All three flags default to false, and only a stored true checks its box; otherwise the
        // box keeps its layout default.
        fragment.caseSensitive = fragment.checkboxPrefs.getBoolean("iscasechecked", false);
        fragment.wholeWordsOnly = fragment.checkboxPrefs.getBoolean("iswordonlychecked", false);
        fragment.regexEnabled = fragment.checkboxPrefs.getBoolean("isregexchecked", false);


        AppCompatCheckBox caseSensitiveCheckBox = view.findViewById(R.id.case_sensitive_check_box);
        AppCompatCheckBox wholeWordsOnlyCheckBox = view.findViewById(R.id.whole_words_only_check_box);
        AppCompatCheckBox regexCheckBox = view.findViewById(R.id.regex_check_box);


        Button replaceAllBtn = view.findViewById(R.id.replace_all_btn);
        Button replaceBtn = view.findViewById(R.id.replace_btn);
        Button findBtn = view.findViewById(R.id.find_btn);
        TextInputEditText findEditText = view.findViewById(R.id.find_edit_text);
        TextInputEditText replaceEditText = view.findViewById(R.id.replace_edit_text);

        LinearLayout findReplaceLay = view.findViewById(R.id.find_replace_lay);

        if (fragment.caseSensitive) {
            caseSensitiveCheckBox.setChecked(true);
        }
        if (fragment.wholeWordsOnly) {
            wholeWordsOnlyCheckBox.setChecked(true);
        }
        if (fragment.regexEnabled) {
            regexCheckBox.setChecked(true);
        }

        // Each listener receives the fragment and the views it needs; the find and replace
        // listeners also receive the dialog.
        caseSensitiveCheckBox.setOnClickListener(new CaseSensitiveClickListener(fragment, caseSensitiveCheckBox));
        wholeWordsOnlyCheckBox.setOnClickListener(new WholeWordsClickListener(fragment, wholeWordsOnlyCheckBox));
        regexCheckBox.setOnClickListener(new RegexClickListener(fragment, regexCheckBox));
        findBtn.setOnClickListener(new FindClickListener(fragment, findEditText, dialog));
        replaceBtn.setOnClickListener(new ReplaceClickListener(fragment, findEditText, replaceEditText, dialog));
        replaceAllBtn.setOnClickListener(new ReplaceAllClickListener(fragment, findEditText, replaceEditText, dialog));

    }



    /**
     * Reloads the editor from "html_code" and advances the ad counter. It runs after onCreateView
     * on first display and again after each pause.
     */
    @Override
    public void onResume() {

        // Restore the saved HTML
        if (skipReload == 0) {
            SharedPreferences prefs = requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
            String savedCode = prefs.getString("html_code", "");
            // A missing entry reads as "", and the editor is then emptied.
            if (Objects.equals(savedCode, "")) {
                editor.setTextContent("");
            } else {
                editor.setTextContent(savedCode);
            }


        }

        if (skipReload == 1) {
            skipReload = 0;
        }
        // Each resume for a user without a purchase raises the same counter as runs, so returning
        // to the screen can itself show the ad.
        if (Html_Play.monthlyPurchased.equals("FALSE") && Html_Play.onetimePurchased.equals("FALSE") && Html_Play.yearlyPurchased.equals("FALSE")) {
            incrementInterCount();
            showInterstitialIfDue();
        }


        // super.onResume is called last, after the editor has been refilled.
        super.onResume();
    }

    /**
     * Writes the current text to "html_code" before super.onPause; onResume and the OK button's
     * restart read this value back.
     */
    @Override
    public void onPause() {

        SharedPreferences pref = requireActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        String html = getEditorText();
        edit.putString("html_code", html);
        edit.apply();


        super.onPause();
    }

    /**
     * The counter in "ask_rating" rises by one per call. The call that reads 25 starts the review
     * flow and stores 0. Starting from 0, calls 1 to 25 only count, and the 26th asks.
     */
    public void askForRating() {
        ratingCount = ratingPrefs.getInt("ask_rating", 0);

        if (ratingCount >= 25) {
            // The listener receives this fragment, and the counter is reset right after the
            // request, whatever the flow's outcome.
            reviewHelper.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this));

            ratingEditor = ratingPrefs.edit();
            ratingEditor.putInt("ask_rating", 0); // reset rating count to 0
            ratingEditor.apply();
        } else {
            ratingEditor = ratingPrefs.edit();
            ratingEditor.putInt("ask_rating", ++ratingCount);
            ratingEditor.apply();
        }
        // After a reset the log still shows 25, because only the stored value was set to 0.
        Log.e("rating counter", ratingCount + "");
    }

    /**
     * Reads the static editor, so it works from static code but throws NullPointerException before
     * any onCreateView has assigned the editor.
     */
    public static String getEditorText() {
        return editor.getText().toString();
    }

    /**
     * Loads only when the b.s.a_2 check passes; otherwise the ad stays unloaded until a later
     * call.
     */
    public void loadInterstitialAd() {
        if (b.s.a_2.isNetworkConnected(requireActivity()))
            interstitialAd.loadAd();
    }

    /**
     * When the stored count is 4 or more and an ad is loaded, the ad is shown, the count goes back
     * to 0 and a new load is requested. With no ad loaded, a load is requested, and the ad is
     * shown only if it reports loaded right away. Otherwise the count stays at 4 or more and each
     * later call tries again.
     */
    public void showInterstitialIfDue() {
        interCount = interPrefs.getInt("inter_add_count", 0);
        interEditor = interPrefs.edit();
        if (interstitialAd.isAdLoaded() && interCount >= 4) { // when interstitial ad is loaded show and increment count is >=4
            interstitialAd.show();
            interEditor.putInt("inter_add_count", 0);
            interEditor.apply();
            loadInterstitialAd();
        } else if (!interstitialAd.isAdLoaded() && interCount >= 4) { // when interstitial not loaded and count is >= 4
            loadInterstitialAd();
            if (interstitialAd.isAdLoaded()) { // now ad loaded and show
                interstitialAd.show();
                interEditor.putInt("inter_add_count", 0);
                interEditor.apply();
            }
        }

    }


    /**
     * Request code shared by requestStoragePermissions and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 33;


    /**
     * Requests both storage permissions together when either is not granted; if both are already
     * granted, nothing happens.
     */
    public final void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(requireActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireActivity(), permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            // Because the request goes through the fragment, the answer comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only calls the superclass; views and preferences are bound later in onCreateView.
        super.onCreate(savedInstanceState);

    }

    /**
     * Results follow the order of the permissions array, read first and write second. The toast
     * appears only when both are denied; a partial grant, or fewer than two results, passes
     * silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(requireActivity(), "Please provide Permission for Functioning", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unless "rated" is set, reads the card counter. At 16 or more the card is shown and the
     * counter stays as it is. Below 16 the card is hidden and the counter rises by one, so a
     * stored 15 becomes 16 silently and the next call shows the card.
     */
    public void showRatingCard() {
        cardRatingCount = cardRatingPrefs.getInt("ask_rating_card", 0);

        if (!cardRatingPrefs.getBoolean("rated", false)) {
            if (cardRatingCount >= 16) {
                ratingLayout.setVisibility(View.VISIBLE);
            } else {
                ratingLayout.setVisibility(View.GONE);
                cardRatingEditor = cardRatingPrefs.edit();
                cardRatingEditor.putInt("ask_rating_card", ++cardRatingCount);
                cardRatingEditor.apply();
            }
            Log.e("rating counter card", cardRatingCount + "");
        }
    }


    /**
     * Adds one to "inter_add_count" and stores it. The run handlers and onResume call this just
     * before showInterstitialIfDue, which reads the new value.
     */
    public void incrementInterCount() {
        interCount = interPrefs.getInt("inter_add_count", 0);
        interEditor = interPrefs.edit();
        interEditor = interPrefs.edit();
        interEditor.putInt("inter_add_count", ++interCount);
        interEditor.apply();
        Log.e("Inter count......", "" + interCount);
    }

    /**
     * An inner class, so each instance holds a reference to its enclosing fragment; the
     * constructor passes the header resource id straight to the superclass.
     */
    public class ViewHolder extends k.a.a.b_2 {
        public TextView textView;

        public ViewHolder(int headerResID) {
            super(headerResID);
        }
    }
}
