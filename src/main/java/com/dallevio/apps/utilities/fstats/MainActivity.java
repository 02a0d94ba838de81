/*
 * Runs a drawer-and-pager screen: a ViewPager holds seven fragments, and drawer menu rows, the
 * back key and activity results switch pages and show or hide toolbar widgets (title, logout text,
 * profile image, random-items icon, map button) to suit the page shown. onCreate sets things up in
 * order: views bound by ButterKnife, one SharedPreferences file with a single shared editor,
 * Firebase, the fragments, anonymous Firebase sign-in with a listener that stores the ciphered
 * user id, a Facebook share dialog, and in-app billing whose price query refreshes the donate
 * fragment. Fragments and helpers can reach this shared state through public getters such as
 * getSharedPrefs, getEd and getDialogsHelper.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.navigation.NavigationView;
import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.dallevio.apps.utilities.fstats.adapters.ViewPagerAdapter;
import com.dallevio.apps.utilities.fstats.fragments.DonateFragment;
import com.dallevio.apps.utilities.fstats.fragments.EpicGameFragment;
import com.dallevio.apps.utilities.fstats.fragments.HomeFragment;
import com.dallevio.apps.utilities.fstats.fragments.ItemsFragment;
import com.dallevio.apps.utilities.fstats.fragments.MissionsFragment;
import com.dallevio.apps.utilities.fstats.fragments.ProfileFragment;
import com.dallevio.apps.utilities.fstats.fragments.PveFragment;
import com.dallevio.apps.utilities.fstats.fragments.ShareDialogFragment;
import com.dallevio.apps.utilities.fstats.helpers.DialogsHelper;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.IabHelper;
import com.dallevio.apps.utilities.fstats.helpers.IabResult;
import com.dallevio.apps.utilities.fstats.helpers.Inventory;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.utilities.CipherAES;
import com.dallevio.apps.utilities.fstats.utilities.Popup;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to pass a result to the billing helper; the
     * static getFinishPurchase exposes the same value.
     */
    private static final int FINISH_PURCHASE = 10004;
    /**
     * Returned by the static getKeyYoutube; nothing else in this class reads it.
     */
    private static final String KEY_YOUTUBE = "YOUR_YOUTUBE_API_KEY";
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built in onCreate to tie the toolbar's navigation button to the drawer; syncState there
     * makes the icon match the drawer's current state.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * Each drawer menu entry is a row, label and icon trio; cleanBGMenu resets all five trios to
     * the inactive look, and each menu case in onViewClicked paints its own trio white with the
     * active background.
     */
    @BindView(R.id.linMenuHome)
    RelativeLayout linMenuHome;
    @BindView(R.id.txtMenuHome)
    TextView txtMenuHome;
    @BindView(R.id.imgMenuHome)
    ImageView imgMenuHome;

    @BindView(R.id.linMenuProfile)
    RelativeLayout linMenuProfile;
    @BindView(R.id.txtMenuProfile)
    TextView txtMenuProfile;
    @BindView(R.id.imgMenuProfile)
    ImageView imgMenuProfile;

    @BindView(R.id.linMenuMap)
    RelativeLayout linMenuMap;
    @BindView(R.id.txtMenuMap)
    TextView txtMenuMap;
    @BindView(R.id.imgMenuMap)
    ImageView imgMenuMap;

    @BindView(R.id.linMenuPve)
    RelativeLayout linMenuPve;
    @BindView(R.id.txtMenuPve)
    TextView txtMenuPve;
    @BindView(R.id.imgMenuPVE)
    ImageView imgMenuPVE;

    @BindView(R.id.linMenuItems)
    RelativeLayout linMenuItems;
    @BindView(R.id.txtMenuItems)
    TextView txtMenuItems;
    @BindView(R.id.imgMenuItems)
    ImageView imgMenuItems;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.viewpagerHome)
    ViewPager viewpagerHome;

    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.imgRandomItems)
    ImageView imgRandomItems;
    @BindView(R.id.linButtonMap)
    LinearLayout linButtonMap;

    /**
     * Created once in setupViewPager and added in a fixed order, giving page indexes 0 home, 1
     * profile, 2 missions, 3 pve, 4 items, 5 donate, 6 epic; onViewClicked and onBackPressed rely
     * on these numbers.
     */
    HomeFragment homeFragment;
    EpicGameFragment epicGameFragment;
    ProfileFragment profileFragment;
    MissionsFragment missionsFragment;
    PveFragment pveFragment;
    ItemsFragment itemsFragment;
    DonateFragment donateFragment;

    ViewPagerAdapter viewPagerAdapter;

    /**
     * Receives share results that onActivityResult forwards, and passes them to the callback
     * registered on shareDialog in onCreate.
     */
    CallbackManager callbackManager;

    /**
     * Billing helper created in setUpFull and also stored in SingletonInAppBilling, from which
     * onActivityResult reads it back.
     */
    private IabHelper mHelper;
    /**
     * Created by setmServiceConn only after billing setup succeeds; until then it is null, which
     * setUpFull checks before binding.
     */
    private ServiceConnection mServiceConn;
    /**
     * Filled by the service connection with the SKU details bundle and also handed to the
     * singleton.
     */
    private Bundle skuDetailsProducts;
    /**
     * One private preferences file opened in onCreate; preferencesEditor is its single editor,
     * shared with other code through getEd, and each write in this class ends with commit, which
     * saves synchronously.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Assigned in setUpFull after startSetup is called, but read only inside the setup callback.
     */
    IabHelper.QueryInventoryFinishedListener queryInventoryListener;

    private DialogsHelper dialogsHelper;
    private FirebaseHelper firebaseHelper;
    /**
     * Toolbar titles for the items, missions and profile pages, filled from string resources in
     * onCreate; the setters let other code replace them, and the menu cases show whatever value is
     * current.
     */
    private String itemsFragmentTitle;
    private String titleMissions;
    private String titleProfile;

    /**
     * Taken from FirebaseHelper in onCreate; null is tolerated by authUserToFirebase and by the
     * listener setup.
     */
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    /**
     * 20 * 1000 evaluates to 20000; only exposed through getGLOBAL_TIMEOUT.
     */
    private int GLOBAL_TIMEOUT = 20 * 1000;
    /**
     * Both request codes are compared in onActivityResult; the twitter one is also passed to
     * startActivityForResult in onViewClicked.
     */
    private int TWEET_COMPOSER_REQUEST_CODE = 65642;
    private int FACEBOOK_REQUEST_CODE = 64207;
    ShareDialog shareDialog;
    private String[] valsPackage;
    /**
     * Request code for the language settings screen; any result for it restarts this activity.
     */
    private int ACTIVITY_CHANGE_LANGUAGE = 525;

    /**
     * Starts anonymous sign-in when there is no current user or no ciphered user id has been
     * stored yet, so a signed-in user whose id was never saved signs in again. The listener built
     * in onCreate calls this again after storing the id; by then the key exists and a user is
     * present, so nothing happens.
     */
    private void authUserToFirebase() {
        if (mAuth != null) {
            if (mAuth.getCurrentUser() == null || !preferences.contains(getString(R.string.userFirebase))) {
                mAuth.signInAnonymously();
            }
        }
    }

    /**
     * Shows at most one popup per call. While the check on firstDateForCodeCreator is false the
     * creator-code popup shows every time; otherwise, when the check on dateForCodeCreator is
     * true, it shows and the stored date moves five days ahead; otherwise the rate popup shows
     * once the counter is above 2 and rating is not recorded.
     */
    private void checkInitialPopUps(){
        if (!Utilities.todayMayorRegisterDay(this, R.string.firstDateForCodeCreator)){
            Popup.CreatorCodePopup(this);
        }else if(Utilities.todayMayorRegisterDay(this, R.string.dateForCodeCreator)){
            Popup.CreatorCodePopup(this);
            // Adding 5 to DAY_OF_MONTH rolls past month ends, so day 29 of a 30-day month gives
            // day 4 of the next month, saved as dd/MM/yyyy text.
            Calendar c = Calendar.getInstance();  // this takes current date
            SimpleDateFormat df = new  SimpleDateFormat ( "dd/MM/yyyy" ) ;
            c.add ( Calendar.DAY_OF_MONTH, 5 ) ;
            String nextDate = df.format(c.getTime()) ;
            // If the editor was never created the popup has still been shown but the stored date
            // is not moved forward.
            if (preferencesEditor == null) return;
            preferencesEditor.putString(getString(R.string.dateForCodeCreator), nextDate);
            preferencesEditor.commit();
        }else {
            // The counter must reach 3 or more and the rate flag must be unset; after the popup
            // the counter resets to 0, so it has to climb past 2 again before the next showing.
            if (!preferences.getBoolean(getString(R.string.preferences_rate), false) && preferences.getInt(getString(R.string.preferences_count_some_love), 0) > 2){
                Popup.RatePopup(this);
                SingletonInAppBilling.Instance().setShowPopUp(true);
                preferencesEditor.putInt(getString(R.string.preferences_count_some_love), 0);
                preferencesEditor.commit();
            }
        }
    }

    /**
     * Puts all five menu rows back to the inactive look: resource 0 removes the background, and
     * icons and labels get the inactive colour. Callers then mark one row active, so this must run
     * first or two rows would look selected.
     */
    private void cleanBGMenu() {
        linMenuHome.setBackgroundResource(0);
        linMenuProfile.setBackgroundResource(0);
        linMenuMap.setBackgroundResource(0);
        linMenuPve.setBackgroundResource(0);
        linMenuItems.setBackgroundResource(0);

        imgMenuHome.setColorFilter(ContextCompat.getColor(this, R.color.menu_inactive));
        imgMenuProfile.setColorFilter(ContextCompat.getColor(this, R.color.menu_inactive));
        imgMenuMap.setColorFilter(ContextCompat.getColor(this, R.color.menu_inactive));
        imgMenuPVE.setColorFilter(ContextCompat.getColor(this, R.color.menu_inactive));
        imgMenuItems.setColorFilter(ContextCompat.getColor(this, R.color.menu_inactive));

        txtMenuHome.setTextColor(getResources().getColor(R.color.menu_inactive));
        txtMenuProfile.setTextColor(getResources().getColor(R.color.menu_inactive));
        txtMenuMap.setTextColor(getResources().getColor(R.color.menu_inactive));
        txtMenuPve.setTextColor(getResources().getColor(R.color.menu_inactive));
        txtMenuItems.setTextColor(getResources().getColor(R.color.menu_inactive));
    }

    public static int getFinishPurchase() {
        return FINISH_PURCHASE;
    }

    public static String getKeyYoutube() {
        return KEY_YOUTUBE;
    }

    /**
     * Hides the ad view of each of the five content fragments that exists and has one; the donate
     * and epic fragments are not touched. Home and missions are read through getAdView, the others
     * through the adView field.
     */
    private void hideAds() {
        if (homeFragment != null) {
            if (homeFragment.adView != null)
                homeFragment.getAdView().setVisibility(View.GONE);
        }
        if (profileFragment != null)
            if (profileFragment.adView != null)
                profileFragment.adView.setVisibility(View.GONE);
        if (missionsFragment != null)
            if (missionsFragment.getAdView() != null)
                missionsFragment.getAdView().setVisibility(View.GONE);
        if (pveFragment != null)
            if (pveFragment.adView != null)
                pveFragment.adView.setVisibility(View.GONE);
        if (itemsFragment != null)
            if (itemsFragment.adView != null)
                itemsFragment.adView.setVisibility(View.GONE);
    }

    /**
     * Starts billing setup asynchronously; on success it creates the service connection, binds to
     * the billing service so prices can be fetched, and queries inventory. Setup failure is only
     * logged, so the app runs on without prices.
     */
    private void setUpFull() {
        mHelper = new IabHelper(this, CipherAES.getBaseKey());
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.i("", "In-app Billing setup failed: " + result.getMessage());
                } else {
                    setmServiceConn();
                    // setPackage makes the intent explicit, which bindService requires for service
                    // intents on current Android versions.
                    Intent serviceIntent =
                            new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    // The inventory query runs only when a bind was attempted; an exception from
                    // either call is logged and skips the rest.
                    try {
                        if (mServiceConn != null) {
                            bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
                            mHelper.queryInventoryAsync(queryInventoryListener);
                        }
                    } catch (Exception e) {
                        Log.d("Error Inventory", "Error: " + e.getMessage());
                    }
                }
            }
        });
        queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // On a failed query the donate prices are left as they were.
                if (result.isFailure()) {
                    return;
                }
                // donateFragment is already set because onCreate runs setupViewPager before
                // setUpFull.
                donateFragment.setPrices();
            }
        };

        // Stores the helper in the shared singleton, from which onActivityResult later fetches it
        // with getmHelper.
        SingletonInAppBilling.Instance();
        SingletonInAppBilling.setmHelper(mHelper);
    }

    /**
     * The order of addFragment calls fixes the page indexes used across this class, so reordering
     * them changes what each menu case and back press opens.
     */
    private void setupViewPager(){
        homeFragment = new HomeFragment();
        epicGameFragment = new EpicGameFragment();
        profileFragment = new ProfileFragment();
        missionsFragment = new MissionsFragment();
        pveFragment = new PveFragment();
        itemsFragment = new ItemsFragment();
        donateFragment = new DonateFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(homeFragment, "home");
        viewPagerAdapter.addFragment(profileFragment, "profile");
        viewPagerAdapter.addFragment(missionsFragment, "missions");
        viewPagerAdapter.addFragment(pveFragment, "pve");
        viewPagerAdapter.addFragment(itemsFragment, "items");
        viewPagerAdapter.addFragment(donateFragment, "donate");
        viewPagerAdapter.addFragment(epicGameFragment, "Epic");
        // A limit of 7 with seven pages keeps every page built while another is shown, since this
        // class calls methods on fragments that are not on screen.
        viewpagerHome.setOffscreenPageLimit(7);
        viewpagerHome.setAdapter(viewPagerAdapter);
    }

    /**
     * Acts only the first time: a successful share shows a thank-you snackbar, records the key and
     * hides ads; later shares find the key and do nothing. activeFull writes the same key, so
     * after it a share does nothing here either.
     */
    private void shareAndGetRewarded(){
        if (!preferences.contains(getString(R.string.shareAndRewarded))) {
            DialogsHelper.showSnackBar(coordinator, getString(R.string.share_success),
                    getResources().getColor(R.color.colorAccent));
            preferencesEditor.putBoolean(getString(R.string.shareAndRewarded), true);
            preferencesEditor.commit();
            hideAds();
        }
    }

    /**
     * Hides ads and writes three ciphered markers (purchase order, share reward, rewarded video)
     * to preferences; a cipher exception is printed and stops the remaining writes.
     */
    public void activeFull() {
        hideAds();
        try {
            preferencesEditor.putString(getString(R.string.purchaseOrder),CipherAES.cipher("OrderID"));
            preferencesEditor.putString(getString(R.string.shareAndRewarded),CipherAES.cipher("true"));
            preferencesEditor.putString(getString(R.string.preferences_saw_video),CipherAES.cipher("onRewardedVideoCompleted")).commit();
            preferencesEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CoordinatorLayout getCoordinator() {
        return coordinator;
    }

    public DialogsHelper getDialogsHelper() {
        return dialogsHelper;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Returns the one shared editor, so edits made through it elsewhere join the same pending
     * batch as this class's until someone commits.
     */
    public SharedPreferences.Editor getEd() {
        return preferencesEditor;
    }

    public int getGLOBAL_TIMEOUT() {
        return GLOBAL_TIMEOUT;
    }

    public ImageView getImgProfile() {
        return imgProfile;
    }

    public ImageView getImgRandomItems() {
        return imgRandomItems;
    }

    public String getItemsFragmentTitle() {
        return itemsFragmentTitle;
    }

    public LinearLayout getLinButtonMap() {
        return linButtonMap;
    }

    public ShareDialog getShareDialog() {
        return shareDialog;
    }

    public SharedPreferences getSharedPrefs() {
        return preferences;
    }

    public String getTitleMissions() {
        return titleMissions;
    }

    public String getTitleProfile() {
        return titleProfile;
    }

    public TextView getTxtLogout() {
        return txtLogout;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public ViewPager getViewpagerHome() {
        return viewpagerHome;
    }

    /**
     * Does nothing until onCreate has created the dialogs helper; after that it hides the loading
     * indicator and shows the internet-error snackbar in the alert colour.
     */
    public void noInternet() {
        if (dialogsHelper != null) {
            dialogsHelper.hideLoading();
            DialogsHelper.showSnackBar(coordinator, getResources().getString(R.string.error_internet),
                    getResources().getColor(R.color.alert_snackbar));
        }
    }

    /**
     * Routes results by request code: the language screen restarts the activity, the share codes
     * show a snackbar and feed the Facebook callback manager, and the purchase code goes to the
     * billing helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_CHANGE_LANGUAGE) {
            // The restart re-subscribes to Firebase topics, finishes this instance and starts a
            // fresh one without animation, so new language resources are loaded.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            FirebaseHelper.subscribeUnsubscribeTopic(this, true);
            finish();
            startActivity(intent);

        }else {
            if (requestCode == FACEBOOK_REQUEST_CODE || requestCode == TWEET_COMPOSER_REQUEST_CODE) {
                // The snackbar shows whether the user completed or cancelled; forwarding to
                // callbackManager then lets the share callback run shareAndGetRewarded on success.
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)
                    DialogsHelper.showSnackBar(coordinator, getString(R.string.share_success_popups),
                            getResources().getColor(R.color.colorAccent));
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else {
                if (requestCode == FINISH_PURCHASE) {
                    if (!SingletonInAppBilling.getmHelper().handleActivityResult(requestCode, resultCode, data)) {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    // -1 is the value of RESULT_OK; activeFull runs only when a purchaseOrder
                    // entry already exists in preferences.
                    if (resultCode == -1 && preferences.contains(getString(R.string.purchaseOrder))) {
                        try {
                            activeFull();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes an open drawer first. Otherwise page 3 (pve) and page 2 (missions) use their own back
     * handling, the last page goes to home and repaints the home row active, and any other page,
     * home included, is passed to itemsFragment.processBack.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (viewpagerHome.getCurrentItem() == 3) {
                pveFragment.processBack();
            } else {
                if (viewpagerHome.getCurrentItem() == 2) {
                    missionsFragment.processBack();
                } else {
                    // With the seven pages added in setupViewPager, getCount()-1 is 6, the epic
                    // page.
                    if(viewpagerHome.getCurrentItem() == viewpagerHome.getAdapter().getCount()-1){
                        viewpagerHome.setCurrentItem(0);
                        txtMenuHome.setTextColor(Color.WHITE);
                        imgMenuHome.setColorFilter(ContextCompat.getColor(this, R.color.white));
                        linMenuHome.setBackground(getDrawable(R.drawable.active));
                    }else
                    itemsFragment.processBack();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of the annotated views, starting with
        // setSupportActionBar(toolbar) just below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        LoadedApkHuaWei.hookHuaWeiVerifier(getBaseContext());
        Utilities.ChangeLanguage(this);
        // The default title is hidden because txtTitle shows the page title instead.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Preferences and the editor must exist before the auth check, the popups and the listener
        // below use them.
        preferences = getSharedPreferences(getString(R.string.preferences_name),Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Firebase is initialised here, before FirebaseHelper's auth is requested further down.
        FirebaseApp.initializeApp(this);

        dialogsHelper = new DialogsHelper(this);

        firebaseHelper = new FirebaseHelper();
        // The singleton keeps the first helper it receives, so a recreated activity does not
        // replace it.
        if (SingletonInAppBilling.getFirebaseHelper() == null)
            SingletonInAppBilling.setFirebaseHelper(firebaseHelper);
        itemsFragmentTitle = getString(R.string.menu_items);
        titleMissions = getString(R.string.MISSIONS_LABEL);
        titleProfile = getString(R.string.menu_profile);

        // The fragments must exist before the auth listener and setUpFull, which call homeFragment
        // and donateFragment.
        setupViewPager();

        mAuth = firebaseHelper.getFirebaseAuth();
        authUserToFirebase();
        // The listener is built only when sign-in is still needed; onStart registers it and onStop
        // removes it, so it runs only while the activity is started.
        if (mAuth != null) {
            if (mAuth.getCurrentUser() == null || !preferences.contains(getString(R.string.userFirebase))) {
                mAuthListener = new FirebaseAuth.AuthStateListener() {
                    @Override
                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                        FirebaseUser user = firebaseAuth.getCurrentUser();
                        // Once a user exists, the uid is ciphered and saved, the home page is
                        // refreshed, and authUserToFirebase runs again, which now finds the stored
                        // id and does nothing.
                        if (user != null) {
                            String user_uid = user.getUid();
                            try {
                                user_uid = CipherAES.cipher(user_uid);
                                preferencesEditor.putString(getString(R.string.userFirebase), user_uid);
                                preferencesEditor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (homeFragment != null) {
                                    homeFragment.process();
                                }
                            } catch (Exception e) {
                                Log.d("Error", "homeFragment noAttach");
                            }
                            authUserToFirebase();
                        }
                    }
                };
            }
        }

        // The dialog and callback manager are created before registerCallback links them;
        // onActivityResult also uses callbackManager.
        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();

        setUpFull();
        checkInitialPopUps();

        // Only onSuccess acts; cancel and error just log empty messages.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
                Log.d("","");

            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("","");
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                shareAndGetRewarded();
            }
        });
    }

    /**
     * Clears Glide requests tied to the window's root view when the activity pauses; any exception
     * is ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            Glide.with(this).clear(getWindow().getDecorView());
        } catch (Exception e) {

        }
    }

    /**
     * The fragment objects checked here are the ones setupViewPager made in onCreate; if either is
     * not attached the activity restarts itself with its own intent, otherwise the home page is
     * refreshed when it is showing.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (!homeFragment.isAdded() || !itemsFragment.isAdded()) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else {
            if (viewpagerHome.getCurrentItem() == 0)
                if (homeFragment != null)
                    homeFragment.process();
        }
    }

    /**
     * Re-subscribes to Firebase topics on every resume, and when the home page is showing,
     * refreshes it after a delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FirebaseHelper.subscribeUnsubscribeTopic(this, true);
        viewpagerHome.setCurrentItem(viewpagerHome.getCurrentItem());
        if (viewpagerHome.getCurrentItem() == 0) {
            // wait(3500) on the thread's own monitor pauses about 3.5 seconds since nothing
            // notifies it; finally runs the refresh even after an interrupt, and process is then
            // called on this background thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (this) {
                            wait(3500);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (viewpagerHome.getCurrentItem() == 0) {
                            if (homeFragment != null)
                                homeFragment.process();
                        }
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * Cancels deferred clicks queued on the content view so they do not run after the state has
     * been saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        View v = findViewById(android.R.id.content);
        if (v != null) {
            v.cancelPendingInputEvents();
        }
    }

    /**
     * Registers the auth listener only if onCreate built one; onStop removes the same listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mAuthListener != null)
            mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null)
            mAuth.removeAuthStateListener(mAuthListener);
    }

    /**
     * One handler for every bound clickable view: it closes the drawer first, then switches on the
     * view id. Menu cases share a pattern: cleanBGMenu, mark the tapped row active, set the page
     * and title, paint their own label and icon white, then set the toolbar widgets for that page.
     */
    @OnClick({R.id.linApexStats,R.id.linClashMate,R.id.linDeckFinder,R.id.linTournamentFinder,R.id.linDauntless,R.id.linBrawlmate,R.id.linFreeFire, R.id.imgRandomItems, R.id.linMenuHome, R.id.linMenuItems, R.id.linMenuMap, R.id.linMenuProfile, R.id.linMenuPve, R.id.linSharerewarded, R.id.txtLogout, R.id.linLanguage, R.id.linButtonMap, R.id.linRemoveAds, R.id.relPromoteGames, R.id.linFeedback, R.id.linTFT, R.id.linPugb, R.id.linRateUs, R.id.iconTwitter, R.id.iconFacebook, R.id.iconInstagram, R.id.linPrivacyPolicy})
    public void onViewClicked(View view) {
        Intent intent;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        switch (view.getId()) {
            case R.id.linApexStats:
                // Store entries append a package id from string resources to the store details
                // address.
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.linkApex));
                break;
            case R.id.linPrivacyPolicy:
                Utilities.goToLinks(this, getString(R.string.privacy_policy_url));
                break;
            case R.id.iconInstagram:
                Utilities.goToLinks(this, getString(R.string.follow_us_instagram));
                break;
            case R.id.iconFacebook:
                // Opens the profile link first; if starting it throws, as when no app handles the
                // address, the web link opens instead.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_facebook_profile)));
                    startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_facebook)));
                    startActivity(intent);
                }
                break;

            case R.id.iconTwitter:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_twitter_profile)));
                    // Started for result so that returning lands in onActivityResult, which shows
                    // the share snackbar for this code.
                    startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_twitter)));
                    startActivity(intent);
                }
                break;
            case R.id.linClashMate:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_ClashMate));
                break;
            case R.id.linRateUs:
                Popup.RatePopup(this);
                break;
            case R.id.linDauntless:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_Dautless));
                break;
            case R.id.linDeckFinder:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_DeckFinder));
                break;
            case R.id.linTournamentFinder:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_TournamentFinder));
                break;
            case R.id.linTFT:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_TFT));
                break;
            case R.id.linPugb:
                Utilities.goToLinks(this, "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_Pugb));
                break;
            case R.id.linFreeFire:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_FreeFire));
                break;
            case R.id.linBrawlmate:
                Utilities.goToLinks(this,  "https://play.google.com/store/apps/details?id=" +  getString(R.string.link_Brawlmate));
                break;
            case R.id.linFeedback:
                Popup.Feedback(this);
                break;
            case R.id.relPromoteGames:
                unSelectEpic();
                break;
            case R.id.linRemoveAds:
                // Jumps straight to the donate page and hides the logout and random-items widgets.
                viewpagerHome.setCurrentItem(5);
                txtTitle.setText(R.string.menu_motivate_us);
                txtLogout.setVisibility(View.GONE);
                imgRandomItems.setVisibility(View.GONE);
                break;
            case R.id.linLanguage:
                intent = new Intent(this, LanguageSettingsActivity.class);
                // Started for result so onActivityResult can restart the activity with the new
                // language.
                startActivityForResult(intent, ACTIVITY_CHANGE_LANGUAGE);
                break;
            case R.id.linSharerewarded:
                FragmentManager fm = getSupportFragmentManager();
                ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance();
                shareDialogFragment.show(fm, "share dialog");
                break;
            case R.id.linButtonMap:
                missionsFragment.showMap(false,0);
                break;

            case R.id.txtLogout:
                profileFragment.logout();
                imgProfile.setVisibility(View.GONE);
                break;

            case R.id.imgRandomItems:
                // The refresh runs only while the items fragment is showing its random view.
                if(itemsFragment != null && itemsFragment.isRandomShowing()){
                    itemsFragment.getAllRandom();
                }
                break;
            case R.id.linMenuHome:

                cleanBGMenu();
                view.setBackgroundResource(R.drawable.active);
                viewpagerHome.setCurrentItem(0);
                // The home page is refreshed on every selection, not only the first.
                homeFragment.process();
                txtTitle.setText(R.string.menu_home);

                txtMenuHome.setTextColor(getResources().getColor(R.color.white));
                imgMenuHome.setColorFilter(ContextCompat.getColor(this, R.color.white));
                txtLogout.setVisibility(View.GONE);
                imgProfile.setVisibility(View.GONE);
                imgRandomItems.setVisibility(View.GONE);
                linButtonMap.setVisibility(View.GONE);
                break;
            case R.id.linMenuProfile:
                cleanBGMenu();
                profileFragment.callProfile();
                view.setBackgroundResource(R.drawable.active);
                viewpagerHome.setCurrentItem(1);

                imgRandomItems.setVisibility(View.GONE);

                txtMenuProfile.setTextColor(getResources().getColor(R.color.white));
                imgMenuProfile.setColorFilter(ContextCompat.getColor(this, R.color.white));
                // The logout text and profile image show only when a tagPlayer entry exists in
                // preferences.
                if (preferences.contains(getString(R.string.tagPlayer))) {
                    txtLogout.setVisibility(View.VISIBLE);
                    imgProfile.setVisibility(View.VISIBLE);
                }else {
                    txtLogout.setVisibility(View.GONE);
                    imgProfile.setVisibility(View.GONE);
                }
                linButtonMap.setVisibility(View.GONE);
                txtTitle.setText(titleProfile);
                break;
            case R.id.linMenuMap:
                cleanBGMenu();
                view.setBackgroundResource(R.drawable.active);
                viewpagerHome.setCurrentItem(2);
                // setCurrentMissions(true) runs first, then the map button shows only while the
                // missions fragment is not already showing the map.
                if(missionsFragment != null) {
                    missionsFragment.setCurrentMissions(true);
                    if (missionsFragment.isShowingMap()) {
                        linButtonMap.setVisibility(View.GONE);
                    } else {
                        linButtonMap.setVisibility(View.VISIBLE);
                    }
                }
                txtTitle.setText(titleMissions);
                txtLogout.setVisibility(View.GONE);
                imgProfile.setVisibility(View.GONE);
                imgRandomItems.setVisibility(View.GONE);

                txtMenuMap.setTextColor(getResources().getColor(R.color.white));
                imgMenuMap.setColorFilter(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.linMenuPve:
                cleanBGMenu();
                view.setBackgroundResource(R.drawable.active);
                viewpagerHome.setCurrentItem(3);

                imgRandomItems.setVisibility(View.GONE);
                txtLogout.setVisibility(View.GONE);
                imgProfile.setVisibility(View.GONE);

                txtTitle.setText(R.string.PVE_SAVE_THE_WORLD_LABEL);

                txtMenuPve.setTextColor(getResources().getColor(R.color.white));
                imgMenuPVE.setColorFilter(ContextCompat.getColor(this, R.color.white));

                // Refreshes the pve page and then calls AddInterstitialWithCount on each
                // selection.
                pveFragment.process();
                linButtonMap.setVisibility(View.GONE);
                Utilities.AddInterstitialWithCount(this);
                break;
            case R.id.linMenuItems:
                cleanBGMenu();
                view.setBackgroundResource(R.drawable.active);
                viewpagerHome.setCurrentItem(4);

                txtTitle.setText(itemsFragmentTitle);

                txtMenuItems.setTextColor(getResources().getColor(R.color.white));
                imgMenuItems.setColorFilter(ContextCompat.getColor(this, R.color.white));
                txtLogout.setVisibility(View.GONE);

                linButtonMap.setVisibility(View.GONE);
                imgProfile.setVisibility(View.GONE);

                // The random-items icon shows only while the random view is up; every other menu
                // case hides it.
                if (itemsFragment.isRandomShowing())
                    imgRandomItems.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setItemsFragmentTitle(String itemsFragmentTitle) {
        this.itemsFragmentTitle = itemsFragmentTitle;
    }

    public void setTitleMissions(String titleMissions) {
        this.titleMissions = titleMissions;
    }

    public void setTitleProfile(String titleProfile) {
        this.titleProfile = titleProfile;
    }

    /**
     * On connect, asks the billing service for in-app details of the singleton's SKU list, stores
     * the bundle in the singleton, and stores element 0 from getDetailPackageSelected for each of
     * the three pro packages through the setFinalPrice setters. Any exception is logged and leaves
     * earlier values; disconnect does nothing.
     */
    public void setmServiceConn() {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    Bundle skus = new Bundle();
                    skus.putStringArrayList("ITEM_ID_LIST", SingletonInAppBilling.getSKUList());
                    skuDetailsProducts = IInAppBillingService.Stub.asInterface(service).getSkuDetails(3, getPackageName(), "inapp", skus);
                    SingletonInAppBilling.Instance().setSkuDetailsProducts(skuDetailsProducts);
                    SingletonInAppBilling.setFinalPricepackage_PRO1(SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro1())[0]);
                    SingletonInAppBilling.setFinalPricepackage_PRO2(SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro2())[0]);
                    SingletonInAppBilling.setFinalPricepackage_PRO3(SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro3())[0]);
                } catch (Exception e) {
                    Log.d("Error SkuDetails", "Error: " + e.getMessage());
                }
            }
        };
    }

    /**
     * Clears every menu highlight, since the epic page has no menu row, moves the pager to the
     * index one below its child view count, and refreshes the epic fragment when it exists.
     */
    public void unSelectEpic(){
        cleanBGMenu();
        viewpagerHome.setCurrentItem(viewpagerHome.getChildCount()-1);
        if (epicGameFragment != null)
        epicGameFragment.process();
    }

}
