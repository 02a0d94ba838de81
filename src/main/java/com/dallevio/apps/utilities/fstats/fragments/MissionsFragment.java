/*
 * Fetches the id of the current mission set, loads the saved completion state for that id from
 * shared preferences, and shows the missions in a RecyclerView whose checkboxes save each change
 * through Utilities. onCreateView only records the id through setCurrentMissions(false), and the
 * list is built when process() runs, which chains setCurrentMissions(true) back into process()
 * once the id is known. The fields currentMissionId and missionsDoneModel are shared between those
 * callbacks and the click handlers. A map can take the list's place: showMap swaps a MapFragment
 * into the map container and hides the scroll view, and processBack either reverses that or
 * finishes the activity.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewMissionsAdapter;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetCurrentMissions;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetMissions;
import com.dallevio.apps.utilities.fstats.interfaces.ItemClickInterface;
import com.dallevio.apps.utilities.fstats.interfaces.ShowMissionMap;
import com.dallevio.apps.utilities.fstats.model.Missions;
import com.dallevio.apps.utilities.fstats.model.MissionsDoneModel;
import com.dallevio.apps.utilities.fstats.model.MissionsModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MissionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MissionsFragment extends Fragment {
    @BindView(R.id.adView)
    RelativeLayout adView;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.rvMissions)
    RecyclerView rvMissions;
    private RecyclerViewMissionsAdapter mAdapter;
    private List<Missions> missionsModelList;
    /**
     * -1 means no id has been fetched yet; process() treats any value not above zero as missing
     * and fetches it.
     */
    int currentMissionId = -1;
    private SharedPreferences sharedPrefs;
    /**
     * Null until setCurrentMissions(true) loads or creates it; the click handlers and
     * selectMisionObjective read it without a null check.
     */
    private MissionsDoneModel missionsDoneModel;
    @BindView(R.id.ntScroll)
    NestedScrollView ntScroll;
    @BindView(R.id.linMap)
    LinearLayout linMap;

    private MapFragment mapFragment;
    private FragmentTransaction transaction;
    /**
     * True while the map container is shown instead of the list; processBack reads it to decide
     * whether back closes the map or the activity.
     */
    private boolean isShowingMap = false;

    public MissionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MissionsFragment.
     */
    public static MissionsFragment newInstance() {
        MissionsFragment fragment = new MissionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_missions, container, false);
        // Binding fills the @BindView fields, so it must come before adView is used below; the
        // returned Unbinder can later clear them.
        unbinder = ButterKnife.bind(this, v);
        sharedPrefs = getActivity().getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE);
        Utilities.checkForBigBanner(getActivity(), adView);
        // Passing false only stores the id and then hides loading or reports no connection; no
        // list is built until process() is called.
        setCurrentMissions(false);
        return v;
    }

    public void setCurrentMissions(final boolean loadDone) {
        MissionsModel.getCurrentMissions(getActivity(), new FinishGetCurrentMissions() {
            @Override
            public void getCurrentMissions(int currentMission) {
                // Stored for every result, including zero or negative ones, so a later process()
                // sees it and refetches when it is not above zero.
                currentMissionId = currentMission;
                if (currentMission > 0 && loadDone) {
                    // Completion state is kept per mission set as JSON under a key made by filling
                    // the id into the preferences format string, so each set has its own entry;
                    // with no saved entry a fresh model is used.
                    if (sharedPrefs.contains(String.format(getString(R.string.missions_done_preferences), String.valueOf(currentMissionId)))) {
                        Gson gson = new Gson();
                        String json = sharedPrefs.getString(String.format(getString(R.string.missions_done_preferences), String.valueOf(currentMissionId)), "");
                        missionsDoneModel = gson.fromJson(json, MissionsDoneModel.class);
                    } else
                        missionsDoneModel = new MissionsDoneModel();
                    process();

                } else {
                    // A negative id is reported as no internet, while zero only closes the loading
                    // dialog; the activity check skips callbacks that arrive after the fragment is
                    // detached.
                    if (getActivity() != null) {
                        if (currentMission < 0)
                            ((MainActivity) getActivity()).noInternet();
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                    }

                }
            }
        });
    }

    /**
     * Shows the loading dialog and builds the list for currentMissionId. With no id or no
     * completion state yet, it fetches both through setCurrentMissions(true), which calls back
     * here only when the id is above zero, so the two methods do not loop.
     */
    public void process() {

        ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);
        if (currentMissionId > 0 && missionsDoneModel != null) {
            MissionsModel.getMissions(getActivity(), String.valueOf(currentMissionId), new FinishGetMissions() {
                @Override
                public void getMissions(boolean success, List<Missions> missions) {
                    // The list is only built on success, with a non-empty result, while the view
                    // is still bound; otherwise any earlier adapter stays in place.
                    if (success && (rvMissions != null) && missions.size() > 0) {

                        missionsModelList = missions;
                        rvMissions.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvMissions.setItemAnimator(new DefaultItemAnimator());
                        rvMissions.setHasFixedSize(true);
                        rvMissions.setDrawingCacheEnabled(true);
                        rvMissions.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        rvMissions.setItemViewCacheSize(20);
                        // The click handlers read missionsDoneModel, which is only assigned on the
                        // setCurrentMissions(true) path, so it is set before the list is built.
                        mAdapter = new RecyclerViewMissionsAdapter(missionsModelList, getActivity(), String.valueOf(currentMissionId), new ShowMissionMap() {
                            @Override
                            public void showMission(int idMission) {
                                showMap(true, idMission);
                            }
                        }, new ItemClickInterface() {
                            @Override
                            public void onItemClicked(int position) {

                            }

                            @Override
                            public void onItemClickedMission(int id_mission, boolean checked) {
                                Utilities.AddInterstitialWithCount(getActivity());
                                selectMisionObjective(true, id_mission, 0, checked);
                                // After selectMisionObjective saves the toggle, each entry with
                                // the clicked id in the model passed to the adapter gets the same
                                // complete flag; entries with other ids are untouched.
                                for (int count = 0; count < missionsDoneModel.getMissions().size(); count++) {
                                    if (missionsDoneModel.getMissions().get(count).getIdMission() == id_mission)
                                        missionsDoneModel.getMissions().get(count).setMissionComplete(checked);
                                }
                            }

                            @Override
                            public void onItemClickedObjective(int id_objective, int id_mission, boolean checked) {
                                Utilities.AddInterstitialWithCount(getActivity());
                                selectMisionObjective(false, id_mission, id_objective, checked);
                            }
                        }, missionsDoneModel, rvMissions);
                        // This one-column GridLayoutManager replaces the LinearLayoutManager set
                        // above and is the one in effect.
                        rvMissions.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        rvMissions.setAdapter(mAdapter);
                        // Scrolling is left to the enclosing NestedScrollView.
                        rvMissions.setNestedScrollingEnabled(false);

                    }
                    // Runs whether or not the list was built: a failed fetch shows the no-internet
                    // state, and loading is hidden whenever the activity is still attached.
                    if (getActivity() != null) {
                        if (!success)
                            ((MainActivity) getActivity()).noInternet();
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                    }

                }
            });
        } else {
            setCurrentMissions(true);
        }

    }

    /**
     * Records one mission or objective toggle in missionsDoneModel and saves the whole model for
     * currentMissionId. A mission id not yet present is added first, so the set, add and remove
     * calls that follow find an entry. When itsMission is true the objective id is not used, and
     * the caller passes 0.
     */
    private void selectMisionObjective(boolean itsMission, int id_mision, int id_objective, boolean selected) {

        if (!missionsDoneModel.hasMission(id_mision))
            missionsDoneModel.getMissions().add(new MissionsDoneModel.Missions(id_mision));

        if (itsMission)
            missionsDoneModel.setCheckMission(id_mision, selected);
        else {
            if (selected)
                missionsDoneModel.addObjective(id_mision, id_objective);
            else
                missionsDoneModel.removeObjective(id_mision, id_objective);

        }

        // Saving after every toggle keeps the stored state equal to the last click.
        Utilities.setMissionsAndObjectives(getActivity(), missionsDoneModel, String.valueOf(currentMissionId));

    }

    public RelativeLayout getAdView() {
        return adView;
    }


    public boolean isShowingMap() {
        return isShowingMap;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the interface leaves mListener null, and
        // onButtonPressed then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Resets the title and, if the map is open while the view pager shows the page at index 2,
     * hides the map and shows the list and map button again; in every other case the activity is
     * finished.
     */
    public void processBack() {
        ((MainActivity) getActivity()).setTitleMissions(getString(R.string.MISSIONS_LABEL));
        ((MainActivity) getActivity()).getTxtTitle().setText(getString(R.string.MISSIONS_LABEL));
        if (isShowingMap && ((MainActivity) getActivity()).getViewpagerHome().getCurrentItem() == 2) {
            ((MainActivity) getActivity()).getLinButtonMap().setVisibility(View.VISIBLE);
            isShowingMap = false;
            linMap.setVisibility(View.GONE);
            ntScroll.setVisibility(View.VISIBLE);
        } else
            getActivity().finish();

    }


    /**
     * With isMission the map URL comes from the missions_map_url format filled with the mission id
     * and the saved language, which is an empty string when none is saved; otherwise a fixed URL
     * is used and id_mission is ignored.
     */
    public void showMap(boolean isMission, int id_mission) {
        FragmentManager fm;
        isShowingMap = true;
        mapFragment = new MapFragment();
        String lang = ((MainActivity) getActivity()).getSharedPrefs().getString(getString(R.string.preferences_language), "");
        if (isMission)
            mapFragment.setUrlMap(String.format(getString(R.string.missions_map_url), String.valueOf(id_mission), lang));
        else
            mapFragment.setUrlMap("https://api.mapserver.example/coderun/fstatsmap.php");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTitleMissions(getString(R.string.menu_map));
            ((MainActivity) getActivity()).getTxtTitle().setText(getString(R.string.menu_map));
            ((MainActivity) getActivity()).getLinButtonMap().setVisibility(View.GONE);
        }
        linMap.setVisibility(View.VISIBLE);
        ntScroll.setVisibility(View.GONE);
        // Each call creates a fresh MapFragment, puts the transaction on the back stack under
        // "missions", and replaces whatever the fragment_map container holds.
        fm = getFragmentManager();
        transaction = fm.beginTransaction();
        transaction.addToBackStack("missions");
        transaction.replace(R.id.fragment_map, mapFragment);
        transaction.commit();

    }


}
