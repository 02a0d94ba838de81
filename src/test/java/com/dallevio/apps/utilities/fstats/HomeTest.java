/*
 * Robolectric tests that drive the home page of MainActivity and the Utilities date and
 * interstitial rules behind it. Most tests write shared preferences first, and use useDatabase
 * where they need other data, and only then call launchMain, because the activity decides its
 * start-up dialogs and fills its lists as it starts. They then click views and read back list
 * contents, view visibility, dialogs found by tag, started intents and preference values. Home
 * pop-ups for news, store items and the rewarded offer all share one fragment tag, so the lookup
 * helper below finds whichever of them is showing.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.fragments.CreatorCodePopUpFragment;
import com.dallevio.apps.utilities.fstats.fragments.EpicGameFragment;
import com.dallevio.apps.utilities.fstats.fragments.ItemNewsFragment;
import com.dallevio.apps.utilities.fstats.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.fstats.fragments.RewardedPopUpFragment;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewFeaturedAdapter;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewNewsAdapter;
import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;
import com.dallevio.apps.utilities.fstats.stickers.EntryActivity;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Past the first days: interstitials count, and no start-up pop-up is due. */
    static void installedDaysAgo() {
        // The interstitial date one day back lets the interstitial counter run. The first
        // creator-code date one day back ends the start-up phase in which the dialog shows on
        // every launch. The next creator-code date three days ahead keeps that dialog from being
        // due at launch. commit() writes the values before returning, so they are in place when
        // the activity is launched next.
        prefs().edit().putString(text(R.string.dateForInterstitial), day(-1))
                .putString(text(R.string.firstDateForCodeCreator), day(-1))
                .putString(text(R.string.dateForCodeCreator), day(3)).commit();
    }

    /**
     * Return type is inferred from the target, so callers get a RecyclerView with no cast.
     */
    private static RecyclerView list(MainActivity main, int id) {
        return view(main, id);
    }

    /**
     * The tag is spelled exactly as the app uses it. The news, item and rewarded pop-ups are all
     * found under it, and it gives null when no such dialog is added.
     */
    private static Fragment dialog(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("feedbak dialog");
    }

    /**
     * Reads 0 when the counter was never written. It also falls back to 0 after every fifth
     * counted call, as the interstitial test below shows.
     */
    private static int interstitialCount() {
        return prefs().getInt(text(R.string.preferences_interstitial_count), 0);
    }

    @Test
    public void newsFillTheInGameListAndACardOpensItsPopUpAndCountsTowardsTheInterstitial() {
        installedDaysAgo();
        MainActivity main = launchMain();
        RecyclerView news = list(main, R.id.rvNewsInGame);
        assertEquals(5, news.getAdapter().getItemCount());
        View card = news.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tournament results", text(card, R.id.txtTitleNewsInGame));
        assertEquals("See who won the cup.", text(card, R.id.txtContentNewsInGame));

        click(card);
        ItemNewsFragment popUp = (ItemNewsFragment) dialog(main);
        assertTrue(popUp.getDialog().isShowing());
        assertEquals("Tournament results", text(popUp.getView(), R.id.txtTitle));
        // One card tap counts once, because installedDaysAgo set the interstitial date in the
        // past. With a future date the counter would stay at 0.
        assertEquals(1, interstitialCount());
    }

    @Test
    public void theVideosTabListsTheVideosAndARowStartsItsPlayer() {
        MainActivity main = launchMain();
        RecyclerView videos = list(main, R.id.rvNewsYoutube);
        // The video list stays GONE until its tab is picked; the in-game news list is GONE once it
        // is.
        assertEquals(View.GONE, videos.getVisibility());

        click(main, R.id.txtYoutube);
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(View.GONE, list(main, R.id.rvNewsInGame).getVisibility());
        assertEquals(5, videos.getAdapter().getItemCount());
        // Position 1 is the second video, so the player intent must carry the second video's id.
        View row = videos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Best landing spots", text(row, R.id.txtTitleYoutube));

        click(row.findViewById(R.id.relVideo));
        Intent player = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=VIDEOID0002"), player.getData());
    }

    @Test
    public void featuredAndDailyItemsFillTheirListAndSlotsAndOpenTheItemPopUp() {
        MainActivity main = launchMain();
        RecyclerView featured = list(main, R.id.rvFeaturedItems);
        assertEquals(6, featured.getAdapter().getItemCount());
        click(featured.findViewHolderForAdapterPosition(1).itemView);
        ItemPopUpFragment popUp = (ItemPopUpFragment) dialog(main);
        assertEquals("Blue Comet", text(popUp.getView(), R.id.txtName));
        assertEquals("1500", text(popUp.getView(), R.id.txtCost));
        // Dismissing and idling first makes the next tagged lookup find the slot's dialog, not
        // this one.
        popUp.dismiss();
        idle();

        // four daily items fill slots 0 to 3; the slots with no item are hidden
        assertEquals("Crimson Scout", text(main, R.id.txtName_1));
        assertEquals("1200", text(main, R.id.txtCost_1));
        // Empty slots are INVISIBLE rather than GONE, so the slot grid keeps its layout.
        assertEquals(View.VISIBLE, view(main, R.id.rel_3).getVisibility());
        assertEquals(View.INVISIBLE, view(main, R.id.rel_4).getVisibility());
        assertEquals(View.INVISIBLE, view(main, R.id.rel_5).getVisibility());
        click(main, R.id.rel_2);
        assertEquals("Frost Glider", text(dialog(main).getView(), R.id.txtName));
    }

    @Test
    public void theArrowsScrollEachListTwoItems() {
        MainActivity main = launchMain();
        // The video list has to be visible first, since a GONE list lays out no rows for its
        // arrows to scroll.
        click(main, R.id.txtYoutube);
        int[][] lists = {{R.id.rvFeaturedItems, R.id.imgMoreFeatured, R.id.imgLessFeatured},
                {R.id.rvNewsYoutube, R.id.imgMoreYoutube, R.id.imgLessYoutube}};
        for (int[] arrows : lists) {
            // Each row of lists holds the list id, then its forward arrow, then its back arrow.
            // Forward moves the first fully visible row from 0 to 2, and back returns it to 0.
            LinearLayoutManager manager = (LinearLayoutManager) list(main, arrows[0]).getLayoutManager();
            click(main, arrows[1]);
            assertEquals(2, manager.findFirstCompletelyVisibleItemPosition());
            click(main, arrows[2]);
            assertEquals(0, manager.findFirstCompletelyVisibleItemPosition());
        }
        click(main, R.id.txtInGame);
        LinearLayoutManager news = (LinearLayoutManager) list(main, R.id.rvNewsInGame).getLayoutManager();
        click(main, R.id.imgMoreNews);
        assertEquals(2, news.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void downloadOffersTheRewardedVideoAndAWatchedVideoGivesTheStickers() {
        MainActivity main = launchMain();
        click(main, R.id.imgDownload);
        RewardedPopUpFragment offer = (RewardedPopUpFragment) dialog(main);
        assertTrue(offer.getDialog().isShowing());
        // Tapping download opens only the offer while no stickers preference exists; nothing is
        // started until a video is watched.
        assertNull(nextStarted(main));

        click(offer.getView().findViewById(R.id.linShowVideo));
        offer.onRewardedVideoCompleted(); // what the ads SDK reports once the video is watched
        offer.onRewarded(null); // then as the viewer closes it
        offer.onRewardedVideoAdClosed();
        // Idling runs the work posted by the callbacks: the offer is removed and the stickers
        // screen is started.
        idle();
        assertEquals(EntryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(nextStarted(main)); // the stickers open once
        assertTrue(prefs().contains(text(R.string.preferences_stickers)));
        assertFalse(offer.isAdded());

        // Once the stickers preference is stored, a second tap starts the stickers screen
        // directly, without the offer.
        click(main, R.id.imgDownload);
        assertEquals(EntryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theCreatorCodeButtonShowsTheDialogWhoseLinkOpensTheCreatorCodePage() {
        installedDaysAgo();
        MainActivity main = launchMain();
        // installedDaysAgo put the dialog's date in the future, so only the button shows it here.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("creator code dialog"));
        click(main, R.id.btnPopUpCode);
        CreatorCodePopUpFragment dialog = (CreatorCodePopUpFragment) main.getSupportFragmentManager().findFragmentByTag("creator code dialog");
        click(dialog.getView().findViewById(R.id.txtClickMore));
        assertEquals(Uri.parse(text(R.string.linkCreatorCode)), nextStarted(main).getData());
    }

    @Test
    public void theStartUpPopUpsFollowTheirDates() {
        String next = text(R.string.dateForCodeCreator);
        // during the first two days: every start
        prefs().edit().putString(text(R.string.firstDateForCodeCreator), day(2)).putString(next, day(-1)).commit();
        // Within the first days the dialog shows even though the stored date has passed, and that
        // date stays at day(-1), unmoved.
        assertNotNull(launchMain().getSupportFragmentManager().findFragmentByTag("creator code dialog"));
        assertEquals(day(-1), prefs().getString(next, null));
        // then once the stored date has passed, moving it five days on
        prefs().edit().putString(text(R.string.firstDateForCodeCreator), day(-1)).commit();
        assertNotNull(launchMain().getSupportFragmentManager().findFragmentByTag("creator code dialog"));
        // Past the first days, a passed date shows the dialog and moves it to day(5), five days
        // on.
        assertEquals(day(5), prefs().getString(next, null));
        // not before it; the rating prompt instead, after the third launch while unrated
        prefs().edit().putInt(text(R.string.preferences_count_some_love), 3).commit();
        MainActivity main = launchMain();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("creator code dialog"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("rate dialog"));
        assertEquals(0, prefs().getInt(text(R.string.preferences_count_some_love), -1));
    }

    @Test
    public void aStoredDateCountsAsPassedOnlyOnceItsDayHasBegun() {
        Context app = RuntimeEnvironment.getApplication();
        int key = R.string.dateForInterstitial;
        // With no date stored the check answers false. A day(0) date counts as passed, day(1) does
        // not, and text that does not parse as a date answers false.
        assertFalse(Utilities.todayMayorRegisterDay(app, key));
        prefs().edit().putString(text(key), day(0)).commit();
        assertTrue(Utilities.todayMayorRegisterDay(app, key));
        prefs().edit().putString(text(key), day(1)).commit();
        assertFalse(Utilities.todayMayorRegisterDay(app, key));
        prefs().edit().putString(text(key), "someday").commit();
        assertFalse(Utilities.todayMayorRegisterDay(app, key));
    }

    @Test
    public void anInterstitialLoadsOnEveryFifthEligibleCallAndNoneBeforeItsDateOrAfterTheReward() {
        Context app = RuntimeEnvironment.getApplication();
        prefs().edit().putString(text(R.string.dateForInterstitial), day(1)).commit();
        // With the date one day ahead, a call does nothing at all, not even a count.
        Utilities.AddInterstitialWithCount(app);
        assertEquals(0, interstitialCount());

        prefs().edit().putString(text(R.string.dateForInterstitial), day(-1)).commit();
        // Past the date each call adds one: calls 1 to 4 leave the counter at 1, 2, 3, 4. The
        // fifth requests an interstitial and resets the counter to 0.
        for (int call = 1; call <= 4; call++) {
            Utilities.AddInterstitialWithCount(app);
            assertEquals(call, interstitialCount());
        }
        Utilities.AddInterstitialWithCount(app); // the fifth: an interstitial is requested
        assertEquals(0, interstitialCount());

        // Once shareAndRewarded is true, calls stop counting, so the counter stays at 0.
        prefs().edit().putBoolean(text(R.string.shareAndRewarded), true).commit();
        Utilities.AddInterstitialWithCount(app);
        assertEquals(0, interstitialCount());
    }

    @Test
    public void promoteGamesMovesToTheLastPageWhichLoadsItsPage() {
        MainActivity main = launchMain();
        click(main, R.id.linPromoteVideoGamesHome);
        // Index 6 is the last pager page. Its fragment loads a store page from the API host, with
        // the language as a query parameter.
        assertEquals(6, main.getViewpagerHome().getCurrentItem());
        EpicGameFragment epic = (EpicGameFragment) page(main, 6);
        WebView web = epic.getView().findViewById(R.id.webview);
        assertEquals("https://api.fstats.example/coderun/epic/store.php?lang=en", shadowOf(web).getLastLoadedUrl());

        // a link from the page opens in another app; one that no app opens is dropped
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Overriding returns true and starts an intent carrying the link as its data, instead of
        // loading it in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://store.example/item"));
        assertEquals(Uri.parse("https://store.example/item"), nextStarted(main).getData());
        // From here Robolectric makes startActivity fail for intents no activity resolves. The
        // client still answers true, and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unknown-scheme:item"));
        assertNull(nextStarted(main));
    }

    @Test
    public void aCardReusedForAnItemWithNoImageShowsNoPictureAndOpensNothing() {
        MainActivity main = launchMain();
        RecyclerViewFeaturedAdapter.ViewHolder item = (RecyclerViewFeaturedAdapter.ViewHolder) list(main, R.id.rvFeaturedItems).findViewHolderForAdapterPosition(0);
        RecyclerViewNewsAdapter.ViewHolder news = (RecyclerViewNewsAdapter.ViewHolder) list(main, R.id.rvNewsInGame).findViewHolderForAdapterPosition(0);
        ImageView itemImage = item.itemView.findViewById(R.id.imgFeatured);
        ImageView newsImage = news.itemView.findViewById(R.id.imgNews);
        // The plain drawables mark what an earlier item's binding left on the reused holders.
        itemImage.setImageDrawable(new ColorDrawable()); // the pictures of the items shown first
        newsImage.setImageDrawable(new ColorDrawable());

        // Binding a model with no image clears the picture, and a tap on the card then opens no
        // dialog.
        new RecyclerViewFeaturedAdapter(List.of(new ItemStoreModel()), main).onBindViewHolder(item, 0);
        new RecyclerViewNewsAdapter(List.of(new ItemNewsModel()), main).onBindViewHolder(news, 0);
        assertNull(itemImage.getDrawable());
        assertNull(newsImage.getDrawable());
        click(item.itemView.findViewById(R.id.rel));
        assertNull(dialog(main));
    }

    @Test
    public void aLongNewsListShowsItsNewestPage() throws Exception {
        StringBuilder news = new StringBuilder("{\"t\": \"News 0\"}");
        // Builds 45 entries, "News 0" to "News 44", in data order.
        for (int i = 1; i < 45; i++) news.append(", {\"t\": \"News ").append(i).append("\"}");
        useDatabase("{\"news\": {\"en\": [" + news + "]}}");
        MainActivity main = launchMain();
        RecyclerView list = list(main, R.id.rvNewsInGame);
        // Only 20 of the 45 are listed, and the first row shows the last entry in the data.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("News 44", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitleNewsInGame));
    }

    @Test
    public void anEmptyStoreAndNewsLoadNothingAndHideTheSlots() throws Exception {
        // The news node holds only a "de" list while the store is absent. The page has neither, so
        // both lists get no adapter and every slot stays INVISIBLE.
        useDatabase("{\"news\": {\"de\": [{\"t\": \"x\"}]}}");
        MainActivity main = launchMain();
        assertNull(list(main, R.id.rvNewsInGame).getAdapter());
        assertNull(list(main, R.id.rvFeaturedItems).getAdapter());
        for (int slot : new int[]{R.id.rel_0, R.id.rel_5}) assertEquals(View.INVISIBLE, view(main, slot).getVisibility());
    }
}
