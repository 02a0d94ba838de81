/*
 * Shows a dialog with a guide image and two actions: one closes it, and the other opens the link
 * held in the linkCreatorCode string. ButterKnife binds the views in onCreateView and releases
 * them in onDestroyView, so imgGuide is usable only between those two calls.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

public class CreatorCodePopUpFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.imgGuide)
    ImageView imgGuide;
    public CreatorCodePopUpFragment() {
    }


    public static CreatorCodePopUpFragment newInstance() {
        CreatorCodePopUpFragment fragment = new CreatorCodePopUpFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_code, container, false);
        // Makes the window background transparent so only the inflated layout is drawn;
        // getDialog() is null unless the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // Any exception from Glide is swallowed, leaving imgGuide with whatever the layout set.
        try {
            Glide.with(this).load(R.drawable.guide_code).into(imgGuide);
        } catch (Exception e) {

        }
        return view;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView; unbinding clears imgGuide and removes the click
        // listeners.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @OnClick({R.id.btns, R.id.popUpNoThanks, R.id.txtClickMore})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the link opens through Utilities.goToLinks with the
        // hosting activity.
        switch (view.getId()) {
            case R.id.popUpNoThanks:
                dismiss();
                break;
            case R.id.txtClickMore:
                Utilities.goToLinks(getActivity(), getString(R.string.linkCreatorCode));
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
