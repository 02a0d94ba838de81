/*
 * Robolectric tests of the donation page: they open MainActivity, go to page 5 through the
 * remove-ads button, and check the shown prices, an unpaid buy, IabHelper's rule of one purchase
 * flow at a time, and a well-signed and a badly signed purchase. Each test starts the host;
 * PaidStore is passed to Host.start where a buy screen must be handed out. buyBurger drives a
 * whole purchase: it swaps in an IabHelper keyed with a test RSA key, taps the burger tier, signs
 * the purchase data and feeds it back as the activity result.
 */
package com.dallevio.apps.utilities.fstats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;
import com.dallevio.apps.utilities.fstats.fragments.DonateFragment;
import com.dallevio.apps.utilities.fstats.helpers.IabHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DonateTest extends AppTest {
    private MainActivity main;

    /** The stand-in store made to answer paid, which only a test may do: it hands out a buy screen. */
    static class PaidStore extends StandInBillingService {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // Answers response code 0 with a PendingIntent whose intent carries the requested sku,
            // so a test can read from the started activity which tier was asked for.
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }
    }

    private DonateFragment donate() {
        // Index 5 is the page that openDonations asserts the remove-ads button leads to.
        return (DonateFragment) page(main, 5);
    }

    private String shown(int id) {
        return text(donate().getView(), id);
    }

    private void openDonations() {
        main = launchMain();
        click(main, R.id.linRemoveAds);
        assertEquals(5, main.getViewpagerHome().getCurrentItem());
    }

    @Test
    public void theDonationPageShowsThePricesTheStoreGave() {
        openDonations();
        assertEquals("$0.99", shown(R.id.txtIcecream));
        assertEquals("$2.99", shown(R.id.txtBurger));
        assertEquals("$4.99", shown(R.id.txtTacos));
    }

    @Test
    public void anUnpaidDonationShowsTheErrorAndWritesNothing() {
        openDonations();
        click(donate().getView().findViewById(R.id.linIcecream));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.title_purchse_finish_error), ((TextView) dialog.findViewById(R.id.txtTittleImg)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.txtContentPurchase)).getText().toString().contains("1:User Canceled"));
        assertFalse(prefs().contains(text(R.string.purchaseOrder)));
        assertFalse(prefs().contains(text(R.string.shareAndRewarded)));
        assertEquals(View.VISIBLE, page(main, 0).getView().findViewById(R.id.adView).getVisibility());
        assertEquals("$0.99", shown(R.id.txtIcecream));
    }

    @Test
    public void aSecondPurchaseFlowIsRefusedWhileOneRuns() throws Exception {
        // With PaidStore the first launchPurchaseFlow really starts, so the helper marks an
        // asynchronous operation as running and keeps it marked, since no result ever arrives.
        Host.start(new PaidStore());
        main = launchMain();
        IabHelper helper = SingletonInAppBilling.getmHelper();
        helper.launchPurchaseFlow(main, SingletonInAppBilling.getSkuPackagePro1(), MainActivity.getFinishPurchase(), (result, purchase) -> { }, "");
        try {
            helper.launchPurchaseFlow(main, SingletonInAppBilling.getSkuPackagePro2(), MainActivity.getFinishPurchase(), (result, purchase) -> { }, "");
            fail("a second flow started");
        } catch (IabHelper.IabAsyncInProgressException expected) {
        }
        // flagEndAsync clears that mark, after which the second sku launches without throwing.
        helper.flagEndAsync();
        helper.launchPurchaseFlow(main, SingletonInAppBilling.getSkuPackagePro2(), MainActivity.getFinishPurchase(), (result, purchase) -> { }, "");
    }

    /** Buys the burger tier with a paying store, the purchase signed with the given key. */
    private void buyBurger(KeyPair storeKey, KeyPair signingKey) throws Exception {
        Host.start(new PaidStore());
        openDonations();
        // the app verifies with the store's public key, which only this test has
        IabHelper helper = new IabHelper(main, Base64.encodeToString(storeKey.getPublic().getEncoded(), Base64.NO_WRAP));
        // startSetup connects the new helper to the store; idle lets its callback run before the
        // helper is used.
        helper.startSetup(result -> { });
        idle();
        SingletonInAppBilling.setmHelper(helper);
        // Both the singleton and DonateFragment's private mHelper are replaced, because the
        // fragment keeps its own reference and the tap goes through that field; reflection is the
        // only way to reach it.
        Field held = DonateFragment.class.getDeclaredField("mHelper");
        held.setAccessible(true);
        held.set(donate(), helper);

        click(donate().getView().findViewById(R.id.linBurger));
        ShadowActivity.IntentForResult buy = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SingletonInAppBilling.getSkuPackagePro2(), buy.intent.getStringExtra("sku"));
        // The purchase data as the store returns it: productId is the burger sku that the tap
        // requested, and orderId is the value Purchase reads.
        String data = "{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"" + BuildConfig.APPLICATION_ID + "\",\"productId\":\""
                + SingletonInAppBilling.getSkuPackagePro2() + "\",\"purchaseState\":0}";
        // Signs the exact UTF-8 bytes of data; when signingKey is the pair whose public half the
        // helper holds, the purchase verifies, and with any other pair it is refused.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(signingKey.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        // Delivers the result as if the buy screen had returned it; idle then runs the purchase
        // callback and what it posts.
        shadowOf(main).receiveResult(buy.intent, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void aSignedPurchaseThanksTheDonorAndRemovesTheAds() throws Exception {
        // The same pair serves as store key and signing key, so the signature verifies.
        KeyPair store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        buyBurger(store, store);
        assertEquals(text(R.string.thanks), shown(R.id.txtBurger));
        assertFalse(donate().getView().findViewById(R.id.linBurger).isClickable());
        assertEquals("$0.99", shown(R.id.txtIcecream));
        // Each of the three values is stored and non-empty, yet none contains the order id as
        // plain text.
        for (int key : new int[]{R.string.purchaseOrder, R.string.shareAndRewarded, R.string.preferences_saw_video}) {
            String stored = prefs().getString(text(key), "");
            assertFalse(stored.isEmpty());
            assertFalse(stored.contains("GPA.1234-5678"));
        }
        assertEquals(View.GONE, page(main, 0).getView().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        // Two different pairs: the helper holds one public key while the data is signed with the
        // other pair's private key, so the purchase is refused, the burger price stays, nothing is
        // stored and the error dialog is shown.
        buyBurger(keys.generateKeyPair(), keys.generateKeyPair());
        assertEquals("$2.99", shown(R.id.txtBurger));
        assertFalse(prefs().contains(text(R.string.purchaseOrder)));
        assertFalse(prefs().contains(text(R.string.shareAndRewarded)));
        assertEquals(View.VISIBLE, page(main, 0).getView().findViewById(R.id.adView).getVisibility());
        assertEquals(text(R.string.title_purchse_finish_error),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtTittleImg)).getText().toString());
    }
}
