// Stand-in for Google Play Billing's BillingClient. There is no store here, so it answers as for
// a user who has paid nothing: the products asked for are offered, but no purchases are owned
// and the purchase flow is unavailable. Only a test's own call to addOwnedPurchase puts an owned
// purchase in place; clearOwnedPurchases empties the list again. Answers reach listeners on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Owned purchases with their SKU type ("inapp" or "subs"); empty unless a test adds one. */
    private static final List<Object[]> owned = new ArrayList<>();

    /** Test hook: makes the purchase owned under the SKU type (BillingClient.SkuType). */
    public static synchronized void addOwnedPurchase(String skuType, Purchase purchase) {
        owned.add(new Object[]{skuType, purchase});
    }

    /** Test hook: owns nothing again. */
    public static synchronized void clearOwnedPurchases() {
        owned.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(final BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Nothing to release: the stand-in holds no connection to a store. */
    public void endConnection() {
    }

    /** The owned purchases of one SKU type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Object[] entry : owned) {
                if (entry[0].equals(skuType)) {
                    list.add((Purchase) entry[1]);
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), list);
    }

    /** Marks the owned purchase with the token acknowledged, or answers ITEM_NOT_OWNED. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Object[] entry : owned) {
                Purchase purchase = (Purchase) entry[1];
                if (params.getPurchaseToken().equals(purchase.getPurchaseToken())) {
                    entry[1] = acknowledged(purchase);
                    code = BillingResponseCode.OK;
                }
            }
        }
        final BillingResult result = new BillingResult(code,
                code == BillingResponseCode.OK ? "" : "Item is not owned by the user.");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** The store offers every product asked for: a SkuDetails of the type asked, with a plain price. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku)
                        .put("type", params.getSkuType()).put("price", "1.00").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** Buying is unavailable: answers BILLING_UNAVAILABLE here and to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "Billing is not available.");
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    private static Purchase acknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson());
            json.put("acknowledged", true);
            return new Purchase(json.toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
