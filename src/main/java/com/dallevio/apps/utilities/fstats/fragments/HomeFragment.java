/*
 * Builds a home screen of three horizontal lists (in-game news, video news, featured store items)
 * and a grid of up to six daily item slots, each filled asynchronously by static loaders in
 * NewsModel and ItemStoreModel that answer through listener callbacks. onCreateView binds the
 * views, creates one horizontal layout manager per list, attaches scroll listeners that toggle the
 * arrow buttons, and then calls process. process loads news, daily and featured items, but only
 * when the preferences hold the user key. The video list is loaded lazily the first time its tab
 * is chosen. All arrow, tab and button clicks go through onViewClicked.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewFeaturedAdapter;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewNewsAdapter;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewYoutubeAdapter;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishDailyListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishNewsListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishYoutubeListener;
import com.dallevio.apps.utilities.fstats.interfaces.ProcessVideoListener;
import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;
import com.dallevio.apps.utilities.fstats.model.ItemYoutubeModel;
import com.dallevio.apps.utilities.fstats.model.NewsModel;
import com.dallevio.apps.utilities.fstats.utilities.Popup;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    @BindView(R.id.imgMoreNews)
    ImageView imgMoreNews;
    @BindView(R.id.imgLessNews)
    ImageView imgLessNews;
    @BindView(R.id.imgLessFeatured)
    ImageView imgLessFeatured;
    @BindView(R.id.imgMoreFeatured)
    ImageView imgMoreFeatured;
    @BindView(R.id.adView)
    public RelativeLayout adView;
    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener, and cleared in
     * onDetach, so it is null whenever no such host is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Kept as a field so the ProcessVideoListener callback can dismiss the popup that created it.
     */
    RewardedPopUpFragment rewardedPopUpFragment;
    /**
     * Created lazily on the first download click that needs it, then reused by every later popup.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Each list has its own horizontal manager, because a LayoutManager can be attached to only
     * one RecyclerView at a time. The scroll listener, the loader callback and the arrow clicks
     * for a list all share that manager.
     */
    private LinearLayoutManager layoutManagerFeatured;
    private LinearLayoutManager layoutManagerYoutube;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Horizontal manager for the in-game news list.
     */
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.rvNewsInGame)
    RecyclerView recyclerviewNews;
    @BindView(R.id.rvFeaturedItems)
    RecyclerView rvFeaturedItems;

    @BindView(R.id.imgLessYoutube)
    ImageView imgLessYoutube;
    @BindView(R.id.imgMoreYoutube)
    ImageView imgMoreYoutube;
    @BindView(R.id.linYoutube)
    LinearLayout linYoutube;
    @BindView(R.id.relControlsYoutube)
    RelativeLayout relControlsYoutube;
    @BindView(R.id.rvNewsYoutube)
    RecyclerView rvNewsYoutube;

    private List<ItemNewsModel> newsList;
    private List<ItemYoutubeModel> youtubeList;
    private List<ItemStoreModel> featuredList;
    /**
     * The adapters start with empty lists so that getItemCount in the scroll listeners and arrow
     * handlers returns 0 before any data arrives. Each loader callback replaces its adapter with
     * one holding the loaded list.
     */
    private RecyclerViewNewsAdapter newsAdapter = new RecyclerViewNewsAdapter(new ArrayList<ItemNewsModel>(), getActivity());
    private RecyclerViewYoutubeAdapter youtubeAdapter = new RecyclerViewYoutubeAdapter(new ArrayList<ItemYoutubeModel>(), getActivity());
    private RecyclerViewFeaturedAdapter featuredAdapter = new RecyclerViewFeaturedAdapter(new ArrayList<ItemStoreModel>(), getActivity());
    private SharedPreferences sharedPrefs;
    @BindView(R.id.linInGame)
    LinearLayout linInGame;
    @BindView(R.id.txtInGame)
    TextView txtInGame;


    /**
     * Both flags are reset by process and set only after a non-empty list has been installed. The
     * tab handlers read them to decide whether to request data again.
     */
    private boolean isNewsSet = false;
    private boolean isYoutubeNewsSet = false;
    @BindView(R.id.relControlsNews)
    RelativeLayout relControlsNews;
    @BindView(R.id.txtYoutube)
    TextView txtYoutube;

    /**
     * Scratch params, rebuilt twice on every tab click: once for the selected tab and once for the
     * other tab.
     */
    LinearLayout.LayoutParams tabLayoutParams;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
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
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any @BindView field is touched, including in the scroll listeners
        // registered below.
        unbinder = ButterKnife.bind(this, view);
        // Must be assigned before process runs, since process and every loader read these
        // preferences.
        sharedPrefs = getActivity().getSharedPreferences(
                getString(R.string.preferences_name), Context.MODE_PRIVATE);
        Utilities.checkForBigBanner(getActivity(), adView);
        // The three managers are created before the listeners, which read them on every scroll
        // event.
        layoutManagerFeatured = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManagerYoutube = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerviewNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The forward arrow shows while at least three items lie beyond the first visible
                // one. With 10 items, a first visible position of 6 gives 6 < 7, so the arrow
                // shows; at 7 it hides. The back arrow shows once the first visible position
                // passes 0. With an empty adapter, findFirstVisibleItemPosition returns -1 and -1
                // < -3 is false, so both arrows stay hidden.
                int num = mLayoutManager.findFirstVisibleItemPosition();
                if (num < (newsAdapter.getItemCount() - 3)) {
                    imgMoreNews.setVisibility(View.VISIBLE);
                } else {
                    imgMoreNews.setVisibility(View.GONE);
                }
                if (num > 0) {
                    imgLessNews.setVisibility(View.VISIBLE);
                } else {
                    imgLessNews.setVisibility(View.GONE);
                }
            }
        });

        rvNewsYoutube.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
               // Same arrow rule as the news list, applied to the video list and its adapter.
               int num = layoutManagerYoutube.findFirstVisibleItemPosition();
                if (num < (youtubeAdapter.getItemCount() - 3)) {
                    imgMoreYoutube.setVisibility(View.VISIBLE);
                } else {
                    imgMoreYoutube.setVisibility(View.GONE);
                }
                if (num > 0) {
                    imgLessYoutube.setVisibility(View.VISIBLE);
                } else {
                    imgLessYoutube.setVisibility(View.GONE);
                }
            }
        });

        rvFeaturedItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same arrow rule again, for the featured list.
                int num = layoutManagerFeatured.findFirstVisibleItemPosition();
                if (num < (featuredAdapter.getItemCount() - 3)) {
                    imgMoreFeatured.setVisibility(View.VISIBLE);
                } else {
                    imgMoreFeatured.setVisibility(View.GONE);
                }
                if (num > 0) {
                    imgLessFeatured.setVisibility(View.VISIBLE);
                } else {
                    imgLessFeatured.setVisibility(View.GONE);
                }
            }
        });
        // Runs last, so that the views, layout managers and listeners all exist before any loader
        // callback can arrive.
        this.process();

        return view;
    }

    public void process() {
        try {

            if (getActivity() != null) {
                // Clearing both flags lets a repeated call to process, or a later tab click,
                // reload data.
                isNewsSet = false;
                isYoutubeNewsSet = false;
                // Without the stored user key nothing is requested, and every list keeps its empty
                // placeholder adapter. Video news is not requested here; it waits for its tab.
                if (sharedPrefs.contains(getString(R.string.userFirebase)) && getActivity() != null) {
                    this.GetNews();
                    this.GetDaily();
                    this.GetFeatured();
                }
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed. A synchronous throw from GetNews therefore
            // also skips GetDaily and GetFeatured for this call.
            Log.d("Error", "process HomeFragment : " + ex.getMessage());
        }
    }

    public void GetNews() {
        if (getActivity() != null) {
            // If the helper is null, no request is made and isNewsSet stays false, so tapping the
            // in-game tab later tries again.
            if (SingletonInAppBilling.getFirebaseHelper() != null) {
                NewsModel.getNews(getActivity(), sharedPrefs, new FinishNewsListener() {
                    @Override
                    public void finishFirebaseNews(List<ItemNewsModel> news) {
                        newsList = news;
                        // An empty result leaves the placeholder adapter and the false flag in
                        // place. The null test covers callbacks that arrive after onDestroyView,
                        // because ButterKnife's unbind clears the bound view fields.
                        if (recyclerviewNews != null && newsList.size() > 0) {
                            // The vertical manager set here is replaced below by mLayoutManager,
                            // the horizontal manager that the scroll listener and arrow clicks
                            // query.
                            recyclerviewNews.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerviewNews.setItemAnimator(new DefaultItemAnimator());
                            recyclerviewNews.setHasFixedSize(true);
                            recyclerviewNews.setDrawingCacheEnabled(true);
                            recyclerviewNews.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            recyclerviewNews.setItemViewCacheSize(20);
                            // Replacing the field, not just the RecyclerView's adapter, keeps
                            // getItemCount in the arrow logic in step with the loaded list.
                            newsAdapter = new RecyclerViewNewsAdapter(newsList, getActivity());
                            recyclerviewNews.setLayoutManager(mLayoutManager);
                            recyclerviewNews.setAdapter(newsAdapter);
                            recyclerviewNews.setNestedScrollingEnabled(false);
                            isNewsSet = true;
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                });


            }
        }
    }

    /**
     * Same flow as GetNews for the video list. It is called only from the video tab handler, and
     * it sets isYoutubeNewsSet once a non-empty list is shown.
     */
    public void GetYoutubeNews() {
        if (getActivity() != null) {
            if (SingletonInAppBilling.getFirebaseHelper() != null) {
                NewsModel.getYouTubeNews(getActivity(), sharedPrefs, new FinishYoutubeListener() {
                    @Override
                    public void finishYoutubeListener(List<ItemYoutubeModel> youtubeNews) {
                        youtubeList = youtubeNews;
                        if (rvNewsYoutube != null && youtubeList.size() > 0) {
                            rvNewsYoutube.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsYoutube.setItemAnimator(new DefaultItemAnimator());
                            rvNewsYoutube.setHasFixedSize(true);
                            rvNewsYoutube.setDrawingCacheEnabled(true);
                            rvNewsYoutube.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            rvNewsYoutube.setItemViewCacheSize(20);
                            youtubeAdapter = new RecyclerViewYoutubeAdapter(youtubeList, getActivity());
                            rvNewsYoutube.setLayoutManager(layoutManagerYoutube);
                            rvNewsYoutube.setAdapter(youtubeAdapter);
                            rvNewsYoutube.setNestedScrollingEnabled(false);
                            isYoutubeNewsSet = true;
                            youtubeAdapter.notifyDataSetChanged();
                        }
                    }
                });


            }
        }
    }

    /**
     * Fills six fixed slots whose ids are built by name at runtime (rel_0 to rel_5, plus matching
     * txtName_, txtCost_ and imgDaily_ ids). The ids are looked up in the activity's view
     * hierarchy, not in the fragment's own view. With 4 items, slots 0 to 3 are filled and shown,
     * and slots 4 and 5 become INVISIBLE, so they still take up space.
     */
    private void GetDaily() {
        if(getActivity()!=null) {
            ItemStoreModel.getDaily(getActivity(), sharedPrefs, new FinishDailyListener() {
                @Override
                public void finishDailyListener(final List<ItemStoreModel> items) {
                    // The callback can arrive after the fragment is detached. getActivity and
                    // getResources need the fragment to be attached, so the slots are skipped in
                    // that case.
                    if (isAdded()) {
                        for (int x = 0; x < 6; x++) {
                            RelativeLayout rel = getActivity().findViewById(getResources().getIdentifier("rel_" + x, "id", getActivity().getPackageName()));
                            // A slot id missing from the layout makes getIdentifier or
                            // findViewById yield nothing, and that slot is skipped.
                            if (rel != null) {
                                if (items.size() > x) {
                                    // The loop variable changes on each pass, so a final copy is
                                    // needed for the click listener to capture the right item.
                                    final int slot = x;
                                    rel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Popup.Show_item(getActivity(), items.get(slot));
                                        }
                                    });
                                    rel.setVisibility(View.VISIBLE);
                                    TextView txtName = getActivity().findViewById(getResources().getIdentifier("txtName_" + x, "id", getActivity().getPackageName()));
                                    if (txtName != null) {
                                        txtName.setText(items.get(x).getName());
                                    }
                                    TextView txtCost = getActivity().findViewById(getResources().getIdentifier("txtCost_" + x, "id", getActivity().getPackageName()));
                                    if (txtCost != null) {
                                        txtCost.setText(items.get(x).getCost());
                                    }

                                    ImageView img = getActivity().findViewById(getResources().getIdentifier("imgDaily_" + x, "id", getActivity().getPackageName()));
                                    if (img != null) {
                                        // An empty image string skips the load entirely. Picasso
                                        // exceptions are swallowed so that one bad image does not
                                        // stop the remaining slots from filling.
                                        if (!items.get(x).getImage_solid().isEmpty()) {
                                            try {
                                                Picasso.get().load(items.get(x).getImage_solid()).into(img);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                } else {
                                    rel.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            },true);

        }
    }

    /**
     * Uses the same ItemStoreModel.getDaily loader as GetDaily, but with false as the last
     * argument. It feeds the result into the horizontal featured list, following the same
     * adapter-replacement steps as the news loaders.
     */
    private void GetFeatured() {
               ItemStoreModel.getDaily(getActivity(), sharedPrefs, new FinishDailyListener() {
                @Override
                public void finishDailyListener(final List<ItemStoreModel> items) {
                    if (rvFeaturedItems != null && items.size() > 0) {
                        rvFeaturedItems.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvFeaturedItems.setItemAnimator(new DefaultItemAnimator());
                        rvFeaturedItems.setHasFixedSize(true);
                        rvFeaturedItems.setDrawingCacheEnabled(true);
                        rvFeaturedItems.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        rvFeaturedItems.setItemViewCacheSize(20);
                        featuredAdapter = new RecyclerViewFeaturedAdapter(items, getActivity());
                        rvFeaturedItems.setLayoutManager(layoutManagerFeatured);
                        rvFeaturedItems.setAdapter(featuredAdapter);
                        rvFeaturedItems.setNestedScrollingEnabled(false);
                        featuredAdapter.notifyDataSetChanged();
                    }
                }
            },false);

    }

    /**
     * Exposes the bound banner container to callers outside the fragment.
     */
    public RelativeLayout getAdView() {
        return adView;
    }

    /**
     * Forwards the Uri to the host only while a listener is attached; otherwise the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error, and mListener
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are cleared. Loader callbacks that arrive later rely on
        // their null checks.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive interaction events
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * A single handler for every clickable view listed in the annotation, dispatched by view id.
     */
    @OnClick({R.id.imgDownload, R.id.btnPopUpCode, R.id.linPromoteVideoGamesHome, R.id.imgLessNews, R.id.imgMoreNews,R.id.imgLessFeatured, R.id.imgMoreFeatured, R.id.imgLessYoutube, R.id.imgMoreYoutube, R.id.txtInGame, R.id.txtYoutube})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPopUpCode:
                Popup.CreatorCodePopup(getActivity());
                break;
            case R.id.imgDownload:
                // The host must be MainActivity. Stickers are packed directly when either the
                // stickers preference or the purchase-order key is present. Otherwise a rewarded
                // video popup gates the download.
                if (((MainActivity) getActivity()).getSharedPrefs().contains(getActivity().getString(R.string.preferences_stickers)) ||
                        ((MainActivity) getActivity()).getSharedPrefs().contains(getActivity().getString(R.string.purchaseOrder)) ) {
                    Utilities.PackStickers(getActivity());
                } else {
                    rewardedPopUpFragment = new RewardedPopUpFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The popup gets the shared ad instance and a listener. On success, the
                    // listener dismisses the popup, packs the stickers, and stores the stickers
                    // preference as "true" with commit, so later clicks take the direct branch.
                    // Exceptions in that callback are swallowed.
                    rewardedPopUpFragment = RewardedPopUpFragment.newInstance();
                    // Reusing one ad instance across clicks avoids building a new one for every
                    // popup.
                    if (rewardedVideoAd == null) {
                        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
                    }
                    rewardedPopUpFragment.setRewardedVideoAd(rewardedVideoAd);
                    rewardedPopUpFragment.setProcessVideoListener(new ProcessVideoListener() {
                        @Override
                        public void processVideo(boolean success) {
                            if (success) {
                                try {
                                    rewardedPopUpFragment.dismiss();
                                    Utilities.PackStickers(getActivity());
                                    ((MainActivity) getActivity()).getSharedPrefs().edit().putString(getActivity().getString(R.string.preferences_stickers), "true").commit();
                                } catch (Exception ex) {
                                }
                            }
                        }
                    });
                    rewardedPopUpFragment.show(fm, "feedbak dialog");
                }

                break;
            // Delegates to MainActivity when the fragment is attached.
            case R.id.linPromoteVideoGamesHome:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).unSelectEpic();
                }
                break;

            case R.id.imgLessNews:
                // Steps back two items from the first visible one, clamped at 0. A first visible
                // position of 5 goes to 3, and 1 goes to 0. The offset of 20 places the target
                // item 20 pixels from the list's start edge.
                int num = mLayoutManager.findFirstVisibleItemPosition() - 2;
                if (num <= 0) {
                    num = 0;
                }
                mLayoutManager.scrollToPositionWithOffset(num, 20);

                break;
            case R.id.imgMoreNews:
                // Steps forward two items. A result past the last index is clamped to the item
                // count: with 10 items and a first visible position of 9, the result 11 becomes
                // 10.
                num = mLayoutManager.findFirstVisibleItemPosition() + 2;
                if (num > newsAdapter.getItemCount() - 1) {
                    num = newsAdapter.getItemCount();
                }
                mLayoutManager.scrollToPositionWithOffset(num, 20);
                break;
            case R.id.imgLessFeatured:

                // Same back-two rule as the news arrows, using the featured manager.
                num = layoutManagerFeatured.findFirstVisibleItemPosition() - 2;
                if (num <= 0) {
                    num = 0;
                }
                layoutManagerFeatured.scrollToPositionWithOffset(num, 20);

                break;
            case R.id.imgMoreFeatured:
                // Same forward-two rule, clamped to the featured adapter's item count.
                num = layoutManagerFeatured.findFirstVisibleItemPosition() + 2;
                if (num > featuredAdapter.getItemCount() - 1) {
                    num = featuredAdapter.getItemCount();
                }
                layoutManagerFeatured.scrollToPositionWithOffset(num, 20);
                break;
            case R.id.imgLessYoutube:

                // Same back-two rule for the video list.
                num = layoutManagerYoutube.findFirstVisibleItemPosition() - 2;
                if (num <= 0) {
                    num = 0;
                }
                layoutManagerYoutube.scrollToPositionWithOffset(num, 20);

                break;
            case R.id.imgMoreYoutube:
                // Same forward-two rule, clamped to the video adapter's item count.
                num = layoutManagerYoutube.findFirstVisibleItemPosition() + 2;
                if (num > youtubeAdapter.getItemCount() - 1) {
                    num = youtubeAdapter.getItemCount();
                }
                layoutManagerYoutube.scrollToPositionWithOffset(num, 20);
                break;
            case R.id.txtInGame:
                // The selected tab gets zero margins, and the other tab gets 8-pixel margins on
                // the left, right and bottom. The colors swap the same way, so the selected tab is
                // drawn differently from the unselected one.
                tabLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tabLayoutParams.setMargins(0, 0, 0, 0);


                txtInGame.setLayoutParams(tabLayoutParams);
                tabLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tabLayoutParams.setMargins(8, 0, 8, 8);
                txtYoutube.setLayoutParams(tabLayoutParams);

                // Shows the news list and its arrow controls, and hides the video list and its
                // controls.
                recyclerviewNews.setVisibility(View.VISIBLE);
                relControlsNews.setVisibility(View.VISIBLE);
                relControlsYoutube.setVisibility(View.GONE);
                rvNewsYoutube.setVisibility(View.GONE);
                txtYoutube.setBackgroundColor(getResources().getColor(R.color.unCheckTab));
                txtInGame.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                // Requests news again only if no non-empty list has been installed yet, for
                // example when the earlier request was skipped or returned nothing.
                if(!isNewsSet){
                    this.GetNews();
                }
                break;
            case R.id.txtYoutube:
                tabLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);

                tabLayoutParams.setMargins(0, 0, 0, 0);
                // Mirror of the in-game tab: the video tab takes the zero margins and the in-game
                // tab takes the 8-pixel margins.
                txtYoutube.setLayoutParams(tabLayoutParams);
                tabLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tabLayoutParams.setMargins(8, 0, 8, 8);
                txtInGame.setLayoutParams(tabLayoutParams);

                recyclerviewNews.setVisibility(View.GONE);
                relControlsNews.setVisibility(View.GONE);
                relControlsYoutube.setVisibility(View.VISIBLE);
                rvNewsYoutube.setVisibility(View.VISIBLE);

                txtInGame.setBackgroundColor(getResources().getColor(R.color.unCheckTab));
                txtYoutube.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                // The first time the video tab is opened, this triggers the only video news
                // request. Later clicks reuse the loaded list unless it was empty.
                if(!isYoutubeNewsSet){
                    this.GetYoutubeNews();
                }
                break;
        }
    }
}
