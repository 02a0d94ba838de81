/*
 * Picks a random item for each of six locker categories and shows its name, rarity background,
 * image and price in the host activity's views. process() fetches the per-category totals into
 * lockerCount. onViewClicked (one category) and setAllRandom (all six) draw an index from those
 * totals and pass the category and index to getLockerItem. getLockerItem builds a database path
 * from them and requests that single item. Its callback finds the target views by composing
 * resource names from the category, and shows loading and error notices through MainActivity, so
 * the fragment assumes that host.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishCountLocker;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemLocker;
import com.dallevio.apps.utilities.fstats.model.ItemLocker;
import com.dallevio.apps.utilities.fstats.model.LockerCount;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RandomOutFitFragment extends Fragment  {

    /**
     * Set in onCreateView and released in onDestroyView; the binding's unbind throws on a second
     * call, so each bind must be paired with exactly one unbind.
     */
    Unbinder unbinder;


    private OnFragmentInteractionListener mListener;

    /**
     * Holds the category of the last request; getLockerItem receives the category as a parameter,
     * so this field only carries the value from the switch to the call.
     */
    private String typeLocker="";

    /**
     * Guards process(); while it is false, every call to process() starts a new count request.
     */
    private boolean wasProcess=false;


    /**
     * Starts as a default-constructed instance and is replaced only when the count request
     * succeeds, so picks made earlier use whatever totals that default instance reports.
     */
    private LockerCount lockerCount=new LockerCount();

    /**
     * Bound to six category tiles through RandomOutFitFragment_ViewBinding, which debounces rapid
     * clicks.
     */
    @OnClick({R.id.reloutfits, R.id.relBlings, R.id.relPickaxd, R.id.relGlider, R.id.relContrails, R.id.relEmotes})
    public void onViewClicked(View view) {
        // Cancels any Glide request tied to the fragment's root view; any exception here is
        // swallowed so the pick still happens.
        try {
      Glide.with(this).clear(getView());
    } catch (Exception ignored) {}
        // Stays 0 when a category's total is not positive, so an empty category requests the item
        // at index 0.
        int selected=0;



        // Each case maps a tile id to the category key used both in the database path and in the
        // view-name suffixes, e.g. relBlings maps to "backblings", so its name view is looked up
        // as itemTxtNamebackblings.
        switch (view.getId()) {
            case R.id.reloutfits:
                typeLocker="outfits";
                if(lockerCount.getOutfits()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getOutfits());
                }


                break;
            case R.id.relBlings:
                typeLocker="backblings";
                if(lockerCount.getBackblings()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getBackblings());
                }
                break;
            case R.id.relPickaxd:
                typeLocker="pickaxes";
                if(lockerCount.getPickaxes()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getPickaxes());
                }
                break;
            case R.id.relGlider:

                typeLocker="gliders";
                if(lockerCount.getGliders()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getGliders());
                }
                break;
            case R.id.relContrails:
                typeLocker="contrails";
                if(lockerCount.getContrails()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getContrails());
                }
                break;
            case R.id.relEmotes:

                typeLocker="emotes";

                if(lockerCount.getEmotes()>0){
                    selected=Utilities.getRandomNumber(lockerCount.getEmotes());
                }

                break;
        }



        // An id outside the six cases leaves typeLocker at its previous value and selected at 0.
        getLockerItem(typeLocker,selected);

    }



    public RandomOutFitFragment() {
        // Required empty public constructor
    }

    /**
     * Neither parameter is stored; the fragment gets an empty argument bundle.
     */
    public static RandomOutFitFragment newInstance(String param1, String param2) {
        RandomOutFitFragment fragment = new RandomOutFitFragment();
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
        View v= inflater.inflate(R.layout.fragment_random_out_fit, container, false);
        unbinder= ButterKnife.bind(this,v);
        return v;
    }




    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener leave mListener null, and onButtonPressed then
        // does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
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
        // The binding's unbind removes the tile click listeners so the destroyed views stop
        // calling back into this fragment.
        unbinder.unbind();
    }

    //con esto pongo random todos los items
    public void setAllRandom(){

        // Issues six independent requests in the fixed order outfits, backblings, pickaxes,
        // gliders, contrails, emotes; each completes asynchronously, so results can arrive in any
        // order, and each callback writes only views suffixed with its own category. selected is
        // reset before each category so a zero total does not reuse the previous category's index.
        int selected=0;
        typeLocker="outfits";


        if(lockerCount.getOutfits()>0){
            selected=Utilities.getRandomNumber(lockerCount.getOutfits());
        }


        getLockerItem(typeLocker,selected);




        typeLocker="backblings";
        selected=0;
        if(lockerCount.getBackblings()>0){
            selected=Utilities.getRandomNumber(lockerCount.getBackblings());
        }

        getLockerItem(typeLocker,selected);

        typeLocker="pickaxes";
        selected=0;
        if(lockerCount.getPickaxes()>0){
            selected=Utilities.getRandomNumber(lockerCount.getPickaxes());
        }


        getLockerItem(typeLocker,selected);

        typeLocker="gliders";
        selected=0;
        if(lockerCount.getGliders()>0){
            selected=Utilities.getRandomNumber(lockerCount.getGliders());
        }




        getLockerItem(typeLocker,selected);

        typeLocker="contrails";
        selected=0;
        if(lockerCount.getContrails()>0){
            selected=Utilities.getRandomNumber(lockerCount.getContrails());
        }




        getLockerItem(typeLocker,selected);

        typeLocker="emotes";
        selected=0;


        if(lockerCount.getEmotes()>0){
            selected=Utilities.getRandomNumber(lockerCount.getEmotes());
        }


        // typeLocker is left as "emotes" after this last call.
        getLockerItem(typeLocker,selected);







    }

    //esto es para obtener la cantidar total de items del locker
    public void process(){
        // The count request runs asynchronously; lockerCount is swapped only on success, otherwise
        // MainActivity shows its no-connection notice if the fragment is still attached.
        if(!wasProcess) {

            LockerCount.getLockerCount(getActivity(), new FinishCountLocker() {
                @Override
                public void finishCount(boolean finished, LockerCount count) {
                    if(finished){
                        lockerCount=count;
                    }else{
                        if(getActivity()!=null){
                            ((MainActivity) getActivity()).noInternet();
                        }
                    }
                }
            });
        }
    }



    //obtener el item del locker
    private void getLockerItem(final String typeName, final int position) {

        // getActivity() is cast without a null check here, so this method must be called while the
        // fragment is attached to a MainActivity.
        if(((MainActivity)getActivity()).getDialogsHelper()!=null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(false);
        }

        // Appends the index as a path segment: with typeName "emotes" and position 3, the
        // formatted emotes locker path is followed by "/3/".
        final String typeToPath = String.format(SingletonInAppBilling.getFirebaseHelper().getLOCKER_PATH(), typeName)+"/"+position+"/";



        // Only finishSingleItem is used for this single-item request; the list callback is left
        // empty.
        ItemLocker.GetSingleLockerItem(getActivity(), typeName, new FinishItemLocker() {
            @Override
            public void finishFirebase(boolean success, List<ItemLocker.ItemsFromLocker> lockerlist) {

            }

            @Override
            public void finishSingleItem(boolean success, ItemLocker item) {

                if(success) {
                    // The callback can run after the fragment detaches, so the activity is checked
                    // again before any view is touched.
                    if (getActivity() != null) {
                        // View ids are resolved by name at run time; getIdentifier returns 0 for a
                        // name with no id, and that view is skipped. Lookups search the whole
                        // activity, not only this fragment's layout.
                        String viewName = "relMainItem" + typeName;
                        int viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                        if (viewID != 0) {
                            RelativeLayout imgItemRarity = getActivity().findViewById(viewID);
                            imgItemRarity.setVisibility(View.VISIBLE);
                            // The rarity value is lowercased before choosing the background
                            // drawable, so "Epic" and "epic" pass the same string to
                            // getDrawableBGItem.
                            imgItemRarity.setBackground(getActivity().getResources().getDrawable(Utilities.getDrawableBGItem(getActivity(), String.valueOf(item.getR()).toLowerCase())));
                        }
                        viewName = "itemTxtName" + typeName;
                        viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                        if (viewID != 0) {
                            TextView txtName = getActivity().findViewById(viewID);
                            txtName.setText(item.getN());
                        }
                        viewName = "itemImg" + typeName;
                        viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                        if (viewID != 0) {
                            ImageView itemImg = getActivity().findViewById(viewID);

                            // An empty image string skips loading and leaves the previous image in
                            // place; Picasso exceptions are ignored.
                            if (!item.getI().isEmpty()) {
                                try {
                                    Picasso.get().load(item.getI()).fit().centerCrop().into(itemImg);
                                } catch (Exception ignored) {
                                }
                            }
                            // The category label and tile background change only when the image
                            // view exists, because these lookups sit inside that check.
                            viewName = "txtCategory" + typeName;
                            viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                            if (viewID != 0) {
                                TextView txtCateg = getActivity().findViewById(viewID);
                                txtCateg.setVisibility(View.GONE);
                            }
                            viewName = "rel" + typeName;
                            viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                            if (viewID != 0) {
                                RelativeLayout fondo = getActivity().findViewById(viewID);
                                fondo.setBackground(null);
                            }
                        }
                        viewName = "itemTxtCost" + typeName;
                        viewID = getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
                        if (viewID != 0) {
                            TextView txtCost = getActivity().findViewById(viewID);
                            txtCost.setText(String.valueOf(item.getP()));
                        }

                    }
                }else{
                    if(getActivity()!=null) {
                        ((MainActivity) getActivity()).noInternet();
                    }
                }

                // Runs on both success and failure, so every request that showed the loading
                // dialog also tries to hide it.
                if(getActivity()!=null){

                    if(((MainActivity)getActivity()).getDialogsHelper()!=null) {
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                    }
                }


            }
        },typeToPath);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
