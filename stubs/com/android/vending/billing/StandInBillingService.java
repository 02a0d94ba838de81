/*
 * Stand-in for the store app's billing service (the store is a host program, not here): billing is
 * supported, nothing is owned, each SKU asked for is priced from a small catalogue of price points,
 * and a buy request ends without a purchase. Hand it to the host for the intent
 * com.android.vending.billing.InAppBillingService.BIND (package com.android.vending).
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class StandInBillingService extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final String[][] PRICE_POINTS = {{"$0.99", "990000"}, {"$2.99", "2990000"}, {"$4.99", "4990000"}};

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            String[] price = PRICE_POINTS[i % PRICE_POINTS.length];
            details.add("{\"productId\":\"" + skus.get(i) + "\",\"type\":\"" + type + "\",\"price\":\"" + price[0]
                    + "\",\"price_amount_micros\":" + price[1] + ",\"price_currency_code\":\"USD\"}");
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(RESULT_USER_CANCELED);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return answer;
    }

    static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }
}
