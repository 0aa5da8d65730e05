/*
 * Runs the editor screen. On start it loads the saved program, the title and the syntax language
 * for the server chosen in the "server" preference, then applies the theme, the editor options and
 * the saved tool states. Run sends the text to one of four remote run paths: Server1Task,
 * runOnServer2, submitToServer3 with startPolling, or runOnServer4. A task's onPreExecute shows
 * progressDialog, the request goes on primaryQueue, and the response or error listener dismisses
 * the dialog and fills the result sheet. Purchase flags live as booleans in "MyPref" and are
 * copied into three "TRUE"/"FALSE" strings in onCreate; only when all three are "FALSE" do ads
 * load and the interstitial counter advance.
 */
package lorritix.compiler_editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.documentfile.provider.DocumentFile;

import app.css.CompileErrorListener;
import app.css.CompileRequest;
import app.css.CompileSuccessListener;
import app.css.ConfigFetchListener;
import app.css.CopyAction;
import app.css.DefaultSymbols;
import app.css.GoToAction;
import app.css.InputButtonListener;
import app.css.InsertColorAction;
import app.css.LockAction;
import app.css.LockerClickListener;
import app.css.PasteAction;
import app.css.PollErrorListener;
import app.css.PollSuccessListener;
import app.css.RatingCallback;
import app.css.RedoAction;
import app.css.ResultClickListener;
import app.css.RunListener;
import app.css.SaveAction;
import app.css.SaveInputListener;
import app.css.SearchAction;
import app.css.SelectLanguageListener;
import app.ui.EditorSuggestionAdapter;
import app.css.ThemeChangeListener2;
import app.css.UndoAction;
import app.css.UpdateCheckListener;
import app.editor.model.EditorConfig;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.net.DefaultRetryPolicy;
import app.net.Request;
import app.net.RequestQueue;
import app.net.RetryPolicy;
import app.net.VolleyError;
import app.net.VolleyLog;
import app.net.impl.StringRequest;
import com.brackeys.ui.editorkit.widget.TextProcessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import sun.bob.dndgridview.DNDGridView;

/**
 * Also acts as the billing client's PurchasesUpdatedListener. The client built in onCreate passes
 * itself through setListener(this), so purchase changes arrive in onPurchasesUpdated on this
 * screen.
 */
public class CodeEdit extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Static, and onCreate replaces it on every start, so maybeShowInterstitial and
     * loadInterstitialAd always work on the ad object of the most recently created screen.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Static, and assigned from findViewById in onCreate. After recreate() it points at the new
     * screen's view, and showColorPicker and getCode reach it through this reference.
     */
    public static TextProcessor editor;
    /**
     * Last text copied out of the editor before the screen is left. Every place that sets it in
     * this class also writes it to the "code", "code_2" and "code_3" keys of "Data".
     */
    public static String savedCode;
    /**
     * Display name of the document last read through request code 12 or through an incoming send,
     * view or edit intent. It is put on the action bar as the title.
     */
    public String openedFileName;
    public DefaultSymbols defaultSymbols;
    public BillingClient billingClient;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;
    /**
     * Each counter lives in its own preference file under a key with the same name as the file.
     * For example, interAdPrefs is the file "inter_add_count" with key "inter_add_count", and
     * ratingPrefs is "ask_rating" with key "ask_rating". ratingCardPrefs also holds the "rated"
     * boolean.
     */
    public SharedPreferences ratingCardPrefs, ratingPrefs, interAdPrefs, dataPrefs, readModePrefs, tabPrefs, pendingPrefs, keyPrefs;
    public SharedPreferences.Editor ratingCardEditor, ratingEditor, interAdEditor, dataEditor, pendingEditor;
    /**
     * Firebase locations for run configuration and the maintenance notice. onCreate builds each
     * one from FirebaseDatabase.getInstance(), which returns the default database every time, so
     * all of them share one connection.
     */
    public DatabaseReference server1Param, server2Param, server3PostParam, server3GetParam, langVersionParam, cliParam, cliVersionParam, server4Param, versionParam, defaultServerParam, maintenanceMessageParam, maintenanceModeParam;
    public ValueEventListener maintenanceModeListener, maintenanceMessageListener;
    public FirebaseDatabase server1Config, server2Config, server3GetConfig, server3PostConfig, langVersionConfig, cliConfig, cliVersionConfig, versionConfig, server4Config, defaultServerConfig, maintenanceConfig, maintenanceModeConfig;
    /**
     * pollRequest is the GET that fetches a job from the third service by its id. currentRequest
     * is replaced by whichever run path ran last.
     */
    public StringRequest pollRequest, currentRequest;
    /**
     * Both fields are reassigned from b.s.a_2.newRequestQueue on every run. primaryQueue carries
     * run requests and secondaryQueue carries the polling request.
     */
    public RequestQueue secondaryQueue, primaryQueue;
    public RadioButton darculaButton, ladiesNightButton, monokaiButton, obsidianButton, tomorrowNightButton, visualStudioButton;
    public RadioGroup themeGroup;
    public ImageView cancelRateButton, resultImage;
    public Button okButton, okKeyButton, undoButton, redoButton, saveButton, searchButton, copyButton, pasteButton, goToButton, lockButton, insertColorButton, runButton, findDoneButton, findNextButton, findPrevButton, rateButton;
    public LinearLayout nextPrevLayout, ratingLayout, lockLayout;
    /**
     * Read from "issavedchecked" in "Data" each time the input dialog opens, with a default of
     * true. While it is true, the dialog is pre-filled with any non-empty "saved_input".
     */
    public boolean saveInputChecked;
    /**
     * resultSheet shows run output, symbolSheet shows the symbol reorder grid, and keySheet is the
     * key sheet. All three get a peek height of 0, so a collapsed sheet is out of view. Back and
     * Home close them in this order of priority.
     */
    public BottomSheetBehavior resultSheet, symbolSheet, keySheet;
    public LinearLayout bottomSheet;
    /**
     * Shared by ConfigFetchTask and Server2Task to Server4Task. Each task's onPreExecute replaces
     * it, and the run's response or error listener dismisses it. Server1Task declares its own
     * dialog field, which hides this one inside that task.
     */
    public ProgressDialog progressDialog;
    /**
     * Parsed from the "server" preference as a float and then truncated, so "2.0" gives 2. Values
     * 1, 2 and 3 choose the saved code slot, the title key and the language table. Any other value
     * loads no saved code and falls into the server-3 branch of getEditorLanguage.
     */
    public int serverNumber;
    public EditorConfig editorConfig;
    public TextView resultText, warningText, errorText, statusText;
    /**
     * Service addresses and request field names, all read from "data_24" with "0" as the default
     * in onCreate. defaultServer starts as "1" and is overwritten by the Firebase
     * "default_server_1or4" listener.
     */
    public String langVersion, cliName, cliVersion, server1Url, server2Url, server3PostUrl, server3GetUrl, server4Url, defaultServer = "1";
    /**
     * Toggled only by the lock handler set up in the web-preview branch of Run. While true, the
     * result sheet cannot be hidden.
     */
    public boolean locked = false;
    /**
     * Title put back on the action bar when the find bar's Done button is pressed.
     */
    public String currentTitle;
    /**
     * Copy of the "read_mode" value from the "read_mode" file, either "true" or "false", read in
     * onCreate.
     */
    public String readModeValue;
    /**
     * responseJson holds the last parsed reply from the second, third or fourth service. It is
     * overwritten by every response listener before its fields are read.
     */
    public JSONObject responseJson, pendingJson;
    /**
     * Either 0 or 1, persisted in the "wrap" file; the menu check box and editorConfig.wordWrap follow
     * it.
     */
    public int wrapMode = 0;
    /**
     * Parsed from the "Select Font Size" preference with a default of 15, and applied through
     * editorConfig.fontSize.
     */
    public Float fontSize;
    /**
     * requestStoragePermissions checks the two entries one at a time and requests them together
     * under code 33. onRequestPermissionsResult looks for that same code.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Symbol order for the reorder grid. It is rebuilt when menu item 6 opens the grid, and the OK
     * button saves it to "get_tab" in its toString() form, for example "[{, }, ;]".
     */
    public ArrayList tabList;
    /**
     * Stored version marker from "data_24", default "2". While it equals "2" at start, onCreate
     * listens to Firebase "version_no", stores each new value and starts a ConfigFetchTask.
     */
    public String versionNo = "2";
    public boolean webFlag;
    /**
     * Renders the editor text as HTML in the web branch of the Run handler.
     */
    public WebView webView;
    public NativeAd nativeAd;
    /**
     * Play Core review manager that askRatingIfDue uses to start the in-app review flow.
     */
    public ReviewManager reviewManager;
    /**
     * Premium state as the strings "TRUE" and "FALSE", set only in onCreate from the stored
     * booleans. A purchase recorded while the screen is open takes effect here through the
     * recreate() call in the purchase handlers.
     */
    public String onetimePurchased = "FALSE", monthlyPurchased = "FALSE";
    public String yearlyPurchased = "FALSE";
    /**
     * Set to 1 when an acknowledged purchase of that kind is seen in this instance. While a state
     * is still 0 and b.s.a_2.isNetworkConnected returns true, its handler clears the stored flag.
     */
    public int monthlyState = 0, onetimeState = 0, yearlyState = 0;
    /**
     * Working copies of the persisted counters. Each method that uses one reloads it from its
     * preference file first.
     */
    public int ratingCardCount = 0, ratingCount = 0, interAdCount = 0;
    /**
     * Null until loadBannerAd runs. While it is null, pressing Run tries loading the banner and
     * native ads again for users without a purchase.
     */
    public AdView bannerAd;

    /**
     * Sends one GET to server3GetUrl with the id appended directly, so base "X" and id "42" give
     * the address "X42". Any separator must therefore already be at the end of the stored URL.
     * PollSuccessListener and PollErrorListener both receive this screen; the success listener
     * also gets the id.
     */
    public static void startPolling(CodeEdit codeEdit, final String id) {
        codeEdit.pollRequest = new StringRequest(
                app.net.Request.Method.GET,
                codeEdit.server3GetUrl + id,
                new PollSuccessListener(codeEdit, id),
                new PollErrorListener(codeEdit));
        // Timeout 30000 ms, retry count 1 and multiplier 1.0, the same values every run path in
        // this class uses.
        codeEdit.pollRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        codeEdit.secondaryQueue = b.s.a_2.newRequestQueue(codeEdit);
        codeEdit.secondaryQueue.add(codeEdit.pollRequest);
    }

    /**
     * Asks the Play Core update manager for update info. On success, UpdateCheckListener gets the
     * info and the manager on the main thread; a failed lookup has no listener, so nothing further
     * happens. onActivityResult calls this again after request 89 ends without RESULT_OK.
     */
    public void checkForUpdate() {
        Log.e("check update", ".....");
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateCheckListener(this, appUpdateManager));
    }

    /**
     * Goes through the list looking only for the "monthly" SKU, so other SKUs in the same list are
     * skipped. A verified purchase that is not yet acknowledged is acknowledged, and
     * monthlyListener records it. An already acknowledged one marks monthlyState and, if the
     * stored flag was false, stores true and recreates the screen.
     */
    public void handleMonthlyPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            //if Item is purchased
            if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A failed signature check returns at once. That leaves any later purchases in the
                // list unexamined and also skips the network-based clearing at the end, so the
                // stored flag keeps its value.
                if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(getApplicationContext(), "Error : invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // else purchase is valid
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {
                    // Only the purchase token is sent. monthlyListener stores the flag only on an
                    // OK result, so a failed acknowledgement leaves the flag unchanged until the
                    // next query sees the purchase again.
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgeParams, monthlyListener);
                }
                //else item is purchased and also acknowledged
                else {
                    // Grant entitlement to the user on item purchase
                    // restart activity
                    monthlyState = 1;
                    Log.e("PURCHASED monthly", "" + purchase.getOriginalJson());
                    // Guarding on the stored flag prevents a restart loop. After recreate(), the
                    // next billing query finds the flag already true and does not recreate again.
                    if (!isMonthlyPurchased()) {
                        setMonthlyPurchased(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        CodeEdit.this.recreate();
                    }
                }
            } else if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // An unspecified state clears the stored flag but does not recreate, so ads come
                // back on the next start rather than right away.
                setMonthlyPurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        // When b.s.a_2.isNetworkConnected returns true and this instance has seen no acknowledged monthly purchase,
        // the stored flag is cleared. When it returns false, the flag keeps its stored value.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (monthlyState == 0) setMonthlyPurchased(false);
        }
        Log.e("PURCHASED monthly value", monthlyState + "");
    }

    /**
     * Same flow as the monthly handler for the "onetime" SKU, using onetimeState, onetimeListener
     * and the "onetime" flag in "MyPref".
     */
    public void handleOnetimePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    // As in the monthly handler, this return also skips the network-based clearing
                    // below, so the stored one-time flag is left as it was.
                    return;
                }
                // else purchase is valid
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgeParams, onetimeListener);
                }
                //else item is purchased and also acknowledged
                else {
                    // Grant entitlement to the user on item purchase
                    // restart activity
                    onetimeState = 1;
                    Log.e("PURCHASED onetime " + onetimeState, "" + purchase.getOriginalJson());
                    if (!isOnetimePurchased()) {
                        setOnetimePurchased(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        CodeEdit.this.recreate();
                    }
                }
            } else if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                setOnetimePurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            // With a network connection and no acknowledged one-time purchase in this list, the
            // flag is written false. An empty list never reaches here from onCreate, which writes
            // false itself in that case.
            if (onetimeState == 0) setOnetimePurchased(false);
        }
        Log.e("PURCHASED onetime value", onetimeState + "");
    }

    /**
     * Same flow for the "yearly" SKU. onPurchasesUpdated and onCreate pass subscription lists here
     * as well as to the monthly handler, and each handler keeps only its own SKU.
     */
    public void handleYearlyPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(getApplicationContext(), "Error : invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // else purchase is valid
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgeParams, yearlyListener);
                }
                //else item is purchased and also acknowledged
                else {
                    // Grant entitlement to the user on item purchase
                    // restart activity
                    yearlyState = 1;
                    Log.e("PURCHASED Yearly", "" + purchase.getOriginalJson());
                    if (!isYearlyPurchased()) {
                        setYearlyPurchased(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        CodeEdit.this.recreate();
                    }
                }
            } else if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                setYearlyPurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (yearlyState == 0) {
                setYearlyPurchased(false);
                Log.e("PURCHASED yearly pref", yearlyState + "");
            }
        }
        Log.e("PURCHASED yearly value", yearlyState + "");
    }

    /**
     * Runs when the acknowledgement of a one-time purchase answers. Only an OK result stores the
     * flag, shows the toast and recreates, so the new onCreate reads onetimePurchased as "TRUE".
     */
    public AcknowledgePurchaseResponseListener onetimeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setOnetimePurchased(true);
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                CodeEdit.this.recreate();
            }
        }
    };
    /**
     * Same as the one-time listener but without a toast. On OK the stored monthly flag is set and
     * the screen is rebuilt so ads stop.
     */
    public AcknowledgePurchaseResponseListener monthlyListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setMonthlyPurchased(true);
                CodeEdit.this.recreate();
            }
        }
    };

    /**
     * Yearly counterpart of monthlyListener: on an OK acknowledgement it stores the flag and
     * recreates the screen.
     */
    public AcknowledgePurchaseResponseListener yearlyListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setYearlyPurchased(true);
                CodeEdit.this.recreate();
            }
        }
    };

    /**
     * Shows a dialog with a colour wheel tied to value and saturation bars, plus a hex field kept
     * in step both ways. Moving the wheel rewrites the field, and Enter in the field moves the
     * wheel. Insert passes "#" plus the field text to editor.insert, so the inserted text is what
     * the field shows, not the wheel colour.
     */
    public final void showColorPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog_2);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.colorpicker_layout, null);

        final ColorPicker colorPicker = view.findViewById(R.id.picker);
        SaturationBar saturationBar = view.findViewById(R.id.saturationbar);
        ValueBar valueBar = view.findViewById(R.id.valuebar);
        final EditText hexInput = view.findViewById(R.id.textView1);

        colorPicker.addValueBar(valueBar);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.getColor();
        //To set the old selected color u can do it like this
        colorPicker.setOldCenterColor(colorPicker.getColor());
        colorPicker.setShowOldCenterColor(false);
        // Masking with 0xFFFFFF drops the alpha byte before formatting. Opaque red, 0xFFFF0000, is
        // shown as "FF0000".
        hexInput.setText(String.format("%06X", 0xFFFFFF & colorPicker.getColor()));
        hexInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed whatever the text. Only six- or three-digit hex entries move
                // the picker; other text is left as typed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String colorCode = hexInput.getText().toString();
                    if (colorCode.matches("[0-9a-fA-F]{6}"))
                        colorPicker.setColor(Color.parseColor("#" + colorCode));

                    if (colorCode.matches("[0-9a-fA-F]{3}")) {
                        String fullColor = "#";
                        // Each of the three digits is doubled, so "f0a" becomes "ff00aa" and is
                        // parsed as "#ff00aa".
                        String doubled = colorCode.replaceAll("([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])", "$1$1$2$2$3$3");
                        fullColor += doubled;
                        colorPicker.setColor(Color.parseColor(fullColor));
                    }
                    return true;
                }

                return false;
            }
        });
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {

            @Override
            public void onColorChanged(int color) {
                // Same masking as the initial text, so the field always holds six upper-case hex
                // digits after a wheel move.
                String hexColor = String.format("%06X", 0xFFFFFF & color);
                hexInput.setText(hexColor);
            }
        });

        builder.setView(view);
        builder.setPositiveButton("Insert", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //To get the color
                Log.d("LOGTAG", "Color :" + colorPicker.getColor());
                colorPicker.setOldCenterColor(colorPicker.getColor());
                editor.insert("#" + hexInput.getText().toString());
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds a JSON body for the second service from the "lang_name_2" preference (default "c")
     * and posts it to server2Url. Names that carry a version are split into a language and a
     * version. The keys for the version and the client value come from langVersion and cliName, so
     * the field names sent depend on what is stored in "data_24".
     */
    public void runOnServer2(String input) throws JSONException {
        //send request
        String language = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("lang_name_2", "c");
        Objects.requireNonNull(language);
        String version = "default";

        if ("7".endsWith(language)) {
            version = "7";
            language = "java";
        }
        // Worked cases: "java 8" becomes java with version 8, "java 7" becomes java with 7,
        // "python 3.0" becomes python with 3.0, and "swift 1.2" becomes swift with 1.2. Names such
        // as "c" or "c++14" keep their name with version "default".
        if (language.endsWith("8")) {
            version = "8";
            language = "java";
        }
        if (language.startsWith("java") && language.endsWith("7")) {
            version = "7";
            language = "java";
        }
        if (language.endsWith("3.0")) {
            language = "python";
            version = "3.0";
        }
        if (language.endsWith("1.2")) {
            language = "swift";
            version = "1.2";
        }

        Log.e("lang name, version", language + " , " + version);

        JSONObject postdata = new JSONObject();
        postdata.put("language", language);
        postdata.put(langVersion, version);
        postdata.put("input", input);
        String code = getCode().replaceAll("\u00A0", "\n");
        postdata.put("code", code);

        // The client field is sent under the key stored as cli, with the value stored as cli_v.
        postdata.put(cliName, cliVersion);
        String body = postdata.toString();

        Log.e("S_2_URL ", server2Url);
        Log.e("L_V ", langVersion);
        Log.e("CLI ", cliName);
        Log.e("CLI_V ", cliVersion);

        // The reply must be JSON with string fields "error" and "output". A missing field throws
        // JSONException, which dismisses the dialog and shows the generic error toast.
        currentRequest = new StringRequest(app.net.Request.Method.POST, server2Url, new app.net.Response.Listener() {
            public void onResponse(Object response) {
                String result = (String) response;

                Log.e("Volley Result", "" + result);
                try {
                    responseJson = new JSONObject(result);
                    String error = responseJson.getString("error");
                    String output = responseJson.getString("output");
                    progressDialog.dismiss();
                    // Results are shown and the counters advanced only when the sheet is not
                    // already expanded. A reply that arrives while the sheet is open dismisses the
                    // dialog and shows nothing new.
                    if (resultSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        resultSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // check for error
                        if (error.equals("")) {
                            errorText.setText("0 errors");
                        } else
                            errorText.setText(error);
                        resultText.setText(output + " ");
                        // Inside this anonymous listener, this is the response listener and not
                        // the activity, so LockerClickListener receives the listener object.
                        lockLayout.setOnClickListener(new LockerClickListener(this));
                        // Ad counting, the interstitial check and a new native ad happen only for
                        // users with none of the three purchases. The rating counters below
                        // advance for everyone.
                        if (monthlyPurchased.equals("FALSE") && onetimePurchased.equals("FALSE") && yearlyPurchased.equals("FALSE")) {
                            incrementInterCount();
                            maybeShowInterstitial();
                            loadNativeAd();
                        }
                        askRatingIfDue();
                        showRatingCard();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(CodeEdit.this, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
                }
            }
        }, new app.net.Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Toast.makeText(CodeEdit.this, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // The Wi-Fi hint is added only when b.s.a_2.isNetworkConnected returns false; the generic error
                // toast always shows.
                if (!b.s.a_2.isNetworkConnected(getApplicationContext()))
                    Toast.makeText(CodeEdit.this, "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public byte[] getBody() {
                try {
                    // The body is sent as UTF-8 bytes, matching the charset named in
                    // getBodyContentType. An unsupported encoding is logged and sends no body.
                    return body == null ? null : body.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        currentRequest.setRetryPolicy(policy);
        // A new queue is taken from b.s.a_2.newRequestQueue on every run and replaces the previous
        // primaryQueue.
        primaryQueue = b.s.a_2.newRequestQueue(this);
        primaryQueue.add(currentRequest);
    }

    /**
     * Posts form fields to server3PostUrl: the source with no-break spaces turned into newlines,
     * the "lang_name_3" language, a fixed api_key and the input. The reply must hold "status" and
     * "id". Only status "running" goes on to startPolling with that id; any other status ends the
     * run with a toast.
     */
    public void submitToServer3(String input) throws UnsupportedEncodingException, JSONException {
        String langName = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("lang_name_3", "c");
        Objects.requireNonNull(langName);
        Log.e("lang_name_3 ", langName);

        //send request
        currentRequest = new StringRequest(app.net.Request.Method.POST, server3PostUrl, new app.net.Response.Listener() {
            public void onResponse(Object response) {
                String result = (String) response;
                Log.e("Volley Result", "" + result);

                try {
                    responseJson = new JSONObject(result);

                    String status = responseJson.getString("status");
                    String id = responseJson.getString("id");
                    Log.e("result , ID ", status + " , " + id);
                    // The dialog is not dismissed on this branch, so the run still shows as in
                    // progress while the poll request is out.
                    if (status.equals("running")) {
                        startPolling(CodeEdit.this, id);
                    } else {
                        Toast.makeText(CodeEdit.this, "OOPS! Some Error Encountered", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(CodeEdit.this, "Error Occured", Toast.LENGTH_LONG).show();
                }
            }
        }, new app.net.Response.ErrorListener() {
            // Unlike the other services, a failure here shows no generic error toast; the only
            // message possible is the hint shown when b.s.a_2.isNetworkConnected returns false.
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                progressDialog.dismiss();
                if (!b.s.a_2.isNetworkConnected(getApplicationContext()))
                    Toast.makeText(CodeEdit.this, "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The editor text is read inside getParams, so it is taken whenever the request
                // asks for its parameters.
                String code = getCode();
                String source = code.replaceAll("\u00A0", "\n");
                params.put("source_code", source);
                params.put("language", langName);
                params.put("api_key", "guest");
                params.put("input", input);

                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        currentRequest.setRetryPolicy(policy);
        primaryQueue = b.s.a_2.newRequestQueue(this);
        primaryQueue.add(currentRequest);
    }

    /**
     * Maps the numeric language id to the service's language name and a source file name, escapes
     * the code and the input with toJsonString, and builds the JSON text by hand. For id 4 the
     * body is
     * {"properties":{"language":"java","stdin":"...","files":[{"name":"HelloWorld.java","content":"..."}]}}.
     */
    public void runOnServer4(String input, int language) throws JSONException {
        //send request
        HashMap<Integer, String> languages = new HashMap<Integer, String>();
        // Ids 6, 26 and 29 all map to "c", and 7, 27 and 28 all map to "cpp". Both tables hold the
        // same 31 keys; an id added to one must be added to the other, or the file name is written
        // into the body as null.
        languages.put(4, "java");
        languages.put(24, "python");
        languages.put(5, "python2");
        languages.put(6, "c");
        languages.put(26, "c");
        languages.put(29, "c");
        languages.put(7, "cpp");
        languages.put(27, "cpp");
        languages.put(28, "cpp");
        languages.put(23, "nodejs");
        languages.put(17, "javascript");
        languages.put(11, "haskell");
        languages.put(32, "tcl");
        languages.put(14, "lua");
        languages.put(39, "ada");
        languages.put(18, "commonlisp");
        languages.put(30, "d");
        languages.put(41, "elixir");
        languages.put(40, "erlang");
        languages.put(3, "fsharp");
        languages.put(45, "fortran");
        languages.put(42, "ocaml");
        languages.put(15, "assembly");
        languages.put(21, "scala");
        languages.put(8, "php");
        languages.put(1, "csharp");
        languages.put(13, "perl");
        languages.put(12, "ruby");
        languages.put(31, "r");
        languages.put(2, "vb");
        languages.put(20, "go");

        String lang = languages.get(language);

        HashMap<Integer, String> fileNames = new HashMap<>();
        fileNames.put(4, "HelloWorld.java");
        fileNames.put(24, "HelloWorld.py");
        fileNames.put(5, "HelloWorld.py");
        fileNames.put(6, "HelloWorld.c");
        fileNames.put(29, "HelloWorld.c");
        fileNames.put(26, "HelloWorld.c");
        fileNames.put(7, "HelloWorld.cpp");
        fileNames.put(27, "HelloWorld.cpp");
        fileNames.put(28, "HelloWorld.cpp");
        fileNames.put(23, "HelloWorld.js");
        fileNames.put(17, "HelloWorld.js");
        fileNames.put(11, "HelloWorld.hs");
        fileNames.put(32, "HelloWorld.tcl");
        fileNames.put(14, "HelloWorld.lua");
        fileNames.put(39, "HelloWorld.adb");
        fileNames.put(18, "HelloWorld.lsp");
        fileNames.put(30, "HelloWorld.d");
        fileNames.put(41, "HelloWorld.ex");
        fileNames.put(40, "helloworld.erl");
        fileNames.put(3, "HelloWorld.fs");
        fileNames.put(45, "HelloWorld.ftn");
        fileNames.put(42, "HelloWorld.ml");
        fileNames.put(15, "HelloWorld.asm");
        fileNames.put(21, "HelloWorld.scala");
        fileNames.put(8, "HelloWorld.php");
        fileNames.put(1, "HelloWorld.cs");
        fileNames.put(13, "HelloWorld.pl");
        fileNames.put(12, "HelloWorld.rb");
        fileNames.put(31, "HelloWorld.r");
        fileNames.put(2, "HelloWorld.vb");
        fileNames.put(20, "HelloWorld.go");

        String fileName = fileNames.get(language);

        String code = getCode();
        String postdata = "";

        String fileContent = toJsonString(code.replaceAll("\u00A0", "\n"));
        // The body is built only when the id is in the language table. For any other id, postdata
        // stays an empty string, and that empty string is what getBody sends.
        if (lang != null)
            postdata = "{" +
                    "\"properties\":" +
                    "{\"language\":\"" + lang + "\"" +
                    ",\"stdin\":" + toJsonString(input) +
                    ",\"files\":" +
                    "[{\"name\":\"" + fileName + "\",\"content\":" + fileContent + "}]}}";

        Log.e("reqbdy", postdata);

        final String requestBody = postdata;

        currentRequest = new StringRequest(app.net.Request.Method.POST, server4Url, new app.net.Response.Listener() {
            public void onResponse(Object response) {
                String result = (String) response;

                Log.e("Volley Result", "" + result);
                try {
                    responseJson = new JSONObject(result);
                    // stderr and stdout must be strings and executionTime an int. A missing or
                    // mistyped field goes to the catch below, with the generic toast.
                    String stderr = responseJson.getString("stderr");
                    String stdout = responseJson.getString("stdout");
                    int executionTime = responseJson.getInt("executionTime");
                    progressDialog.dismiss();
                    if (resultSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        resultSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // check for error
                        if (stderr.isEmpty()) {
                            errorText.setText("0 errors");
                        } else {
                            // Every source file is named HelloWorld with an extension, so that
                            // name is replaced in compiler messages before display.
                            // "HelloWorld.java:3: error" shows as "LorriTix.java:3: error".
                            errorText.setText(stderr.replaceAll("HelloWorld", "LorriTix"));
                        }
                        // Only this run path fills statusText, in milliseconds as reported by the
                        // service, for example "Time ( Milli Sec ) : 120".
                        statusText.setText("Time ( Milli Sec ) : " + executionTime);
                        if (!stdout.isEmpty()) {
                            resultText.setText(stdout + " ");
                        } else
                            resultText.setText(" ");

                        // As in runOnServer2, this is the anonymous response listener, and here it
                        // is passed to ResultClickListener.
                        lockLayout.setOnClickListener(new ResultClickListener(this));
                        if (monthlyPurchased.equals("FALSE") && onetimePurchased.equals("FALSE") && yearlyPurchased.equals("FALSE")) {
                            incrementInterCount();
                            maybeShowInterstitial();
                            loadNativeAd();
                        }
                        askRatingIfDue();
                        showRatingCard();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(CodeEdit.this, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
                }
            }
        }, new app.net.Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Toast.makeText(CodeEdit.this, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                if (!b.s.a_2.isNetworkConnected(getApplicationContext()))
                    Toast.makeText(CodeEdit.this, "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public byte[] getBody() {
                return requestBody == null ? null : requestBody.getBytes();
            }

            @Override
            public String getBodyContentType() {
                // Declares plain "application/json" with no charset, unlike the second service.
                return "application/json";
            }
        };

        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        currentRequest.setRetryPolicy(policy);
        primaryQueue = b.s.a_2.newRequestQueue(this);
        primaryQueue.add(currentRequest);
    }

    // Handle google play purchases
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK with a list, the same list goes to all three handlers, and each keeps only its own
        // SKU. ITEM_ALREADY_OWNED queries owned in-app items for the one-time handler and
        // subscriptions for the monthly and yearly handlers. A user cancel shows a toast, and any
        // other code shows the billing debug message.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handleOnetimePurchases(purchases);
            handleMonthlyPurchases(purchases);
            handleYearlyPurchases(purchases);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Purchase.PurchasesResult inappPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> inappPurchases = inappPurchaseResult.getPurchasesList();

            if (inappPurchases != null)
                handleOnetimePurchases(inappPurchases);

            Purchase.PurchasesResult subsPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> subsPurchases = subsPurchaseResult.getPurchasesList();

            if (subsPurchases != null) {
                handleMonthlyPurchases(subsPurchases);
                handleYearlyPurchases(subsPurchases);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles two request codes. Code 12, used by the Import File menu item, reads the picked
     * document into the editor and titles the action bar with its name. Code 89 with any result
     * other than RESULT_OK starts the update check again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            try {
                Uri sourceUri = data.getData();
                if (sourceUri != null) {
                    //code part works only if file is a text file
                    StringBuilder builder = new StringBuilder();
                    String line;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(sourceUri)))) {
                        // readLine strips "\n", "\r\n" or "\r", and every line is given back a
                        // plain "\n". A file "a\r\nb" therefore arrives as "a\nb\n", with a final
                        // newline even when the file had none.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line).append("\n");
                        }
                    }
                    String importedFileText = builder.toString();
                    // The name comes from DocumentFile, and the action bar title is set to it
                    // after the text replaces the editor content.
                    openedFileName = DocumentFile.fromSingleUri(this, sourceUri).getName();
                    editor.setTextContent(importedFileText);
                    ActionBar actionBar = getSupportActionBar();
                    Objects.requireNonNull(actionBar);
                    actionBar.setTitle(openedFileName);
                    return;
                }
            } catch (Exception e) {
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                Toast.makeText(this, "File not Opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        //app version update check
        if (requestCode == 89 && resultCode != RESULT_OK) {
            // If the update is cancelled or fails,
            // request to start the update again.
            Log.e("Update flow failed ", "" + resultCode);
            checkForUpdate();
        }
    }

    /**
     * Back closes the topmost open sheet first, checking the result, symbol and key sheets in that
     * order. Only when none is open does it save the text to all three code slots and bring the
     * home screen forward, leaving this screen in place rather than finishing it.
     */
    @Override
    public void onBackPressed() {

        if (resultSheet.getState() == BottomSheetBehavior.STATE_EXPANDED || resultSheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            resultSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (symbolSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            symbolSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (keySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            keySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            savedCode = getCode();
            SharedPreferences prefs = getSharedPreferences("Data", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("code", savedCode);
            prefsEditor.putString("code_2", savedCode);
            prefsEditor.putString("code_3", savedCode);
            prefsEditor.apply();

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    /**
     * The steps run in a set order. The theme is set before setContentView, the editor gets its
     * language, scheme and config before the saved text is loaded, and editorConfig is applied a
     * second time after the "wrap" preference is read. After that come the Run handler, sheets,
     * tools, Firebase listeners, billing, ads and the first-start dialog. Last, an incoming shared
     * or opened file is read, and a successful read returns early, which skips the default-server
     * listener at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // "theme_color" is stored as text and may be in float form, so "3.0" parses to 3. Values 0
        // to 5 choose a style; any other value is passed to setTheme unchanged.
        int theme = (int) Float.parseFloat(settings.getString("theme_color", "0"));

        Log.e("---Theme color before  ", String.valueOf(theme));
        int resId = theme;
        if (theme == 0)
            resId = R.style.bluegrey_theme_1;
        if (theme == 1)
            resId = R.style.black_theme_1;
        if (theme == 2)
            resId = R.style.blue_theme_1;
        if (theme == 3)
            resId = R.style.green_theme_1;
        if (theme == 4)
            resId = R.style.purple_theme_1;
        if (theme == 5)
            resId = R.style.pink_theme_1;

        setTheme(resId);
        setContentView(R.layout.activity_code_edit);

        runButton = findViewById(R.id.btnRun);
        Button secondRunButton = findViewById(R.id.btnRun_);
        Button secondGoToButton = findViewById(R.id.btngoto);
        lockLayout = findViewById(R.id.locker);
        resultText = findViewById(R.id.result_);
        errorText = findViewById(R.id.error_);
        warningText = findViewById(R.id.warning_);
        statusText = findViewById(R.id.status_);
        resultImage = findViewById(R.id.image_);
        nextPrevLayout = findViewById(R.id.next_prev_lay);
        findDoneButton = findViewById(R.id.find_Done);
        findNextButton = findViewById(R.id.find_next);
        findPrevButton = findViewById(R.id.find_prev);
        goToButton = findViewById(R.id.go_to_1);
        undoButton = findViewById(R.id.undo_1);
        redoButton = findViewById(R.id.redo_1);
        searchButton = findViewById(R.id.search_1);
        saveButton = findViewById(R.id.save_file_1);
        copyButton = findViewById(R.id.copy_code_1);
        pasteButton = findViewById(R.id.paste_code_1);
        lockButton = findViewById(R.id.lock_1);
        insertColorButton = findViewById(R.id.insert_color_1);

        // Stored as text, so "15" and "15.0" both give 15.0.
        fontSize = Float.parseFloat(settings.getString("Select Font Size", "15"));

        // Parsed the same way as the theme, with the fractional part dropped.
        serverNumber = (int) Float.parseFloat(settings.getString("server", "1"));
        LinearLayout layout1 = findViewById(R.id.layout_1);
        LinearLayout layout2 = findViewById(R.id.layout_2);

        //symbols
        defaultSymbols = new DefaultSymbols();

        editor = findViewById(R.id.editor);

        editor.setLanguage(getEditorLanguage());
        // Stored index 0 to 5, default 5, selects the colour scheme. The radio buttons in menu
        // item 9 use the same order, so the stored index must stay within 0 to 5.
        d.b.a.a.e.ColorScheme[] colorSchemes = new d.b.a.a.e.ColorScheme[6];
        colorSchemes[0] = d.b.a.a.g.EditorTheme.DARCULA;
        colorSchemes[1] = d.b.a.a.g.EditorTheme.LADIES_NIGHT;
        colorSchemes[2] = d.b.a.a.g.EditorTheme.MONOKAI;
        colorSchemes[3] = d.b.a.a.g.EditorTheme.OBSIDIAN;
        colorSchemes[4] = d.b.a.a.g.EditorTheme.TOMORROW_NIGHT;
        colorSchemes[5] = d.b.a.a.g.EditorTheme.VISUAL_STUDIO;
        editor.setColorScheme(colorSchemes[getSharedPreferences("get_editor_theme", Context.MODE_PRIVATE).getInt("get_editor_theme", 5)]);
        // Undo and redo each get their own stack object.
        editor.setUndoStack(new d.b.a.a.h.UndoStack());
        editor.setRedoStack(new d.b.a.a.h.UndoStack());
        editor.setSuggestionAdapter(new EditorSuggestionAdapter(this.getApplicationContext()));


        editorConfig = new EditorConfig();
        editorConfig.autoCloseQuotes = true;
        editorConfig.autoCloseBrackets = true;
        editorConfig.codeCompletion = true;
        editorConfig.autoIndent = true;
        editorConfig.codeCompletion = true;
        editorConfig.softKeyboard = true;
        // The config is applied again after the "wrap" preference has been read, so wordWrap ends
        // up following that preference.
        editorConfig.wordWrap = false;
        editorConfig.fontSize = fontSize;
        editor.setEditorConfig(editorConfig);
        getSharedPreferences("auto_save", Context.MODE_PRIVATE).getInt("auto_save", 0);

        // All of these return the default FirebaseDatabase, so the references created below differ
        // only in their key.
        server1Config = FirebaseDatabase.getInstance();
        server2Config = FirebaseDatabase.getInstance();
        server3GetConfig = FirebaseDatabase.getInstance();
        server3PostConfig = FirebaseDatabase.getInstance();
        langVersionConfig = FirebaseDatabase.getInstance();
        cliConfig = FirebaseDatabase.getInstance();
        cliVersionConfig = FirebaseDatabase.getInstance();
        server4Config = FirebaseDatabase.getInstance();

        server1Param = server1Config.getReference("s_1_url");
        server2Param = server2Config.getReference("s_2_url");
        server3PostParam = server3PostConfig.getReference("s_3_post_url");
        server3GetParam = server3GetConfig.getReference("s_3_get_url");
        langVersionParam = langVersionConfig.getReference("l_v");
        cliParam = cliConfig.getReference("cli");
        cliVersionParam = cliVersionConfig.getReference("cli_v");
        server4Param = server4Config.getReference("s_4_url");

        getIntent().getStringExtra("program");

        // Default 1, so "Fit to Screen" starts checked and wordWrap starts true until the user
        // turns it off with menu item 7.
        wrapMode = getSharedPreferences("wrap", MODE_PRIVATE).getInt("wrap", 1);
        if (wrapMode == 0)
            editorConfig.wordWrap = false;
        else
            editorConfig.wordWrap = true;

        editor.setEditorConfig(editorConfig);

        // Each server slot keeps its own text and title key in "Data": "code" and
        // "current_language_1" for server 1, "code_2" and "current_language_2" for server 2, and
        // "code_3" and "current_language_3" for server 3. A missing or empty text clears the
        // editor, and a missing title shows the default title. Every save in this class writes the
        // same text to all three code keys.
        SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);

        if (serverNumber == 1) {
            String code = prefs.getString("code", "");
            String current_language_1 = prefs.getString("current_language_1", "LorriTix");
            if (code.equals(""))
                editor.setTextContent("");
            else
                editor.setTextContent(code);

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("" + current_language_1);
        }
        if (serverNumber == 2) {
            String code = prefs.getString("code_2", "");
            String current_language_2 = prefs.getString("current_language_2", "LorriTix");

            if (code.equals(""))
                editor.setTextContent("");
            else
                editor.setTextContent(code);

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("" + current_language_2);
        }
        if (serverNumber == 3) {
            String code = prefs.getString("code_3", "");
            String current_language_3 = prefs.getString("current_language_3", "LorriTix");

            if (code.equals(""))
                editor.setTextContent("");
            else
                editor.setTextContent(code);

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("" + current_language_3);
        }

        SharedPreferences prefs1 = getSharedPreferences("data_24", MODE_PRIVATE);

        // Every value defaults to "0" when "data_24" has never been filled, so a run before any
        // config is stored posts to the address "0".
        versionNo = prefs1.getString("version_no", "2");
        server1Url = prefs1.getString("s_1_url", "0");
        server2Url = prefs1.getString("s_2_url", "0");
        server3PostUrl = prefs1.getString("s_3_post_url", "0");
        server3GetUrl = prefs1.getString("s_3_get_url", "0");
        server4Url = prefs1.getString("s_4_url", "0");
        cliName = prefs1.getString("cli", "0");
        cliVersion = prefs1.getString("cli_v", "0");
        langVersion = prefs1.getString("l_v", "0");


        versionConfig = FirebaseDatabase.getInstance();
        versionParam = versionConfig.getReference("version_no");
        dataPrefs = getSharedPreferences("data_24", MODE_PRIVATE);
        dataEditor = dataPrefs.edit();
        // The fetch starts only while the stored version_no is "2". The listener stays attached
        // for this screen's life, so every change of the Firebase value is stored and starts
        // another ConfigFetchTask.
        if (versionNo.equals("2")) {

            versionParam.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    String newVersion = snapshot.getValue(String.class);
                    versionNo = newVersion;
                    dataEditor.putString("version_no", newVersion);
                    dataEditor.apply();
                    new ConfigFetchTask().execute();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });

        }

        bottomSheet = findViewById(R.id.bottom_sheet);
        resultSheet = BottomSheetBehavior.from(bottomSheet);
        // Peek height 0 keeps the collapsed result sheet out of view until a run expands it.
        resultSheet.setPeekHeight(0);

        String server3Language = settings.getString("lang_name_3", "c");
        // langNum is a Float, so comparisons such as langNum == 36 use its unboxed value, and "36"
        // and "36.0" both match.
        Float langNum = Float.parseFloat(settings.getString("lang_name", "4"));
        String server2Language = prefs.getString("lang_name_2", "c");
        Log.e("lang_num_1", langNum + "");
        Objects.requireNonNull(server2Language);
        Log.e("lang_num_2", server2Language);
        Log.e("lang_num_3", server3Language + "");
        Log.e("Server no ", serverNumber + "");


        NestedScrollView resultScroll = findViewById(R.id.ll_main);
        LinearLayout webLayout = findViewById(R.id.ll_main_w);


        webView = findViewById(R.id.webview);


        //run button clicked
        runButton.setOnClickListener(new View.OnClickListener() {
            // Run handler. With a network connection, it either previews the text as HTML or opens
            // the input dialog. The server and language numbers are taken when the dialog opens
            // and handed to RunListener together with the dialog, the input field and "Data".
            public void onClick(View v) {
                // Nothing runs when b.s.a_2.isNetworkConnected returns false: neither the web preview nor the input
                // dialog appears.
                if (!b.s.a_2.isNetworkConnected(getApplicationContext())) {
                    Toast.makeText(CodeEdit.this, "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
                    return;
                }

                // While no banner has been created, each Run press tries again to load the banner
                // and native ads for users without a purchase.
                if (bannerAd == null) {
                    if (monthlyPurchased.equals("FALSE") && onetimePurchased.equals("FALSE") && yearlyPurchased.equals("FALSE")) {
                        loadBannerAd();
                        loadNativeAd();
                    }
                    Log.e("loading adview 1", "adview1");
                }
                //check if web
                if (((langNum == 36) && serverNumber == 1) || (serverNumber == 2 && Objects.equals(server2Language, "web")) || (serverNumber == 3 && Objects.equals(server3Language, "web"))) {
                    resultScroll.setVisibility(View.GONE);
                    webLayout.setVisibility(View.VISIBLE);

                    if (resultSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        resultSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        //locker
                        lockLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The lock only changes whether the sheet can be hidden; the icon
                                // on lockLayout shows the current state.
                                if (!locked) {
                                    locked = true;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.close_lock));
                                    resultSheet.setHideable(false);
                                } else {
                                    locked = false;
                                    lockLayout.setBackground(getResources().getDrawable(R.drawable.open_lock));
                                    resultSheet.setHideable(true);
                                }
                            }
                        });

                        WebSettings webSettings = webView.getSettings();
                        webView.setWebViewClient(new WebViewClient());
                        webSettings.setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());

                        webView.loadDataWithBaseURL("file:///android_asset/", getCode(), "text/html", "utf-8", "");
                    }
                    //for other languages
                } else {
                    resultScroll.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);

                    //check for no code
                    if (getCode().trim().equals("")) {
                        Toast.makeText(CodeEdit.this, "Please Write Some Code before Hitting Run", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //check for non compilable language
                    if (((langNum == 31) || (langNum == 34) || (langNum == 35) || (langNum == 16) || (langNum == 33) || (langNum == 28) || (langNum == 29)) && serverNumber == 1) {
                        Toast.makeText(CodeEdit.this, "This language is Available in Premium Servers. \nSelect  [server 2 or Server 3]", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int currentServer = serverNumber;
                    //create input dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(CodeEdit.this, R.style.CustomAlertDialog);
                    builder.setCancelable(true);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.dailog_input_args, null);
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    Button language = dialogView.findViewById(R.id.lang_btn);
                    EditText editText = dialogView.findViewById(R.id.txtInputs);
                    CheckBox saveInput = dialogView.findViewById(R.id.save_input);
                    // This local is the "Data" file and hides the field of the same name, which
                    // holds "data_24". RunListener and SaveInputListener both receive "Data".
                    SharedPreferences dataPrefs = getSharedPreferences("Data", MODE_PRIVATE);
                    String savedInput = dataPrefs.getString("saved_input", "");
                    saveInputChecked = dataPrefs.getBoolean("issavedchecked", true);
                    if (saveInputChecked) {
                        saveInput.setChecked(true);
                        if (!savedInput.equals(""))
                            editText.setText("" + savedInput);
                    } else
                        saveInput.setChecked(false);

                    language.setOnClickListener(new InputButtonListener(CodeEdit.this));
                    saveInput.setOnClickListener(new SaveInputListener(CodeEdit.this, dataPrefs));
                    final Button runProgram = dialogView.findViewById(R.id.btnRun);
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                    // Reread here so the dialog's button and text colours follow the current theme
                    // preference, with the same 0 to 5 mapping used for the screen.
                    int theme = (int) Float.parseFloat(settings.getString("theme_color", "0"));
                    if (theme == 0) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.bluegrey));
                        language.setTextColor(getResources().getColor(R.color.bluegrey));
                    }
                    if (theme == 1) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.colorblack));
                        language.setTextColor(getResources().getColor(R.color.colorblack));
                    }
                    if (theme == 2) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.blue));
                        language.setTextColor(getResources().getColor(R.color.blue));
                    }
                    if (theme == 3) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.green));
                        language.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (theme == 4) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.violet));
                        language.setTextColor(getResources().getColor(R.color.violet));
                    }
                    if (theme == 5) {
                        runProgram.setBackgroundColor(getResources().getColor(R.color.purple));
                        language.setTextColor(getResources().getColor(R.color.purple));
                    }

                    // Read again when the dialog opens, so RunListener gets the language number in
                    // effect at that moment.
                    int languageNumber = (int) Float.parseFloat(settings.getString("lang_name", "4"));
                    runProgram.setOnClickListener(new RunListener(CodeEdit.this, alertDialog, editText, dataPrefs, currentServer, languageNumber));
                }
            }
        });
        //Symbol Menu
        CoordinatorLayout symbolSheetLayout = findViewById(R.id.bottom_sheet_2);
        symbolSheet = BottomSheetBehavior.from(symbolSheetLayout);
        symbolSheet.setPeekHeight(0);

        keyPrefs = getSharedPreferences("get_key", MODE_PRIVATE);
        tabPrefs = getSharedPreferences("get_tab", MODE_PRIVATE);

        okButton = findViewById(R.id.btnok);
        okKeyButton = findViewById(R.id.btnok_key);
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the current symbol order, saves the code to all three slots, then
                        // finishes and restarts the screen with its own intent and no animation.
                        // The code must be saved first, since the new onCreate loads it from
                        // "Data". Because the intent is reused, a screen opened from a shared or
                        // viewed file reads that file again.
                        SharedPreferences.Editor tabEditor = tabPrefs.edit();
                        tabEditor.putString("get_tab", tabList.toString());
                        tabEditor.apply();
                        symbolSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        savedCode = getCode();
                        SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("code", savedCode);
                        prefsEditor.putString("code_2", savedCode);
                        prefsEditor.putString("code_3", savedCode);
                        prefsEditor.apply();
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }
        );

        CoordinatorLayout keySheetLayout = findViewById(R.id.bottom_sheet_3);
        keySheet = BottomSheetBehavior.from(keySheetLayout);
        keySheet.setPeekHeight(0);

        okKeyButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // keyPrefs.edit() result is discarded, so no key change is written before
                        // the exception.
                        keyPrefs.edit();
                        // the extra key views this handler reads are never set up in this activity
                        throw new NullPointerException();
                    }
                }
        );

        View toolsDivider = findViewById(R.id.vieww);
        LinearLayout toolsLayout = findViewById(R.id.tools_);

        // Sheets, tool bar and divider follow the same theme numbers as setTheme above; any other
        // value leaves their layout colours.
        if (theme == 0) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.bluegrey));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.bluegrey));
        }
        if (theme == 1) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.colorblack));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.colorblack));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.colorblack));
        }
        if (theme == 2) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.blue));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        if (theme == 3) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.green));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.green));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.green));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.green));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.green));
        }
        if (theme == 4) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.violet));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.violet));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.violet));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.violet));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.violet));
        }
        if (theme == 5) {
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.purple));
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.purple));
            symbolSheetLayout.setBackgroundColor(getResources().getColor(R.color.purple));
            keySheetLayout.setBackgroundColor(getResources().getColor(R.color.purple));
            toolsDivider.setBackgroundColor(getResources().getColor(R.color.purple));
        }

        // Each action receives this screen so it can use the editor and the fields it needs.
        insertColorButton.setOnClickListener(new InsertColorAction(this));
        undoButton.setOnClickListener(new UndoAction(this));
        redoButton.setOnClickListener(new RedoAction(this));
        copyButton.setOnClickListener(new CopyAction(this));
        saveButton.setOnClickListener(new SaveAction(this));
        pasteButton.setOnClickListener(new PasteAction(this));
        goToButton.setOnClickListener(new GoToAction(this));

        readModePrefs = getSharedPreferences("read_mode", MODE_PRIVATE);
        String readMode = readModePrefs.getString("read_mode", "false");
        readModeValue = readMode;

        lockButton.setOnClickListener(new LockAction(this));

        searchButton.setOnClickListener(new SearchAction(this));

        // "read_mode" set to "true" makes the editor unfocusable so it cannot be typed into.
        // Otherwise it can take focus by touch. The lock button icon shows which state applies.
        readMode = getSharedPreferences("read_mode", MODE_PRIVATE).getString("read_mode", "false");
        if (Objects.equals(readMode, "true")) {
            //readOnly
            lockButton.setBackground(getResources().getDrawable(R.drawable.close_lock));
            editor.setFocusable(false);

        } else {
            //writable
            lockButton.setBackground(getResources().getDrawable(R.drawable.open_lock));
            editor.setFocusableInTouchMode(true);
        }

        findDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the next and previous bar, clears the highlighted matches and restores
                // currentTitle.
                nextPrevLayout.setVisibility(View.GONE);
                editor.clearFindResults();
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar);
                actionBar.setTitle(currentTitle);
            }
        });

        findNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.findNext();
            }
        });

        findPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.findPrevious();
            }
        });

//message
        TextView message = findViewById(R.id.message_server);

        maintenanceConfig = FirebaseDatabase.getInstance();
        maintenanceMessageParam = maintenanceConfig.getReference("maintain").child("message");

        maintenanceModeConfig = FirebaseDatabase.getInstance();
        maintenanceModeParam = maintenanceModeConfig.getReference("maintain").child("mode");


        // Watches maintain/mode. The value "yes" attaches the message listener, and any other
        // value, including a missing one, hides the notice. The listener is kept in a field so
        // onDestroy can remove it.
        maintenanceModeParam.addValueEventListener(maintenanceModeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String mode = snapshot.getValue(String.class);

                if (Objects.equals(mode, "yes")) {
                    //show message, through one message listener however often the mode changes
                    if (maintenanceMessageListener != null)
                        maintenanceMessageParam.removeEventListener(maintenanceMessageListener);
                    maintenanceMessageParam.addValueEventListener(maintenanceMessageListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot messageSnapshot) {
                            String messageText = messageSnapshot.getValue(String.class);
                            message.setText(messageText);
                            // The notice stays hidden only when langNum is 36 and both the
                            // server-3 and server-2 names are "web"; in every other case it is
                            // shown.
                            if (!(((langNum == 36) && Objects.equals(server3Language, "web")) && (Objects.equals(server2Language, "web"))))
                                message.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });

                } else
                    message.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        //google in app purchase
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        // After a successful connection, owned in-app items go to the one-time handler and
        // subscriptions to the monthly and yearly handlers. A null or empty list writes false for
        // that flag directly. Subscriptions are queried twice, once per handler. A disconnect or a
        // non-OK setup changes nothing, so the stored flags keep their last values.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    //inapp
                    Purchase.PurchasesResult inappPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> inappPurchases = inappPurchaseResult.getPurchasesList();

                    if (inappPurchases != null && inappPurchases.size() > 0)
                        handleOnetimePurchases(inappPurchases);
                    else
                        getPrefsEditor().putBoolean("onetime", false).commit();


                    //monthly
                    Purchase.PurchasesResult subsPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> subsPurchases = subsPurchaseResult.getPurchasesList();

                    if (subsPurchases != null && subsPurchases.size() > 0)
                        handleMonthlyPurchases(subsPurchases);
                    else
                        getPrefsEditor().putBoolean("monthly", false).commit();

                    //yearly
                    Purchase.PurchasesResult subsPurchaseResult1 = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> subsPurchases1 = subsPurchaseResult1.getPurchasesList();

                    if (subsPurchases1 != null && subsPurchases1.size() > 0)
                        handleYearlyPurchases(subsPurchases1);
                    else
                        getPrefsEditor().putBoolean("yearly", false).commit();

                }
            }


        });

        // startConnection reports later, so these reads see the flags as stored before this
        // start's query. A flag turned on by the query takes effect through recreate(); a flag
        // turned off is seen on the next start.
        if (isOnetimePurchased()) {
            onetimePurchased = "TRUE";
            Log.e("Purchased : ", "TRUE");
        }

        if (isMonthlyPurchased()) {
            monthlyPurchased = "TRUE";
            Log.e("Subscribed : ", "TRUE");
        }

        if (isYearlyPurchased()) {
            yearlyPurchased = "TRUE";
            Log.e("Subscribed : ", "TRUE");
        }

        //intersitial ad
        interstitialAd = new InterstitialAd(this, getString(R.string.intersitial));
        interAdPrefs = getSharedPreferences("inter_add_count", MODE_PRIVATE);

        // Banner, native and interstitial ads load at start only with a network connection and
        // only when none of the three purchases is stored.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (monthlyPurchased.equals("FALSE") && onetimePurchased.equals("FALSE") && yearlyPurchased.equals("FALSE")) {
                loadBannerAd();
                loadNativeAd();
                loadInterstitialAd();
            }
        }

        //for rating
        reviewManager = ReviewManagerFactory.create(this);


        //rating card
        ratingPrefs = getSharedPreferences("ask_rating", MODE_PRIVATE);
        ratingCardPrefs = getSharedPreferences("ask_rating_card", MODE_PRIVATE);
        ratingLayout = findViewById(R.id.rating_layout);
        rateButton = findViewById(R.id.rate_btn);
        cancelRateButton = findViewById(R.id.cancel_rate);

        // Dismissing the card resets its counter to 0. showRatingCard adds one per result, so the
        // card shows again on the 17th result after that.
        cancelRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingLayout.setVisibility(View.GONE);
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardEditor.putInt("ask_rating_card", 0);
                ratingCardEditor.apply();
            }
        });
        // Sets "rated", which stops showRatingCard from showing the card or counting from then on.
        // The card itself is not hidden by this click.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardEditor.putBoolean("rated", true);
                ratingCardEditor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=lorritix.compiler_editor")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        //app version update check
        checkForUpdate();

        SharedPreferences firstTimePrefs = getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor firstTimeEditor = firstTimePrefs.edit();

        //for first time logic
        boolean firstTime = firstTimePrefs.getBoolean("first_time", true);
        // first_time defaults to true. The language dialog cannot be cancelled with back or an
        // outside touch, so leaving it is up to SelectLanguageListener, which receives
        // firstTimeEditor.
        if (firstTime) {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("LorriTix");
            AlertDialog.Builder builder = new AlertDialog.Builder(CodeEdit.this, R.style.CustomAlertDialog);
            builder.setCancelable(false);
            LayoutInflater layoutInflater = getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.dialog_select_language, null);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Set alert dialog size
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The dialog takes 65 percent of the screen width and 20 percent of the height; on a
            // 1080 by 2340 pixel screen it is 702 by 468.
            int dialogWindowWidth = (int) (displayMetrics.widthPixels * 0.65f);
            int dialogWindowHeight = (int) (displayMetrics.heightPixels * 0.2f);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = dialogWindowWidth;
            layoutParams.height = dialogWindowHeight;
            alertDialog.getWindow().setAttributes(layoutParams);
            Button select = dialogView.findViewById(R.id.select_language);
            select.setOnClickListener(new SelectLanguageListener(CodeEdit.this, firstTimeEditor));
        }

        //Receiving intents
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Shared plain text replaces the editor content directly; other shared types are read from
        // the shared stream (or the data URI) as text.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

            if ("text/plain".equals(type) && sharedText != null) {
                editor.setTextContent(sharedText);
            } else {
                try {
                    Uri sourceUri = intent.getData();
                    // The data URI is tried first, then the EXTRA_STREAM extra.
                    if (sourceUri == null) sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (sourceUri != null) {
                        //code part works only if file is a text file
                        StringBuilder builder = new StringBuilder();
                        String line;
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(sourceUri)))) {
                            while ((line = reader.readLine()) != null) {
                                builder.append(line).append("\n");
                            }
                        }
                        String importedFileText = builder.toString();
                        openedFileName = DocumentFile.fromSingleUri(this, sourceUri).getName();
                        editor.setTextContent(importedFileText);
                        ActionBar actionBar = getSupportActionBar();
                        Objects.requireNonNull(actionBar);
                        actionBar.setTitle(openedFileName);
                        // A successful read returns from onCreate, so the default-server listener
                        // below is not registered for this start.
                        return;
                    }
                } catch (Exception e) {
                    // Failures here are only logged, and the editor keeps the saved code loaded
                    // earlier.
                    Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
                }
            }
        }

        // View and Edit intents read the data URI the same way as an import, and a successful read
        // also returns early.
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
            intent.getStringExtra(Intent.EXTRA_TEXT);

            try {
                Uri sourceUri = intent.getData();
                if (sourceUri != null) {
                    //code part works only if file is a text file
                    StringBuilder builder = new StringBuilder();
                    String line;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(sourceUri)))) {
                        while ((line = reader.readLine()) != null) {
                            builder.append(line).append("\n");
                        }
                    }
                    String importedFileText = builder.toString();
                    openedFileName = DocumentFile.fromSingleUri(this, sourceUri).getName();
                    editor.setTextContent(importedFileText);
                    ActionBar actionBar = getSupportActionBar();
                    Objects.requireNonNull(actionBar);
                    actionBar.setTitle(openedFileName);
                    return;
                }
            } catch (Exception e) {
                Log.d("FirebaseMessaging", "onActivityResult: " + e.getMessage());
            }

        }

        defaultServerConfig = FirebaseDatabase.getInstance();
        defaultServerParam = defaultServerConfig.getReference("default_server_1or4");
        // Updates defaultServer on every change of "default_server_1or4".
        defaultServerParam.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                defaultServer = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Ids 1 to 10 match the items added in onCreateOptionsMenu; id 5 is never added. setting, info
     * and home come from resources. Every path returns true, so any other item is also reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 1) {
            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            savedCode = getCode();
            prefsEditor.putString("code", savedCode);
            prefsEditor.putString("code_2", savedCode);
            prefsEditor.putString("code_3", savedCode);
            prefsEditor.apply();
            Toast.makeText(this, "Code Saved", Toast.LENGTH_LONG).show();
        } else if (id == 2) {

            try {
                savedCode = getCode();
                // The share screen gets the code followed by a fixed promotional line under the
                // extra "send".
                Intent share = new Intent(this, Share_app.class);
                String shareText = "\n\n" + savedCode + "\nDownload the Fastest Online Compiler & editor\n"
                        + "(Compiles 50+ languages)";
                share.putExtra("send", shareText);
                startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == 3) {
            try {
                // Clearing does not save; the empty text reaches "Data" at the next save point,
                // such as onStop.
                editor.setTextContent("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == 4) {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            // Request code 12 is what onActivityResult reads the picked document under.
            startActivityForResult(Intent.createChooser(intent, "Open Program File"), 12);

        } else if (id == 6) {

            // The grid and its adapter are rebuilt each time the sheet is opened from a
            // non-expanded state, so the order shown is always the one last saved.
            if (symbolSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {

                DNDGridView symbolGrid = findViewById(R.id.id_dndgridview);
                symbolGrid.setNumColumns(5);
                symbolGrid.setPaddingRelative(2, 2, 2, 2);
                symbolGrid.setAdapter(new k.a.a.a_2(this, R.layout.item_qab) {
                    {
                        tabList = new ArrayList<String>();
                        // Without a saved order, the "null" text default leads to the order from
                        // DefaultSymbols.
                        tabPrefs = CodeEdit.this.getSharedPreferences("get_tab", Context.MODE_PRIVATE);
                        String savedOrder = tabPrefs.getString("get_tab", "null");
                        if (Objects.equals(savedOrder, "null")) {
                            savedOrder = defaultSymbols.getDefault();
                        }

                        // the saved value is a list's toString(), so drop the enclosing brackets
                        String[] symbols = savedOrder.substring(1, savedOrder.length() - 1).split(", ");
                        // For the saved text "[{, }, (]" the loop adds "{", "}" and "(" in that
                        // order.
                        for (String symbol : Arrays.asList(symbols)) {
                            tabList.add(symbol);
                        }

                        a(tabList);
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ItemHolder holder;

                        // A new cell is inflated only when there is no view to reuse; a reused
                        // cell keeps its holder in the tag and only gets new text.
                        if (convertView == null) {
                            convertView = View.inflate(getContext(), R.layout.item_qab, null);
                            holder = new ItemHolder(position);
                            holder.labelView = convertView.findViewById(R.id.text);
                            convertView.setTag(holder);
                        } else
                            holder = (ItemHolder) convertView.getTag();

                        holder.labelView.setText((String) tabList.get(position));
                        b(position, convertView);

                        return convertView;
                    }
                });
                symbolSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (id == lorritix.compiler_editor.R.id.setting) {
            // Code is saved before leaving so onCreate can load it when the screen is built again.
            savedCode = getCode();
            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("code", savedCode);
            prefsEditor.putString("code_2", savedCode);
            prefsEditor.putString("code_3", savedCode);
            prefsEditor.apply();

            Intent settings = new Intent(this, SettingsActivity.class);
            startActivity(settings);
        } else if (id == lorritix.compiler_editor.R.id.info) {
            savedCode = getCode();
            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("code", savedCode);
            prefsEditor.putString("code_2", savedCode);
            prefsEditor.putString("code_3", savedCode);
            prefsEditor.apply();

            Intent about = new Intent(this, App_Promote_page.class);
            startActivity(about);
        } else if (id == android.R.id.home) {
            // Same order as Back, but the home intent also carries FLAG_ACTIVITY_CLEAR_TASK.
            if (resultSheet.getState() == BottomSheetBehavior.STATE_EXPANDED || resultSheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                resultSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (symbolSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                symbolSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (keySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                keySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                savedCode = getCode();
                SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("code", savedCode);
                prefsEditor.putString("code_2", savedCode);
                prefsEditor.putString("code_3", savedCode);
                prefsEditor.apply();

                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);

            }
        } else if (id == 10) {

            // openInAppPurchase saves the code before opening the purchase screen.
            openInAppPurchase();

        } else if (id == 7) {
            // The item's check state acts as the toggle. wrapMode and wordWrap follow it, and the
            // choice is stored in "wrap".
            if (!item.isChecked()) {
                Toast.makeText(this, "Fit Code to Screen ON", Toast.LENGTH_LONG).show();
                wrapMode = 1;
                item.setChecked(true);
                editorConfig.wordWrap = true;
            } else {
                wrapMode = 0;
                Toast.makeText(this, "Fit Code to Screen OFF", Toast.LENGTH_LONG).show();
                item.setChecked(false);
                editorConfig.wordWrap = false;
            }

            editor.setEditorConfig(editorConfig);
            SharedPreferences wrapPrefs = getSharedPreferences("wrap", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = wrapPrefs.edit();
            prefsEditor.putInt("wrap", wrapMode);
            prefsEditor.apply();
        } else if (id == 8) {
            showColorPicker();
        } else if (id == 9) {

            //create input dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);

            LayoutInflater layoutInflater = getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.editor_theme, null);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            CoordinatorLayout layoutBottomSheet = dialogView.findViewById(R.id.bottom_sheet_theme);
            // Same "get_editor_theme" index and default 5 as onCreate uses for the colour scheme,
            // so the matching radio button starts checked.
            int theme = getSharedPreferences("get_editor_theme", MODE_PRIVATE).getInt("get_editor_theme", 5);
            themeGroup = dialogView.findViewById(R.id.rdoGrpTheme);
            darculaButton = dialogView.findViewById(R.id.rdoDarcula);
            ladiesNightButton = dialogView.findViewById(R.id.rdoLadiesNight);
            monokaiButton = dialogView.findViewById(R.id.rdoMonokai);
            obsidianButton = dialogView.findViewById(R.id.rdoObsidian);
            tomorrowNightButton = dialogView.findViewById(R.id.rdoTomorrowNight);
            visualStudioButton = dialogView.findViewById(R.id.rdoVisualStudio);

            if (theme == 0) darculaButton.setChecked(true);
            else if (theme == 1) ladiesNightButton.setChecked(true);
            else if (theme == 2) monokaiButton.setChecked(true);
            else if (theme == 3) obsidianButton.setChecked(true);
            else if (theme == 4) tomorrowNightButton.setChecked(true);
            else if (theme == 5) visualStudioButton.setChecked(true);
            // ThemeChangeListener2 gets this screen and handles the chosen button.
            themeGroup.setOnCheckedChangeListener(new ThemeChangeListener2(this));
        }
        return true;
    }

    /**
     * Counts results in "ask_rating". Below 25 it adds one; at 25 it starts the review flow and
     * resets to 0. Starting from 0, the flow opens on the 26th call.
     */
    public void askRatingIfDue() {
        ratingCount = ratingPrefs.getInt("ask_rating", 0);
        if (ratingCount >= 25) {
            reviewManager.requestReviewFlow().addOnCompleteListener(new RatingCallback(this));
            ratingEditor = ratingPrefs.edit();
            ratingEditor.putInt("ask_rating", 0);
            ratingEditor.apply();
            Log.e("rating counter", ratingCount + "");
        } else {
            ratingEditor = ratingPrefs.edit();
            ratingCount++;
            ratingEditor.putInt("ask_rating", ratingCount);
            ratingEditor.apply();
            Log.e("rating counter", ratingCount + "");
        }
    }

    public String getCode() {
        // The editor's full text, including any no-break spaces, which only the run paths convert.
        return editor.getText().toString();
    }

    /**
     * "MyPref" with mode 0, which is MODE_PRIVATE. It holds the "onetime", "monthly" and "yearly"
     * flags.
     */
    public final SharedPreferences.Editor getPrefsEditor() {
        return getApplicationContext().getSharedPreferences("MyPref", 0).edit();
    }

    public SharedPreferences getPrefs() {
        return getApplicationContext().getSharedPreferences("MyPref", 0);
    }

    /**
     * Each flag defaults to false, so a fresh install counts as not purchased.
     */
    public final boolean isOnetimePurchased() {
        return getPrefs().getBoolean("onetime", false);
    }

    public final boolean isMonthlyPurchased() {
        return getPrefs().getBoolean("monthly", false);
    }

    public final boolean isYearlyPurchased() {
        return getPrefs().getBoolean("yearly", false);
    }

    public String toJsonString(String str) {
        StringBuilder ret = new StringBuilder("\"");
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (ch == '\n') {
                ret.append("\\n");
            } else if (ch == '\t') {
                ret.append("\\t");
            } else if (ch == '\r') {
                ret.append("\\r");
            } else if (ch == '"') {
                ret.append("\\\"");
            } else if (ch == '\\') {
                ret.append("\\\\");
            } else if (ch < ' ') {
                ret.append(String.format("\\u%04x", (int) ch));
            } else if (ch < 128) {
                ret.append(ch);
            } else {
                ret.append(String.format("\\u%04x", (int) ch));
            }
        }

        ret.append("\"");
        return ret.toString();
    }

    /**
     * Picks syntax highlighting for the current server. Server 1 indexes server1Languages directly
     * with the "lang_name" number, so that number must lie in 0 to 49. Servers 2 and 3 look up the
     * stored name in a name array kept parallel to their language array, and an unknown name falls
     * back to index 0.
     */
    public final d.b.a.b.a.Language getEditorLanguage() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Same float-then-truncate parse as the other language number reads, default 4.
        int languageNumber = (int) Float.parseFloat(settings.getString("lang_name", "4"));

        d.b.a.b.a.Language[] server1Languages = {
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.d.CSharpLanguage(),
                new d.b.a.b.n.VisualBasicLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.f.JavaLanguage(),
                new d.b.a.b.l.PythonLanguage(),
                new d.b.a.b.b.CLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.j.LuaLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.m.SqlLanguage(),
                new d.b.a.b.g.JavaScriptLanguage(),
                new d.b.a.b.i.LispLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.g.JavaScriptLanguage(),
                new d.b.a.b.l.PythonLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.b.CLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.b.CLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.m.SqlLanguage(),
                new d.b.a.b.m.SqlLanguage(),
                new d.b.a.b.m.SqlLanguage(),
                new d.b.a.b.e.HtmlLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.h.KotlinLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                // 49: HTML
                new d.b.a.b.e.HtmlLanguage()
        };

        String server2Name = settings.getString("lang_name_2", "c");
        // Parallel to server2Languages, with 24 names and 24 entries. A new name needs a new entry
        // at the same index.
        String[] server2Names = {
                "shell", "c", "c++", "c++14", "c++17", "cs",
                "clojure", "golang", "web", "java 7", "java 8", "mysql", "objectivec",
                "perl", "php", "nodejs", "pascal", "python", "python 3.0", "r",
                "ruby", "scala", "swift 1.2", "vb.net"

        };

        d.b.a.b.a.Language[] server2Languages = {
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.b.CLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.c.CppLanguage(),
                new d.b.a.b.d.CSharpLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.e.HtmlLanguage(),
                new d.b.a.b.f.JavaLanguage(),
                new d.b.a.b.f.JavaLanguage(),
                new d.b.a.b.m.SqlLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.g.JavaScriptLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.l.PythonLanguage(),
                new d.b.a.b.l.PythonLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.k.PlainTextLanguage(),
                new d.b.a.b.n.VisualBasicLanguage()
        };

        int i = 0;
        if (serverNumber == 1) {
            i = languageNumber;
            return server1Languages[i];
        } else if (serverNumber == 2) {

            // No match leaves i at 0, so a server-2 name outside the list, such as "kotlin", gets
            // PlainTextLanguage.
            for (int l = 0; l < server2Names.length; l++) {
                if (server2Names[l].equals(server2Name)) {
                    i = l;
                    break;
                }
            }
            Log.e("lang 2", i + " " + server2Name);
            return server2Languages[i];
        } else {

            String server3Name = settings.getString("lang_name_3", "c");
            // Parallel to server3Languages, with 33 names and 33 entries. A new name needs a new
            // entry at the same index.
            String[] server3Names = {
                    "bash", "csharp", "cpp", "c", "web", "clojure", "cobol", "commonlisp", "coffeescript",
                    "d", "elixir", "erlang", "fsharp", "go", "haskell", "java", "javascript", "kotlin",
                    "mysql", "nadesiko", "objective-c", "perl", "php", "python", "python3", "r", "rust",
                    "ruby", "scala", "scheme", "swift", "typescript", "vb"

            };
            d.b.a.b.a.Language[] server3Languages = {
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.d.CSharpLanguage(),
                    new d.b.a.b.c.CppLanguage(),
                    new d.b.a.b.b.CLanguage(),
                    new d.b.a.b.e.HtmlLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.i.LispLanguage(),
                    new d.b.a.b.g.JavaScriptLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.f.JavaLanguage(),
                    new d.b.a.b.g.JavaScriptLanguage(),
                    new d.b.a.b.h.KotlinLanguage(),
                    new d.b.a.b.m.SqlLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.l.PythonLanguage(),
                    new d.b.a.b.l.PythonLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.k.PlainTextLanguage(),
                    new d.b.a.b.n.VisualBasicLanguage()
            };
            // Same fallback for server 3: a name outside the list, such as "lua", gets index 0,
            // PlainTextLanguage.
            for (int j = 0; j < server3Names.length; j++) {
                if (server3Names[j].equals(server3Name)) {
                    i = j;
                    break;
                }
            }
            Log.e("lang 3", i + " " + server3Name);
            return server3Languages[i];
        }

    }

    public void loadInterstitialAd() {
        // Loads only with a network connection.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Creates a new native ad on each call and starts loading it. The listener fills the custom
     * layout when the ad arrives, which happens after this method returns.
     */
    public final void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.native_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // nativeAd is replaced on every call, so an answer for an older ad object no
                // longer matches and is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();
                //create nativeAdLayout

                nativeAdLayout = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(CodeEdit.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdLayout, false);

                nativeAdLayout.addView(nativeAdView);
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The ad options view is placed first in its container after old views are
                // removed, so only one options view is shown.
                AdOptionsView adOptionsView = new AdOptionsView(CodeEdit.this, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                //set data
                MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are registered as clickable,
                // together with the media and icon views.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(
                        nativeAdView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        if (!nativeAd.isAdLoaded()) {
            NativeAdBase.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeAd.loadAd(config);

        }
    }

    /**
     * Puts four spaces before the title and draws the icon over the first one, so "Save" shows as
     * the icon, three spaces, then the text. The icon bounds are set to its own size before the
     * ImageSpan uses it.
     */
    public final CharSequence buildMenuTitle(Drawable icon, String title) {
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        SpannableString span = new SpannableString("    " + title);
        ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
        span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * commit writes before returning, so a recreate() called right after reads the new value in
     * onCreate.
     */
    public final void setOnetimePurchased(boolean val) {
        // set value in preferences
        getPrefsEditor().putBoolean("onetime", val).commit();
    }

    public final void setMonthlyPurchased(boolean val) {
        // set value in preferences
        getPrefsEditor().putBoolean("monthly", val).commit();
    }

    public final void setYearlyPurchased(boolean val) {
        // set value in preferences
        getPrefsEditor().putBoolean("yearly", val).commit();
    }

    /**
     * Each call adds a new 50-high banner to the container and stores it, after which Run stops
     * retrying ad loads.
     */
    public void loadBannerAd() {
        bannerAd = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    /**
     * Shows a non-cancelable "Connection to Server..." dialog in the shared progressDialog field.
     * doInBackground then registers ConfigFetchListener, which receives this screen, on the
     * s_1_url reference.
     */
    @SuppressLint("StaticFieldLeak")
    public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {

        public ConfigFetchTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(CodeEdit.this);
            progressDialog.setMessage("Connection to Server...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dataPrefs = getSharedPreferences("data_24", MODE_PRIVATE);
            dataEditor = dataPrefs.edit();

            server1Param.addValueEventListener(new ConfigFetchListener(CodeEdit.this));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Shows the interstitial once the stored count reaches 4 and the ad is loaded, then resets the
     * count and loads the next ad. incrementInterCount runs just before each result check, so from
     * 0 the fourth result is the first that can show one. Without a loaded ad, a load starts and
     * the count is kept for a later call.
     */
    public void maybeShowInterstitial() {
        interAdCount = interAdPrefs.getInt("inter_add_count", 0);
        interAdEditor = interAdPrefs.edit();
        if ((interstitialAd.isAdLoaded()) && (interAdCount >= 4)) {
            //show ad here
            interstitialAd.show();
            interAdEditor.putInt("inter_add_count", 0);
            interAdEditor.apply();
            loadInterstitialAd();
        } else if (!interstitialAd.isAdLoaded() && interAdCount >= 4) {
            loadInterstitialAd();

            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                interAdEditor.putInt("inter_add_count", 0);
                interAdEditor.apply();
            }
        }
    }

    /**
     * Saves the code to all three slots before opening the purchase screen.
     */
    public void openInAppPurchase() {

        SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        savedCode = getCode();
        prefsEditor.putString("code", savedCode);
        prefsEditor.putString("code_2", savedCode);
        prefsEditor.putString("code_3", savedCode);
        prefsEditor.apply();
        Intent about = new Intent(this, In_AppPurchase.class);
        startActivity(about);
    }

    /**
     * Requests both permissions together if either one is missing. The answer arrives in
     * onRequestPermissionsResult under code 33.
     */
    public final void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(CodeEdit.this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(CodeEdit.this, storagePermissions[1]) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(storagePermissions, 33);
        }
    }

    /**
     * Returns the result of b.s.a_2.Z for the LICENCE string, the signed data and the signature.
     * An IOException counts as not verified.
     */
    public final boolean verifyPurchase(String signedData, String signature) {
        try {
            return b.s.a_2.Z(getString(R.string.LICENCE), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds the custom items with ids 1 to 10 (no 5). The third argument is the display order, so
     * Insert Color (id 8, order 5) sits between Import File and Re-order Symbols. The premium
     * item's text follows the stored flags, and the Fit to Screen check mark follows wrapMode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {

            getMenuInflater().inflate(R.menu.sharemenu, menu);

            if (menu == null) {
                return true;
            }
            menu.add(0, 1, 1, buildMenuTitle(getDrawable(R.drawable.ic_code_black_24dp), "Save"));
            menu.add(0, 2, 2, buildMenuTitle(getDrawable(R.drawable.share_app),
                    "Share Code"));
            menu.add(0, 3, 3, buildMenuTitle(getDrawable(R.drawable.ic_clear),
                    "Clear Ground"));
            menu.add(0, 4, 4, buildMenuTitle(getDrawable(R.drawable.ic_baseline_save_alt_24), "Import File"));
            menu.add(0, 6, 6, buildMenuTitle(getDrawable(R.drawable.symbol_key),
                    "Re-order Symbols"));
            menu.add(0, 7, 7, buildMenuTitle(
                    getDrawable(R.drawable.ic_baseline_add_to_home_screen_24),
                    "Fit to Screen"));
            menu.add(0, 8, 5, buildMenuTitle(getDrawable(R.drawable.ic_baseline_color_lens_24)
                    , "Insert Color"));
            menu.add(0, 9, 8, buildMenuTitle(getDrawable(R.drawable.editor_theme)
                    , "Editor Theme"));

            // Both versions of the premium item use id 10 and open the purchase screen.
            if (!isOnetimePurchased() && !isMonthlyPurchased() && !isYearlyPurchased()) {
                //add if user not purchased
                menu.add(0, 10, 9, buildMenuTitle(
                        getDrawable(R.drawable.premium_ico),
                        "Upgrade to Premium"));
            } else {
                //user is purchased
                menu.add(0, 10, 9, buildMenuTitle(
                        getDrawable(R.drawable.premium_user_icon),
                        "Welcome, Premium User"));
            }

            //wrap mode status
            menu.findItem(7).setCheckable(true);
            if (wrapMode == 1)
                menu.findItem(7).setChecked(true);
            else
                menu.findItem(7).setChecked(false);

            menu.findItem(R.id.setting).setVisible(true);
            menu.findItem(R.id.info).setVisible(true);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection, destroys the banner and removes both maintenance listeners
        // so they stop updating this screen.
        super.onDestroy();

        if (billingClient != null)
            billingClient.endConnection();
        if (bannerAd != null)
            bannerAd.destroy();
        if (maintenanceModeListener != null)
            maintenanceModeParam.removeEventListener(maintenanceModeListener);
        if (maintenanceMessageListener != null)
            maintenanceMessageParam.removeEventListener(maintenanceMessageListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 33) {
            // The toast appears only when both permissions were denied; one grant, or an
            // interrupted request (empty results), keeps it silent.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "Please provide Permission for Functioning", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        // Returning to the screen can show a due interstitial without advancing the counter, to
        // users with none of the three purchases.
        if (monthlyPurchased.equals("FALSE") && onetimePurchased.equals("FALSE") && yearlyPurchased.equals("FALSE"))
            maybeShowInterstitial();
        super.onResume();
    }

    /**
     * Saving here covers every way of leaving, including recreate() after a purchase and starting
     * another screen.
     */
    @Override
    public void onStop() {
        SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        savedCode = getCode();
        prefsEditor.putString("code", savedCode);
        prefsEditor.putString("code_2", savedCode);
        prefsEditor.putString("code_3", savedCode);
        prefsEditor.apply();

        super.onStop();
    }

    /**
     * Counts results in "ask_rating_card" until "rated" is set. Below 16 it hides the card and
     * adds one; at 16 it shows the card without resetting, so the card shows after every later
     * result until it is dismissed or rated.
     */
    public void showRatingCard() {
        ratingCardCount = ratingCardPrefs.getInt("ask_rating_card", 0);
        if (!ratingCardPrefs.getBoolean("rated", false)) {
            if (ratingCardCount >= 16) {
                ratingLayout.setVisibility(View.VISIBLE);
                Log.e("rating counter card", ratingCardCount + "");
            } else {
                ratingLayout.setVisibility(View.GONE);
                ratingCardEditor = ratingCardPrefs.edit();
                ratingCardCount++;
                ratingCardEditor.putInt("ask_rating_card", ratingCardCount);
                ratingCardEditor.apply();
                Log.e("rating counter card", ratingCardCount + "");
            }
        }
    }

    /**
     * Adds one to the stored interstitial count before each maybeShowInterstitial call in the
     * result handlers.
     */
    public void incrementInterCount() {
        interAdCount = interAdPrefs.getInt("inter_add_count", 0);
        interAdEditor = interAdPrefs.edit();
        interAdCount++;
        interAdEditor.putInt("inter_add_count", interAdCount);
        interAdEditor.apply();
        Log.e("Inter count......", interAdCount + "");
    }

    /**
     * Holder for one symbol cell. It keeps the label view so a reused cell only needs new text.
     */
    public class ItemHolder extends k.a.a.b_2 {
        public TextView labelView;

        public ItemHolder(int position) {
            super(position);
        }
    }

    // ASyncTask for fetching compile server response
    @SuppressLint("StaticFieldLeak")
    public class Server1Task extends AsyncTask<Void, Void, Void> {
        /**
         * Run data for the first service. This task is passed to CompileRequest and both
         * listeners, which read its input, language number and dialog from it.
         */
        public String input;
        public int languageId;
        /**
         * This field hides the screen's progressDialog inside the task, so the first service's
         * listeners see this dialog.
         */
        public ProgressDialog progressDialog;
        public String libflags = "0";
        public String gflags = "null";
        public String gccFlags = "0";
        public String flags = "null";
        public String cflags = "null";

        public Server1Task(String input, int language) {
            this.input = input;
            this.languageId = language;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created and shown on the main thread before doInBackground starts.
            progressDialog = new ProgressDialog(CodeEdit.this);
            progressDialog.setMessage("Executing Code....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("S_1_URL ", server1Url);

            //compile options for languages
            HashMap<Integer, String> compileOptions = new HashMap<>();
            compileOptions.put(7, "-o a.out source_file.cpp");
            compileOptions.put(27, "-o a.out source_file.cpp");
            compileOptions.put(28, "source_file.cpp -o a.exe /EHsc /MD /I C:\\boost_1_60_0 /link /LIBPATH:C:\\boost_1_60_0\\stage\\lib");
            compileOptions.put(6, "-o a.out source_file.c");
            compileOptions.put(26, "-o a.out source_file.c");
            compileOptions.put(29, "source_file.c -o a.exe");
            compileOptions.put(30, "source_file.d -ofa.out");
            compileOptions.put(20, "-o a.out source_file.go");
            compileOptions.put(11, "-o a.out source_file.hs");
            compileOptions.put(10, "-MMD -MP -DGNUSTEP -DGNUSTEP_BASE_LIBRARY=1 -DGNU_GUI_LIBRARY=1 -DGNU_RUNTIME=1 -DGNUSTEP_BASE_LIBRARY=1 -fno-strict-aliasing -fexceptions -fobjc-exceptions -D_NATIVE_OBJC_EXCEPTIONS -pthread -fPIC -Wall -DGSWARN -DGSDIAGNOSE -Wno-import -g -O2 -fgnu-runtime -fconstant-string-class=NSConstantString -I. -I /usr/include/GNUstep -I/usr/include/GNUstep -o a.out source_file.m -lobjc -lgnustep-base");
            // Only language numbers in this table get a compile option; any other number, such as
            // 4, sends an empty string.
            String compileOption = compileOptions.containsKey(languageId) ? compileOptions.get(languageId) : "";

            // doInBackground returns once the request is queued. The answer is handled by
            // CompileSuccessListener or CompileErrorListener.
            currentRequest = new CompileRequest(this, Request.Method.POST, server1Url, new CompileSuccessListener(this), new CompileErrorListener(this), compileOption);


            int socketTimeout = 30000; // 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            currentRequest.setRetryPolicy(policy);
            primaryQueue = b.s.a_2.newRequestQueue(CodeEdit.this);
            primaryQueue.add(currentRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Server2Task extends AsyncTask<Void, Void, Void> {
        public String inputText;

        /**
         * Holds the input text until doInBackground hands it to runOnServer2.
         */
        public Server2Task(String input) {
            this.inputText = input;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the shared progressDialog; runOnServer2's listeners dismiss this dialog
            // when the reply arrives.
            progressDialog = new ProgressDialog(CodeEdit.this);
            progressDialog.setMessage("Executing Code....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Returns as soon as runOnServer2 has queued its request; the reply is handled by that
            // method's listeners.
            try {
                runOnServer2(inputText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Server3Task extends AsyncTask<Void, Void, Void> {
        public String inputText;

        /**
         * Holds the input text for submitToServer3.
         */
        public Server3Task(String input) {
            this.inputText = input;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CodeEdit.this);
            progressDialog.setMessage("Executing Code....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Returns once the POST is queued. On a "running" reply, polling continues through
            // startPolling.
            try {
                submitToServer3(inputText);
            } catch (UnsupportedEncodingException | JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Server4Task extends AsyncTask<Void, Void, Void> {
        public String inputText;
        public int languageId;

        /**
         * Holds the input text and the language id that runOnServer4 looks up in its tables.
         */
        public Server4Task(String input, int languageId) {
            this.inputText = input;
            this.languageId = languageId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CodeEdit.this);
            progressDialog.setMessage("Executing Code....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Returns once the request is queued; the listeners in runOnServer4 fill the result
            // sheet and dismiss the shared dialog.
            try {
                runOnServer4(inputText, languageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }
}
