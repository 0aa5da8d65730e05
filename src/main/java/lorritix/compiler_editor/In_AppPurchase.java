/*
 * Connects to the store and lets three buttons each buy one product. Each verified purchase
 * becomes a true flag in shared preferences, which the status line reads back. A click needs a
 * ready connection, asks the store for the product's details, then starts the purchase flow. The
 * store answers in onPurchasesUpdated, which hands the purchases to handlePurchases. A purchase
 * not yet acknowledged is acknowledged before its flag is set.
 */
package lorritix.compiler_editor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Purchase screen: the one-time product "onetime" and the subscriptions "monthly" and "yearly".
 * A purchase counts only when its signature verifies against the LICENCE key; the flags go to
 * "MyPref" under the product ids, where CodeEdit and Html_Play read them.
 */
public class In_AppPurchase extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Built in onCreate and released in onDestroy; every store call in this class goes through it.
     */
    public BillingClient billingClient;
    /**
     * Set only by the connection callbacks, so a click before setup finishes, or after a
     * disconnect, is refused with a toast.
     */
    public boolean ready;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);
        statusText = findViewById(R.id.purchase_status);
        // Shows the state saved from an earlier purchase before the store connection is even
        // started.
        showStatus();

        // This activity is the purchase listener, so every flow's result comes back to
        // onPurchasesUpdated. enablePendingPurchases lets the store report purchases in the
        // PENDING state, which handlePurchases answers with a toast.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response code other than OK leaves the store marked not ready.
                ready = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                ready = false;
            }
        });

        ((Button) findViewById(R.id.buy_onetime)).setOnClickListener(buyListener("onetime", BillingClient.SkuType.INAPP));
        ((Button) findViewById(R.id.buy_monthly)).setOnClickListener(buyListener("monthly", BillingClient.SkuType.SUBS));
        ((Button) findViewById(R.id.buy_yearly)).setOnClickListener(buyListener("yearly", BillingClient.SkuType.SUBS));
    }

    /**
     * Looks the product up in the store and starts its purchase flow; the result arrives in
     * onPurchasesUpdated.
     */
    public View.OnClickListener buyListener(final String sku, final String type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ready) {
                    Toast.makeText(In_AppPurchase.this, "Store not connected, please try later", Toast.LENGTH_SHORT).show();
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(sku)).setType(type).build();
                billingClient.querySkuDetailsAsync(params, (result, details) -> {
                    // A store error, a null list and an empty list all end with the same toast.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                        Toast.makeText(In_AppPurchase.this, "Item not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only one product id was asked for, so the first entry is that product.
                    SkuDetails skuDetails = details.get(0);
                    billingClient.launchBillingFlow(In_AppPurchase.this,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                });
            }
        };
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the store reports the item as already owned, both one-time and subscription
            // purchases are queried again, so the owned one goes through verification and is
            // granted here.
            handlePurchases(billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
            handlePurchases(billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList());
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grants a purchased product once its signature verifies, acknowledging it first when needed.
     */
    public void handlePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        for (final Purchase purchase : purchases) {
            // A pending purchase only gets a toast and no flag; states other than PENDING and
            // PURCHASED are passed over.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(this, "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A purchase whose signature does not verify is never granted, whether or not it
                // is already acknowledged.
                if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                    Toast.makeText(this, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                } else if (purchase.isAcknowledged()) {
                    grant(purchase.getSku());
                } else {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    // The flag is set only after the store confirms the acknowledgement; a failed
                    // acknowledgement grants nothing and shows no message.
                    billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                grant(purchase.getSku());
                            }
                        }
                    });
                }
            }
        }
    }

    public void grant(String sku) {
        // The product id is itself the key; for example, buying "monthly" stores monthly = true.
        // commit writes synchronously, so the showStatus call that follows already reads the new
        // flag.
        getApplicationContext().getSharedPreferences("MyPref", 0).edit().putBoolean(sku, true).commit();
        Toast.makeText(this, "Item Purchased", Toast.LENGTH_SHORT).show();
        showStatus();
    }

    public void showStatus() {
        android.content.SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        // Any one of the three flags makes the user premium. This class only ever writes true, so
        // no flag is cleared here.
        boolean premium = prefs.getBoolean("onetime", false) || prefs.getBoolean("monthly", false)
                || prefs.getBoolean("yearly", false);
        statusText.setText(premium ? getString(R.string.thanks_premium_user)
                : "Go premium to remove all ads.");
    }

    /**
     * An IOException while checking counts as not verified.
     */
    public final boolean verifyPurchase(String signedData, String signature) {
        try {
            // Passes the LICENCE string resource, the purchase's original JSON and its signature
            // to b.s.a_2.Z, and returns its answer.
            return b.s.a_2.Z(getString(R.string.LICENCE), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the store connection opened in onCreate.
        billingClient.endConnection();
    }
}
