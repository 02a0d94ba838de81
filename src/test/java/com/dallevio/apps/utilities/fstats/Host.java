package com.dallevio.apps.utilities.fstats;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.StandInBillingService;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.facebook.internal.FacebookInitProvider;
import butterknife.internal.DebouncingOnClickListener;
import com.google.android.gms.ads.MobileAdsInitProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Android does for an installed app and Robolectric leaves undone, done here as the host: the
 * manifest's providers, the permissions, the store's billing service; and the stand-in servers the
 * app talks to, with the data from stubs/data.
 */
public final class Host {
    public static final String PACKAGE = "com.dallevio.apps.utilities.fstats";
    private static ApiServer apiServer;

    private Host() {
    }

    /** Prepares a fresh app process with the store given (the stand-in store, unpaid). */
    public static void start(IInAppBillingService.Stub store) throws IOException {
        if (apiServer == null) {
            apiServer = new ApiServer(new File(System.getProperty("fstats.api.players", "stubs/data/players.json")), 0);
            System.setProperty("fstats.api.url", apiServer.getUrl());
        }
        if (System.getProperty("firebase.database.json") == null) {
            System.setProperty("firebase.database.json", new File("stubs/data/firebase.json").getAbsolutePath());
        }
        Application app = RuntimeEnvironment.getApplication();
        // a device has its own id; Robolectric's is unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d2b7e4a61");
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", store.getClass().getName()), store);
        resetProcessState();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, PACKAGE + ".firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, PACKAGE + ".FacebookInitProvider");
        Robolectric.setupContentProvider(MobileAdsInitProvider.class, PACKAGE + ".mobileadsinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
    }

    public static void start() throws IOException {
        start(new StandInBillingService());
    }

    public static ApiServer apiServer() {
        return apiServer;
    }

    /**
     * The app keeps billing and paging state in statics, ButterKnife its click debouncing and the
     * messaging SDKs their topic and token stores, which a new process would start without.
     */
    private static void resetProcessState() throws IOException {
        try {
            java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Method topics = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredMethod("clearCaches");
            topics.setAccessible(true);
            topics.invoke(null);
            FirebaseInstanceId.clearInstancesForTest();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        SingletonInAppBilling.setHaveDonationPRO1(false);
        SingletonInAppBilling.setHaveDonationPRO2(false);
        SingletonInAppBilling.setHaveDonationPRO3(false);
        SingletonInAppBilling.setFinalPricepackage_PRO1("");
        SingletonInAppBilling.setFinalPricepackage_PRO2("");
        SingletonInAppBilling.setFinalPricepackage_PRO3("");
        SingletonInAppBilling.Instance().setLAST_NEWS_ID_FIREBASE("0");
        SingletonInAppBilling.Instance().setLAST_LOCKER_ID_FIREBASE("0");
        SingletonInAppBilling.Instance().setLAST_TOP_ID_FIREBASE("0");
        SingletonInAppBilling.Instance().setVALUE_LAST_TOP_ID_FIREBASE("0");
    }
}
