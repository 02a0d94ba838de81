/*
 * Shows a dialog offering a rewarded video ad and reports to a ProcessVideoListener once the video
 * has been watched or could not be loaded. The host must supply the ad object and the listener
 * through the two setters before the user taps the show-video button. That tap registers this
 * dialog as the ad listener and starts a load; the loaded callback calls the same helper again,
 * which then shows the ad. Completion, or a close after a reward, both lead to onSuccessRewarded,
 * where rewardDelivered keeps the listener from being called twice.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.interfaces.ProcessVideoListener;

public class RewardedPopUpFragment extends DialogFragment implements RewardedVideoAdListener {
    Unbinder unbinder;

    private String TAG="rewardedVideo";

    private OnFragmentInteractionListener mListener;

    private RewardedVideoAd rewardedVideoAd;

    private ProcessVideoListener processVideoListener;

    /**
     * Set by onRewarded and read when the ad closes, so a reward granted without a completion
     * callback is still delivered on close.
     */
    private boolean rewardedView=false;

    /**
     * Set once the reward is delivered, so a later ad callback does not deliver it again.
     */
    private boolean rewardDelivered=false;

    public RewardedPopUpFragment() {
        // Required empty public constructor
    }

    @OnClick({R.id.popUpNoThanks, R.id.popUpAction, R.id.btns,R.id.linShowVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linShowVideo:
                // The listener is attached here rather than at creation, so ad callbacks arrive
                // only after the first tap.
                rewardedVideoAd.setRewardedVideoAdListener(this);
                loadRewardedVideoAd();
                if(getActivity() != null) {
                    ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
                }
                break;
            case R.id.popUpNoThanks:
                dismiss();
                break;
        }
    }

    private void loadRewardedVideoAd() {
        // Two-step flow: the first call requests an ad; onRewardedVideoAdLoaded calls this method
        // again, and because the ad then reports loaded, the else branch shows it.
        if(!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd(getActivity().getResources().getString(R.string.banner_rewarded_AD_UNIT_ID), new AdRequest.Builder().build());
        }else{
            rewardedVideoAd.show() ;
        }

    }


    public static RewardedPopUpFragment newInstance() {
        RewardedPopUpFragment fragment = new RewardedPopUpFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.pop_up_video_rewarded, container, false);

        // The transparent window background removes the default dialog frame so only the layout's
        // own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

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
        // Releases the debounced click listeners installed by the binding.
        unbinder.unbind();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d(TAG,  "onRewarded");
        rewardedView=true;

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d(TAG,  "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG,  "onRewardedVideoAdClosed");

        if(rewardedView){
            onSuccessRewarded();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d(TAG,  "onRewardedVideoAdFailedToLoad");
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.destroy(getActivity());
        }
        // Reports true to the listener, the same value as a successful view, and then closes the
        // dialog.
        processVideoListener.processVideo(true);
        dismiss();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG,  "onRewardedVideoAdLoaded");
        // Re-enters loadRewardedVideoAd, which now takes the show branch.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG,  "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d(TAG,  "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        //aqui se considera que le fue enviado la recompensa
        Log.d(TAG,  "onRewardedVideoCompleted");
        onSuccessRewarded();
    }

    /**
     * Enviar la señal que el usuario completo el video
     */
    private void onSuccessRewarded(){
        // Example: onRewardedVideoCompleted delivers first; if onRewarded then sets rewardedView
        // and the ad closes, this second call returns here without notifying again.
        if(rewardDelivered){
            return;
        }
        rewardDelivered=true;
        // The ad is destroyed only if it still reports loaded.
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.destroy(getActivity());
        }
        processVideoListener.processVideo(true);
        dismiss();
    }




    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Must be set before any ad callback, because the callbacks call it without a null check.
     */
    public void setProcessVideoListener(ProcessVideoListener processVideoListener) {
        this.processVideoListener = processVideoListener;
    }

    /**
     * Must be set before the show-video tap; the fragment never creates its own ad object.
     */
    public void setRewardedVideoAd(RewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }
}
