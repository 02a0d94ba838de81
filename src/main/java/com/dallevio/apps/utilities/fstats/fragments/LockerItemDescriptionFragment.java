/*
 * Shows a scrolling list of locker items and loads more of them when the user pulls up from the
 * bottom edge. The caller hands in the starting list and a search string through setLockerList and
 * setFindItem before the view is created. onCreateView binds the views and calls getItems, which
 * builds the adapter only when the list is non-empty. A bottom pull shows the loading dialog and
 * calls getMoreItems, whose callback either appends to the existing adapter or fills lockerItems
 * and calls getItems to build the adapter. The host activity is cast to MainActivity for its
 * dialogs helper and noInternet.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewItemsLockerAdapter;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemLocker;
import com.dallevio.apps.utilities.fstats.model.ItemLocker;

import java.util.ArrayList;
import java.util.List;

public class LockerItemDescriptionFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvItemList)
    RecyclerView rvItemList;
    /**
     * Set in onCreateView and used in onDestroyView; after unbinding, the bound view fields are
     * null, which the null checks on rvItemList and swipyrefreshlayout rely on.
     */
    Unbinder unbinder;
    /**
     * Stays null until getItems runs with a bound list view and a non-empty list; getMoreItems
     * uses this to choose between appending and building.
     */
    RecyclerViewItemsLockerAdapter itemsAdapter;
    @BindView(R.id.nestedScrollItems)
    NestedScrollView nestedScrollItems;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private OnFragmentInteractionListener mListener;
    /**
     * setLockerList stores the caller's list as it is, so the addAll in getMoreItems also grows
     * the caller's list.
     */
    List<ItemLocker.ItemsFromLocker> lockerItems = new ArrayList<>();
    /**
     * Passed to ItemLocker.GetLockerItem as the search key on each bottom pull.
     */
    String findItem = "";
    public LockerItemDescriptionFragment() {
        // Required empty public constructor
    }

    public void setLockerList(List<ItemLocker.ItemsFromLocker> list) {
        lockerItems = list;
    }

    public void setFindItem(String item) {
        findItem = item;
    }


    /**
     * Appends the fetched items to the adapter's list and redraws the list. With no adapter yet,
     * the items fill the list from empty. If the load fails, the no-internet handling runs
     * instead.
     */
    private void getMoreItems() {
        ItemLocker.GetLockerItem(getActivity(), findItem, new FinishItemLocker() {
            @Override
            public void finishFirebase(boolean wasLoaded, List<ItemLocker.ItemsFromLocker> list) {
                // itemsAdapter stays null when the list was empty at view creation, so the first
                // results build it.
                if (wasLoaded && itemsAdapter != null) {
                    // The new items are added to the list the adapter returns, and
                    // notifyDataSetChanged then redraws every row.
                    itemsAdapter.getItemLockersList().addAll(list);
                    itemsAdapter.notifyDataSetChanged();
                    if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                    }
                } else if (wasLoaded) {
                    // Once the fetched items are in lockerItems, getItems can build the adapter;
                    // if the fetch returned no items, the list stays empty, no adapter is built,
                    // and getItems only hides the loading dialog.
                    lockerItems.addAll(list);
                    getItems();
                } else {
                    // getActivity is null once the fragment is detached, and then the failure is
                    // dropped.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).noInternet();
                    }
                }
            }

            // Left empty; this fragment uses only the list callback.
            @Override
            public void finishSingleItem(boolean wasloaded, ItemLocker itemLocker) {

            }
        });
    }

    public void getItems() {
        // Without a bound list view or with an empty list, no adapter is built, but the loading
        // dialog is still hidden below.
        if (rvItemList != null && lockerItems.size() > 0) {
            rvItemList.setHasFixedSize(true);
            rvItemList.setDrawingCacheEnabled(true);
            rvItemList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Keeps up to 20 off-screen rows bound, so scrolling back over them does not rebind.
            rvItemList.setItemViewCacheSize(20);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvItemList.setLayoutManager(mLayoutManager);
            rvItemList.setItemAnimator(new DefaultItemAnimator());
            itemsAdapter = new RecyclerViewItemsLockerAdapter(this.lockerItems, this.getActivity(), this.rvItemList);
            // The layout manager in effect is this one-column grid, because it replaces the linear
            // manager set a few lines above.
            rvItemList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rvItemList.setAdapter(itemsAdapter);
            rvItemList.setNestedScrollingEnabled(false);
        }
        // Runs whether or not the list was built, so the dialog from a bottom pull is always
        // closed here.
        if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
            ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
        }

    }

    public static LockerItemDescriptionFragment newInstance(String param1, String param2) {
        LockerItemDescriptionFragment fragment = new LockerItemDescriptionFragment();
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
        View view = inflater.inflate(R.layout.fragment_item_description, container, false);
        // Must come before getItems, which reads rvItemList, and before the refresh layout is set
        // up.
        unbinder = ButterKnife.bind(this, view);

        getItems();

        // The pull must travel 50 before a refresh fires.
        swipyrefreshlayout.setDistanceToTriggerSync(50);
        swipyrefreshlayout.setOnRefreshListener(this);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so callbacks that arrive after the view is gone see null
        // views.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRefresh(final SwipyRefreshLayoutDirection direction) {
        // Pulling from the bottom loads more items
        if (direction.toString().compareTo("BOTTOM") == 0) {
            if (getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
                ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);
            }
            getMoreItems();
        }


        // Three seconds after any pull the spinner is stopped, whether or not the load has
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be destroyed within the three seconds, and unbinding
                            // nulls this field.
                            if (swipyrefreshlayout != null)
                                swipyrefreshlayout.setRefreshing(false);
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Implemented by the host activity; onAttach stores it only when the context implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
