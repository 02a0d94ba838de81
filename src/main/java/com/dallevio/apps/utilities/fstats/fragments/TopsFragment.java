/*
 * Shows a player leaderboard that can be narrowed by platform, mode and stat, and searched by
 * player tag. A change to any filter (the platform buttons or the two spinners) calls resetValues
 * and then GetTops, which asks ItemTops.GetTopUsers for results. The first result after a reset
 * builds a fresh adapter, and results fetched by a bottom swipe are appended. resetValues also
 * sets the two stored markers in SingletonInAppBilling back to "0". Choosing a row or submitting a
 * tag loads that profile and swaps the list for a ProfileFragment in this fragment's own
 * container. processBack swaps the list back.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewTopsAdapter;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishFirebaseListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemTops;
import com.dallevio.apps.utilities.fstats.interfaces.TopPlayerListener;
import com.dallevio.apps.utilities.fstats.model.ItemTops;
import com.dallevio.apps.utilities.fstats.model.ProfileModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.List;

public class TopsFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    private OnFragmentInteractionListener mListener;
    private FragmentTransaction transaction;

    @BindView(R.id.imgXbox)
    ImageView imgXbox;

    @BindView(R.id.imgPC)
    ImageView imgPC;

    @BindView(R.id.imgPlaystation)
    ImageView imgPlaystation;

    @BindView(R.id.txtAll)
    TextView txtAll;

    @BindView(R.id.spStats)
    Spinner spStats;

    @BindView(R.id.spModes)
    Spinner spModes;

    @BindView(R.id.rvTop)
    RecyclerView rvTop;

    @BindView(R.id.adView)
    public RelativeLayout adView;

    @BindView(R.id.linTopPlatforms)
    LinearLayout linTopPlatforms;

    @BindView(R.id.linFilters)
    LinearLayout linFilters;

    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    Unbinder unbinder;
    private RecyclerViewTopsAdapter mAdapter;
    /**
     * True until the first result after a reset arrives. GetTops uses it to choose between
     * replacing and appending, and process uses it to decide whether to fetch.
     */
    private boolean isFirstTime = true;
    @BindView(R.id.txtSearchProfile)
    EditText txtSearchProfile;

    @BindView(R.id.linContentTop)
    LinearLayout linContentTop;

    @BindView(R.id.fragment_top_items)
    FrameLayout fragment_top_items;

    /**
     * True while fragment_top_items is showing a profile in place of the list; processBack reads
     * it to decide whether back returns to the list.
     */
    private boolean isShowingItem = false;

    @BindView(R.id.nestedItems)
    NestedScrollView nestedItems;
    private View.OnKeyListener onKeyListener;

    /**
     * An empty tag is ignored. Otherwise the loading indicator is shown, and on success the list
     * is hidden and a ProfileFragment for the returned username and platform fills
     * fragment_top_items. On failure the callback does nothing further.
     */
    private void goTag(String tag) {
        if (!tag.isEmpty()) {
            if(((MainActivity) getActivity()).getDialogsHelper()!=null)
                ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);
            ProfileModel.getProfilePlayerFromAPI(getActivity(), tag, ((MainActivity) getActivity()).getCoordinator(), new FinishFirebaseListener() {
                @Override
                public void finishFirebase(boolean success, final String username, String platform, String description) {
                    if (success) {

                        isShowingItem = true;
                        linContentTop.setVisibility(View.GONE);
                        fragment_top_items.setVisibility(View.VISIBLE);
                        ProfileFragment profileFragment = new ProfileFragment();
                        // These fields are set on the new instance before it is committed, so they
                        // are already in place when the ProfileFragment's lifecycle starts.
                        profileFragment.checkBanner=false;
                        profileFragment.processFromTop = true;
                        profileFragment.reloadFromTop = success;
                        profileFragment.usernameFromTop = username;
                        profileFragment.platformFromTop = platform;
                        txtSearchProfile.setText("");

                        // Adding the transaction to the back stack as "profile" lets a back pop
                        // undo it. replace drops any profile already in the container.
                        transaction = getFragmentManager().beginTransaction();
                        transaction.addToBackStack("profile");
                        transaction.replace(R.id.fragment_top_items, profileFragment);
                        transaction.commit();
                    }


                }
            });
        }
    }

    public static TopsFragment newInstance(String param1, String param2) {
        TopsFragment fragment = new TopsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tops, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The swipe must travel a distance of 50 before onRefresh fires.
        swipyrefreshlayout.setDistanceToTriggerSync(50);
        swipyrefreshlayout.setOnRefreshListener(this);


        final ArrayAdapter<String> adapterStats = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, getResources().getStringArray(R.array.stats_language));
        adapterStats.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spStats.setAdapter(adapterStats);
        // The displayed stats_language entry and the stats_filter value share an index, so both
        // arrays must list the stats in the same order. For example, picking position 0 sends
        // filters[0] to GetTops. A Spinner also reports its initial selection, which triggers a
        // fetch after the view is built.
        spStats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] filters = getResources().getStringArray(R.array.stats_filter);
                filter = filters[position];
                resetValues();
                GetTops();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final ArrayAdapter<String> adapterModes = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, getResources().getStringArray(R.array.modes_language));
        adapterModes.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spModes.setAdapter(adapterModes);

        // Returning early when the picked value equals the current mode avoids a second reset and
        // fetch. This covers an initial callback whose value matches the default "all".
        spModes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] modes = getResources().getStringArray(R.array.modes_filter);
                if (modes[position].equals(mode)) return;
                mode = modes[position];
                resetValues();
                GetTops();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Lets Utilities decide whether the adView container gets a large banner.
        Utilities.checkForBigBanner(getActivity(), adView);

        txtSearchProfile.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done and Go all submit the tag. Returning false leaves the event to the
                // editor's default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    Utilities.closeKeyboard(getActivity());
                    // Turning focus off drops the current focus from the field, and the next call
                    // makes it focusable again so a later tap can edit it.
                    txtSearchProfile.setFocusable(false);
                    txtSearchProfile.setFocusableInTouchMode(true);
                    goTag(txtSearchProfile.getText().toString());
                }
                return false;

            }
        });
        v.setOnKeyListener(onKeyListener);


        return v;
    }

    /**
     * Exactly one of the four controls gets the selected background. Any platform other than
     * "xbox", "pc" or "ps4" highlights the All control.
     */
    private void processButtonsViews() {
        if (platform.compareTo("xbox") == 0) {
            imgXbox.setBackground(getResources().getDrawable(R.drawable.select_platform));
            imgPC.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPlaystation.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            txtAll.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
        } else if (platform.compareTo("pc") == 0) {
            imgXbox.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPC.setBackground(getResources().getDrawable(R.drawable.select_platform));
            imgPlaystation.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            txtAll.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
        } else if (platform.compareTo("ps4") == 0) {
            imgXbox.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPC.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPlaystation.setBackground(getResources().getDrawable(R.drawable.select_platform));
            txtAll.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
        } else {
            imgXbox.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPC.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            imgPlaystation.setBackground(getResources().getDrawable(R.drawable.unselect_platform));
            txtAll.setBackground(getResources().getDrawable(R.drawable.select_platform));
        }
    }

    /**
     * These defaults apply to any GetTops call made before a button or spinner changes them.
     */
    private String platform = "all";
    private String mode = "all";
    private String filter = "score";

    /**
     * Must run before GetTops so the next result replaces the list instead of being appended. It
     * also scrolls back to the top and sets both stored markers back to "0".
     */
    private void resetValues() {
        nestedItems.setScrollY(0);
        isFirstTime = true;
        SingletonInAppBilling.Instance().setLAST_TOP_ID_FIREBASE("0");
        SingletonInAppBilling.Instance().setVALUE_LAST_TOP_ID_FIREBASE("0");
    }

    public void GetTops() {
        if(getActivity() != null)
            if(((MainActivity) getActivity()).getDialogsHelper()!=null)
                ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);

        ItemTops.GetTopUsers(getActivity(), platform, mode, filter, new FinishItemTops() {
            @Override
            public void finishFirebase(final List<ItemTops> items) {
                // The first result after a reset, or any result when no adapter exists yet, builds
                // a new adapter. Later results are appended. An empty first result empties the
                // list and still clears isFirstTime.
                if (isFirstTime || mAdapter == null) {
                    isFirstTime = false;
                    // rvTop is cleared by unbind, so this check skips UI work when the result
                    // arrives after the view is destroyed.
                    if (rvTop != null && items.size() > 0) {
                        rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));

                        rvTop.setItemAnimator(new DefaultItemAnimator());
                        rvTop.setHasFixedSize(true);
                        rvTop.setDrawingCacheEnabled(true);
                        rvTop.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        rvTop.setItemViewCacheSize(20);
                        // Tapping a row opens that player through goTag, just as a typed tag does.
                        mAdapter = new RecyclerViewTopsAdapter(items, getActivity(), new TopPlayerListener() {
                            @Override
                            public void ClickPlayer(String username) {
                                goTag(username);
                            }

                        });
                        rvTop.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        rvTop.setAdapter(mAdapter);
                        rvTop.setNestedScrollingEnabled(false);
                    } else if (rvTop != null) {
                        // An empty first page clears the previous filter's rows.
                        mAdapter = null;
                        rvTop.setAdapter(null);
                    }
                } else {

                    // Later results are added to the adapter's list and the whole list is redrawn.
                    // For example, a first result of 10 items followed by a bottom swipe returning
                    // 10 more shows 20 rows.
                    mAdapter.getTopsModel().addAll(items);
                    mAdapter.notifyDataSetChanged();
                }
                // The loading indicator is hidden on every path, including an empty result.
                if(getActivity() != null)
                    if(((MainActivity) getActivity()).getDialogsHelper()!=null)
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
            }
        });
    }

    public RelativeLayout getAdView() {
        return adView;
    }


    /**
     * Does nothing unless the host activity implements OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface, so onButtonPressed
        // is then a no-op.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Only a pull from the bottom fetches more results; a pull from the top only shows the
     * spinner. In both cases the spinner is switched off 3000 ms later, whether or not the fetch
     * has finished.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction.toString().compareTo("BOTTOM") == 0) {
            if(getActivity() != null)
                if(((MainActivity) getActivity()).getDialogsHelper()!=null)
                    ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);

            GetTops();

        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The null checks skip the reset if the fragment has left its activity or its view
                // was unbound during the 3-second wait.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (swipyrefreshlayout != null)
                                swipyrefreshlayout.setRefreshing(false);
                        }
                    });
            }
        }, 3000);
    }


    /**
     * A tap on any listed view resets the results and fetches again. A tap whose id matches no
     * case still refetches but leaves platform unchanged.
     */
    @OnClick({R.id.imgXbox, R.id.imgPC, R.id.imgPlaystation, R.id.txtAll, 2131362147})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgXbox:
                platform = "xbox";
                processButtonsViews();
                break;
            case R.id.imgPC:

                platform = "pc";
                processButtonsViews();
                break;
            case R.id.imgPlaystation:
                platform = "ps4";
                processButtonsViews();
                break;
            case R.id.txtAll:

                platform = "all";
                processButtonsViews();
                break;
        }
        resetValues();
        GetTops();
    }

    /**
     * Fetches only when nothing has arrived since the last reset, so calling this again after
     * results are loaded does not refetch.
     */
    public void process() {
        if (isFirstTime)
            GetTops();
    }

    /**
     * Back closes an open drawer first. If the drawer is closed, a showing profile with the view
     * pager on page 3 returns to the list. Any other case finishes the activity, so a showing
     * profile while another page is current also exits.
     */
    public void processBack() {
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).getDrawerLayout().isDrawerOpen(Gravity.START))
                ((MainActivity) getActivity()).getDrawerLayout().closeDrawer(Gravity.START);
            else if (isShowingItem && ((MainActivity) getActivity()).getViewpagerHome().getCurrentItem() == 3) {
                isShowingItem = false;
                // Only visibility changes here; the ProfileFragment stays in fragment_top_items
                // until the next goTag replaces it.
                linContentTop.setVisibility(View.VISIBLE);
                fragment_top_items.setVisibility(View.GONE);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Implemented by the hosting activity to receive interactions
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
