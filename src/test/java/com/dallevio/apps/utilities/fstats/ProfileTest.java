/*
 * Drives MainActivity's Profile page under Robolectric. Each test opens the page from the menu,
 * enters a player tag, and waits for the page's number views to show values loaded for that
 * player. The helpers all read the `main` field, which openProfile sets, so every test calls
 * openProfile before using v, shown or search. The tests cover a found player and its charts,
 * unknown and private players, every filter, the saved player across menu changes and logout, a
 * lookup that answers after its page is detached, an empty search, and a player with zero matches.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTest {
    /**
     * Set by openProfile; v, shown and waitForMatches read through it, so they fail if openProfile
     * has not run.
     */
    private MainActivity main;

    /** The Profile page's own views (other pages reuse some of its ids). */
    private <T extends View> T v(int id) {
        return page(main, 1).getView().findViewById(id);
    }

    private String shown(int id) {
        return text(page(main, 1).getView(), id);
    }

    private void openProfile() {
        main = launchMain();
        click(main, R.id.linMenuProfile);
    }

    private void search(String tag) {
        ((EditText) v(R.id.evUserName)).setText(tag);
        // The text goes in before the click, so the search reads the new tag. Both views are
        // looked up on page 1 each time.
        click(v(R.id.imgSearch));
    }

    /** Waits until the numbers show the given matches count. */
    private void waitForMatches(String matches) {
        // The matches count works as a marker that a load has finished, because each filter
        // combination in these tests gives a different count. waitFor polls until the text
        // matches.
        waitFor(() -> shown(R.id.txtMatchesGeneralWeekly).equals(matches));
    }

    private static List<String> slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : chart.getData().getDataSet().getValues()) {
            // Each slice becomes its label plus its value at one decimal, so a value of 22.727
            // gives "duo 22.7".
            slices.add(entry.getLabel() + " " + String.format("%.1f", entry.getY()));
        }
        return slices;
    }

    @Test
    public void aFoundPlayerIsSavedAndTheDefaultPlatformsStatsFillTheNumbersAndCharts() {
        openProfile();
        // The tag is typed in lower case, yet the title and the saved tag read "PlayerOne". The
        // casing that is shown and stored is the casing the data gives.
        search("playerone");
        waitFor(() -> main.getTxtTitle().getText().toString().equals("PlayerOne"));
        assertEquals(View.VISIBLE, main.getTxtLogout().getVisibility());
        assertEquals(View.VISIBLE, main.getImgProfile().getVisibility());
        // A found player is written to preferences with both the tag and the platform that loaded
        // first, here keyboardmouse.
        assertEquals("PlayerOne", prefs().getString(text(R.string.tagPlayer), null));
        assertEquals("keyboardmouse", prefs().getString(text(R.string.platformPlayer), null));

        // the duos of keyboard and mouse, weekly: first of the sorted game types
        waitForMatches("50");
        // Several values follow from the others. Wins percentage is 3 / 50 = 6%. Kills per match
        // is 60 / 50 = 1.2. KD is 60 / (50 − 3) ≈ 1.28, shown as 1.3. Score is shown with
        // grouping, as 9,000.
        String[][] numbers = {{"50", "3", "6%", "60", "9,000", "1.3", "0.12", "1.2", "10", "20", "10h"}};
        int[] ids = {R.id.txtMatchesGeneralWeekly, R.id.txtWinsGeneralWeekly, R.id.txtWinsPercentageGeneralWeekly,
                R.id.txtKillsGeneralWeekly, R.id.txtScoreGeneralWeekly, R.id.txtKdGeneralWeekly, R.id.txtKillsMinuteGeneralWeekly,
                R.id.txtKillsMatchGeneralWeekly, R.id.txtTop_3_5_10GeneralWeekly, R.id.txtTop_6_12_25GeneralWeekly,
                R.id.txtTimePlayedGeneralWeekly};
        // The pie slices below are percentages. For the modes, 50 of 220 matches gives 22.7. For
        // ranking, Others is what is left of 50 after 3, 7 and 10, so 30 / 50 = 60.0.
        for (int i = 0; i < ids.length; i++) assertEquals(numbers[0][i], shown(ids[i]));
        // matches across the modes: duos 50, squads 70, solo 100
        assertEquals(List.of("duo 22.7", "squad 31.8", "solo 45.5"), slices(v(R.id.graphOverview)));
        // the ranking bands of the duos: 3 wins, 7 more in a top 3/5/10, 10 more in a top 6/12/25
        assertEquals(List.of("Wins 6.0", "3-5-10 14.0", "Others 60.0", "6-12-25 20.0"), slices(v(R.id.graphRanking)));
    }

    @Test
    public void anUnknownPlayerShowsTheNotFoundPanelsAndAPrivateOneItsPanel() {
        openProfile();
        EditText name = v(R.id.evUserName);
        name.setText("Nobody");
        // This sends the IME action instead of clicking the icon, to check that the keyboard's
        // send key starts the same lookup. idle runs the posted work.
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        waitFor(() -> v(R.id.linUserNotFound).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, v(R.id.linLinkDescribe).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.relProfileEmpty).getVisibility());
        // The snackbar's message view is found by the Material library's snackbar_text id inside
        // the activity's coordinator layout.
        TextView snackbar = main.getCoordinator().findViewById(R.id.snackbar_text);
        assertEquals(text(R.string.no_player_founded), snackbar.getText().toString());

        // A second search on the same page replaces the not-found state. The private-profile panel
        // shows and the empty panel goes away.
        search("PlayerTwo");
        waitFor(() -> v(R.id.linOhOh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v(R.id.relProfileEmpty).getVisibility());
        click(v(R.id.btnShowVideo));
        // The video address is the watch URL with the video id from a string resource appended.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=" + text(R.string.video_private_profile)), nextStarted(main).getData());
        click(v(R.id.txtLinkEpic));
        Intent link = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.epicgames.com/fortnite/"), link.getData());
    }

    @Test
    public void eachFilterReloadsTheNumbersFromItsPath() {
        openProfile();
        search("PlayerOne");
        waitForMatches("50");
        // Each click changes a single filter, and the next wait needs the count for that new
        // combination. Gamepad gives 100 and all platforms gives 300.
        click(v(R.id.imgGamepad));
        waitForMatches("100");
        click(v(R.id.txtAllProfileChoice));
        waitForMatches("300");
        click(v(R.id.linAllTime));
        // a new time range picks its default platform again: "all", as there are three
        waitForMatches("3,000");
        // No wait follows this click: only the state after the touch platform is also picked is
        // checked.
        click(v(R.id.linInGame));
        click(v(R.id.imgTouch));
        waitForMatches("150");

        Spinner types = v(R.id.spinnerGameTypes);
        types.setSelection(1); // SOLO
        // idle lets the Spinner deliver its posted selection callback before the wait starts.
        idle();
        waitForMatches("300");

        click(v(R.id.linDetails));
        Spinner modes = v(R.id.spinnerGameMode);
        // The details tab starts on the competitive mode.
        assertEquals("competitive", modes.getSelectedItem());
        waitForMatches("150");
        modes.setSelection(1); // solo: its own details
        idle();
        waitForMatches("90");
        click(v(R.id.linOverview));
        // Coming back to the overview shows 150 rather than the 300 seen before details.
        waitForMatches("150");
    }

    @Test
    public void theSavedPlayerReopensOncePerLoginAndLogoutClearsIt() {
        // The tag is saved before launch, so opening the page loads it without a search.
        prefs().edit().putString(text(R.string.tagPlayer), "PlayerOne").commit();
        openProfile();
        waitFor(() -> main.getTxtTitle().getText().toString().equals("PlayerOne"));
        waitForMatches("50");
        click(v(R.id.imgGamepad));
        waitForMatches("100");
        // After the gamepad filter showed 100, reload brings the count back to 50.
        click(v(R.id.reload)); // loads the player again, on the platform the API gives
        waitForMatches("50");

        click(main, R.id.linMenuHome);
        // A different tag is saved while the page is not shown. Reopening the menu entry still
        // shows PlayerOne, so the saved tag is not read again while the first load stands.
        prefs().edit().putString(text(R.string.tagPlayer), "PlayerThree").commit();
        click(main, R.id.linMenuProfile);
        assertEquals("PlayerOne", main.getTxtTitle().getText().toString());

        // Logout resets the title to the page name, hides the logout and profile views, and
        // removes the saved tag.
        click(main, R.id.txtLogout);
        assertEquals(text(R.string.menu_profile), main.getTxtTitle().getText().toString());
        assertEquals(View.GONE, main.getTxtLogout().getVisibility());
        assertEquals(View.GONE, main.getImgProfile().getVisibility());
        assertTrue(!prefs().contains(text(R.string.tagPlayer)));

        // After logout, the next visit reads the saved tag again and loads it.
        prefs().edit().putString(text(R.string.tagPlayer), "PlayerThree").commit();
        click(main, R.id.linMenuProfile);
        waitFor(() -> main.getTxtTitle().getText().toString().equals("PlayerThree"));
    }

    @Test
    public void aLookupThatAnswersAfterTheUserLeftFillsNoViews() {
        openProfile();
        Fragment profile = page(main, 1);
        ((EditText) v(R.id.evUserName)).setText("PlayerOne");
        // performClick starts the lookup here, and the page is detached right after, so the answer
        // arrives while the fragment has no view.
        v(R.id.imgSearch).performClick(); // the lookup starts, and the user leaves before it answers
        // finishUpdate commits the pager adapter's pending fragment transaction, so the detach
        // that follows acts on a settled fragment.
        main.getViewpagerHome().getAdapter().finishUpdate(main.getViewpagerHome());
        main.getSupportFragmentManager().beginTransaction().detach(profile).commitNow();
        // The answer still sets the activity's title, but the detached fragment's view stays null:
        // nothing was inflated or filled for it.
        waitFor(() -> main.getTxtTitle().getText().toString().equals("PlayerOne"));
        assertNull(profile.getView());
    }

    @Test
    public void anEmptySearchDoesNothing() {
        openProfile();
        search("");
        // Waiting a full second gives any lookup time to change the screen. The title, the
        // clickable icon and the hidden profile layout show that none began.
        idleFor(1000);
        assertEquals(text(R.string.menu_profile), main.getTxtTitle().getText().toString());
        assertTrue(v(R.id.imgSearch).isClickable());
        assertEquals(View.GONE, v(R.id.relProfile).getVisibility());
    }

    @Test
    public void zeroMatchesShowTheNoDataPanelsInsteadOfTheCharts() throws Exception {
        String zero = "{\"matches\": 0, \"wins\": 0, \"kills\": 0}";
        // This data holds only PlayerOne's weekly keyboardmouse _default stats, with solo and duos
        // both at zero matches, wins and kills.
        useDatabase("{\"profilesv2\": {\"PlayerOne\": {\"weekly\": {\"gameModes\": {\"weekly\": {\"keyboardmouse\": [\"_default\"]}},"
                + "\"stats\": {\"keyboardmouse\": {\"_default\": {\"solo\": " + zero + ", \"duos\": " + zero + "}}}}}}}");
        openProfile();
        search("PlayerOne");
        // With zero matches the percentages have nothing to divide by, so the no-data panels show
        // in place of both charts, while the number views still show 0.
        waitFor(() -> v(R.id.linNoDataReview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v(R.id.graphRanking).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linNoDataOverview).getVisibility());
        assertEquals(View.GONE, v(R.id.graphOverview).getVisibility());
        assertEquals("0", shown(R.id.txtMatchesGeneralWeekly));
    }
}
