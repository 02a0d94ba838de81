/*
 * Shows a menu of item categories and, when one is tapped, swaps the scrolling menu for a frame
 * that holds that category's detail screen. onViewClicked stores the category key in findItem and
 * picks a path. Most categories go through processItemsByName, which fetches locker items. Weapons
 * go through processWeapons, and the random outfit is built locally by getRandomOutfit. Each path
 * calls hideShow(true, ...) and adds a child fragment tagged with findItem, and hideShow(false,
 * ...) later finds and removes that child by the same tag. Back presses reach processBack through
 * the view's key listener, and the two mode flags plus findItem survive recreation through the
 * saved-state bundle.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemLocker;
import com.dallevio.apps.utilities.fstats.interfaces.FinishWeaponsListener;
import com.dallevio.apps.utilities.fstats.model.ItemLocker;
import com.dallevio.apps.utilities.fstats.model.WeaponsModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.List;

/**
 * A simple {@link Fragment} subclass listing the item categories.
 * Use the {@link ItemsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ItemsFragment extends Fragment {

    /**
     * True while a category detail fills the frame instead of the menu. hideShow(true, false) sets
     * it, and hideShow(false, ...) and processBack clear it.
     */
    public boolean isShowingItem = false;
    Unbinder unbinder;
    /**
     * Built in onCreateView and attached to the root view so that back presses reach processBack.
     */
    View.OnKeyListener keyListener;
    @BindView(R.id.nestedItems)
    NestedScrollView nestedItems;
    @BindView(R.id.fragment_items)
    FrameLayout fragmentItems;
    @BindView(R.id.adView)
    public RelativeLayout adView;
    @BindView(R.id.imgEmoteDance)
    ImageView imgEmoteDance;
    private OnFragmentInteractionListener mListener;
    /**
     * Key of the last tapped category, empty until the first tap. It is the query passed to
     * ItemLocker.GetLockerItem and also the tag under which each detail fragment is added.
     */
    private String findItem = "";
    /**
     * Shared by the three show paths, and each one assigns a fresh transaction before using it.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Kept so that getAllRandom can reach the live random-outfit screen.
     */
    private RandomOutFitFragment randomOutFitFragment;
    private boolean isRandomShowing = false;


    public ItemsFragment() {
        // Required empty public constructor
    }

    public boolean isRandomShowing() {
        return isRandomShowing;
    }

    public boolean isShowingItem() {
        return isShowingItem;
    }

    /**
     * Forwards the request only while the random screen is flagged as showing and its fragment
     * exists; otherwise it does nothing.
     */
    public void getAllRandom() {
        if (isRandomShowing) {

            if (randomOutFitFragment != null) {
                randomOutFitFragment.setAllRandom();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores what onSaveInstanceState wrote, and the key names must match it. On first
        // creation the field defaults stay.
        if (savedInstanceState != null) {
            isRandomShowing = savedInstanceState.getBoolean("isRandomShowing" , false);
            isShowingItem = savedInstanceState.getBoolean("isShowingItem" , false);
            findItem = savedInstanceState.getString("findItem", "");
        }

    }

    /**
     * show=true raises only the flag chosen by isRandom. show=false clears both flags, restores
     * the menu title, removes any fragment tagged with findItem, shows the menu again and resets
     * the billing singleton's last locker id to "0".
     */
    private void hideShow(boolean show, boolean isRandom) {
        if (show) {
            if (!isRandom) {
                isShowingItem = true;
            } else {
                isRandomShowing = true;
            }
            nestedItems.setVisibility(View.GONE);
            fragmentItems.setVisibility(View.VISIBLE);
        } else {
            isShowingItem = false;
            isRandomShowing = false;
                if(getActivity() != null) {
                    ((MainActivity) getActivity()).setItemsFragmentTitle(getString(R.string.menu_items));
                }
            // Detail screens are added through the activity's support fragment manager, not a
            // child manager, so the tag lookup must search there.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment itemFragment = getActivity().getSupportFragmentManager().findFragmentByTag(findItem);

                if (itemFragment != null) {
                    transaction.remove(itemFragment);
                    transaction.commit();
                }

            nestedItems.setVisibility(View.VISIBLE);
            fragmentItems.setVisibility(View.GONE);
            SingletonInAppBilling.Instance().setLAST_LOCKER_ID_FIREBASE("0");
        }

    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ItemsFragment.
     */
    public static ItemsFragment newInstance(String param1, String param2) {
        // Both parameters are ignored and the arguments bundle stays empty.
        ItemsFragment fragment = new ItemsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the loading dialog, then requests locker items for the current findItem. A successful
     * reply opens a LockerItemDescriptionFragment; a failed one runs the activity's no-internet
     * handling.
     */
    private void processItemsByName() {
        if(getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
        }
        ItemLocker.GetLockerItem(getActivity(), findItem, new FinishItemLocker() {
            @Override
            public void finishFirebase(boolean isSuccess, List<ItemLocker.ItemsFromLocker> lockerList) {
                // A reply that comes once the user has left the screen has no views to fill.
                if (getView() == null) return;
                if (isSuccess) {
                    // The flag is raised and the frame shown before the child is added, so
                    // processBack treats this as an open item from here on.
                    hideShow(true, false);
                    LockerItemDescriptionFragment lockerItemDescriptionFragment = new LockerItemDescriptionFragment();
                    lockerItemDescriptionFragment.setLockerList(lockerList);
                    lockerItemDescriptionFragment.setFindItem(findItem);
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    if (fragmentTransaction.isEmpty()) {
                        fragmentTransaction.add(R.id.fragment_items, lockerItemDescriptionFragment, findItem);
                        // commitAllowingStateLoss lets the add go through even when the reply
                        // arrives after state is saved; in that case the add may not be restored
                        // after recreation.
                        fragmentTransaction.commitAllowingStateLoss();
                        if(getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
                            ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                        }
                    }
                } else {
                    if(getActivity() != null) {
                        ((MainActivity) getActivity()).noInternet();
                    }
                }
            }

            // Single-item replies play no part in this screen.
            @Override
            public void finishSingleItem(boolean isSuccess, ItemLocker lockerItem) {

            }
        });

    }

    /**
     * Fetches weapon types and shows them in a WeaponsFragment. An empty list is handled like a
     * failed request: no screen change, and the no-internet handler runs.
     */
    private void processWeapons() {
        if(getActivity() != null && ((MainActivity) getActivity()).getDialogsHelper() != null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
        }
        WeaponsModel.getWeapons(getActivity(), new FinishWeaponsListener() {
            @Override
            public void finishFirebaseWeapons(List<WeaponsModel.WeaponsType> weapons) {
                if (getView() == null) return;
                if (weapons.size() > 0) {
                    hideShow(true, false);
                    WeaponsFragment weaponsFragment = new WeaponsFragment();
                    weaponsFragment.setWeaponsType(weapons);
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    if (fragmentTransaction.isEmpty()) {
                        fragmentTransaction.add(R.id.fragment_items, weaponsFragment, findItem);
                        // Of the three show paths, only this one puts its transaction on the back
                        // stack.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                        // Runs after the commit, once the list has been handed over through
                        // setWeaponsType.
                        weaponsFragment.GetWeapons();
                    }
                } else {
                    if(getActivity() != null) {
                        ((MainActivity) getActivity()).noInternet();
                    }
                }


            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        // A view's OnKeyListener only gets key events while the view has focus, so it is made
        // focusable and focused here.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handle the back key on release; all keys are consumed
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    processBack();
                }
                // Returning true for every key stops any key event from passing on from this view,
                // not only back.
                return true;
            }
        };
        view.setOnKeyListener(keyListener);
        unbinder = ButterKnife.bind(this, view);
        Utilities.checkForBigBanner(getActivity(), adView);
        // A failed load is ignored, leaving the image empty instead of breaking view creation.
        try {
            Glide.with(this)
                    .load(R.drawable.keanu_gif)
                    .centerCrop().into(imgEmoteDance);
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it implements the interface; otherwise mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * No fetch here. It raises the random flag and adds a RandomOutFitFragment tagged with
     * findItem ("randomOutfit" from the menu). It then runs the fragment's process() and shows the
     * activity's random-items image, which processBack hides again.
     */
    private void getRandomOutfit() {
        hideShow(true, true);
        randomOutFitFragment = new RandomOutFitFragment();
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (fragmentTransaction.isEmpty()) {
            fragmentTransaction.add(R.id.fragment_items, randomOutFitFragment, findItem);
            isRandomShowing = true;
            fragmentTransaction.commitAllowingStateLoss();
            randomOutFitFragment.process();
            if(getActivity() != null) {
                ((MainActivity) getActivity()).getImgRandomItems().setVisibility(View.VISIBLE);
                if(((MainActivity) getActivity()).getDialogsHelper() != null) {
                    ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                }
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The binding class throws
        // IllegalStateException if this runs twice.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onActivityCreated.
        outState.putBoolean("isRandomShowing", isRandomShowing);
        outState.putBoolean("isShowingItem", isShowingItem);
        outState.putString("findItem", findItem);
    }

    /**
     * Each of the twelve ids has a case below. The interstitial counter advances on every tap
     * before any category work starts.
     */
    @OnClick({R.id.linWeapons, R.id.linOutfits, R.id.linGliders, R.id.linBlackBlings, R.id.linLoadingScreens, R.id.linSprayDecals, R.id.linEmotes, R.id.linPickaxes, R.id.linContrails, R.id.linToys, R.id.linRandomOutfit, R.id.linLeaks})
    public void onViewClicked(View view) {
        // The title is applied to the activity after the switch. A case therefore may call its
        // loader before or after setting the title, as the emotes case does.
        String title = "";

        Utilities.AddInterstitialWithCount(getActivity());
        switch (view.getId()) {
            case R.id.linWeapons:
                // findItem is set before the loader runs because the loaders read it as both query
                // and fragment tag.
                findItem = "weapons";
                title = getString(R.string.weapons);
                processWeapons();
                break;
            case R.id.linOutfits:
                findItem = "outfits";
                title = getString(R.string.outfits);
                processItemsByName();
                break;
            case R.id.linGliders:
                findItem = "gliders";
                title = getString(R.string.gliders);
                processItemsByName();
                break;
            case R.id.linBlackBlings:
                findItem = "backblings";
                title = getString(R.string.ITEMS_BACKBLINGS_LABEL);
                processItemsByName();
                break;
            case R.id.linLoadingScreens:
                findItem = "loadingscreens";
                title = getString(R.string.loading_screens);
                processItemsByName();
                break;
            case R.id.linSprayDecals:
                findItem = "spraydecals";
                // Line breaks in a label become spaces for the one-line title, so "A\nB" becomes
                // "A B".
                title = getString(R.string.spray_decals).replace("\n", " ");
                processItemsByName();
                break;
            case R.id.linEmotes:
                findItem = "emotes";
                processItemsByName();
                title = getString(R.string.emotes);
                break;
            case R.id.linPickaxes:
                findItem = "pickaxes";
                title = getString(R.string.ITEMS_PICKAXE_LABEL);
                processItemsByName();
                break;
            case R.id.linContrails:
                findItem = "contrails";
                title = getString(R.string.ITEMS_CONTRAILS_LABEL);
                processItemsByName();
                break;
            case R.id.linToys:
                findItem = "toys";
                title = getString(R.string.toys);
                processItemsByName();
                break;
            case R.id.linRandomOutfit:
                findItem = "randomOutfit";
                title = getString(R.string.ITEMS_VIEW_RANDOM_OUTFIT_LABEL).replace("\n", " ");
                getRandomOutfit();
                break;
            case R.id.linLeaks:
                findItem = "leaks";
                title = getString(R.string.ITEMS_VIEW_LEAKS_LABEL);
                processItemsByName();
                break;
        }
        ((MainActivity) getActivity()).setItemsFragmentTitle(title);
        ((MainActivity) getActivity()).getTxtTitle().setText(title);
    }

    /**
     * Checks run in priority order. The title always resets to the menu label. An open drawer just
     * closes, and an item detail hides only when the pager's current index is 4. The random screen
     * hides together with its image, and otherwise the activity finishes. For example, with a list
     * open on index 4 and the drawer closed, one back returns to the menu and a second finishes
     * the activity.
     */
    public void processBack() {

                        ((MainActivity) getActivity()).setItemsFragmentTitle(getString(R.string.menu_items));
                        ((MainActivity) getActivity()).getTxtTitle().setText(getString(R.string.menu_items));
                        if (((MainActivity) getActivity()).getDrawerLayout().isDrawerOpen(Gravity.START)) {
                            ((MainActivity) getActivity()).getDrawerLayout().closeDrawer(Gravity.START);
                        } else {
                            if (isShowingItem && ((MainActivity) getActivity()).getViewpagerHome().getCurrentItem() == 4) {
                                isShowingItem = false;
                                hideShow(false, false);
                            } else {
                                if (isRandomShowing) {
                                    if (getActivity() != null) {
                                        ((MainActivity) getActivity()).getImgRandomItems().setVisibility(View.GONE);
                                    }
                                    isRandomShowing = false;
                                    hideShow(false, true);
                                } else {
                                    getActivity().finish();
                                }
                            }

                        }

    }

    /**
     * Returns the same view as the public field, which is null once onDestroyView has unbound.
     */
    public RelativeLayout getAdView() {
        return adView;
    }


    /**
     * Optional interface for activities that contain this fragment,
     * to receive interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
