/*
 * Checks MainActivity's drawer menu end to end. It covers page switching and highlighting, the PvE
 * web page online and offline, banner ads and the reward that removes them, language change and
 * restart, the share, feedback and rate dialogs, outside links and back navigation. Each test
 * launches a fresh MainActivity through the AppTest base class and keeps it in main, which the
 * title and snackbar helpers read. Preferences written before launchMain decide how that launch
 * behaves. Results of started activities are fed back by hand through the shadow activity, and
 * answers that arrive on other threads are awaited with waitFor.
 */
package com.dallevio.apps.utilities.fstats;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.fragments.FeedbackDialogFragment;
import com.dallevio.apps.utilities.fstats.fragments.PveFragment;
import com.dallevio.apps.utilities.fstats.fragments.RateusDialogFragment;
import com.dallevio.apps.utilities.fstats.fragments.ShareDialogFragment;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {
    /**
     * Set by every test before title() or snackbar() is called; a language restart replaces it
     * with the rebuilt activity.
     */
    private MainActivity main;

    private String title() {
        return main.getTxtTitle().getText().toString();
    }

    private String snackbar() {
        // Looks up the snackbar's text view inside the coordinator layout, so a snackbar must
        // already be showing.
        return text(main.getCoordinator(), R.id.snackbar_text);
    }

    /** The push topics the messaging SDK has queued, in its own store. */
    static String topicQueue(Context context) {
        // Returns "" when the store holds no queue yet; the tests only look for entries within it
        // by substring.
        return context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
    }

    @Test
    public void theDrawerEntriesSwitchPagesSetTheTitleAndHighlightTheEntry() {
        main = launchMain();
        // Each row holds the entry to click, the expected pager index, the expected title's string
        // resource and the entry's own text view. Home comes last, so the loop leaves the pager on
        // page 0.
        int[][] entries = {{R.id.linMenuProfile, 1, R.string.menu_profile, R.id.txtMenuProfile},
                {R.id.linMenuMap, 2, R.string.MISSIONS_LABEL, R.id.txtMenuMap},
                {R.id.linMenuPve, 3, R.string.PVE_SAVE_THE_WORLD_LABEL, R.id.txtMenuPve},
                {R.id.linMenuItems, 4, R.string.menu_items, R.id.txtMenuItems},
                {R.id.linMenuHome, 0, R.string.menu_home, R.id.txtMenuHome}};
        for (int[] entry : entries) {
            click(main, entry[0]);
            assertEquals(entry[1], main.getViewpagerHome().getCurrentItem());
            assertEquals(text(entry[2]), title());
            assertNotNull(view(main, entry[0]).getBackground());
            assertEquals(main.getColor(R.color.white), ((TextView) view(main, entry[3])).getCurrentTextColor());
            // Arrays are compared by reference, so only the entry just clicked is skipped when
            // checking that every other entry is dimmed.
            for (int[] other : entries) {
                if (other != entry) assertEquals(main.getColor(R.color.menu_inactive), ((TextView) view(main, other[3])).getCurrentTextColor());
            }
        }
        // These two entries are not in the table: remove ads leads to page 5 with the motivate-us
        // title, and promote games to page 6.
        click(main, R.id.linRemoveAds);
        assertEquals(5, main.getViewpagerHome().getCurrentItem());
        assertEquals(text(R.string.menu_motivate_us), title());
        click(main, R.id.relPromoteGames);
        assertEquals(6, main.getViewpagerHome().getCurrentItem());
    }

    @Test
    public void thePveEntryLoadsItsPageOnlineAndShowsTheNoConnectionPanelOffline() {
        main = launchMain();
        // The page's view already exists before the entry is clicked, so this same WebView
        // instance is checked after both clicks.
        WebView web = page(main, 3).getView().findViewById(R.id.wvpVE);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline; the previous info is kept so it can
        // be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(main, R.id.linMenuPve);
        assertEquals(View.VISIBLE, page(main, 3).getView().findViewById(R.id.linNoInternet).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(page(main, 3).getView().findViewById(R.id.reloadPve).isShown());
        // Nothing is loaded while offline.
        assertNull(shadowOf(web).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once back online, the reload button retries and shows the web view again.
        click(page(main, 3).getView().findViewById(R.id.reloadPve));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://api.fstats.example/coderun/fortnite/stw_missions_get.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePvePageLoadsOnceAndAgainIntoANewView() {
        String pve = "https://api.fstats.example/coderun/fortnite/stw_missions_get.php";
        main = launchMain();
        click(main, R.id.linMenuPve);
        PveFragment page = (PveFragment) page(main, 3);
        WebView web = page.getView().findViewById(R.id.wvpVE);
        assertEquals(pve, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView loads nothing, so the client's finish callback is invoked by hand to
        // mark the page as loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, pve);
        click(main, R.id.linMenuPve); // loaded already: no loading dialog
        assertFalse(main.getDialogsHelper().loadingDialog.isShowing());

        // Detaching and reattaching recreates the fragment's view. The page therefore has to load
        // again into the new WebView, which is why it is looked up afresh below.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        click(main, R.id.linMenuPve);
        assertEquals(pve, shadowOf((WebView) page.getView().findViewById(R.id.wvpVE)).getLastLoadedUrl());
    }

    @Test
    public void forARewardedUserThePagesHaveNoBannerAndPveStillOpens() {
        // The reward flag is stored before launch, so the pages are built without a banner.
        prefs().edit().putBoolean(text(R.string.shareAndRewarded), true).commit();
        main = launchMain();
        PveFragment pve = (PveFragment) page(main, 3);
        assertNotNull(pve.getView());
        assertEquals(View.GONE, pve.adView.getVisibility());
        click(main, R.id.linMenuPve);
        assertEquals("https://api.fstats.example/coderun/fortnite/stw_missions_get.php",
                shadowOf((WebView) pve.getView().findViewById(R.id.wvpVE)).getLastLoadedUrl());
    }

    @Test
    public void theBannerHelperAddsABannerUntilARewardOrPurchaseIsStored() {
        main = launchMain();
        // Pages 0 to 4 each get a banner holder with one AdView using the banner unit id.
        for (int page : new int[]{0, 1, 2, 3, 4}) {
            RelativeLayout banner = page(main, page).getView().findViewById(R.id.adView);
            assertEquals(View.VISIBLE, banner.getVisibility());
            AdView ad = (AdView) banner.getChildAt(0);
            assertEquals(text(R.string.banner_ad_unit_id), ad.getAdUnitId());
        }
        // With both keys present at the next launch, the holder is hidden and left empty.
        prefs().edit().putString(text(R.string.purchaseOrder), "x").putString(text(R.string.shareAndRewarded), "x").commit();
        main = launchMain();
        RelativeLayout banner = page(main, 0).getView().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void theLanguageScreenStoresTheChoiceAndMainRestartsInIt() {
        main = launchMain();
        click(main, R.id.linLanguage);
        // The language screen is only recorded as started, so it is built here from that intent.
        Intent open = nextStarted(main);
        assertEquals(LanguageSettingsActivity.class.getName(), open.getComponent().getClassName());
        LanguageSettingsActivity settings = Robolectric.buildActivity(LanguageSettingsActivity.class, open).setup().get();
        // Lets the list bind before its rows are read.
        idleFor(100);
        RecyclerView languages = settings.findViewById(R.id.recyclerview);
        assertEquals(3, languages.getAdapter().getItemCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = text(languages.findViewHolderForAdapterPosition(i).itemView, R.id.item_title);
        }
        assertArrayEquals(new String[]{"ENGLISH", "ESPAÑOL", "FRANÇAIS"}, titles);
        // The current language's row (English here) is outlined rather than filled with a color.
        assertFalse(languages.findViewHolderForAdapterPosition(0).itemView.getBackground() instanceof ColorDrawable); // outlined
        assertTrue(languages.findViewHolderForAdapterPosition(1).itemView.getBackground() instanceof ColorDrawable);

        click(languages.findViewHolderForAdapterPosition(1).itemView);
        // Gives the click time to store the choice and finish the settings screen.
        idleFor(1000);
        assertEquals("es", prefs().getString(text(R.string.preferences_language), null));
        assertTrue(settings.isFinishing());
        // The messaging SDK writes its queue on its own thread, so this polls until the general_en
        // entry appears.
        waitFor(() -> topicQueue(settings).contains("U!general_en"));

        // Delivering the result, here RESULT_CANCELED, makes main finish and start a fresh
        // MainActivity.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(main.isFinishing());
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The rebuilt activity's Spanish title and menu text show the stored language is in
        // effect.
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idleFor(1000);
        assertEquals("Inicio", title());
        assertEquals("Perfil", text(main, R.id.txtMenuProfile));
        waitFor(() -> topicQueue(main).contains("S!general_es"));
    }

    @Test
    public void aSuccessfulFacebookShareGrantsTheRewardAndTwitterOpensTheComposer() {
        main = launchMain();
        click(main, R.id.linSharerewarded);
        // The dialog is found by the tag it was added under.
        ShareDialogFragment share = (ShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("share dialog");
        click(share.getView().findViewById(R.id.popUpShareFacebook));
        ShadowActivity.IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // Opening Facebook alone grants nothing; the reward waits for the dialog's result.
        assertFalse(prefs().contains(text(R.string.shareAndRewarded)));

        // the Facebook dialog answers as the SDK's own protocol does for a post
        Bundle post = new Bundle();
        post.putString("completionGesture", "post");
        post.putString("postId", "10");
        // createProtocolResultIntent wraps the bundle the way a real Facebook result would, and it
        // is delivered to main as RESULT_OK.
        shadowOf(main).receiveResult(facebook.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(facebook.intent, post, null));
        idle();
        assertTrue(prefs().contains(text(R.string.shareAndRewarded)));
        assertEquals(text(R.string.share_success), snackbar());
        // The banner on the home page disappears at once, without a relaunch.
        assertEquals(View.GONE, page(main, 0).getView().findViewById(R.id.adView).getVisibility());

        click(main, R.id.linSharerewarded);
        share = (ShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("share dialog");
        click(share.getView().findViewById(R.id.popUpShareTwitter));
        // Twitter is opened through a web intent whose query carries the share text and link.
        Uri tweet = shadowOf(main).getNextStartedActivityForResult().intent.getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals(text(R.string.shareTwitter), tweet.getQueryParameter("text"));
        assertEquals(text(R.string.share_link), tweet.getQueryParameter("url"));
    }

    @Test
    public void feedbackDeliversTheMessageAndTheMailToTheApi() {
        main = launchMain();
        // Counts from the size before the test rather than from zero.
        int before = Host.apiServer().getFeedback().size();
        click(main, R.id.linFeedback);
        FeedbackDialogFragment feedback = (FeedbackDialogFragment) main.getSupportFragmentManager().findFragmentByTag("feedbak dialog");
        // An empty message is not sent, and the dialog stays open.
        click(feedback.getView().findViewById(R.id.popUpFeedbackBoton)); // empty: not sent
        assertTrue(feedback.getDialog().isShowing());

        ((EditText) feedback.getView().findViewById(R.id.txtContentMail)).setText("Please add the old map");
        click(feedback.getView().findViewById(R.id.popUpFeedbackBoton));
        // Delivery is asynchronous, so the test waits for the API server to record the new entry.
        waitFor(() -> Host.apiServer().getFeedback().size() > before);
        String[] received = Host.apiServer().getFeedback().get(before);
        // Each entry holds the message first and the sender mail second.
        assertEquals("Please add the old map", received[0]);
        assertEquals(text(R.string.feedback_mail), received[1]);
        // The snackbar may not exist yet, so the lookup is guarded before its text is compared.
        waitFor(() -> main.getCoordinator().findViewById(R.id.snackbar_text) != null && snackbar().equals(text(R.string.feedback_success)));
        // Exactly one entry is added, so the message is not sent twice.
        assertEquals(before + 1, Host.apiServer().getFeedback().size());
    }

    @Test
    public void rateUsOpensTheStorePageAndStoresTheRatingAndNoThanksCloses() {
        main = launchMain();
        click(main, R.id.linRateUs);
        RateusDialogFragment rate = (RateusDialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate dialog");
        // "No thanks" closes the dialog and leaves the rated flag unset.
        click(rate.getView().findViewById(R.id.popUpNoThanks));
        assertFalse(rate.isAdded());
        assertFalse(prefs().getBoolean(text(R.string.preferences_rate), false));

        click(main, R.id.linRateUs);
        rate = (RateusDialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate dialog");
        click(rate.getView().findViewById(R.id.popUpAction));
        // The action opens URL_STORE followed by the application id, stores the flag and closes
        // the dialog.
        assertEquals(Uri.parse(BuildConfig.URL_STORE + BuildConfig.APPLICATION_ID), nextStarted(main).getData());
        assertTrue(prefs().getBoolean(text(R.string.preferences_rate), false));
        assertFalse(rate.isAdded());
    }

    @Test
    public void theLinksOpenTheirPagesAndAMissingAppFallsBackToTheWeb() {
        main = launchMain();
        String store = "https://play.google.com/store/apps/details?id=";
        // Pairs of entry id and the exact URI the entry must open with ACTION_VIEW.
        Object[][] links = {{R.id.linPrivacyPolicy, text(R.string.privacy_policy_url)},
                {R.id.iconInstagram, text(R.string.follow_us_instagram)},
                {R.id.linApexStats, store + text(R.string.linkApex)}, {R.id.linClashMate, store + text(R.string.link_ClashMate)},
                {R.id.linDauntless, store + text(R.string.link_Dautless)}, {R.id.linDeckFinder, store + text(R.string.link_DeckFinder)},
                {R.id.linTournamentFinder, store + text(R.string.link_TournamentFinder)}, {R.id.linTFT, store + text(R.string.link_TFT)},
                {R.id.linPugb, store + text(R.string.link_Pugb)}, {R.id.linFreeFire, store + text(R.string.link_FreeFire)},
                {R.id.linBrawlmate, store + text(R.string.link_Brawlmate)}};
        for (Object[] link : links) {
            click(main, (Integer) link[0]);
            Intent opened = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse((String) link[1]), opened.getData());
        }
        // with the Facebook and Twitter apps there, their profiles open in them
        click(main, R.id.iconFacebook);
        assertEquals(Uri.parse(text(R.string.follow_us_facebook_profile)), nextStarted(main).getData());

        // without them, the web pages open instead; a link nothing opens is ignored
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.browser", "Browser"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.browser", "Browser"), web);
        // With no Facebook or Twitter app to resolve, their https pages are opened instead.
        click(main, R.id.iconFacebook);
        assertEquals(Uri.parse(text(R.string.follow_us_facebook)), nextStarted(main).getData());
        click(main, R.id.iconTwitter);
        assertEquals(Uri.parse(text(R.string.follow_us_twitter)), nextStarted(main).getData());
        // A market: link matches no activity, so nothing is started and no exception escapes.
        Utilities.goToLinks(main, "market://details?id=" + BuildConfig.APPLICATION_ID);
        assertNull(nextStarted(main));
    }

    @Test
    public void backClosesTheDrawerFirstAndFromTheLastPageReturnsHome() {
        main = launchMain();
        // Opened without animation so the drawer is fully open at once.
        main.getDrawerLayout().openDrawer(GravityCompat.START, false);
        assertTrue(main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        // Closing is animated: 60 frames of 16 ms, about 960 ms, each followed by computeScroll so
        // the drag helper can settle the drawer shut.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut as frames are drawn
            idleFor(16);
            main.getDrawerLayout().computeScroll();
        }
        assertFalse(main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Back from page 6 returns to page 0 and highlights Home, instead of finishing.
        click(main, R.id.relPromoteGames);
        main.onBackPressed();
        idle();
        assertEquals(0, main.getViewpagerHome().getCurrentItem());
        assertEquals(main.getColor(R.color.white), ((TextView) view(main, R.id.txtMenuHome)).getCurrentTextColor());
        // From Home, with the drawer closed, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
