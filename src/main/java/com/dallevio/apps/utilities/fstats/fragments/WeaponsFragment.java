package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewWeaponsTypeAdapter;
import com.dallevio.apps.utilities.fstats.interfaces.FinishWeaponsListener;
import com.dallevio.apps.utilities.fstats.model.WeaponsModel;

import java.util.List;

/**
 * A simple {@link Fragment} subclass showing the list of weapon types.
 * Activities that implement the {@link OnFragmentInteractionListener}
 * interface receive interaction events.
 * Use the {@link WeaponsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WeaponsFragment extends Fragment {
    Unbinder unbinder;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.rvWeaponsList)
    RecyclerView rvWeaponsList;
    @BindView(R.id.nestedScrollItems)
    NestedScrollView nestedScrollItems;

    private List<WeaponsModel.WeaponsType> weaponsType;

    private RecyclerViewWeaponsTypeAdapter rvWeaponsAdapter;
    private RecyclerView.LayoutManager layoutManagerWeapons;

    private boolean  isWeaponsSet=false;

    public WeaponsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WeaponsFragment.
     */
    public static WeaponsFragment newInstance(String param1, String param2) {
        // Both parameters are ignored, and the arguments bundle stays empty.
        WeaponsFragment fragment = new WeaponsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fills the list only once. While isWeaponsSet is false, each call starts a new load. A null
     * or empty result leaves the flag false, so a later call tries again.
     */
    public void GetWeapons(){
        if(!isWeaponsSet){
            WeaponsModel.getWeapons(getActivity(), new FinishWeaponsListener() {
                @Override
                public void finishFirebaseWeapons(List<WeaponsModel.WeaponsType> weapons) {
                    // Nothing is filled once the user has left the screen and the view is gone.
                    if(weapons!=null && weapons.size()>0 && getView()!=null){
                        // The callback is not assumed to run on the UI thread, so all view changes
                        // are posted to it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rvWeaponsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // use this setting to improve performance if you know that changes
                                // in content do not change the layout size of the RecyclerView
                                rvWeaponsList.setHasFixedSize(true);
                                // Keeps up to 20 off-screen item views ready for reuse without
                                // rebinding.
                                rvWeaponsList.setItemViewCacheSize(20);
                                rvWeaponsList.setDrawingCacheEnabled(true);
                                rvWeaponsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                                layoutManagerWeapons = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                                rvWeaponsList.setItemAnimator( new DefaultItemAnimator() );
                                rvWeaponsAdapter = new RecyclerViewWeaponsTypeAdapter(weapons,getActivity());
                                int mColumnCount = 1;
                                // This one-column grid replaces the linear manager set above. Only
                                // the last setLayoutManager call takes effect.
                                rvWeaponsList.setLayoutManager(new GridLayoutManager(getActivity(), mColumnCount));
                                rvWeaponsList.setAdapter(rvWeaponsAdapter);
                                // With nested scrolling off, the list does not scroll on its own
                                // and moves with its scrolling parent instead.
                                rvWeaponsList.setNestedScrollingEnabled(false);

                                // This is set only after a non-empty list has been shown.
                                isWeaponsSet=true;
                            }
                        });
                    }
                }
            });
        }



    }

    public List<WeaponsModel.WeaponsType> getWeaponsType() {
        return weaponsType;
    }

    public void setWeaponsType(List<WeaponsModel.WeaponsType> weaponsType) {
        this.weaponsType = weaponsType;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, mListener stays null and onButtonPressed
        // does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_weapons, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, rvWeaponsList and nestedScrollItems are null until onCreateView binds
        // them again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interactions communicated from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
