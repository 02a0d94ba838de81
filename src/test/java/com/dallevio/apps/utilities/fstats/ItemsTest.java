/*
 * Robolectric tests for the Items page of MainActivity, pager index 4. It covers the weapons tile
 * with its nested card lists and the category tiles whose lists put three items in a row and page
 * on pull-up. It also covers the random outfit picker, holder rebinding in the adapters, leaving a
 * screen while a load is pending, empty data, and ItemLocker's handling of an entry that fails to
 * parse. Each test sets the main field through openItems or launchMain before using the helpers.
 * It then finds each category screen by a fragment tag equal to its category name, waiting for it
 * because the data arrives after the tap.
 */
package com.dallevio.apps.utilities.fstats;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewItemWeaponAdapter;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewItemsLockerAdapter;
import com.dallevio.apps.utilities.fstats.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.fstats.fragments.LockerItemDescriptionFragment;
import com.dallevio.apps.utilities.fstats.fragments.RandomOutFitFragment;
import com.dallevio.apps.utilities.fstats.fragments.WeaponsFragment;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemLocker;
import com.dallevio.apps.utilities.fstats.model.ItemLocker;
import com.dallevio.apps.utilities.fstats.model.WeaponsModel;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ItemsTest extends AppTest {
    /**
     * Set at the start of each test; shown and openCategory read it, so they need it set first.
     */
    private MainActivity main;

    private void openItems() {
        main = launchMain();
        click(main, R.id.linMenuItems);
        // Tapping the items menu entry moves the home pager to page 4.
        assertEquals(4, main.getViewpagerHome().getCurrentItem());
    }

    private Fragment shown(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The tile tap only starts the load; the screen's fragment and view exist once the data has
     * arrived, hence the wait. Returns that screen's item list, whose adapter may still be null if
     * the data was empty.
     */
    private RecyclerView openCategory(int tile, String category) {
        click(main, tile);
        waitFor(() -> shown(category) != null && shown(category).getView() != null);
        return shown(category).getView().findViewById(R.id.rvItemList);
    }

    @Test
    public void theWeaponsTileListsEachWeaponTypeWithItsCards() {
        openItems();
        click(main, R.id.linWeapons);
        // Waits for the adapter too, because the weapon types list is filled after the fragment's
        // view is created.
        waitFor(() -> shown("weapons") != null && ((WeaponsFragment) shown("weapons")).getView() != null
                && ((RecyclerView) shown("weapons").getView().findViewById(R.id.rvWeaponsList)).getAdapter() != null);
        assertEquals(text(R.string.weapons), main.getTxtTitle().getText().toString());
        RecyclerView types = shown("weapons").getView().findViewById(R.id.rvWeaponsList);
        // The test data has three weapon types. The first, "assault", holds two cards, and the
        // second card is the rare one checked field by field.
        assertEquals(3, types.getAdapter().getItemCount());
        View assault = types.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("assault", text(assault, R.id.txtTitleWeapons));
        RecyclerView cards = assault.findViewById(R.id.rvItemsWeaponsList);
        assertEquals(2, cards.getAdapter().getItemCount());
        View rare = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("rare", text(rare, R.id.txtRarity));
        assertEquals("192.5", text(rare, R.id.txtDPS));
        assertEquals("35", text(rare, R.id.txtBodyDamage));
        assertEquals("45", text(rare, R.id.txtENVDamage));
        assertEquals("70", text(rare, R.id.txtHeadDamage));
        assertEquals("5.5", text(rare, R.id.txtFireRate));
        assertEquals("2.1", text(rare, R.id.txtReloadTime));
        assertEquals("30", text(rare, R.id.txtMagazine));
    }

    @Test
    public void eachCategoryTileListsItsItemsThreeToARowAndBackReturnsToTheTiles() {
        openItems();
        int[] tiles = {R.id.linOutfits, R.id.linGliders, R.id.linBlackBlings, R.id.linLoadingScreens, R.id.linSprayDecals,
                R.id.linEmotes, R.id.linPickaxes, R.id.linContrails, R.id.linToys, R.id.linLeaks};
        String[] categories = {"outfits", "gliders", "backblings", "loadingscreens", "spraydecals", "emotes", "pickaxes", "contrails", "toys", "leaks"};
        for (int i = 0; i < tiles.length; i++) {
            RecyclerView rows = openCategory(tiles[i], categories[i]);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            // Derives the item name from the category by capitalising it and dropping its last
            // letter: "outfits" gives "Outfit" and "backblings" gives "Backbling".
            String name = categories[i].substring(0, 1).toUpperCase() + categories[i].substring(1, categories[i].length() - 1);
            assertEquals(name + " 1", text(row, R.id.txtName));
            assertEquals(name + " 2", text(row, R.id.txtName2));
            assertEquals("600", text(row, R.id.txtCost2));
            // Only the second item of the first row has a video, so only its play icon shows.
            assertEquals(View.VISIBLE, row.findViewById(R.id.imgPlay2).getVisibility()); // the second has a video
            assertEquals(View.GONE, row.findViewById(R.id.imgPlay).getVisibility());
            // While a category screen is open, the tile grid on page 4 is GONE. Back removes the
            // screen, brings the grid back and restores the page title.
            assertEquals(View.GONE, page(main, 4).getView().findViewById(R.id.nestedItems).getVisibility());

            main.onBackPressed();
            idle();
            assertNull(shown(categories[i]));
            assertEquals(View.VISIBLE, page(main, 4).getView().findViewById(R.id.nestedItems).getVisibility());
            assertEquals(text(R.string.menu_items), main.getTxtTitle().getText().toString());
        }
    }

    @Test
    public void pullingUpLoadsTheNextItemsAndTappingOpensTheItemOrItsVideo() {
        openItems();
        RecyclerView rows = openCategory(R.id.linOutfits, "outfits");
        // The first load gives 21 outfits at three to a row, so 7 rows; two of the 23 are left for
        // the next page.
        assertEquals(7, rows.getAdapter().getItemCount()); // 21 of the 23 outfits
        ((LockerItemDescriptionFragment) shown("outfits")).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        // Scrolling and idling lay the row out, since findViewHolderForAdapterPosition gives null
        // for rows not on screen.
        rows.scrollToPosition(7);
        idleFor(100);
        View last = rows.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("Outfit 22", text(last, R.id.txtName));
        assertEquals("Outfit 23", text(last, R.id.txtName2));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.relContent3).getVisibility());

        rows.scrollToPosition(0);
        idleFor(100);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // The third slot of row 0 is outfit 3. The second slot holds the outfit with a video, so
        // tapping it starts that video's link instead of the pop-up.
        click(first.findViewById(R.id.relContent3));
        ItemPopUpFragment popUp = (ItemPopUpFragment) shown("feedbak dialog");
        assertEquals("Outfit 3", text(popUp.getView(), R.id.txtName));
        popUp.dismiss();
        idle();
        click(first.findViewById(R.id.relContent2));
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=VIDEOID1001"), nextStarted(main).getData());

        main.onBackPressed();
        idle();
        assertNull(shown("outfits"));
        // opening the category again starts from its first page
        RecyclerView again = openCategory(R.id.linOutfits, "outfits");
        // After back and reopening, the list again holds only the first 7 rows, so the screen
        // starts from its first page.
        assertEquals(7, again.getAdapter().getItemCount());
        assertEquals("Outfit 1", text(again.findViewHolderForAdapterPosition(0).itemView, R.id.txtName));
    }

    @Test
    public void theRandomOutfitTilesAndTheDicePickAnItemOfEachCategory() {
        openItems();
        click(main, R.id.linRandomOutfit);
        assertEquals(View.VISIBLE, main.getImgRandomItems().getVisibility());
        View outfit = shown("randomOutfit").getView();
        assertTrue(shown("randomOutfit") instanceof RandomOutFitFragment);
        // The outfit slot stays INVISIBLE until its tile picks an item.
        assertEquals(View.INVISIBLE, outfit.findViewById(R.id.relMainItemoutfits).getVisibility());

        click(outfit.findViewById(R.id.reloutfits));
        waitFor(() -> text(outfit, R.id.itemTxtNameoutfits).length() > 0);
        assertTrue(text(outfit, R.id.itemTxtNameoutfits).matches("Outfit ([1-9]|1[0-9]|2[0-3])"));
        int index = Integer.parseInt(text(outfit, R.id.itemTxtNameoutfits).substring(7)) - 1;
        // Outfit costs in the data follow the index, 500 + 100 × (index mod 10): "Outfit 13" gives
        // index 12 and a cost of 700.
        assertEquals(String.valueOf(500 + 100 * (index % 10)), text(outfit, R.id.itemTxtCostoutfits));
        assertEquals(View.VISIBLE, outfit.findViewById(R.id.relMainItemoutfits).getVisibility());
        assertEquals(View.GONE, outfit.findViewById(R.id.txtCategoryoutfits).getVisibility());

        // The dice fill the five other categories. Each name is waited for because each pick
        // arrives on its own, and the prefix uses the same derivation as above with a trailing
        // space.
        click(main.getImgRandomItems());
        String[] categories = {"backblings", "pickaxes", "gliders", "contrails", "emotes"};
        int[] names = {R.id.itemTxtNamebackblings, R.id.itemTxtNamepickaxes, R.id.itemTxtNamegliders, R.id.itemTxtNamecontrails, R.id.itemTxtNameemotes};
        for (int i = 0; i < names.length; i++) {
            int name = names[i];
            String prefix = categories[i].substring(0, 1).toUpperCase() + categories[i].substring(1, categories[i].length() - 1) + " ";
            waitFor(() -> text(outfit, name).startsWith(prefix));
        }
    }

    @Test
    public void weaponTextsWithSpacesAndLinksStillList() throws Exception {
        // A rarity with a space and an image link with a space must still bind and list.
        useDatabase("{\"weapons\": {\"assault\": [{\"r\": \"very rare\", \"i\": \"https://img.example/ar 1.png\", \"dps\": 10}]}}");
        openItems();
        click(main, R.id.linWeapons);
        waitFor(() -> shown("weapons") != null && shown("weapons").getView() != null
                && ((RecyclerView) shown("weapons").getView().findViewById(R.id.rvWeaponsList)).getAdapter() != null);
        RecyclerView cards = ((RecyclerView) shown("weapons").getView().findViewById(R.id.rvWeaponsList))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvItemsWeaponsList);
        assertEquals("very rare", text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.txtRarity));
    }

    @Test
    public void aRowReusedForAnotherItemDropsWhatTheEarlierOneShowed() {
        main = launchMain();
        FrameLayout parent = new FrameLayout(main);
        ItemLocker.ItemsFromLocker three = new ItemLocker.ItemsFromLocker();
        three.setItemLockers(List.of(new ItemLocker(), new ItemLocker(), new ItemLocker()));
        ItemLocker.ItemsFromLocker one = new ItemLocker.ItemsFromLocker();
        one.setItemLockers(List.of(new ItemLocker()));
        RecyclerViewItemsLockerAdapter rows = new RecyclerViewItemsLockerAdapter(List.of(three, one), main, null);
        RecyclerViewItemsLockerAdapter.ViewHolder row = rows.onCreateViewHolder(parent, 0);
        // Binding the three-item entry shows all three slots; rebinding the same holder with the
        // one-item entry hides the second and third.
        rows.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.relContent3).getVisibility());
        rows.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.relContent).getVisibility());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.relContent2).getVisibility());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.relContent3).getVisibility());

        RecyclerViewItemWeaponAdapter cards = new RecyclerViewItemWeaponAdapter(
                List.of(new Gson().fromJson("{\"i\": \"ar.png\"}", WeaponsModel.class), new WeaponsModel()), main);
        RecyclerViewItemWeaponAdapter.ViewHolder card = cards.onCreateViewHolder(parent, 0);
        ImageView image = card.itemView.findViewById(R.id.imgWeapon);
        cards.onBindViewHolder(card, 0);
        // A model with an image link gets a drawable at once; a model without one clears the
        // holder's drawable.
        assertNotNull(image.getDrawable()); // its placeholder while the image loads
        cards.onBindViewHolder(card, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void leavingBeforeALoadReturnsLeavesTheScreensAlone() {
        openItems();
        main.findViewById(R.id.linOutfits).performClick(); // the outfits load starts
        // Detaching page 4 right after the tap takes the category screen away before its load
        // answers. Idling lets the answer arrive, and no category fragment may be added.
        main.getSupportFragmentManager().beginTransaction().detach(page(main, 4)).commitNow();
        idle();
        assertNull(shown("outfits"));
        // Calls the load on a weapons fragment that was never attached; the test needs only that
        // this and the idle after it throw nothing.
        new WeaponsFragment().GetWeapons(); // for a weapons screen already gone
        idle();
    }

    @Test
    public void aCategoryThatOpensEmptyFillsWhenPulledUp() throws Exception {
        // Data with no locker node gives the category screen no adapter.
        useDatabase("{\"missions\": {\"current\": 9}}");
        openItems();
        RecyclerView rows = openCategory(R.id.linOutfits, "outfits");
        assertNull(rows.getAdapter());
        // Swapping the data and pulling up fills the empty screen from its first item.
        useDatabase("{\"locker\": {\"outfits\": [{\"n\": \"Outfit 1\"}]}}");
        ((LockerItemDescriptionFragment) shown("outfits")).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("Outfit 1", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txtName));
    }

    @Test
    public void aLockerItemThatFailsToParseIsSkippedAndEachReadAnswersOnce() throws Exception {
        // The second entry's "p" is text where a number is expected, so it fails to parse.
        useDatabase("{\"locker\": {\"outfits\": [{\"n\": \"Outfit 1\"}, {\"n\": \"Bad\", \"p\": \"five\"}, {\"n\": \"Outfit 3\"}]}}");
        main = launchMain();
        // The listener records every answer in arrival order, so the counts show that each read
        // calls back exactly once.
        List<Object> answers = new ArrayList<>();
        FinishItemLocker listener = new FinishItemLocker() {
            @Override
            public void finishFirebase(boolean ok, List<ItemLocker.ItemsFromLocker> items) {
                answers.add(items);
            }

            @Override
            public void finishSingleItem(boolean ok, ItemLocker item) {
                answers.add(item);
            }
        };
        ItemLocker.GetLockerItem(main, "outfits", listener);
        idle();
        assertEquals(1, answers.size());
        List<ItemLocker> row = ((List<ItemLocker.ItemsFromLocker>) answers.get(0)).get(0).getItemLockers();
        // The bad entry is skipped, so the first row holds outfits 1 and 3, with outfit 3 at index
        // 1.
        assertEquals("Outfit 3", row.get(1).getN());

        // Reads that same bad entry alone; it still answers once, with an item whose name is
        // empty.
        ItemLocker.GetSingleLockerItem(main, "outfits", listener, "/locker/outfits/1/");
        idle();
        assertEquals(2, answers.size());
        assertEquals("", ((ItemLocker) answers.get(1)).getN());
    }

    @Test
    public void anEmptyWeaponsNodeAddsNoListAndShowsTheNoConnectionMessage() throws Exception {
        useDatabase("{\"missions\": {\"current\": 9}}");
        openItems();
        click(main, R.id.linWeapons);
        // Idling a fixed time lets the failed load end and its snackbar appear.
        idleFor(500);
        assertNull(shown("weapons"));
        TextView snackbar = main.getCoordinator().findViewById(R.id.snackbar_text);
        // An empty weapons node opens no weapons screen and shows the no-internet message instead.
        assertEquals(text(R.string.error_internet), snackbar.getText().toString());
    }
}
