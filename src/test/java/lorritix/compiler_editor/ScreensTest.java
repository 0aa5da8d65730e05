/*
 * Opens each screen the way the app does and checks what it shows first: the editor with its saved
 * code and first-run language dialog, the editor's colouring per language, the HTML playground's
 * tabs, the settings list narrowed to the current server, the promote page's app list, the share
 * chooser and the purchase screen. Each test seeds preferences before starting the activity,
 * because the screens read them while being created. The purchase test also checks that a purchase
 * reported by the billing client is refused when it fails verification.
 */
package lorritix.compiler_editor;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.css.CssSource;
import app.css.HtmlEditorFragment;
import app.css.JsSource;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen opens as the app opens it.
 */
public class ScreensTest extends AppTestSupport {
    @Test
    public void editorOpensWithSavedCodeTitleAndFirstRunDialog() {
        // current_language_1 holds server 1's language name, which becomes the editor title once
        // the first run is over.
        prefs("Data").edit().putString("code", "print(1)").putString("current_language_1", "Python 3").commit();
        CodeEdit editor = startEditor(true);
        assertEquals("print(1)", editor.getCode());
        // first run: the language dialog covers the screen and the title is the app's
        assertEquals("LorriTix", editor.getActionBar().getTitle());
        // Several dialogs may have been shown; the last one still showing that holds the
        // select_language button is the language dialog.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.select_language) != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tools_).getVisibility());

        // Choosing a language hands over to settings with first_t set and clears first_time, so
        // the next editor start is no longer a first run.
        dialog.findViewById(R.id.select_language).performClick();
        Intent settings = shadowOf(editor).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("first_t", false));
        assertFalse(prefs("Data").getBoolean("first_time", true));

        // A fresh editor that is not a first run now titles itself with the saved language name.
        assertEquals("Python 3", startEditor(false).getActionBar().getTitle());
    }

    @Test
    public void editorOpensWithTheLastServerOneLanguage() {
        defaults().edit().putString("lang_name", "49").commit();
        // Id 49 only has to open with some code; the next two ids check that the editor picks its
        // language class per id, plain text where there is no colouring.
        assertNotNull(startEditor(false).getCode());
        // the starter codes' ids: 42 OCaml (plain), 43 Kotlin (coloured)
        defaults().edit().putString("lang_name", "42").commit();
        assertTrue(startEditor(false).getEditorLanguage() instanceof d.b.a.b.k.PlainTextLanguage);
        defaults().edit().putString("lang_name", "43").commit();
        assertTrue(startEditor(false).getEditorLanguage() instanceof d.b.a.b.h.KotlinLanguage);
    }

    @Test
    public void playgroundShowsThreeTabbedEditors() {
        Html_Play play = start(Html_Play.class, new Intent(app(), Html_Play.class));
        TabLayout tabs = play.findViewById(R.id.tabs);
        // The tab strip holds three tabs, the second labelled CSS.
        assertEquals(3, tabs.getChildCount());
        assertEquals("CSS", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Each page's editor is reached through a static field, set once that page has been
        // created; a null here means a page was never built.
        assertNotNull(HtmlEditorFragment.editor);
        assertNotNull(CssSource.editor);
        assertNotNull(JsSource.codeEditor);

        // Tapping the third tab moves the pager to page 2 and sets useAltSource to that same
        // index.
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) play.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, HtmlEditorFragment.useAltSource);
    }

    @Test
    public void settingsShowOnlyTheCurrentServersLanguages() {
        // With server 2 chosen, only server 2's language list may be present, and the server
        // entry's title names the server.
        defaults().edit().putString("server", "2").commit();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertNull(fragment.findPreference("lang_name"));
        assertNull(fragment.findPreference("lang_name_3"));
        assertNotNull(fragment.findPreference("lang_name_2"));
        assertEquals("Change Server [ Server 2 ]", fragment.findPreference("server").getTitle());
    }

    @Test
    public void promotePageListsTheDatabasesApps() throws InterruptedException {
        App_Promote_page page = start(App_Promote_page.class, new Intent(app(), App_Promote_page.class));
        RecyclerView apps = page.findViewById(R.id.rApps);
        // The list fills asynchronously from the database file, so the test waits until all three
        // rows are laid out.
        waitUntil(() -> apps.getChildCount() == 3);
        assertEquals("Sample Notes", ((TextView) apps.getChildAt(0).findViewById(R.id.txtItemTitle)).getText().toString());

        // a page closed before the logo arrives loads no logo
        App_Promote_page closed = Robolectric.buildActivity(App_Promote_page.class).create().destroy().get();
        idle();
        // Nothing may be registered as loading into the destroyed page's logo view.
        assertFalse(Glide.get().targets.containsKey(closed.logoImage));
    }

    @Test
    public void shareAppHandsItsTextToAChooser() {
        // The text to share comes in the send extra; the screen starts a chooser at once and
        // finishes itself.
        Share_app share = start(Share_app.class, new Intent(app(), Share_app.class).putExtra("send", "x = 1"));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith, because more text follows the shared code after a newline.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("x = 1\n"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void purchaseScreenStaysUnpaidAndKeepsTheLicenceCheck() throws Exception {
        In_AppPurchase purchase = start(In_AppPurchase.class, new Intent(app(), In_AppPurchase.class));
        // each button finds its product and reaches the store's purchase flow, which sells nothing here
        for (int button : new int[]{R.id.buy_onetime, R.id.buy_monthly, R.id.buy_yearly}) {
            // Reset so each button is judged by its own toast, not one left by the previous
            // button.
            ShadowToast.reset();
            ((Button) purchase.findViewById(button)).performClick();
            // Lets the billing client's callbacks run on the main looper before the toast is read.
            idle();
            assertEquals("Error Billing is not available.", ShadowToast.getTextOfLatestToast());
        }
        // With nothing bought, the status keeps its unpaid text.
        assertEquals("Go premium to remove all ads.", purchase.statusText.getText().toString());

        // a purchase the store reports is granted only if its signature verifies; the app ships no key
        BillingClient.addOwnedPurchase(BillingClient.SkuType.SUBS, new Purchase(
                "{\"productId\":\"monthly\",\"purchaseState\":1,\"purchaseToken\":\"t\",\"acknowledged\":true}", "c2ln"));
        // The owned purchase is a static registration, cleared in finally so it cannot reach other
        // tests even if the call throws.
        try {
            // ITEM_ALREADY_OWNED makes the screen look at the purchases the client reports, which
            // is the one added above.
            purchase.onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        } finally {
            BillingClient.clearOwnedPurchases();
        }
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        // The monthly flag in MyPref stays false, so the refused purchase grants nothing.
        assertFalse(prefs("MyPref").getBoolean("monthly", false));
    }
}
