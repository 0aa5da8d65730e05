/*
 * Runs a three-tab HTML/CSS/JS editor screen, saves the three sources to the "Data" preferences,
 * and shows a banner ad only when no purchase is recorded. onCreate applies a theme, links the
 * ViewPager to the tabs, connects BillingClient to re-check the "onetime", "monthly" and "yearly"
 * products, then decides on the ad and asks Play for update info. The three purchase handlers
 * verify and acknowledge purchases, store booleans in the "MyPref" preferences, and call
 * recreate() so onCreate reads the new state. Before leaving for another screen, every navigation
 * path first saves the editor text. The static code strings and purchase strings are shared by all
 * instances and survive recreate().
 */
package lorritix.compiler_editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.css.CssSource;
import app.css.InAppUpdateListener;
import app.css.JsSource;
import app.css.HtmlEditorFragment;
import app.css.ThemeChangeListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered in onCreate as the BillingClient purchases listener, so results of purchase flows
 * arrive in onPurchasesUpdated.
 */
public class Html_Play extends AppCompatActivity implements PurchasesUpdatedListener {
    public SectionsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public AdView bannerAdView;
    public RadioGroup themeRadioGroup;
    public RadioButton darculaRadio, ladiesNightRadio, monokaiRadio, obsidianRadio, tomorrowNightRadio, visualStudioRadio;

    public BillingClient billingClient;
    /**
     * Static "TRUE"/"FALSE" strings that gate the banner ad. Only onCreate assigns them, and only
     * to "TRUE", from the booleans in "MyPref".
     */
    public static String onetimePurchased = "FALSE", monthlyPurchased = "FALSE", yearlyPurchased = "FALSE";
    /**
     * Static snapshot of the three sources. It is refreshed from the editors or from "Data" just
     * before each save, so it holds whatever was saved last.
     */
    public static String htmlCode, cssCode, jsCode;
    /**
     * Each flag stays 0 until its handler sees a purchased item for its SKU. While a flag is 0 and
     * b.s.a_2.isNetworkConnected returns true, the handler clears the matching stored boolean.
     */
    public int monthlyFlag = 0, onetimeFlag = 0, yearlyFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // The theme is stored as a string, parsed as a float and then truncated, so "3.0" and
            // "3.9" both give 3. Values 0 to 5 are swapped for style resources below; any other
            // value goes to setTheme unchanged.
            int theme = (int) Float.parseFloat(settings.getString("theme_color", "0"));

            Log.e("---Theme color before  ", String.valueOf(theme));

            if (theme == 0)
                theme = R.style.bluegrey_theme_1;
            if (theme == 1)
                theme = R.style.black_theme_1;
            if (theme == 2)
                theme = R.style.blue_theme_1;
            if (theme == 3)
                theme = R.style.green_theme_1;
            if (theme == 4)
                theme = R.style.purple_theme_1;
            if (theme == 5)
                theme = R.style.pink_theme_1;

            // Applied before setContentView so the layout is inflated with the chosen style.
            setTheme(theme);

            setContentView(R.layout.activity_html__play);

            // The adapter supplies the three editor fragments in tab order: HTML, CSS, JS.
            pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            // let the tabs follow page changes
            if (viewPager.mOnPageChangeListeners == null) {
                viewPager.mOnPageChangeListeners = new ArrayList<>();
            }
            viewPager.mOnPageChangeListeners.add(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // All three callbacks use the same ad guard. The bannerAdView == null test stops a
            // second AdView from being added once one exists. Only onTabSelected also moves the
            // pager and raises HtmlEditorFragment.useAltSource.
            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                    if (b.s.a_2.isNetworkConnected(getApplicationContext()) && bannerAdView == null
                            && monthlyPurchased.equals("FALSE")
                            && onetimePurchased.equals("FALSE")
                            && yearlyPurchased.equals("FALSE")) {
                        Log.e("Loading add", "tab selected");
                        loadBannerAd();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                    if (b.s.a_2.isNetworkConnected(getApplicationContext()) && bannerAdView == null
                            && monthlyPurchased.equals("FALSE")
                            && onetimePurchased.equals("FALSE")
                            && yearlyPurchased.equals("FALSE")) {
                        Log.e("Loading add", "tab selected");
                        loadBannerAd();
                    }
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    if (b.s.a_2.isNetworkConnected(getApplicationContext()) && bannerAdView == null
                            && monthlyPurchased.equals("FALSE")
                            && onetimePurchased.equals("FALSE")
                            && yearlyPurchased.equals("FALSE")) {
                        Log.e("Loading add", "tab selected");
                        loadBannerAd();
                    }

                    viewPager.setCurrentItem(tab.position);

                    // useAltSource only rises here. Selecting tab 1 lifts 0 to 1, and selecting
                    // tab 2 lifts 0 or 1 to 2. Once it is nonzero, every save reads the live
                    // CssSource and JsSource editors instead of the stored CSS and JS.
                    switch (tab.position) {
                        case 0:
                            break;
                        case 1:
                            if (HtmlEditorFragment.useAltSource == 0) {
                                HtmlEditorFragment.useAltSource = 1;
                            }
                            break;
                        case 2:
                            if (HtmlEditorFragment.useAltSource == 0 || HtmlEditorFragment.useAltSource == 1) {
                                HtmlEditorFragment.useAltSource = 2;
                            }
                            break;
                    }

                }
            };

            // The listener was just created, so the contains check cannot match it. The add always
            // runs once for each onCreate.
            if (!tabLayout.selectedListeners.contains(tabListener)) {
                tabLayout.selectedListeners.add(tabListener);
            }

            // enablePendingPurchases lets purchases in state 2 (pending) reach the handlers, which
            // then show a pending toast.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Code 0 is the OK response. When the "inapp" query finds nothing, the stored
                    // "onetime" flag is cleared directly. Otherwise the handler decides, picking
                    // out SKU "onetime" from the list.
                    if (billingResult.getResponseCode() == 0) {

                        List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
                        if (purchases != null && purchases.size() > 0) {
                            handleOnetimePurchases(purchases);
                        } else {
                            // commit writes synchronously, so a later hasOnetimePurchase() call
                            // sees false at once.
                            getPrefsEditor().putBoolean("onetime", false).commit();
                        }

                        List<Purchase> purchasesSubs = billingClient.queryPurchases("subs").getPurchasesList();
                        if (purchasesSubs != null && purchasesSubs.size() > 0) {
                            handleMonthlyPurchases(purchasesSubs);
                        } else {
                            getPrefsEditor().putBoolean("monthly", false).commit();
                        }

                        // The yearly handler gets its own "subs" query result. Like the monthly
                        // handler, it looks only at purchases whose SKU matches its product.
                        List<Purchase> purchasesYearlySubs = billingClient.queryPurchases("subs").getPurchasesList();
                        if (purchasesYearlySubs != null && purchasesYearlySubs.size() > 0) {
                            handleYearlyPurchases(purchasesYearlySubs);
                        } else {
                            getPrefsEditor().putBoolean("yearly", false).commit();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });


            // These reads run before the async billing callback, so they reflect what an earlier
            // run stored. If a handler later changes a flag, it calls recreate(), which repeats
            // these checks.
            if (hasOnetimePurchase()) {
                onetimePurchased = "TRUE";
                Log.e("Purchased : ", "TRUE");
            }

            if (hasMonthlyPurchase()) {
                monthlyPurchased = "TRUE";
                Log.e("Subscribed : ", "TRUE");
            }

            if (hasYearlySubscription()) {
                yearlyPurchased = "TRUE";
                Log.e("Subscribed : ", "TRUE");
            }


            // The ad loads here only when there is network and none of the three purchase strings
            // is "TRUE". The tab callbacks retry under the same condition.
            if (b.s.a_2.isNetworkConnected(getApplicationContext()) && monthlyPurchased.equals("FALSE")
                    && onetimePurchased.equals("FALSE")
                    && yearlyPurchased.equals("FALSE")) {
                loadBannerAd();
            }

            // InAppUpdateListener receives the update info on the main thread once the request
            // succeeds.
            final AppUpdateManager manager = AppUpdateManagerFactory.create(Html_Play.this);
            final Task<AppUpdateInfo> request = manager.getAppUpdateInfo();
            request.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new InAppUpdateListener(Html_Play.this, manager));

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // When request 89 returns with any result other than RESULT_OK, the update check from
        // onCreate is started again.
        if (requestCode == 89) {
            if (resultCode != RESULT_OK) {
                Log.e("Update flow failed!: ", "" + resultCode);
                final AppUpdateManager manager = AppUpdateManagerFactory.create(Html_Play.this);
                final Task<AppUpdateInfo> request = manager.getAppUpdateInfo();
                request.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new InAppUpdateListener(Html_Play.this, manager));
            }
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // 0: ok, 7: item already owned, 1: user canceled
        if (responseCode == 0 && purchases != null) {
            // The same list goes to all three handlers; each one acts only on purchases with its
            // own SKU.
            handleOnetimePurchases(purchases);
            handleMonthlyPurchases(purchases);
            handleYearlyPurchases(purchases);
        } else if (responseCode == 7) {
            // For code 7 (already owned), the owned items are queried again, and the handlers run
            // as they would for a fresh purchase.
            List<Purchase> purchases1 = billingClient.queryPurchases("inapp").getPurchasesList();
            if (purchases1 != null) {
                handleOnetimePurchases(purchases1);
            }

            List<Purchase> purchases2 = billingClient.queryPurchases("subs").getPurchasesList();
            if (purchases2 != null) {
                handleMonthlyPurchases(purchases2);
                handleYearlyPurchases(purchases2);
            }
        } else if (responseCode == 1) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // An expanded bottom sheet is collapsed first. Otherwise the sources are saved and the
        // home screen is launched. super.onBackPressed is never called, so this method does not
        // finish the activity.
        if (HtmlEditorFragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            HtmlEditorFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            SharedPreferences msharedPreference = getSharedPreferences("Data", MODE_PRIVATE);
            SharedPreferences.Editor editor = msharedPreference.edit();

            // While useAltSource is 0, the CSS and JS tabs have never been selected, so their
            // stored values are written back unchanged. Only the HTML comes from the live editor.
            if (HtmlEditorFragment.useAltSource == 0) {
                htmlCode = HtmlEditorFragment.getEditorText();
                cssCode = msharedPreference.getString("css_code", "");
                jsCode = msharedPreference.getString("js_code", "");
            } else {
                htmlCode = HtmlEditorFragment.getEditorText();
                cssCode = CssSource.getEditorText();
                jsCode = JsSource.getEditorText();
            }


            editor.putString("html_code", htmlCode);
            editor.putString("css_code", cssCode);
            editor.putString("js_code", jsCode);
            // apply queues the write asynchronously, and the home intent below does not wait for
            // it.
            editor.apply();

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    public void onStop() {
        // This uses the same save rule as the back path and runs before super.onStop, so the text
        // is stored whenever the activity stops.
        SharedPreferences msharedPreference = getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor editor = msharedPreference.edit();

        if (HtmlEditorFragment.useAltSource == 0) {
            htmlCode = HtmlEditorFragment.getEditorText();
            cssCode = msharedPreference.getString("css_code", "");
            jsCode = msharedPreference.getString("js_code", "");
        } else {
            htmlCode = HtmlEditorFragment.getEditorText();
            cssCode = CssSource.getEditorText();
            jsCode = JsSource.getEditorText();
        }

        editor.putString("html_code", htmlCode);
        editor.putString("css_code", cssCode);
        editor.putString("js_code", jsCode);
        editor.apply();


        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {


            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.sharemenu, menu);

            if (menu == null) {
                return true;
            }

            // Item ids 1, 2 and 3 are matched by the numeric cases in onOptionsItemSelected. The
            // label of item 3 depends on the "MyPref" flags at the moment the menu is built.
            menu.add(0, 1, 1, buildMenuTitle(getDrawable(R.drawable.share_app), "Share (Html + Css + Js) Code"));
            menu.add(0, 2, 2, buildMenuTitle(getDrawable(R.drawable.editor_theme), "Editor Theme"));
            if (hasOnetimePurchase() || hasMonthlyPurchase() || hasYearlySubscription()) {
                menu.add(0, 3, 3, buildMenuTitle(getDrawable(R.drawable.premium_user_icon), "Welcome, Premium User"));
            } else {
                menu.add(0, 3, 3, buildMenuTitle(getDrawable(R.drawable.premium_ico), "Upgrade to Premium"));
            }

            // setting and info come from the inflated sharemenu resource and are handled by their
            // resource-id cases.
            menu.findItem(R.id.setting).setVisible(true);
            menu.findItem(R.id.info).setVisible(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prepends four spaces to the title and places the drawable over index 0 to 1. For example,
     * "Editor Theme" becomes an icon plus three spaces plus "Editor Theme". The bounds are set
     * first because ImageSpan draws using the drawable's bounds.
     */
    public final CharSequence buildMenuTitle(Drawable image, String title) {
        String text = "    " + title;
// Replace the 1st character with an image
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        SpannableString span = new SpannableString(text);
        span.setSpan(new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;


        // Every branch that opens another screen first saves the sources with the same
        // useAltSource rule as onBackPressed, so that screen starts with current text in "Data".
        switch (itemId) {
            case android.R.id.home:

                // The home button behaves exactly like the back button: it collapses an expanded
                // sheet, or else saves and goes to the home screen.
                if (HtmlEditorFragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    HtmlEditorFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    SharedPreferences msharedPreference = getSharedPreferences("Data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = msharedPreference.edit();

                    if (HtmlEditorFragment.useAltSource == 0) {
                        htmlCode = HtmlEditorFragment.getEditorText();
                        cssCode = msharedPreference.getString("css_code", "");
                        jsCode = msharedPreference.getString("js_code", "");
                    } else {
                        htmlCode = HtmlEditorFragment.getEditorText();
                        cssCode = CssSource.getEditorText();
                        jsCode = JsSource.getEditorText();
                    }


                    editor.putString("html_code", htmlCode);
                    editor.putString("css_code", cssCode);
                    editor.putString("js_code", jsCode);
                    editor.apply();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                }
                break;
            case R.id.setting:
                SharedPreferences msharedPreference = getSharedPreferences("Data", MODE_PRIVATE);
                SharedPreferences.Editor editor = msharedPreference.edit();

                if (HtmlEditorFragment.useAltSource == 0) {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = msharedPreference.getString("css_code", "");
                    jsCode = msharedPreference.getString("js_code", "");
                } else {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = CssSource.getEditorText();
                    jsCode = JsSource.getEditorText();
                }

                editor.putString("html_code", htmlCode);
                editor.putString("css_code", cssCode);
                editor.putString("js_code", jsCode);
                editor.apply();

                intent = new Intent(Html_Play.this, SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.info:

                SharedPreferences msharedPreference2 = getSharedPreferences("Data", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = msharedPreference2.edit();

                if (HtmlEditorFragment.useAltSource == 0) {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = msharedPreference2.getString("css_code", "");
                    jsCode = msharedPreference2.getString("js_code", "");
                } else {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = CssSource.getEditorText();
                    jsCode = JsSource.getEditorText();
                }

                editor2.putString("html_code", htmlCode);
                editor2.putString("css_code", cssCode);
                editor2.putString("js_code", jsCode);
                editor2.apply();
                intent = new Intent(Html_Play.this, App_Promote_page.class);
                startActivity(intent);


                break;
            case 1:
                msharedPreference2 = getSharedPreferences("Data", MODE_PRIVATE);
                editor2 = msharedPreference2.edit();

                if (HtmlEditorFragment.useAltSource == 0) {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = msharedPreference2.getString("css_code", "");
                    jsCode = msharedPreference2.getString("js_code", "");
                } else {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = CssSource.getEditorText();
                    jsCode = JsSource.getEditorText();
                }
                editor2.putString("html_code", htmlCode);
                editor2.putString("css_code", cssCode);
                editor2.putString("js_code", jsCode);
                editor2.apply();


                String html;
                String css;
                String js;


                // A marker line is added only for a non-empty section. Objects.equals accepts a
                // null source without throwing. An empty CSS section still adds its "\n\n" and
                // "\n" around two empty strings.
                if (Objects.equals(htmlCode, "")) {
                    html = "";
                } else {
                    html = "<!-- Html-->";
                }

                if (Objects.equals(jsCode, "")) {
                    js = "";
                } else {
                    js = "<!-- JavaScript-->";
                }

                if (Objects.equals(cssCode, "")) {
                    css = "";
                } else {
                    css = "<!-- Css-->";
                }
                // setting up intent
                intent = new Intent(Html_Play.this, Share_app.class);
                // The share text has HTML, CSS and JS in that order, each after its marker when
                // one is set, followed by fixed promotional lines.
                intent.putExtra("send", "\n\n" + html + "\n" + htmlCode + "\n\n" + css + "\n" + cssCode + "\n\n" + js + "\n" + jsCode
                        + "\n\n\nDownload the Fastest Online Compiler & editor\n(Compiles 50+ languages)");
                Log.e("Main share ", "\n\n" + html + "\n" + htmlCode + "\n\n" + css + "\n" + cssCode + "\n\n" + js + "\n" + jsCode);
                startActivity(intent);
                break;
            case 2:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Html_Play.this, R.style.CustomAlertDialog);
                // cancelable
                alertDialogBuilder.setCancelable(true);
                View view = getLayoutInflater().inflate(R.layout.editor_theme, null);
                alertDialogBuilder.setView(view);
                AlertDialog themeDialog = alertDialogBuilder.create();

                themeDialog.show();

                CoordinatorLayout coordinatorLayout = view.findViewById(R.id.bottom_sheet_theme);


                SharedPreferences appSettings = getSharedPreferences("get_editor_theme", MODE_PRIVATE);
                // When nothing is stored, the default 5 checks the Visual Studio radio. Values 0
                // to 5 check the six radios in the order declared, and any other value leaves none
                // checked.
                int editorTheme = appSettings.getInt("get_editor_theme", 5);

                themeRadioGroup = view.findViewById(R.id.rdoGrpTheme);
                darculaRadio = view.findViewById(R.id.rdoDarcula);
                ladiesNightRadio = view.findViewById(R.id.rdoLadiesNight);
                monokaiRadio = view.findViewById(R.id.rdoMonokai);
                obsidianRadio = view.findViewById(R.id.rdoObsidian);
                tomorrowNightRadio = view.findViewById(R.id.rdoTomorrowNight);
                visualStudioRadio = view.findViewById(R.id.rdoVisualStudio);

                if (editorTheme == 0)
                    darculaRadio.setChecked(true);
                else if (editorTheme == 1)
                    ladiesNightRadio.setChecked(true);
                else if (editorTheme == 2)
                    monokaiRadio.setChecked(true);
                else if (editorTheme == 3)
                    obsidianRadio.setChecked(true);
                else if (editorTheme == 4)
                    tomorrowNightRadio.setChecked(true);
                else if (editorTheme == 5)
                    visualStudioRadio.setChecked(true);

                // The listener is attached after the initial setChecked call, so restoring the
                // saved choice does not trigger it.
                themeRadioGroup.setOnCheckedChangeListener(new ThemeChangeListener(this));
                break;

            case 3:
                msharedPreference2 = getSharedPreferences("Data", MODE_PRIVATE);
                editor2 = msharedPreference2.edit();

                if (HtmlEditorFragment.useAltSource == 0) {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = msharedPreference2.getString("css_code", "");
                    jsCode = msharedPreference2.getString("js_code", "");
                } else {
                    htmlCode = HtmlEditorFragment.getEditorText();
                    cssCode = CssSource.getEditorText();
                    jsCode = JsSource.getEditorText();
                }

                editor2.putString("html_code", htmlCode);
                editor2.putString("css_code", cssCode);
                editor2.putString("js_code", jsCode);
                editor2.apply();

                // This saves first like the other branches, then opens the purchase screen.
                // Purchases made there reach this activity through onPurchasesUpdated.
                startActivity(new Intent(Html_Play.this, In_AppPurchase.class));

                break;
        }
        return true;
    }


    /**
     * Creates a fresh AdView on each call and appends it to banner_container. Callers check
     * bannerAdView == null first, except onCreate, which runs on a new instance. onDestroy
     * destroys the last view created.
     */
    public void loadBannerAd() {

        bannerAdView = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
    }

    /**
     * The page count is the number of entries in pageTitles. getItem must return a fragment for
     * each index from 0 to getCount() - 1.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public String[] pageTitles = new String[]{"HTML", "CSS", "JS"};

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // One fragment per tab, in the order of pageTitles.
            if (position == 0) {
                return new HtmlEditorFragment();
            }
            if (position == 1) {
                return new CssSource();
            }
            // Any position other than 0 or 1 returns the JS fragment, which covers index 2.
            return new JsSource();
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }


    /**
     * Returns the boolean from b.s.a_2.Z, called with the LICENCE string resource and the purchase
     * JSON and signature. An IOException counts as not verified.
     */
    public final boolean verifyPurchaseLicence(String signedData, String signature) {
        try {
            return b.s.a_2.Z(this.getString(R.string.LICENCE), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For a purchased "onetime" item: a failed check shows a toast and returns at once, skipping
     * later purchases and the clearing step below. An unacknowledged item is acknowledged
     * asynchronously, and onetimeListener later stores the flag. An acknowledged item sets
     * onetimeFlag and stores the flag if it is missing.
     */
    public void handleOnetimePurchases(List<Purchase> purchases) {

        // purchase states: 1 purchased, 2 pending, 0 unspecified
        for (Purchase purchase : purchases) {
            if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                // Grant entitlement to the user.

                boolean isValid = verifyPurchaseLicence(purchase.getOriginalJson(), purchase.getSignature());
                if (!isValid) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        String token = purchase.getPurchaseToken();
                        if (token == null) {
                            // The exception is not caught here, so it leaves the handler and
                            // reaches whichever billing callback called it.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token).build();
                        billingClient.acknowledgePurchase(params, onetimeListener);
                    } else {
                        onetimeFlag = 1;
                        Log.e("PURCHASED onetime " + onetimeFlag, "" + purchase.getSku());
                        if (!hasOnetimePurchase()) {
                            setOnetimePurchased(true);
                            Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                            // recreate() runs onCreate again, so the purchase strings, the ad
                            // decision and the menu label pick up the new flag.
                            recreate();
                        }
                    }
                }

            } else if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == 2) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("onetime".equals(purchase.getSku()) && purchase.getPurchaseState() == 0) {
                // State 0 clears the stored flag right away, even if another "onetime" entry in
                // the same list set onetimeFlag.
                setOnetimePurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        // The stored flag is cleared only when b.s.a_2.isNetworkConnected returns true and no acknowledged
        // "onetime" purchase was seen. The flag field is never reset to 0, so one match keeps it
        // at 1 for the life of this instance.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (onetimeFlag == 0) {
                setOnetimePurchased(false);

                Log.e("PURCHASED onetime pref", onetimeFlag + "");
            }
        }
        Log.e("PURCHASED onetime value", onetimeFlag + "");

    }

    /**
     * Unlike the other two handlers, monthlyFlag is set to 1 before verification and
     * acknowledgement. Because of this, a purchased "monthly" item that is valid but still being
     * acknowledged does not cause the stored flag to be cleared after the loop.
     */
    public void handleMonthlyPurchases(List<Purchase> purchases) {
        // purchase states: 1 purchased, 2 pending, 0 unspecified
        for (Purchase purchase : purchases) {
            if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                // Grant entitlement to the user.
                monthlyFlag = 1;
                Log.e("PURCHASED monthly", "" + purchase.getSku());
                boolean isValid = verifyPurchaseLicence(purchase.getOriginalJson(), purchase.getSignature());
                if (!isValid) {
                    Toast.makeText(getApplicationContext(), "Error : invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!purchase.isAcknowledged()) {
                    // Acknowledge the purchase if it hasn't already been acknowledged.
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token).build();
                    billingClient.acknowledgePurchase(params, monthlyListener);
                } else {
                    if (!hasMonthlyPurchase()) {
                        setMonthlyPurchased(true);
                        // This repeats the assignment made at the top of the branch, so
                        // monthlyFlag is already 1 here.
                        monthlyFlag = 1;
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        recreate();
                    }
                }
            } else if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == 2) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("monthly".equals(purchase.getSku()) && purchase.getPurchaseState() == 0) {
                setMonthlyPurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        // The stored "monthly" flag is cleared only when b.s.a_2.isNetworkConnected returns true
        // and no purchased "monthly" item set monthlyFlag. monthlyFlag is never reset, so one
        // match keeps it at 1 for this instance.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (monthlyFlag == 0) {
                setMonthlyPurchased(false);

                Log.e("PURCHASED monthly pref", monthlyFlag + "");
            }
        }
        Log.e("PURCHASED monthly value", monthlyFlag + "");
    }

    /**
     * Follows the same flow as handleOnetimePurchases for SKU "yearly": return on a failed check,
     * acknowledge through yearlyListener, or store and recreate when already acknowledged and not
     * yet stored.
     */
    public void handleYearlyPurchases(List<Purchase> purchases) {
        // purchase states: 1 purchased, 2 pending, 0 unspecified
        for (Purchase purchase : purchases) {
            if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                // Grant entitlement to the user.

                boolean isValid = verifyPurchaseLicence(purchase.getOriginalJson(), purchase.getSignature());
                if (!isValid) {
                    Toast.makeText(getApplicationContext(), "Error : invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!purchase.isAcknowledged()) {
                    // Acknowledge the purchase if it hasn't already been acknowledged.
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token).build();
                    billingClient.acknowledgePurchase(params, yearlyListener);
                } else {
                    // yearlyFlag is set only on the acknowledged path. While an acknowledgement is
                    // in progress it stays 0, so with network the stored flag is cleared until
                    // yearlyListener sets it.
                    yearlyFlag = 1;
                    Log.e("PURCHASED Yearly", "" + purchase.getSku());
                    if (!hasYearlySubscription()) {
                        setYearlyPurchased(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        recreate();
                    }
                }
            } else if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == 2) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("yearly".equals(purchase.getSku()) && purchase.getPurchaseState() == 0) {
                setYearlyPurchased(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
        // The stored "yearly" flag is cleared only when b.s.a_2.isNetworkConnected returns true
        // and no acknowledged "yearly" purchase set yearlyFlag in this instance.
        if (b.s.a_2.isNetworkConnected(getApplicationContext())) {
            if (yearlyFlag == 0) {
                setYearlyPurchased(false);

                Log.e("PURCHASED yearly pref", yearlyFlag + "");
            }
        }
        Log.e("PURCHASED yearly value", yearlyFlag + "");
    }


    /**
     * Reads the "onetime" boolean from "MyPref", defaulting to false when it was never written.
     * The menu and onCreate both rely on this method.
     */
    public final boolean hasOnetimePurchase() {
        return getPrefs().getBoolean("onetime", false);
    }

    public final boolean hasMonthlyPurchase() {
        return getPrefs().getBoolean("monthly", false);
    }

    public final boolean hasYearlySubscription() {
        return getPrefs().getBoolean("yearly", false);
    }

    public SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE. "MyPref" is separate from "Data", which holds the
        // sources.
        return getApplicationContext().getSharedPreferences("MyPref", 0);
    }

    public final SharedPreferences.Editor getPrefsEditor() {
        return getApplicationContext().getSharedPreferences("MyPref", 0).edit();
    }

    public final void setOnetimePurchased(boolean flag) {
        // commit writes synchronously, so the recreate() that often follows reads the new value in
        // onCreate.
        getPrefsEditor().putBoolean("onetime", flag).commit();
    }

    public final void setMonthlyPurchased(boolean flag) {
        getPrefsEditor().putBoolean("monthly", flag).commit();
    }

    public final void setYearlyPurchased(boolean flag) {
        getPrefsEditor().putBoolean("yearly", flag).commit();
    }

    /**
     * Called by BillingClient after acknowledging a "onetime" purchase. On code 0 it stores the
     * flag, shows a toast and recreates the activity. Any other code changes nothing.
     */
    public AcknowledgePurchaseResponseListener onetimeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                setOnetimePurchased(true);
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                recreate();
            }
        }
    };

    /**
     * Works like onetimeListener but for "monthly", and shows no toast.
     */
    public AcknowledgePurchaseResponseListener monthlyListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                setMonthlyPurchased(true);
                recreate();
            }
        }
    };

    /**
     * Works like onetimeListener but for "yearly", and shows no toast.
     */
    public AcknowledgePurchaseResponseListener yearlyListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                setYearlyPurchased(true);
                recreate();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection opened in onCreate and destroys the last AdView, if one was
        // created. Both are null-checked because onCreate may have thrown before creating them.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

}
