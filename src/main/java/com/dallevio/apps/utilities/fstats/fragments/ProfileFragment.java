/*
 * Android fragment that looks up a player by tag, fetches the profile through ProfileV2Model, and
 * shows match statistics for a chosen time window, platform, game mode and game type, with two pie
 * charts. A search, the stored tag or a reload goes to getProfileFromFirebase, then to
 * showProfile, then to processProfileWithModel, which loads the platforms. Overview mode then
 * calls getOverview; details mode fills the game-mode spinner, whose selection calls
 * getStatsDetails. Both paths end in setupGameTypeSpinner and setStats. The steps share tagSearch,
 * time, platformSelected, isOverview and listOverview, and every step assumes the host activity is
 * MainActivity and that the ButterKnife views are still bound.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.WizardPagerAdapter;
import com.dallevio.apps.utilities.fstats.helpers.PieProfileChart;
import com.dallevio.apps.utilities.fstats.interfaces.FinishFirebaseListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGameModes;
import com.dallevio.apps.utilities.fstats.interfaces.ProfileListener;
import com.dallevio.apps.utilities.fstats.model.GameModesModel;
import com.dallevio.apps.utilities.fstats.model.ItemTimePlatform;
import com.dallevio.apps.utilities.fstats.model.ProfileBaseModel;
import com.dallevio.apps.utilities.fstats.model.ProfileV2Model;
import com.dallevio.apps.utilities.fstats.utilities.CipherAES;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends Fragment implements RewardedVideoAdListener {
    Unbinder unbinder;
    @BindView(R.id.adView)
    public RelativeLayout adView;
    @BindView(R.id.btnShowVideo)
    TextView btnShowVideo;
    @BindView(R.id.spinnerGameMode)
    Spinner spinnerGameMode;
    @BindView(R.id.evUserName)
    EditText evUserName;
    @BindView(R.id.linInGame)
    LinearLayout linInGame;
    @BindView(R.id.imgCalendarInGame)
    ImageView imgCalendarInGame;
    @BindView(R.id.txtInGame)
    TextView txtInGame;
    @BindView(R.id.linAllTime)
    LinearLayout linAllTime;
    @BindView(R.id.imgCalendarAllTime)
    ImageView imgCalendarAllTime;
    @BindView(R.id.txtAllTime)
    TextView txtAllTime;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.txtMatchesGeneralWeekly)
    TextView txtMatchesGeneralWeekly;
    @BindView(R.id.txtWinsPercentageGeneralWeekly)
    TextView txtWinsPercentageGeneralWeekly;
    @BindView(R.id.txtWinsGeneralWeekly)
    TextView txtWinsGeneralWeekly;
    @BindView(R.id.txtKillsGeneralWeekly)
    TextView txtKillsGeneralWeekly;
    @BindView(R.id.txtScoreGeneralWeekly)
    TextView txtScoreGeneralWeekly;
    @BindView(R.id.txtKdGeneralWeekly)
    TextView txtKdGeneralWeekly;
    @BindView(R.id.txtKillsMinuteGeneralWeekly)
    TextView txtKillsMinuteGeneralWeekly;
    @BindView(R.id.txtKillsMatchGeneralWeekly)
    TextView txtKillsMatchGeneralWeekly;
    @BindView(R.id.txtTop_3_5_10GeneralWeekly)
    TextView txtTop3510GeneralWeekly;
    @BindView(R.id.txtTop_6_12_25GeneralWeekly)
    TextView txtTop61225GeneralWeekly;
    @BindView(R.id.txtTimePlayedGeneralWeekly)
    TextView txtTimePlayedGeneralWeekly;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.relProfile)
    RelativeLayout relProfile;
    @BindView(R.id.imgKeyboardmouse)
    ImageView imgKeyboardmouse;
    @BindView(R.id.imgGamepad)
    ImageView imgGamepad;
    @BindView(R.id.imgTouch)
    ImageView imgTouch;
    @BindView(R.id.linOhOh)
    LinearLayout linOhOh;
    @BindView(R.id.txtProblemProfile)
    TextView txtProblemProfile;
    @BindView(R.id.imgProblemPrifile)
    ImageView imgProblemPrifile;
    @BindView(R.id.relProfileEmpty)
    RelativeLayout relProfileEmpty;
    @BindView(R.id.linUserNotFound)
    LinearLayout linUserNotFound;
    @BindView(R.id.txtAllProfileChoice)
    TextView txtAllProfileChoice;
    @BindView(R.id.reload)
    FloatingActionButton reload;
    /**
     * When true, onCreateView asks Utilities to fill the large banner slot; when false, the slot
     * is hidden.
     */
    public boolean checkBanner = true;
    /**
     * When set before the view is created, onCreateView shows usernameFromTop and platformFromTop
     * at once, and showProfile skips saving them to shared preferences.
     */
    public boolean processFromTop = false;
    public String usernameFromTop = "";
    public String platformFromTop = "";
    /**
     * Tag of the player whose stats are shown; every ProfileV2Model request in this fragment reads
     * it.
     */
    private String tagSearch = "";
    /**
     * Stops callProfile from loading the stored tag more than once; setProfileView(false) clears
     * it so a later call loads again.
     */
    boolean profileCalled = false;

    @BindView(R.id.spinnerGameTypes)
    Spinner spinnerGameTypes;

    List<String> spinnerItems = new ArrayList<>();
    boolean reloadFromTop = false;
    private String platformSelected = "";
    /**
     * Time window sent with each request; the code uses only "weekly" and "allTime".
     */
    private String time = "weekly";
    private boolean showVideo = true;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Stats for the current platform and window, keyed by game type name; setupGameTypeSpinner
     * builds its items from the keys and setStats reads the values.
     */
    private Map<String, ItemTimePlatform> listOverview;
    ArrayList<String> gameModeNames = new ArrayList<>();
    String selectedGameMode = "";
    /**
     * Picks the path processProfileWithModel takes: overview stats and the mode-share chart when
     * true, per-mode details through the game-mode spinner when false.
     */
    private boolean isOverview = true;
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.linLinkDescribe)
    LinearLayout linLinkDescribe;

    @BindView(R.id.txtDetails)
    TextView txtDetails;
    @BindView(R.id.linGameMode)
    LinearLayout linGameMode;
    @BindView(R.id.txtOverview)
    TextView txtOverview;
    @BindView(R.id.linGraphOverview)
    LinearLayout linGraphOverview;
    @BindView(R.id.graphOverview)
    PieChart graphOverview;
    @BindView(R.id.linNoDataOverview)
    LinearLayout linNoDataOverview;
    @BindView(R.id.linGraphRaking)
    LinearLayout linGraphRaking;
    @BindView(R.id.graphRanking)
    PieChart graphRanking;
    @BindView(R.id.linNoDataReview)
    LinearLayout linNoDataReview;
    @BindView(R.id.lineGameType)
    LinearLayout lineGameType;
    @BindView(R.id.viewProfile)
    LinearLayout viewProfile;
    @BindView(R.id.linAllPlatform)
    LinearLayout linAllPlatform;

    /**
     * Platform entries from the last successful getGamePlatforms call; in details mode they supply
     * the mode names for the selected platform.
     */
    List<GameModesModel> gameModes;


    public RelativeLayout getAdView() {
        return adView;
    }

    public String getTagSearch() {
        return tagSearch;
    }

    public ProfileFragment() {
    }

    /**
     * Shows or hides the host's loading dialog, and does nothing when the fragment is detached or
     * the host has no dialogs helper yet.
     */
    private void Loading(boolean state) {
        if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
            if (state)
                ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
            else
                ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
        }

    }

    private WizardPagerAdapter adapter;
    /**
     * Fetches the profile for tagSearch, so tagSearch must be set first. The callback stores the
     * tag the service returns, updates the host's title and logout text, and then picks the
     * private-profile panel or the full display.
     */
    private void getProfileFromFirebase() {
        Loading(true);
        ProfileV2Model.getProfilePlayerFromAPI(getActivity(), tagSearch,((MainActivity) getActivity()).getCoordinator() ,
                             new FinishFirebaseListener() {
            @Override
            public void finishFirebase(boolean success, String tag, String platform, String status) {
                tagSearch = tag;
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitleProfile(tag);
                    ((MainActivity) getActivity()).getTxtTitle().setText(tag);
                    ((MainActivity) getActivity()).getTxtLogout().setVisibility(View.VISIBLE);
                }
                // Once the user has left the screen there are no views to fill.
                if (getView() == null) return;
                // A status of "private" shows only the linOhOh panel and hides the search hints
                // and the stats; any other status goes on to showProfile, which needs the fragment
                // to still be attached because it casts getActivity.
                if(status.equals("private")){
                    linOhOh.setVisibility(View.VISIBLE);
                    linLinkDescribe.setVisibility(View.GONE);
                    linUserNotFound.setVisibility(View.GONE);
                    relProfileEmpty.setVisibility(View.GONE);
                    nestedScroll.setVisibility(View.GONE);
                }else{
                    showProfile(success,tag,platform,status);
                    linOhOh.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Called when user search a player
     */
    private void goTag() {
        // An empty field starts no request. The search icon is made clickable again in both
        // branches because its click handler disables it before calling here.
        if (!evUserName.getText().toString().isEmpty()) {
            imgSearch.setClickable(true);
            tagSearch = evUserName.getText().toString();
            getProfileFromFirebase();
        } else {
            imgSearch.setClickable(true);

        }
    }

    /**
     * Creates the rewarded-ad instance on first use, registers this fragment for its callbacks,
     * and starts a load only if none is loaded. onRewardedVideoAdLoaded then shows the ad.
     */
    private void loadRewardedVideoAd() {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        }

        rewardedVideoAd.setRewardedVideoAdListener(this);
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getActivity().getResources().getString(R.string.banner_rewarded_AD_UNIT_ID), new AdRequest.Builder().build());
        }

    }

    /**
     * Returns a fragment with an empty arguments Bundle; neither parameter is stored in it.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the tag saved under the tagPlayer preference, but only when the fragment is attached,
     * the key exists and no stored profile has been requested since the last reset.
     */
    public void callProfile() {
        if (getActivity() != null && ((MainActivity) getActivity()).getSharedPrefs().contains(getString(R.string.tagPlayer)) && !profileCalled) {
            profileCalled = true;
            tagSearch = ((MainActivity) getActivity()).getSharedPrefs().getString(getString(R.string.tagPlayer), "");
            getProfileFromFirebase();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come before any view field is used, including the showProfile call for
        // processFromTop further down.
        unbinder = ButterKnife.bind(this, v);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_dropdown_profile, spinnerItems);

        // Because checkBanner is a public field, it has to be set before the view is created to
        // have any effect.
        if (checkBanner) {
            Utilities.checkForBigBanner(getActivity(), adView);
        } else {
            adView.setVisibility(View.GONE);
        }

        evUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evUserName.requestFocus();
            }
        });

        // Each of the send, done and go keyboard actions closes the keyboard and starts a search.
        // Returning false leaves the default handling of the editor action in place.
        evUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    Utilities.closeKeyboard(getActivity());
                    // Dropping focus keeps the keyboard from reopening, and
                    // focusable-in-touch-mode lets a later tap focus the field again.
                    evUserName.setFocusable(false);
                    evUserName.setFocusableInTouchMode(true);
                    goTag();
                }
                return false;
            }
        });

        // reloadFromTop is passed in as the success flag with an empty status, so the display is
        // filled and a fetch starts only when reloadFromTop is true.
        if (processFromTop) {
            showProfile(reloadFromTop, usernameFromTop, platformFromTop, "");
        }
        return v;
    }

    @SuppressLint("RestrictedApi")
    void showProfile(boolean success, String tag, String platform, String status) {
        if (tag.isEmpty()) {
            resetButtonsSelected();
            if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
                linLinkDescribe.setVisibility(View.VISIBLE);
                linUserNotFound.setVisibility(View.VISIBLE);
                relProfileEmpty.setVisibility(View.VISIBLE);
                nestedScroll.setVisibility(View.GONE);
                reload.setVisibility(View.GONE);
                Loading(false);
            }
        } else {
            // setProfileView(true) starts processProfileWithModel on its own, using whatever
            // platformSelected holds at that moment.
            setProfileView(true);
            // Strips quotes from the platform the service returns; for example "\"gamepad\""
            // becomes gamepad before it is saved and compared.
            String changedPlatform = platform.replace("\"", "");
            ((MainActivity) getActivity()).getImgProfile().setVisibility(View.VISIBLE);
            Utilities.setProfileImage(getActivity(), ((MainActivity) getActivity()).getImgProfile());

            Loading(true);
            linLinkDescribe.setVisibility(View.GONE);
            linUserNotFound.setVisibility(View.GONE);
            relProfileEmpty.setVisibility(View.GONE);
            nestedScroll.setVisibility(View.VISIBLE);
            reload.setVisibility(View.VISIBLE);
            if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
                // A failed lookup with an empty status skips saving and the second fetch, but the
                // stats area and loading dialog shown above remain visible.
                if (success || !status.isEmpty()) {
                    if (!processFromTop) {
                        ((MainActivity) getActivity()).getEd().putString(getActivity().getResources().getString(R.string.tagPlayer), tag);
                        ((MainActivity) getActivity()).getEd().putString(getActivity().getResources().getString(R.string.platformPlayer), changedPlatform);
                    }
                    platformSelected = changedPlatform.replace("\"", "");
                    ((MainActivity) getActivity()).getEd().commit();
                    tagSearch = tag;
                    processProfileWithModel();
                }

            }
        }
    }

    /**
     * Fills the game-mode spinner from gameModeNames. The spinner reports an initial selection
     * once it has its adapter, and each selection requests detail stats for that mode, platform,
     * window and tag.
     */
    void setupGameModeSpinner() {

        final ArrayAdapter<String> gameModeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, gameModeNames);
        gameModeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerGameMode.setAdapter(gameModeAdapter);
        spinnerGameMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (gameModeNames != null && gameModeNames.size() > 0) {
                    selectedGameMode = gameModeNames.get(position).toLowerCase();
                    // the API names the competitive mode "_default"
                    if (selectedGameMode.equals("competitive"))
                        selectedGameMode = "_default";
                    ProfileV2Model.getStatsDetails(getActivity(), tagSearch, time, platformSelected, selectedGameMode, new ProfileListener() {
                        @Override
                        public void getProfile(boolean isSuccess, ProfileBaseModel profileModel) {
                        }

                        @Override
                        public void getOverview(boolean isSuccess, Map<String, ItemTimePlatform> arrayList) {

                            // On success the returned map replaces listOverview and the game-type
                            // spinner is rebuilt, and that rebuild calls setStats itself. setStats
                            // is called again below even after a failure, when it reuses the
                            // earlier listOverview.
                            if (isSuccess) {
                                listOverview = arrayList;
                                setupGameTypeSpinner();
                            } else {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).noInternet();
                                }
                            }
                            Loading(false);
                            setStats();

                        }
                    });

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    ArrayList<String> gameTypeNames = new ArrayList<>();

    /**
     * Rebuilds the game-type spinner from the listOverview keys, so listOverview must already be
     * non-null. The keys are upper-cased and sorted alphabetically; for example solo, duos and
     * squads become DUOS, SOLO and SQUADS.
     */
    void setupGameTypeSpinner() {
        // The old adapter is detached before gameTypeNames is replaced, so the spinner never reads
        // the new list through the old adapter.
        spinnerGameTypes.setAdapter(null);
        gameTypeNames = new ArrayList<>();

        if (listOverview.size() > 0) {
            for (Map.Entry<String, ItemTimePlatform> entry : listOverview.entrySet()) {
                gameTypeNames.add(entry.getKey().toUpperCase());
            }
        }

        Collections.sort(gameTypeNames);

        final ArrayAdapter<String> gameTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, gameTypeNames);
        gameTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerGameTypes.setAdapter(gameTypeAdapter);
        spinnerGameTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (gameTypeNames != null && gameTypeNames.size() > 0) {
                    setStats();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The stats are drawn right away for the default first item rather than waiting for a
        // selection callback.
        setStats();
    }

    private ItemTimePlatform stats;

    /**
     * Fills the stats labels and charts for the game type chosen in the spinner. It starts from a
     * fresh ItemTimePlatform, so when no key matches, the labels and charts show that empty
     * instance.
     */
    private void setStats() {
        stats = new ItemTimePlatform();
        double squad = 0;
        double solo = 0;
        double duos = 0;
        if (isOverview) {
            if (spinnerGameTypes.getCount() > 0) {
                // The spinner shows upper-cased keys, and this lower-cases them again, so only
                // keys that listOverview stores in lower case can match.
                String gameSelected = spinnerGameTypes.getSelectedItem().toString().toLowerCase();

                for (Map.Entry<String, ItemTimePlatform> entry : listOverview.entrySet()) {
                    if (gameSelected.equals(entry.getKey().toString())) {
                        stats = entry.getValue();
                    }

                    if (entry.getKey().toString().toLowerCase().equals("squads")) {
                        squad = entry.getValue().getMatches();
                    } else if (entry.getKey().toString().toLowerCase().equals("solo")) {
                        solo = entry.getValue().getMatches();
                    } else if (entry.getKey().toString().toLowerCase().equals("duos")) {
                        duos = entry.getValue().getMatches();
                    }
                }

                // The mode-share chart gives each mode its share of matches. For example squads
                // 60, solo 30 and duos 10 make a total of 100, which plots 10% duo, 60% squad and
                // 30% solo; a total of zero shows the no-data panel instead.
                double total = squad + solo + duos;
                if (total > 0) {
                    graphOverview.setVisibility(View.VISIBLE);
                    linNoDataOverview.setVisibility(View.GONE);
                    new PieProfileChart(graphOverview, getActivity(), duos * 100 / total, "duo", squad * 100 / total, "squad", solo * 100 / total, "solo", -1, "", true);
                } else {
                    graphOverview.setVisibility(View.GONE);
                    linNoDataOverview.setVisibility(View.VISIBLE);
                }

            } else {
                graphOverview.setVisibility(View.GONE);
                linNoDataOverview.setVisibility(View.VISIBLE);
            }

        } else {
            // Details mode only picks the stats for the selected type and draws no mode-share
            // chart.
            if (spinnerGameTypes.getCount() > 0) {
                for (Map.Entry<String, ItemTimePlatform> entry : listOverview.entrySet()) {
                    if (spinnerGameTypes.getSelectedItem().toString().toLowerCase().equals(entry.getKey().toString())) {
                        stats = entry.getValue();
                    }
                }
            }

        }

        double matches = stats.getMatches();
        if (matches > 0) {
            // The code treats each top count as including better placements, so each bucket is
            // found by subtracting the ones above it. For example 100 matches, 10 wins, top3_5_10
            // of 30 and top6_12_25 of 50 give wins 10%, 3-5-10 at 20%, 6-12-25 at 20% and losses
            // 50%.
            double wins = (stats.getWins() * 100.0) / matches;
            double top3_5 = (stats.getTop3_5_10() - stats.getWins());
            double top6_12 = (stats.getTop6_12_25() - stats.getWins() - (stats.getTop3_5_10() - stats.getWins()));
            double other = (matches - stats.getWins() - top3_5 - top6_12);
            double top_3_5_percent = (top3_5 * 100) / matches;
            double top_6_12_percent = (top6_12 * 100) / matches;
            double other_percent = (other * 100) / matches;
            new PieProfileChart(graphRanking, getActivity(), wins, getString(R.string.PROFILE_WINS_LABEL), top_3_5_percent, "3-5-10", other_percent,
                    getString(R.string.PROFILE_LOSES_LABEL), top_6_12_percent, "6-12-25", true);

            graphRanking.setVisibility(View.VISIBLE);
            linNoDataReview.setVisibility(View.GONE);
        } else {
            graphRanking.setVisibility(View.GONE);
            linNoDataReview.setVisibility(View.VISIBLE);
        }

        txtMatchesGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getMatches()));
        txtWinsPercentageGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getWin_percentage()) + "%");
        txtWinsGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getWins()));
        txtKillsGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getKills()));
        txtScoreGeneralWeekly.setText(Utilities.formatAmountOperation((float) stats.getScore()));
        txtKdGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getKillPerDead()));
        txtKillsMinuteGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getKillsPerMin()));
        txtKillsMatchGeneralWeekly.setText(Utilities.formatAmountOperation(stats.getKillsPerMatch()));
        txtTop61225GeneralWeekly.setText(Utilities.formatAmountOperation(stats.getTop6_12_25()));
        txtTop3510GeneralWeekly.setText(Utilities.formatAmountOperation(stats.getTop3_5_10()));
        txtTimePlayedGeneralWeekly.setText(stats.getTimePlayed());
        // Each stats refresh passes through Utilities.AddInterstitialWithCount, which decides on
        // its own whether an interstitial is due.
        Utilities.AddInterstitialWithCount(getActivity());
    }


    /**
     * Sets the "all" choice and the three platform icons to the unselected look;
     * processPlatformButtonsViews then highlights one of them. processProfileWithModel calls the
     * two in that order.
     */
    private void resetButtonsSelected() {
        txtAllProfileChoice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        txtAllProfileChoice.setBackground(getResources().getDrawable(R.drawable.unselect_platform_profile));
        imgKeyboardmouse.setBackground(getResources().getDrawable(R.drawable.unselect_platform_profile));
        imgKeyboardmouse.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        imgGamepad.setBackground(getResources().getDrawable(R.drawable.unselect_platform_profile));
        imgGamepad.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        imgTouch.setBackground(getResources().getDrawable(R.drawable.unselect_platform_profile));
        imgTouch.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    /**
     * Zeroes every stats label; it runs before new platform data is drawn, after a failed fetch,
     * and on logout.
     */
    private void resetView() {
        txtMatchesGeneralWeekly.setText("0");
        txtWinsPercentageGeneralWeekly.setText("0%");
        txtWinsGeneralWeekly.setText("0");
        txtKillsGeneralWeekly.setText("0");
        txtScoreGeneralWeekly.setText("0");
        txtKdGeneralWeekly.setText("0");
        txtKillsMinuteGeneralWeekly.setText("0");
        txtKillsMatchGeneralWeekly.setText("0");
        txtTop61225GeneralWeekly.setText("0");
        txtTop3510GeneralWeekly.setText("0");
        txtTimePlayedGeneralWeekly.setText("0");
    }

    /**
     * Highlights the button that matches platformSelected. Any other value, including an empty
     * string, highlights nothing.
     */
    private void processPlatformButtonsViews() {
        if (platformSelected.equals("all")) {
            txtAllProfileChoice.setTextColor(getResources().getColor(R.color.white));
            txtAllProfileChoice.setBackgroundResource(R.drawable.select_platform_profile);
        } else if (platformSelected.equals("keyboardmouse")) {
            imgKeyboardmouse.setBackgroundResource(R.drawable.select_platform_profile);
            imgKeyboardmouse.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        } else if (platformSelected.equals("gamepad")) {
            imgGamepad.setBackgroundResource(R.drawable.select_platform_profile);
            imgGamepad.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        } else if (platformSelected.equals("touch")) {
            imgTouch.setBackgroundResource(R.drawable.select_platform_profile);
            imgTouch.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        }
    }


    /**
     * Requests the platforms the player has for tagSearch and time, shows their buttons, settles
     * platformSelected, and then loads either the overview or the game-mode list. Fields set
     * before the call decide what is fetched.
     */
    public void processProfileWithModel() {
        resetButtonsSelected();
        ProfileV2Model.getGamePlatforms(getActivity(), tagSearch, time, new FinishGameModes() {
            @Override
            public void finish(boolean success, List<GameModesModel> result) {
                if (success) {
                    gameModes = result;
                    resetView();
                    // With fewer than three platform entries the "all" choice is hidden. With
                    // three or more, an empty selection defaults to "all", before the loop below
                    // can pick a single platform.
                    if (result.size() < 3) {
                        linAllPlatform.setVisibility(View.GONE);
                    } else {
                        if (platformSelected.isEmpty()) {
                            platformSelected = "all";
                        }
                        linAllPlatform.setVisibility(View.VISIBLE);
                    }
                    imgKeyboardmouse.setVisibility(View.GONE);
                    imgGamepad.setVisibility(View.GONE);
                    imgTouch.setVisibility(View.GONE);
                    // When platformSelected is still empty, the first known platform in result
                    // order becomes the selection. For example [gamepad, touch] with no selection
                    // hides "all" and picks gamepad, and both icons are shown.
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getPlatform().toLowerCase().equals("keyboardmouse")) {
                            imgKeyboardmouse.setVisibility(View.VISIBLE);
                            if (platformSelected.isEmpty()) {
                                platformSelected = "keyboardmouse";
                            }
                        } else if (result.get(i).getPlatform().toLowerCase().equals("gamepad")) {
                            imgGamepad.setVisibility(View.VISIBLE);
                            if (platformSelected.isEmpty()) {
                                platformSelected = "gamepad";
                            }
                        } else if (result.get(i).getPlatform().toLowerCase().equals("touch")) {
                            imgTouch.setVisibility(View.VISIBLE);
                            if (platformSelected.isEmpty()) {
                                platformSelected = "touch";
                            }
                        }
                    }
                    processPlatformButtonsViews();
                    if (!isOverview) {
                        // Takes the mode names of the platform matching platformSelected; if none
                        // matches, gameModeNames keeps its earlier contents and those are sorted
                        // and shown.
                        for (int i = 0; i < gameModes.size(); i++) {
                            if (gameModes.get(i).getPlatform().toLowerCase().equals(platformSelected)) {
                                gameModeNames = gameModes.get(i).getModes();
                                break;
                            }
                        }
                        Collections.sort(gameModeNames);
                        setupGameModeSpinner();
                    } else {
                        // The overview callback rebuilds the game-type spinner on success, which
                        // also draws the stats; on failure the host's noInternet is called.
                        // Loading is hidden either way.
                        ProfileV2Model.getOverview(getActivity(), tagSearch, time, platformSelected, new ProfileListener() {
                            @Override
                            public void getProfile(boolean isSuccess, ProfileBaseModel profileModel) {

                            }

                            @Override
                            public void getOverview(boolean isSuccess, Map<String, ItemTimePlatform> arrayList) {
                                if (isSuccess) {
                                    listOverview = arrayList;
                                    setupGameTypeSpinner();
                                } else {
                                    if (getActivity() != null) {
                                        ((MainActivity) getActivity()).noInternet();
                                    }
                                }
                                Loading(false);
                            }
                        });

                    }
                } else {
                    // A failed platform fetch clears the stats and gameModes and shows the
                    // empty-profile panel.
                    resetView();
                    gameModes = new ArrayList<>();
                    relProfileEmpty.setVisibility(View.VISIBLE);
                    nestedScroll.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).noInternet();
                    }
                    Loading(false);
                }
            }
        });
    }



    @SuppressLint("RestrictedApi")
    private void setProfileView(boolean success) {
        if (success) {
            relProfile.setVisibility(View.VISIBLE);
            relProfileEmpty.setVisibility(View.GONE);
            processProfileWithModel();
        } else {
            ((MainActivity) getActivity()).getEd().remove(getActivity().getResources().getString(R.string.tagPlayer));
            ((MainActivity) getActivity()).getEd().remove(getActivity().getResources().getString(R.string.platformPlayer));
            ((MainActivity) getActivity()).getEd().commit();
            tagSearch = "";
            resetButtonsSelected();
            resetView();
            relProfile.setVisibility(View.GONE);
            relProfileEmpty.setVisibility(View.VISIBLE);
            profileCalled = false;
            linOhOh.setVisibility(View.GONE);
            nestedScroll.setVisibility(View.GONE);
            reload.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to its signed-out state. It resets the window to weekly, restores the
     * video flag, clears the stored player and the host's title and logout text, and writes the
     * preference removals with one commit.
     */
    public void logout() {
        setProfileView(false);
        time = "weekly";
        showVideo = true;
        setProfileView(false);
        tagSearch = "";
        resetButtonsSelected();
        resetView();
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).getTxtLogout().setVisibility(View.GONE);
            ((MainActivity) getActivity()).setTitleProfile(getString(R.string.menu_profile));
            ((MainActivity) getActivity()).getTxtTitle().setText(getString(R.string.menu_profile));
            if (((MainActivity) getActivity()).getEd() != null) {
                ((MainActivity) getActivity()).getEd().remove(getActivity().getResources().getString(R.string.tagPlayer));
                ((MainActivity) getActivity()).getEd().remove(getActivity().getResources().getString(R.string.platformPlayer));
                // the saw-video flag is kept only for buyers or users who shared and were rewarded
                if (!((MainActivity) getActivity()).getSharedPrefs().contains(getString(R.string.purchaseOrder))
                        && !((MainActivity) getActivity()).getSharedPrefs().contains(getString(R.string.shareAndRewarded))) {
                    ((MainActivity) getActivity()).getEd().remove(getActivity().getResources().getString(R.string.preferences_saw_video));
                }
                ((MainActivity) getActivity()).getEd().commit();
            }
        }
    }

    /**
     * One handler for every clickable view. The tab, window and platform buttons each change one
     * piece of shared state and then reload through processProfileWithModel.
     */
    @OnClick({R.id.btnShowVideo, R.id.imgSearch, R.id.txtAllProfileChoice, R.id.imgKeyboardmouse, R.id.imgGamepad,
            R.id.imgTouch, R.id.linInGame, R.id.linAllTime, R.id.txtLinkEpic, R.id.reload, R.id.linDetails, R.id.linOverview})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.linOverview:
                txtOverview.setTextColor(getResources().getColor(R.color.white));
                txtOverview.setBackgroundColor(getResources().getColor(R.color.profile_bg_set));
                txtDetails.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txtDetails.setBackgroundColor(getResources().getColor(R.color.unCheckTab));
                linGraphOverview.setVisibility(View.VISIBLE);
                linGameMode.setVisibility(View.GONE);
                // Switching tabs refetches everything, because processProfileWithModel is what
                // chooses between the overview and detail requests.
                isOverview = true;
                processProfileWithModel();
                break;
            case R.id.linDetails:

                txtDetails.setTextColor(getResources().getColor(R.color.white));
                txtDetails.setBackgroundColor(getResources().getColor(R.color.profile_bg_set));
                txtOverview.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txtOverview.setBackgroundColor(getResources().getColor(R.color.unCheckTab));
                linGraphOverview.setVisibility(View.GONE);
                linGameMode.setVisibility(View.VISIBLE);
                isOverview = false;
                processProfileWithModel();
                break;
            case R.id.btnShowVideo:
                // The video opens only when the YouTube service reports SUCCESS. It starts 100 ms
                // in, with autoplay and lightbox mode, using the host's developer key and the
                // video id from resources.
                if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getActivity())
                        .equals(YouTubeInitializationResult.SUCCESS)) {
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(), MainActivity.getKeyYoutube(), getString(R.string.video_private_profile), 100, true, true);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.reload:
                // Repeats the profile lookup for the current tagSearch, which also rebuilds the
                // platform and stats views.
                Loading(true);
                getProfileFromFirebase();
                break;
            case R.id.txtLinkEpic:
                Utilities.goToLinks(getActivity(), "https://www.epicgames.com/fortnite/");
                break;
            case R.id.linInGame:
                time = "weekly";
                // Clearing platformSelected lets processProfileWithModel choose a default again
                // for the new window, because the platforms may differ between windows.
                platformSelected = "";
                txtInGame.setTextColor(getResources().getColor(R.color.white));
                imgCalendarInGame.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                linInGame.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                linAllTime.setBackgroundColor(getResources().getColor(R.color.unCheckTabProfile));
                imgCalendarAllTime.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                txtAllTime.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                processProfileWithModel();

                break;
            case R.id.linAllTime:
                time = "allTime";
                platformSelected = "";
                txtAllTime.setTextColor(getResources().getColor(R.color.white));
                imgCalendarAllTime.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                linAllTime.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                linInGame.setBackgroundColor(getResources().getColor(R.color.unCheckTabProfile));
                imgCalendarInGame.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                txtInGame.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                processProfileWithModel();
                break;
            case R.id.txtAllProfileChoice:
                platformSelected = "all";
                // Goes through showProfile rather than a bare refetch, so "all" is also saved as
                // the stored platform unless processFromTop is set.
                showProfile(true, tagSearch, "all", "");
                break;
            case R.id.imgKeyboardmouse:
                platformSelected = "keyboardmouse";
                processProfileWithModel();
                break;
            case R.id.imgGamepad:
                platformSelected = "gamepad";
                processProfileWithModel();
                break;
            case R.id.imgTouch:
                platformSelected = "touch";
                processProfileWithModel();
                break;
            case R.id.imgSearch:
                // Disabled so repeated taps don't start overlapping searches; goTag enables it
                // again.
                imgSearch.setClickable(false);
                goTag();
                break;
        }
    }

    /**
     * Shows the ad only if it has finished loading, then hides the loading dialog that would
     * otherwise cover it.
     */
    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            Loading(false);
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface; otherwise
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to its former host.
        mListener = null;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        Log.d("", "");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("", "");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // If the ad fails to load, the all-time stats are still loaded, just as after a completed
        // video.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.destroy(getActivity());
        }
        time = "allTime";
        Loading(false);
        processProfileWithModel();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

        Log.d("", "");
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        showRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdOpened() {

        Log.d("", "");
    }

    @Override
    public void onRewardedVideoStarted() {

        Log.d("", "");
    }

    @Override
    public void onRewardedVideoCompleted() {

        // Completing the video switches to all-time stats and refetches. It then stores a ciphered
        // marker under preferences_saw_video, which logout removes unless a purchase or a rewarded
        // share is recorded.
        time = "allTime";
        processProfileWithModel();
        try {
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).getEd()
                        .putString(getActivity().getResources().getString(R.string.preferences_saw_video),
                                CipherAES.cipher("onRewardedVideoCompleted")).commit();
            }
        } catch (Exception e) {
            // A failure while ciphering or saving is only printed; the all-time fetch above has
            // already started.
            e.printStackTrace();
        }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields no longer point at live views, so the request
        // callbacks that follow must check getView first.
        unbinder.unbind();

    }
}
