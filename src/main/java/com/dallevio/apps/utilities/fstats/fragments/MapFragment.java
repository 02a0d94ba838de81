/*
 * Shows a web page from urlMap in a WebView, with a no-connection panel and a reload button.
 * process runs when the view is created and again on each reload tap. It resets the WebView, then
 * either loads the URL with a client that closes the loading dialog when the page finishes and
 * reports errors to the activity, or, with no network, hides the WebView and shows the panel.
 * setUrlMap must be called before the view is created for the first load to use the URL. The host
 * activity is cast to MainActivity.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

public class MapFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.wvMap)
    WebView wvMap;
    Unbinder unbinder;
    @BindView(R.id.reload)
    FloatingActionButton reload;
    @BindView(R.id.linNoInternet)
    LinearLayout linNoInternet;

    /**
     * Read by process each time it loads, so a later setUrlMap takes effect on the next reload.
     */
    private String urlMap="";

    /**
     * Set through setSetMapfalse and cleared when process finds no network.
     */
    private boolean isSetMapfalse;

    public MapFragment() {
        // Required empty public constructor
    }

    public void setUrlMap(String urlMap) {
        this.urlMap = urlMap;
    }

    public void setSetMapfalse(boolean setMapfalse) {
        isSetMapfalse = setMapfalse;
    }

    public static MapFragment newInstance(String param1, String param2) {
        MapFragment fragment = new MapFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Must come before process, which reads the bound WebView and panel.
        unbinder = ButterKnife.bind(this, view);
        process();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Called through the binding when the reload button is tapped; the loading dialog is shown
     * before process runs.
     */
    @OnClick(R.id.reload)
    public void onViewClicked() {
        ((MainActivity)getActivity()).getDialogsHelper().showLoading(true);
        process();
    }

    public void process() {
        // wvMap is null once the view is destroyed, and then nothing below runs, nor is the
        // loading dialog shown.
        if (wvMap != null && getActivity() != null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
        }

        if (wvMap != null) {
            wvMap.setVisibility(View.VISIBLE);
            linNoInternet.setVisibility(View.GONE);
            // JavaScript is on, while script-opened windows and extra windows are off.
            wvMap.getSettings().setJavaScriptEnabled(true);
            wvMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            wvMap.getSettings().setSupportMultipleWindows(false);
            wvMap.getSettings().setSupportZoom(true);
            // History, form data and cached files are cleared on every call, so each reload starts
            // from an empty cache.
            wvMap.clearHistory();
            wvMap.clearFormData();
            wvMap.clearCache(true);
            // The network check comes first; when there is no connection the page is not loaded at
            // all.
            if (Utilities.isNetworkAvailable(this.getActivity())) {
                ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
                // A new client is set on each call and replaces the previous one.
                wvMap.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links open in this same WebView: the load is started here and returning
                        // true stops the original navigation.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                        }
                    }

                    // This form of the error callback gets the error code and failing URL; it runs
                    // the activity's no-internet handling and closes the loading dialog.
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).noInternet();
                            ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                        }
                    }

                });
                // Loads whatever urlMap holds at the time of the call.
                wvMap.loadUrl(urlMap);
            } else {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                }
                isSetMapfalse = false;
                // The panel and the WebView swap visibility; the top of process swaps them back on
                // the next call.
                linNoInternet.setVisibility(View.VISIBLE);
                wvMap.setVisibility(View.GONE);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
