/*
 * Shows a remote web page inside a WebView, loaded once per view and reloaded on demand, with a
 * fallback panel when the device is offline. onCreateView inflates the layout, binds the views
 * through ButterKnife and places the reload button above any banner. process then loads the page
 * unless loaded is already true. The reload button, onDestroyView and a missing network each clear
 * loaded, so the next process call loads again. The host activity must be a MainActivity, whose
 * dialog helper shows and hides the loading indicator.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

public class PveFragment extends Fragment {

    /**
     * Set only when the hosting context implements OnFragmentInteractionListener, and cleared in
     * onDetach; while it is null, onButtonPressed does nothing.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.adView)
    public RelativeLayout adView;
    Unbinder binder;

    @BindView(R.id.wvpVE)
    WebView wvpVE;
    @BindView(R.id.linNoInternet)
    LinearLayout linNoInternet;
    @BindView(R.id.reloadPve)
    FloatingActionButton reloadPve;
    /**
     * Becomes true as soon as a load starts. An error reported by the WebView does not reset it,
     * so later process calls skip loading until the reload button or a new view clears it.
     */
    boolean loaded = false;


    public PveFragment() {
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     * @return A new instance of fragment PveFragment.
     */

    public static PveFragment newInstance(String param1, String param2) {
        PveFragment fragment = new PveFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void processBack() {
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pve, container, false);
        // binder is the PveFragment_ViewBinding returned by ButterKnife. It fills the view fields
        // used below and is released in onDestroyView.
        binder = ButterKnife.bind(this, view);
        ViewGroup viewBanner = Utilities.checkForBigBanner(getActivity(), adView);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reloadPve.getLayoutParams();
        // 16dp converted to pixels and truncated, e.g. 32 at a density of 2.0; this is the base
        // bottom gap below the reload button.
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        lp.setMargins(0, 0, 0, margin);
        reloadPve.setLayoutParams(lp);
        // Lift the reload button above the banner once the banner gets laid out
        if (viewBanner != null) viewBanner.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Fires only on the layout where the banner's bottom edge goes from zero to a
                // positive value. The margin is raised once, e.g. 32 + 100 = 132 px for a 100 px
                // banner, and later resizes leave it unchanged.
                if (bottom > 0 && oldBottom == 0) {
                    lp.setMargins(0, 0, 0, margin + view.getHeight());
                    reloadPve.setLayoutParams(lp);
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. process checks wvpVE, so it does nothing once the view is gone,
        // and loads the page again into the next view.
        binder.unbind();
        loaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.reloadPve)
    public void onViewClicked() {
        // Clearing the flag pushes process past its guard even when a page is already showing.
        loaded = false;
        process();
    }


    public void process() {
        // The loading dialog shows only when a page is about to load.
        if (!loaded && wvpVE != null && getActivity() != null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
        }
        if (!loaded) {

            // wvpVE is null before onCreateView and after onDestroyView; in that case nothing is
            // loaded and loaded stays false.
            if (wvpVE != null) {
                loaded = true;
                wvpVE.setVisibility(View.VISIBLE);
                linNoInternet.setVisibility(View.GONE);
                wvpVE.getSettings().setJavaScriptEnabled(true);
                wvpVE.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                wvpVE.getSettings().setSupportMultipleWindows(false);
                wvpVE.getSettings().setSupportZoom(true);
                // History, form data and the cache, disk files included, are cleared before each
                // load, so the page is always fetched fresh.
                wvpVE.clearHistory();
                wvpVE.clearFormData();
                wvpVE.clearCache(true);
                if (Utilities.isNetworkAvailable(getActivity())) {
                    ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
                    wvpVE.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onLoadResource(WebView view, String url) {
                            // The indicator is hidden on the first loaded resource, not only at
                            // onPageFinished. The getActivity check covers callbacks that arrive
                            // after the fragment is detached.
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning true after loadUrl keeps every followed link inside this
                            // same WebView.
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                            }

                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                            // On a load error the activity's noInternet handling runs and the
                            // indicator is hidden, but loaded stays true.
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).noInternet();
                                ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                            }
                        }


                    });
                    wvpVE.loadUrl("https://api.fstats.example/coderun/fortnite/stw_missions_get.php");

                } else {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                    }

                    // Offline: the fallback panel replaces the WebView, and loaded goes back to
                    // false so the next process call tries again.
                    linNoInternet.setVisibility(View.VISIBLE);
                    loaded = false;
                    wvpVE.setVisibility(View.GONE);
                }
            }
        }


    }


    /**
     * Implemented by the host activity to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
