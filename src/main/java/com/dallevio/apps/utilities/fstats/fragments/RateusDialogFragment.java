/*
 * Shows the rate prompt as a dialog with a transparent window. The rate button is bound to two
 * handlers. One writes true under the preferences_rate key in the app's private preferences. The
 * other opens the store page, URL_STORE followed by the application id. Both buttons dismiss the
 * dialog.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.fstats.BuildConfig;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

/**
 * Dialog that asks the user to rate the app. Rating stores that the app was rated, so the
 * start-up prompt stops, and opens the app's store page.
 */
public class RateusDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.popUpAction)
    LinearLayout popUpAction;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.txtTittleImg)
    TextView txtTittleImg;
    @BindView(R.id.txtVotesPurchase)
    TextView txtVotesPurchase;
    @BindView(R.id.popUpNoThanks)
    TextView popUpNoThanks;
    @BindView(R.id.relContent)
    RelativeLayout relContent;

    public RateusDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_rate, container, false);
        // The transparent window background leaves only the layout's own shapes visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Runs before onClick(View) for the rate button: stores the rating. */
    @OnClick(R.id.popUpAction)
    void onClick() {
        // commit writes the flag synchronously, so it is stored before the store page opens. The
        // preference file and key names come from string resources and must match wherever the
        // flag is read.
        getActivity().getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE)
                .edit().putBoolean(getString(R.string.preferences_rate), true).commit();
    }

    @OnClick({R.id.popUpAction, R.id.popUpNoThanks})
    void onClick(View view) {
        // Only the rate button opens the store; no-thanks just closes the dialog and stores
        // nothing.
        if (view.getId() == R.id.popUpAction) {
            Utilities.goToLinks(getActivity(), BuildConfig.URL_STORE + BuildConfig.APPLICATION_ID);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, dropping the view references ButterKnife set so that they do not
        // outlive the dialog's view.
        unbinder.unbind();
    }
}
