/*
 * Shows the feedback form as a dialog with a transparent window. Pressing send reads the trimmed
 * text and passes it to Utilities.SendMailToAPi, together with the mail shown in txtMail and the
 * host's coordinator, then closes the dialog; the no-thanks button only closes it. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

/**
 * Dialog where the user writes feedback, sent to the app's API with the mail the dialog shows.
 * The host must be MainActivity, whose coordinator shows the result.
 */
public class FeedbackDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.popUpFeedbackBoton)
    LinearLayout popUpFeedbackBoton;
    @BindView(R.id.txtContentMail)
    EditText txtContentMail;
    @BindView(R.id.relContent)
    RelativeLayout relContent;
    @BindView(R.id.txtTittleImg)
    TextView txtTittleImg;
    @BindView(R.id.popUpNoThanks)
    TextView popUpNoThanks;
    @BindView(R.id.txtMail)
    TextView txtMail;

    public FeedbackDialogFragment() {
    }

    public static FeedbackDialogFragment newInstance() {
        return new FeedbackDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_feedback, container, false);
        // The transparent window background leaves only the layout's own shapes visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Send delivers a non-empty message and closes the dialog; an empty one is not sent.
     */
    @OnClick({R.id.popUpFeedbackBoton, R.id.txtContentMail, R.id.popUpNoThanks, R.id.txtVotesPurchase})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.popUpFeedbackBoton:
                // Trimming turns input made only of spaces, e.g. "   ", into "", so nothing is
                // sent and the dialog stays open for the user to type.
                String message = txtContentMail.getText().toString().trim();
                if (message.isEmpty()) {
                    return;
                }
                // getActivity is cast to MainActivity, so showing this dialog from any other
                // activity throws ClassCastException here.
                Utilities.SendMailToAPi(getActivity(), txtMail.getText().toString(), message,
                        ((MainActivity) getActivity()).getCoordinator(), "feedback");
                dismiss();
                break;
            case R.id.popUpNoThanks:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, dropping the view references ButterKnife set so that they do not
        // outlive the dialog's view.
        unbinder.unbind();
    }
}
