/*
 * Shows a remote store page in a full-screen web view, or a no-internet panel when the network
 * check fails. The binding in onCreateView fills the view fields, and onDestroyView releases them.
 * process() shows the loading dialog, resets the web view and installs a client that hides the
 * dialog when the page finishes and reports load errors to the host. It then loads the page with
 * the language saved in shared preferences. The reload button re-runs process(), and every step
 * casts the host activity to MainActivity.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.dallevio.apps.utilities.fstats.helpers.WebviewWidget;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

public class EpicGameFragment extends Fragment {
    /**
     * Holds the binding made in onCreateView so onDestroyView can null the view fields and remove
     * the reload click listener.
     */
    Unbinder unbinder;

    @BindView(R.id.webview)
    WebviewWidget webview;
    @BindView(R.id.reload)
    FloatingActionButton reload;

    @BindView(R.id.linNoInternet)
    LinearLayout linNoInternet;
    @BindView(R.id.adView)
    RelativeLayout adView;

    @BindView(R.id.linParent)
    LinearLayout linParent;

    /**
     * Set only when the host activity implements the listener interface; it stays null otherwise
     * and is cleared again in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public EpicGameFragment() {
        // Required empty public constructor
    }
    public static EpicGameFragment newInstance(String param1, String param2) {
        EpicGameFragment fragment = new EpicGameFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, so onButtonPressed
        // then does nothing.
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
        View myFragmentView = inflater.inflate(R.layout.fragment_epic_game, container, false);
        // Binding must come before process() runs, since process() reads webview, linParent and
        // linNoInternet from these fields.
        unbinder = ButterKnife.bind(this, myFragmentView);

        Utilities.checkForBigBanner(getActivity(),adView);

        return myFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so a later process() call finds webview null and skips
        // all web view work; unbinding twice throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The binding routes reload taps here through a debouncing listener, so repeated taps within
     * one frame run process() only once.
     */
    @OnClick(R.id.reload)
    public void onViewClicked() {
        ((MainActivity)getActivity()).getDialogsHelper().showLoading(true);
        process();
    }





    @SuppressLint("SetJavaScriptEnabled")
    public void process(){

        if (getActivity() != null) {
            ((MainActivity)getActivity()).getDialogsHelper().showLoading(true);
        }
       // webview is null before onCreateView binds it and after onDestroyView unbinds it; then
       // process() changes nothing apart from showing the loading dialog.
       if(webview != null) {
           webview.initFullScreen();
           webview.setViewParent(linParent);
           webview.setBackgroundColor(Color.TRANSPARENT);
           webview.setVisibility(View.VISIBLE);
           linNoInternet.setVisibility(View.GONE);

           webview.getSettings().setJavaScriptEnabled(true);
           webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
           webview.getSettings().setSupportMultipleWindows(false);
           webview.getSettings().setSupportZoom(false);

           // Clearing history, form data and the cache, including disk files, makes each reload
           // fetch the page fresh instead of from a previous session.
           webview.clearHistory();
           webview.clearFormData();
           webview.clearCache(true);

           // The network check decides the branch: load the page with the dialog still showing, or
           // hide the dialog and swap in the no-internet panel.
           if (Utilities.isNetworkAvailable(getActivity())) {
               ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
                webview.setWebViewClient(new WebViewClient() {
                   @Override
                   public void onPageFinished(WebView view, String url) {

                       // Page callbacks can arrive after the fragment has left its activity, so
                       // the null check keeps the cast from failing when no activity is attached.
                       if (getActivity() != null) {
                           ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                       }
                   }

                   @Override
                   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                       // On a load error the host activity handles the no-internet state and the
                       // loading dialog is closed, because onPageFinished may not be the one that
                       // closes it.
                       if (getActivity() != null) {
                           ((MainActivity) getActivity()).noInternet();
                           ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
                       }
                   }

                   @Override
                   public void onLoadResource(WebView view, String url) {
                   }

                   // Links are opened outside the app
                   @Override
                   public boolean shouldOverrideUrlLoading(WebView view, String url) {
                       // Every navigation from the page is handed to another app, through the web
                       // view's own activity, and a link no app opens is dropped. Returning true
                       // keeps the web view on the current page.
                       Utilities.goToLinks(view.getContext(), url);
                       return true;
                   }
               });
               SharedPreferences prefs = getActivity().getSharedPreferences(
                       getString(R.string.preferences_name), Context.MODE_PRIVATE);
               // With no saved language the default is the empty string, so the page is requested
               // with an empty lang parameter.
               String restoredlang = prefs.getString(getString(R.string.preferences_language), "");
               // The saved language is appended as the lang query value; a stored "es" ends the
               // request with "lang=es".
               webview.loadUrl("https://api.fstats.example/coderun/epic/store.php?lang=" + restoredlang);

           } else {
               if (getActivity() != null) {
                   ((MainActivity) getActivity()).getDialogsHelper().hideLoading();
               }
               // The panel and the web view are swapped, so only one of them takes the screen
               // while offline.
               linNoInternet.setVisibility(View.VISIBLE);
               webview.setVisibility(View.GONE);
           }
       }
    }

    /**
     * Optional callback for the hosting activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
