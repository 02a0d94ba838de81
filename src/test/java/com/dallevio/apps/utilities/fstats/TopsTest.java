/*
 * Tests the leaderboard fragment. openLeaderboard launches main, moves the pager to page 3, adds a
 * TopsFragment over the content view, and waits until the list has an adapter. v, rows and cell
 * all read that fragment's views, so each test calls openLeaderboard first. The tests cover the
 * first page and loading the next, paging with equal scores, the filters, and opening a player's
 * profile.
 */
package com.dallevio.apps.utilities.fstats;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.fragments.ProfileFragment;
import com.dallevio.apps.utilities.fstats.fragments.TopsFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/** The leaderboard screen, which the app does not open: a host adds it to MainActivity, as here. */
public class TopsTest extends AppTest {
    private MainActivity main;
    private TopsFragment tops;

    private void openLeaderboard() {
        main = launchMain();
        main.getViewpagerHome().setCurrentItem(3);
        tops = new TopsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tops, "tops").commitNow();
        // An adapter on the list means the first page has loaded.
        waitFor(() -> rows().getAdapter() != null);
    }

    private <T extends View> T v(int id) {
        return tops.getView().findViewById(id);
    }

    private RecyclerView rows() {
        return v(R.id.rvTop);
    }

    private String cell(int position, int id) {
        // This reads a row's view holder, so it is only used for rows that are laid out.
        return text(rows().findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void theLeaderboardListsAPageOfPlayersByScoreAndPullingUpLoadsTheNext() {
        openLeaderboard();
        // The first page holds 25 rows.
        assertEquals(25, rows().getAdapter().getItemCount());
        assertEquals("1", cell(0, R.id.txtPosition));
        assertEquals("PlayerOne", cell(0, R.id.txtTag));
        assertEquals(View.VISIBLE, rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPCPlatform).getVisibility());
        assertEquals("50", cell(0, R.id.txtWins));
        // The rate is wins over matches: 50 / 400 = 12.5%.
        assertEquals("12.5%", cell(0, R.id.txtRate));
        assertEquals("1,500", cell(0, R.id.txtKills));
        assertEquals("3.2", cell(0, R.id.txtKD));
        assertEquals("98,000", cell(0, R.id.txtScore));
        assertEquals("400", cell(0, R.id.txtMatches));
        assertEquals("PlayerThree", cell(1, R.id.txtTag));

        // Calling the bottom refresh directly stands in for pulling up. It adds the next rows, 27
        // in all.
        tops.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows().getAdapter().getItemCount() == 27);
    }

    @Test
    public void pagingKeepsRowsOfEqualValueAndPastTheEndAddsNothing() throws Exception {
        StringBuilder players = new StringBuilder("\"P10\": {\"score\": 0.1}");
        // This builds 27 players, P10 through P36, all scoring 0.1.
        for (int i = 11; i < 37; i++) players.append(", \"P").append(i).append("\": {\"score\": 0.1}");
        useDatabase("{\"tops\": {\"all\": {\"all\": {" + players + "}}}}");
        openLeaderboard();
        assertEquals(25, rows().getAdapter().getItemCount());
        // The first pull adds the 2 rows past the first page. Later pulls keep the count at 27, so
        // rows with equal scores at the page edge are neither lost nor repeated.
        for (int pull = 0; pull < 3; pull++) {
            tops.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            idle();
            assertEquals(27, rows().getAdapter().getItemCount());
        }
    }

    @Test
    public void theFiltersResetAndReloadTheList() {
        openLeaderboard();
        assertEquals(2131362147, R.id.linFilters);
        click(v(R.id.imgPC));
        // The PC filter leaves 7 rows, and All brings back 25.
        waitFor(() -> rows().getAdapter().getItemCount() == 7);
        click(v(R.id.txtAll));
        waitFor(() -> rows().getAdapter().getItemCount() == 25);

        ((Spinner) v(R.id.spStats)).setSelection(1); // kills
        waitFor(() -> cell(0, R.id.txtTag).equals("PlayerFour"));
        ((Spinner) v(R.id.spModes)).setSelection(1); // solo
        // With kills as the stat and solo as the mode, 2 rows remain.
        waitFor(() -> rows().getAdapter().getItemCount() == 2);

        RecyclerView.Adapter<?> before = rows().getAdapter();
        click(v(R.id.linFilters));
        // Clicking the filters area puts in a new adapter, but with the same 2 rows, so the chosen
        // filters are kept.
        waitFor(() -> rows().getAdapter() != before);
        assertEquals(2, rows().getAdapter().getItemCount());
    }

    @Test
    public void searchingOrTappingAPlayerOpensTheirProfileAndBackReturnsToTheList() {
        openLeaderboard();
        EditText search = v(R.id.txtSearchProfile);
        // Sending an empty search opens no profile.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND); // empty: nothing
        idleFor(500);
        assertEquals(View.GONE, v(R.id.fragment_top_items).getVisibility());

        // Tapping a row shows the profile container and hides the list.
        click(rows().findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> v(R.id.fragment_top_items).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v(R.id.linContentTop).getVisibility());
        ProfileFragment profile = (ProfileFragment) tops.getFragmentManager().findFragmentById(R.id.fragment_top_items);
        waitFor(() -> profile.getView() != null
                && text(profile.getView(), R.id.txtMatchesGeneralWeekly).equals("50"));
        // The profile shown inside the leaderboard hides its ad view.
        assertEquals(View.GONE, profile.getAdView().getVisibility());

        // processBack brings the list back and hides the profile container.
        tops.processBack();
        assertEquals(View.VISIBLE, v(R.id.linContentTop).getVisibility());
        assertEquals(View.GONE, v(R.id.fragment_top_items).getVisibility());

        search.setText("playerthree");
        // A search in lower case opens a new ProfileFragment and clears the search field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> v(R.id.fragment_top_items).getVisibility() == View.VISIBLE);
        ProfileFragment other = (ProfileFragment) tops.getFragmentManager().findFragmentById(R.id.fragment_top_items);
        assertNotSame(profile, other);
        assertEquals("", search.getText().toString());
    }
}
