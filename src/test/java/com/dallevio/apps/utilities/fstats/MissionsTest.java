/*
 * Checks the missions page at pager index 2. It covers the season's mission list, ticking missions
 * and objectives, keeping that progress across restarts, rebinding reused rows, the database reads
 * with their timeout, and the mission and general maps. Progress is stored in the shared
 * preferences as MissionsDoneModel JSON under a key built from the season id "9", which saved()
 * reads back. openMissions launches a fresh MainActivity and waits for the list's asynchronous
 * fetch. The last test exercises MissionsDoneModel alone, without an activity.
 */
package com.dallevio.apps.utilities.fstats;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewMissionsAdapter;
import com.dallevio.apps.utilities.fstats.fragments.MapFragment;
import com.dallevio.apps.utilities.fstats.fragments.MissionsFragment;
import com.dallevio.apps.utilities.fstats.model.MissionsDoneModel;
import com.dallevio.apps.utilities.fstats.model.MissionsModel;
import com.dallevio.apps.utilities.fstats.model.ObjectivesModel;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MissionsTest extends AppTest {
    private MainActivity main;

    private RecyclerView missions() {
        // The list is looked up through page 2's current view, so each call sees the view the page
        // has now.
        return page(main, 2).getView().findViewById(R.id.rvMissions);
    }

    private View row(int position) {
        // Null, and so a NullPointerException, if that position has no laid-out holder.
        return missions().findViewHolderForAdapterPosition(position).itemView;
    }

    private static float check(View row) {
        // The check mark's animation progress: 0 when unticked, near 1 once the tick has played.
        return ((LottieAnimationView) row.findViewById(R.id.imgCheckItem)).getProgress();
    }

    private void openMissions() {
        main = launchMain();
        click(main, R.id.linMenuMap);
        // The list's adapter is set only after the data arrives, so the test waits for it.
        waitFor(() -> missions().getAdapter() != null);
    }

    private static MissionsDoneModel saved() {
        // Gson returns null when nothing has been saved for the season yet.
        return new Gson().fromJson(prefs().getString(String.format(text(R.string.missions_done_preferences), "9"), null), MissionsDoneModel.class);
    }

    @Test
    public void theMapEntryListsTheSeasonsMissionsByExpirationWithCountsAndMarkers() {
        // Set before launch so the titles come out in Spanish.
        prefs().edit().putString(text(R.string.preferences_language), "es").commit();
        openMissions();
        assertEquals(2, main.getViewpagerHome().getCurrentItem());
        assertEquals(4, missions().getAdapter().getItemCount());
        assertEquals("Especial: gana una partida", text(row(0), R.id.txtTitle));
        // Objectives done over objectives in the mission.
        assertEquals("0/2", text(row(0), R.id.txtTotalCount));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.linSpecial).getVisibility());
        // The special mission shows its marker but no map button; the next row has the button.
        assertEquals(View.GONE, row(0).findViewById(R.id.linButtonMissionMap).getVisibility());
        assertEquals("Visita 3 lugares con nombre", text(row(1), R.id.txtTitle));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.linButtonMissionMap).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.linPrestige).getVisibility());
        // no Spanish name: English; no objectives: no count and no arrows
        assertEquals("Log in on the weekend", text(row(3), R.id.txtTitle));
        assertEquals(View.GONE, row(3).findViewById(R.id.txtTotalCount).getVisibility());
        assertEquals(View.GONE, row(3).findViewById(R.id.imgMoreLessBottomn).getVisibility());
    }

    @Test
    public void aTickedMissionIsSavedAndStillTickedAfterARestart() {
        openMissions();
        // Ticking the mission counts all three of its objectives as done.
        click(row(1).findViewById(R.id.imgCheckItem));
        assertEquals("3/3", text(row(1), R.id.txtTotalCount));
        assertTrue(saved().isChecked(101));

        // A full relaunch reads the saved ticks back from the preferences.
        openMissions();
        assertEquals("3/3", text(row(1), R.id.txtTotalCount));
        assertTrue(check(row(1)) > 0.9f); // the check mark's last frame
        click(row(1).findViewById(R.id.imgCheckItem));
        // Unticking resets the count, and the mission's record is removed rather than just
        // unchecked.
        assertEquals("0/3", text(row(1), R.id.txtTotalCount));
        assertFalse(saved().hasMission(101));
    }

    @Test
    public void objectivesOpenUnderTheirMissionAndTickingThemAllTicksIt() {
        openMissions();
        click(row(1).findViewById(R.id.imgMoreLessBottomn));
        RecyclerView objectives = row(1).findViewById(R.id.rvObjectives);
        // The objectives list also gets its adapter asynchronously.
        waitFor(() -> objectives.getAdapter() != null);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.linObjectives).getVisibility());
        assertEquals(3, objectives.getAdapter().getItemCount());
        assertEquals("Visit the lake", text(objectives.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));

        click(objectives.findViewHolderForAdapterPosition(0).itemView);
        // One objective is recorded on its own, and the mission stays unchecked until all three
        // are done.
        assertEquals(List.of(1011), saved().getObjectives(101));
        assertFalse(saved().isChecked(101));
        click(objectives.findViewHolderForAdapterPosition(1).itemView);
        click(objectives.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(List.of(1011, 1012, 1013), saved().getObjectives(101));
        // The third objective completes the set, which ticks the mission itself.
        assertTrue(saved().isChecked(101));
        assertEquals("3/3", text(row(1), R.id.txtTotalCount));
        assertTrue(check(row(1)) > 0.9f); // the check mark's last frame
    }

    @Test
    public void aRowReusedForAnotherMissionShowsOnlyThatMission() {
        openMissions();
        click(row(0).findViewById(R.id.imgCheckItem)); // the special mission, ticked
        click(row(1).findViewById(R.id.imgMoreLessBottomn)); // the next one's objectives, open
        waitFor(() -> ((RecyclerView) row(1).findViewById(R.id.rvObjectives)).getAdapter() != null);
        // Binding existing holders to other positions by hand mimics how RecyclerView reuses rows.
        RecyclerViewMissionsAdapter adapter = (RecyclerViewMissionsAdapter) missions().getAdapter();
        RecyclerViewMissionsAdapter.ViewHolder special = (RecyclerViewMissionsAdapter.ViewHolder) missions().findViewHolderForAdapterPosition(0);
        RecyclerViewMissionsAdapter.ViewHolder open = (RecyclerViewMissionsAdapter.ViewHolder) missions().findViewHolderForAdapterPosition(1);
        // Rebinding the ticked position shows the check at its last frame straight away.
        adapter.onBindViewHolder(special, 0);
        assertTrue(check(special.itemView) > 0.9f); // the check mark's last frame

        adapter.onBindViewHolder(special, 2); // the prestige mission, not ticked
        // The check animation is reset exactly to 0 for an unticked mission.
        assertEquals(0f, check(special.itemView), 0f);
        assertEquals(View.VISIBLE, special.itemView.findViewById(R.id.linPrestige).getVisibility());
        assertEquals(View.GONE, special.itemView.findViewById(R.id.linSpecial).getVisibility());
        adapter.onBindViewHolder(special, 3); // no objectives: no marker, and nothing opens
        assertEquals(View.GONE, special.itemView.findViewById(R.id.linPrestige).getVisibility());
        // A mission without objectives does not expand when its open/close area is clicked.
        click(special.itemView.findViewById(R.id.linOpenClose));
        assertEquals(View.GONE, special.itemView.findViewById(R.id.linObjectives).getVisibility());

        // A holder whose objectives were open is collapsed, and its inner adapter cleared, when
        // rebound to another mission.
        adapter.onBindViewHolder(open, 2);
        assertEquals(View.GONE, open.itemView.findViewById(R.id.linObjectives).getVisibility());
        assertNull(((RecyclerView) open.itemView.findViewById(R.id.rvObjectives)).getAdapter());
    }

    @Test
    public void processingThePageAfterItsOwnSeasonFetchBuildsATickableList() {
        main = launchMain();
        // Moves the pager directly rather than through the menu.
        main.getViewpagerHome().setCurrentItem(2);
        ((MissionsFragment) page(main, 2)).process(); // its view has already fetched the season
        waitFor(() -> missions().getAdapter() != null);
        click(row(1).findViewById(R.id.imgCheckItem));
        assertTrue(saved().isChecked(101));
    }

    @Test
    public void eachMissionsReadAnswersOnceWhetherTheDatabaseOrTheTimeoutComesFirst() throws Exception {
        main = launchMain();
        // Reflection lowers the private timeout on main to 300 ms so the timers run out within the
        // test.
        Field timeout = MainActivity.class.getDeclaredField("GLOBAL_TIMEOUT");
        timeout.setAccessible(true);
        timeout.setInt(main, 300);
        // A thread-safe list, since callbacks may be posted from other threads.
        List<Object> answers = new CopyOnWriteArrayList<>();
        useDatabase("{}"); // no season, missions or objectives
        for (int round = 0; round < 2; round++) {
            // The current-season read answers -1 on failure; the other two reads answer false.
            MissionsModel.getCurrentMissions(main, answers::add);
            MissionsModel.getMissions(main, "9", (success, missions) -> answers.add(success));
            ObjectivesModel.getObjectives(main, "9", (success, objectives) -> answers.add(success), "101");
            idle();
            Thread.sleep(600); // the timers run out
            idle();
            // Exactly one answer per read, in call order, even though both the timer and the
            // database might answer.
            assertEquals(List.of(-1, false, false), answers);
            answers.clear();
            // In the second round the database file does not exist, so the reads are cancelled,
            // and they must still answer once each.
            System.setProperty("firebase.database.json", "/no/such/file.json"); // then the reads are cancelled
        }

        // With a 1 ms timeout the timer answers -1 before the database can return season 9, and
        // that later answer is dropped.
        timeout.setInt(main, 1);
        useDatabase("{\"missions\": {\"current\": 9}}");
        MissionsModel.getCurrentMissions(main, answers::add);
        Thread.sleep(300); // the timer answers first, then the database
        idle();
        assertEquals(List.of(-1), answers);
    }

    @Test
    public void aMissionsMapAndTheGeneralMapOpenInThePageAndBackReturnsToTheList() {
        openMissions();
        // The mission's map URL carries its id and the language, and it opens inside the missions
        // page.
        click(row(1).findViewById(R.id.linButtonMissionMap));
        MapFragment map = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        assertEquals("https://api.mapserver.example/coderun/fstatsmap.php?mission=101&lang=en",
                shadowOf((WebView) map.getView().findViewById(R.id.wvMap)).getLastLoadedUrl());
        assertEquals(text(R.string.menu_map), main.getTxtTitle().getText().toString());
        // The toolbar's general map button is hidden while a map is showing.
        assertEquals(View.GONE, main.getLinButtonMap().getVisibility());
        assertTrue(((MissionsFragment) page(main, 2)).isShowingMap());

        // Back closes the map first, bringing back the list, the map button and the missions
        // title.
        main.onBackPressed();
        idle();
        assertFalse(((MissionsFragment) page(main, 2)).isShowingMap());
        assertEquals(View.VISIBLE, missions().getVisibility());
        assertEquals(View.VISIBLE, main.getLinButtonMap().getVisibility());
        assertEquals(text(R.string.MISSIONS_LABEL), main.getTxtTitle().getText().toString());

        // The general map loads the same page with no query.
        click(main.getLinButtonMap());
        map = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        assertEquals("https://api.mapserver.example/coderun/fstatsmap.php",
                shadowOf((WebView) map.getView().findViewById(R.id.wvMap)).getLastLoadedUrl());
    }

    @Test
    public void aCurrentSeasonOfZeroLoadsNoMissionsAndClosesTheLoadingDialog() throws Exception {
        // A season of 0 leads to no fetch, yet the loading dialog must still be closed.
        useDatabase("{\"missions\": {\"current\": 0}}");
        main = launchMain();
        click(main, R.id.linMenuMap);
        idleFor(1000);
        assertNull(missions().getAdapter());
        assertFalse(main.getDialogsHelper().loadingDialog.isShowing());
    }

    @Test
    public void theDoneModelAddsAndRemovesObjectivesAndMissions() {
        MissionsDoneModel done = new MissionsDoneModel();
        done.getMissions().add(new MissionsDoneModel.Missions(101));
        done.getMissions().add(new MissionsDoneModel.Missions(102));
        done.addObjective(101, 1011);
        // Adding the same objective twice keeps it once.
        done.addObjective(101, 1011);
        done.addObjective(101, 1012);
        // An objective for a mission with no record (103) is not stored.
        done.addObjective(103, 1031);
        assertEquals(List.of(1011, 1012), done.getObjectives(101));
        assertTrue(done.getObjectives(103).isEmpty());
        done.removeObjective(101, 1011);
        assertEquals(List.of(1012), done.getObjectives(101));

        // Checking mission 102 leaves mission 101 unchecked.
        done.setCheckMission(102, true);
        assertTrue(done.isChecked(102));
        assertFalse(done.isChecked(101));
        done.setCheckMission(101, false); // unchecking drops the record, objectives and all
        assertFalse(done.hasMission(101));
        assertTrue(done.hasMission(102));
    }
}
