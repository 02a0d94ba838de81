/*
 * Binds the store's billing service, then runs inventory queries and purchases against it,
 * reporting each outcome as an IabResult to a listener. startSetup must succeed first, because
 * every operation calls checkSetupDone, which throws while setupDone is false. flagStartAsync and
 * flagEndAsync guard shared state so that only one operation runs at a time. launchPurchaseFlow
 * leaves the flag set and keeps its request code and listener until the activity passes its result
 * to handleActivityResult. Store codes are zero or positive and the helper's own codes negative;
 * getResponseDesc turns either into text.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * In-app billing through the store's billing service (version 3 of its interface). Purchases come
 * back through the activity result and are accepted only when their signature verifies with the
 * store's public key given here. One asynchronous operation runs at a time.
 */
public class IabHelper {
    /**
     * Codes at or below -1001 belong to this helper; zero and up come from the store, which is why
     * getResponseDesc picks its table by sign.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * Interface version passed on every service call; isBillingSupported checks that the service
     * accepts it for in-app items.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Matched by text prefix, not by position: getResponseDesc looks for "code:" at the start of
     * each entry.
     */
    private static final String[] RESPONSE_TEXTS = {"0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable",
            "4:Item unavailable", "5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned"};
    private static final String[] HELPER_TEXTS = {"0:OK", "-1001:Remote exception during initialization",
            "-1002:Bad response received", "-1003:Purchase signature verification failed", "-1004:Send intent failed",
            "-1005:User cancelled", "-1006:Unknown purchase response", "-1008:Unknown error"};

    private final Context context;
    private final String signatureBase64;
    /**
     * Posting to this handler delivers inventory results on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onServiceConnected runs, and null again after the service disconnects.
     */
    private IInAppBillingService service;
    private boolean setupDone;
    /**
     * Set by flagStartAsync and cleared by flagEndAsync; asyncOperation names the running
     * operation for the exception message.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";
    /**
     * Request code of the purchase flow waiting for handleActivityResult; purchaseListener is
     * cleared once that result is handled.
     */
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** Thrown when an operation starts while another one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
        // Keeping the application context ties the service binding to the application rather than
        // to the caller's activity.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /** Binds the store's billing service and checks that it supports in-app items. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // asInterface gives null for a null binder; code 3 is "3:Billing Unavailable" in
                // RESPONSE_TEXTS.
                if (service == null) {
                    listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
                    return;
                }
                try {
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    // Only an OK answer marks setup done; any other store code is passed to the
                    // listener as the result.
                    setupDone = response == BILLING_RESPONSE_RESULT_OK;
                    listener.onIabSetupFinished(new IabResult(response, setupDone ? "Setup successful." : "Error checking for billing v3 support."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }
        };
        // The bind intent names the store's package, so only that app's billing service is bound.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // bindService returns false when no service matches; onServiceConnected then never runs,
        // so the listener is told here instead.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    /** Asks the store for the items the user owns; the listener gets the result on the main thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Throws IllegalStateException before setup, and IabAsyncInProgressException while another
        // operation runs.
        checkSetupDone();
        flagStartAsync("refresh inventory");
        IabResult result;
        try {
            // The service call runs on the caller's thread; only the listener call is posted. The
            // null continuation token asks for the first page of owned items.
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
            // A missing code counts as OK; see getResponseCode.
            int response = getResponseCode(owned.get("RESPONSE_CODE"));
            result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Inventory refresh successful." : "Error refreshing inventory.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        }
        final IabResult finalResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared just before the listener runs, so the listener may start
                // another operation.
                flagEndAsync();
                listener.onQueryInventoryFinished(finalResult, new Inventory());
            }
        });
    }

    /**
     * Asks the store for a buy intent and starts it for a result; the result goes to
     * handleActivityResult, which calls the listener.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        checkSetupDone();
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buy.get("RESPONSE_CODE"));
            // If the store refuses, e.g. with code 7 for an item already owned, the flag is
            // cleared and the listener is told at once, with no purchase.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            // Stored before the intent starts because handleActivityResult matches on them when
            // the result comes back.
            this.requestCode = requestCode;
            purchaseListener = listener;
            // The flag stays set: this operation ends only in handleActivityResult.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Handles the result of the purchase flow. Returns false for another request code. A purchase
     * is passed on as a success only when its signature verifies.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Also returns false when no purchase flow is waiting, so a repeated or stray result with
        // the same code is ignored.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener is taken and cleared first, so each purchase flow reports at most once.
        purchaseListener = null;
        flagEndAsync();
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // Missing extras or a missing RESPONSE_CODE count as OK.
        int response = getResponseCode(data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE"));
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // RESULT_OK with code OK and signed data goes to verification. RESULT_OK with another code
        // passes that code on. RESULT_CANCELED maps to -1005, and any other result code to -1006.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || signature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                Purchase purchase = new Purchase(purchaseData);
                // A failed check still hands over the parsed purchase, but with code -1003, so
                // callers must test the result before granting anything.
                if (verify(purchaseData, signature)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku()), purchase);
                }
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /** Ends the running operation, so another one may start. */
    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /** "code:text" for a store response code, or for one of this helper's own (negative) codes. */
    public static String getResponseDesc(int code) {
        // Worked: 7 matches "7:Item Already Owned"; -1007 has no entry and gives "-1007:Unknown
        // IAB Helper Error"; 9 gives "9:Unknown".
        for (String text : code >= 0 ? RESPONSE_TEXTS : HELPER_TEXTS) {
            // The colon stops a code from matching an entry whose code merely starts with the same
            // digits.
            if (text.startsWith(code + ":")) return text;
        }
        return code + ":Unknown" + (code < 0 ? " IAB Helper Error" : "");
    }

    private void checkSetupDone() {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up.");
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        // No waiting or queueing: a second start fails at once.
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    /** The store sends the response code as an Integer or a Long; none means OK. */
    private static int getResponseCode(Object code) {
        // A missing code is treated as OK, code 0.
        if (code == null) return BILLING_RESPONSE_RESULT_OK;
        if (code instanceof Number) return ((Number) code).intValue();
        // Any other type, such as a String, is treated as a bad response, -1002.
        return IABHELPER_BAD_RESPONSE;
    }

    /** SHA1withRSA over the purchase data with the store's public key; fails without a key. */
    private boolean verify(String signedData, String signature) {
        // Without a key, data or signature nothing can verify, so the purchase is reported as
        // failed verification.
        if (TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is an X.509-encoded RSA public key in Base64; any decode or parse error
            // lands in the catch and counts as not verified.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // The Base64 signature covers the UTF-8 bytes of the exact purchase data string, so
            // that string must reach this point unchanged.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
