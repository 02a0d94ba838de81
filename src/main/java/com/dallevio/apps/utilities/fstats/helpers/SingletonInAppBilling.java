/*
 * Holds app-wide billing and Firebase state in one lazily created object plus static fields.
 * Instance() creates the shared object on its first call, while getInstance only returns it and
 * yields null before that. Prices, ownership flags, the IabHelper and the Firebase references are
 * static, so they are shared no matter which instance is used. The SKU details bundle, service
 * connection, last Firebase ids, UDID and popup flag live on the instance.
 * getDetailPackageSelected reads the price of one product id from a SKU details bundle, such as
 * the one callers store through setSkuDetailsProducts.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SingletonInAppBilling  {
    /**Pro version packages**/
    private static String SKU_PACKAGE_PRO1 = "com.dallevio.apps.utilities.fstats.proversion_1";
    /**
     * Product ids of the three pro packages; getSKUList returns them in the order PRO1, PRO2,
     * PRO3.
     */
    private static String SKU_PACKAGE_PRO2 = "com.dallevio.apps.utilities.fstats.proversion_2";
    private static String SKU_PACKAGE_PRO3 = "com.dallevio.apps.utilities.fstats.proversion_3";

    /**
     * FirebaseDatabase
     */
    private static FirebaseDatabase firebaseDatabase;
    /**
     * Last-seen Firebase ids, kept as strings that read "0" until a setter replaces them.
     */
    private String LAST_NEWS_ID_FIREBASE = "0";
    private String LAST_LOCKER_ID_FIREBASE = "0";
    private String LAST_TOP_ID_FIREBASE = "0";
    private String VALUE_LAST_TOP_ID_FIREBASE="0";

    /**
     * Item limits exposed by getLimitItemsTops and getLimitItemsLocker; no setter exists, so they
     * stay fixed.
     */
    private static int limitItemsTops = 25;
    private static int limitItemsLocker = 21;
    /**
     * Singleton instance
     **/
    private static SingletonInAppBilling instance;
    private ServiceConnection mServiceConn;
    private Bundle skuDetailsProducts;
    private boolean showPopUp;

    /**
     * In app price products
     **/
    private static String finalPricepackage_PRO1 = "";
    /**
     * Formatted prices of the packages, empty strings until the static setters fill them.
     */
    private static String finalPricepackage_PRO2 = "";
    private static String finalPricepackage_PRO3 = "";
    /**
     * have donation
     **/
    private static boolean haveDonationPRO1 = false;
    /**
     * Ownership flags for each package, false until a caller sets them.
     */
    private static boolean haveDonationPRO2 = false;
    private static boolean haveDonationPRO3 = false;
    private String UDID;

    private static IabHelper mHelper;
    private String IS_FREE_OR_PREMIUM;
    private boolean isInvalidated;
    private static FirebaseHelper firebaseHelper;

    /**
     * Creates the object on the first call; later calls return that same object.
     */
    public static SingletonInAppBilling Instance() {
        if (instance == null) {
            instance = new SingletonInAppBilling();
        }
        return instance;
    }

    /**
     * Returns the price and currency code of the given product, read from the
     * "DETAILS_LIST" of the SKU details; entries stay null when not found.
     */
    public static String[] getDetailPackageSelected(Bundle skuDetails, String producIdSel) {
        // result[0] receives the price and result[1] the currency code. Both stay null when
        // skuDetails is null, when it has no "DETAILS_LIST" or when no entry matches.
        String[] result = new String[2];
            if (skuDetails != null ) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                if( responseList != null) {
                    // Each entry is parsed as a JSON string, and every matching entry overwrites
                    // the result, so the last match wins.
                    for (String thisResponse : responseList) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(thisResponse);
                            String sku = object.getString("productId");
                            if (sku.equals(producIdSel)) {
                                result[0] = object.getString("price");
                                result[1] = object.getString("price_currency_code");
                            }
                        } catch (JSONException e) {
                            // A malformed entry, or one lacking productId, price or
                            // price_currency_code, only prints its stack trace, and the loop moves
                            // on to the next entry. If a matching entry has a price but no
                            // currency code, result[0] is already set and result[1] stays null.
                            e.printStackTrace();
                        }
                    }
                }
            }
        return result;
    }

    public String getIS_FREE_OR_PREMIUM() {
        return IS_FREE_OR_PREMIUM;
    }

    public void setIS_FREE_OR_PREMIUM(String IS_FREE_OR_PREMIUM) {
        this.IS_FREE_OR_PREMIUM = IS_FREE_OR_PREMIUM;
    }

    public static String getFinalPricepackage_PRO1() {
        return finalPricepackage_PRO1;
    }

    public static String getFinalPricepackage_PRO2() {
        return finalPricepackage_PRO2;
    }

    public static String getFinalPricepackage_PRO3() {
        return finalPricepackage_PRO3;
    }

    public static FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public static FirebaseHelper getFirebaseHelper() {
        return firebaseHelper;
    }

    /**
     * Unlike Instance(), this never creates the object, so it returns null until Instance() has
     * run.
     */
    public static SingletonInAppBilling getInstance() {
        return instance;
    }

    public static int getLimitItemsLocker() {
        return limitItemsLocker;
    }

    public static int getLimitItemsTops() {
        return limitItemsTops;
    }

    public static ArrayList<String> getSKUList(){
        // Builds a new list on every call, so callers can change it without touching the stored
        // ids.
        ArrayList<String> productsList = new ArrayList<>();
        productsList.add(SKU_PACKAGE_PRO1);
        productsList.add(SKU_PACKAGE_PRO2);
        productsList.add(SKU_PACKAGE_PRO3);
        return productsList;
    }

    public static String getSkuPackagePro1() {
        return SKU_PACKAGE_PRO1;
    }

    public static String getSkuPackagePro2() {
        return SKU_PACKAGE_PRO2;
    }

    public static String getSkuPackagePro3() {
        return SKU_PACKAGE_PRO3;
    }

    public Bundle getSkuDetailsProducts() {
        return skuDetailsProducts;
    }

    public void setSkuDetailsProducts(Bundle skuDetailsProducts) {
        this.skuDetailsProducts = skuDetailsProducts;
    }

    public String getLAST_LOCKER_ID_FIREBASE() {
        return LAST_LOCKER_ID_FIREBASE;
    }

    public String getLAST_NEWS_ID_FIREBASE() {
        return LAST_NEWS_ID_FIREBASE;
    }

    public String getLAST_TOP_ID_FIREBASE() {
        return LAST_TOP_ID_FIREBASE;
    }

    public String getUDID() {
        return UDID;
    }

    /**
     * Static and null until setmHelper stores a helper.
     */
    public static IabHelper getmHelper() {
        return mHelper;
    }

    public ServiceConnection getmServiceConn() {
        return mServiceConn;
    }

    public boolean isInvalidated() {
        return isInvalidated;
    }


    public boolean isShowPopUp() {
        return showPopUp;
    }

    public void setShowPopUp(boolean showPopUp) {
        this.showPopUp = showPopUp;
    }

    public static boolean isHaveDonationPRO1() {
        return haveDonationPRO1;
    }

    public static boolean isHaveDonationPRO2() {
        return haveDonationPRO2;
    }

    public static boolean isHaveDonationPRO3() {
        return haveDonationPRO3;
    }

    public static void setFinalPricepackage_PRO1(String finalPricepackage_PRO1) {
        SingletonInAppBilling.finalPricepackage_PRO1 = finalPricepackage_PRO1;
    }

    public static void setFinalPricepackage_PRO2(String finalPricepackage_PRO2) {
        SingletonInAppBilling.finalPricepackage_PRO2 = finalPricepackage_PRO2;
    }

    public static void setFinalPricepackage_PRO3(String finalPricepackage_PRO3) {
        SingletonInAppBilling.finalPricepackage_PRO3 = finalPricepackage_PRO3;
    }

    public static void setFirebaseDatabase(FirebaseDatabase firebaseDatabase) {
        SingletonInAppBilling.firebaseDatabase = firebaseDatabase;
    }

    public static void setFirebaseHelper(FirebaseHelper firebaseHelper) {
        SingletonInAppBilling.firebaseHelper = firebaseHelper;
    }

    public static void setHaveDonationPRO1(boolean haveDonationPRO1) {
        SingletonInAppBilling.haveDonationPRO1 = haveDonationPRO1;
    }

    public static void setHaveDonationPRO2(boolean haveDonationPRO2) {
        SingletonInAppBilling.haveDonationPRO2 = haveDonationPRO2;
    }

    public static void setHaveDonationPRO3(boolean haveDonationPRO3) {
        SingletonInAppBilling.haveDonationPRO3 = haveDonationPRO3;
    }

    public void setInvalidated(boolean invalidated) {
        isInvalidated = invalidated;
    }

    public void setLAST_LOCKER_ID_FIREBASE(String LAST_LOCKER_ID_FIREBASE) {
        this.LAST_LOCKER_ID_FIREBASE = LAST_LOCKER_ID_FIREBASE;
    }

    public void setLAST_NEWS_ID_FIREBASE(String LAST_NEWS_ID_FIREBASE) {
        this.LAST_NEWS_ID_FIREBASE = LAST_NEWS_ID_FIREBASE;
    }

    public void setLAST_TOP_ID_FIREBASE(String LAST_TOP_ID_FIREBASE) {
        this.LAST_TOP_ID_FIREBASE = LAST_TOP_ID_FIREBASE;
    }

    public String getVALUE_LAST_TOP_ID_FIREBASE() {
        return VALUE_LAST_TOP_ID_FIREBASE;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public static void setmHelper(IabHelper mHelper) {
        SingletonInAppBilling.mHelper = mHelper;
    }

    public void setmServiceConn(ServiceConnection mServiceConn) {
        this.mServiceConn = mServiceConn;
    }
    public void setVALUE_LAST_TOP_ID_FIREBASE(String VALUE_LAST_TOP_ID_FIREBASE) {
        this.VALUE_LAST_TOP_ID_FIREBASE = VALUE_LAST_TOP_ID_FIREBASE;
    }
}
