/*
 * Shows a pop-up with a transparent window background that lets the user decline, or share the
 * app's link through a Facebook share dialog or a Twitter composer. onCreateView inflates the
 * layout and binds the views and click handling through ButterKnife. It also takes the ShareDialog
 * from the hosting MainActivity. onClick then dismisses the pop-up and starts the chosen share
 * flow. The binding made in onCreateView is released in onDestroyView, so clicks are only handled
 * between those two calls.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class ShareDialogFragment extends DialogFragment {


    @BindView(R.id.popUpNoThanks)
    TextView popUpNoThanks;
    @BindView(R.id.txtTittleImg)
    TextView txtTittleImg;
    private String description;
    @BindView(R.id.txtVotesPurchase)
    TextView txtVotesPurchase;
    @BindView(R.id.relTittle)
    RelativeLayout relTittle;
    @BindView(R.id.relContent)
    RelativeLayout relContent;
    @BindView(R.id.relContentPopup)
    RelativeLayout relContentPopup;
    private int position;

    private int TWEET_COMPOSER_REQUEST_CODE;
    private int FACEBOOK_REQUEST_CODE;
    private static int spinner;
    private ShareDialog shareDialog;

    /**
     * Of the two request codes, only TWEET_COMPOSER_REQUEST_CODE is read here, when onClick
     * launches the tweet composer.
     */
    public ShareDialogFragment() {
        TWEET_COMPOSER_REQUEST_CODE = 106;
        FACEBOOK_REQUEST_CODE = 64207;
    }
    private Unbinder unbinder;
    private int typeSpinner;



    /**
     * The arguments Bundle is empty, so every instance starts the same way.
     */
    public static ShareDialogFragment newInstance() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every branch dismisses the pop-up first. The Facebook and Twitter branches then start their
     * share flow.
     */
    @OnClick({R.id.popUpNoThanks, R.id.popUpShareFacebook, R.id.popUpShareTwitter})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.popUpNoThanks:
                dismiss();
                break;
            case R.id.popUpShareFacebook:
                dismiss();
                // If the Facebook SDK reports it cannot show link content, nothing opens and the
                // tap only closes the pop-up.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(getString(R.string.share_link)))
                            .build();

                    // shareDialog was taken from MainActivity in onCreateView, so this branch
                    // needs the view to have been created.
                    shareDialog.show(content);
                }

                break;
            case R.id.popUpShareTwitter: {

                dismiss();
                try {
                    // share_link must parse as a URL. If it does not, the exception is only
                    // printed and no composer opens.
                    URL url = new URL(getString(R.string.share_link));
                    Intent tweetComposerIntent =
                            new TweetComposer.Builder(getActivity())
                                    .text(getActivity().getString(R.string.shareTwitter))
                                    .url(url)
                                    .createIntent();
                    // The request code routes the composer's result back to this fragment's
                    // activity-result callback.
                    startActivityForResult(tweetComposerIntent,
                            TWEET_COMPOSER_REQUEST_CODE);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pop_up_share, container);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, v);
        // The transparent window background leaves only the layout's own drawing visible around
        // the pop-up.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        shareDialog = ((MainActivity)getActivity()).getShareDialog();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners set up in onCreateView, so the fragment
        // holds no views after its view is gone.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
