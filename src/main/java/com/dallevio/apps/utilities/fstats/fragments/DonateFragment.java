/*
 * Offers three one-time donation options; each row shows either a price or a thank-you text and
 * starts an in-app purchase when tapped. The billing helper and the SKU, price and already-donated
 * state all come from SingletonInAppBilling. onViewClicked launches the flow, the listener built
 * in onCreateView handles the result, and setPrices redraws the rows from that shared state. A
 * successful purchase marks the matching option as donated and stores the order id, encrypted with
 * CipherAES, through the editor of the host MainActivity. The host must be MainActivity, since
 * several steps cast getActivity() to it.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.DialogsHelper;
import com.dallevio.apps.utilities.fstats.helpers.IabHelper;
import com.dallevio.apps.utilities.fstats.helpers.IabResult;
import com.dallevio.apps.utilities.fstats.helpers.Purchase;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.PurchaseDialog;
import com.dallevio.apps.utilities.fstats.utilities.CipherAES;

public class DonateFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.txtIcecream)
    TextView txtIcecream;
    @BindView(R.id.txtBurger)
    TextView txtBurger;
    @BindView(R.id.txtTacos)
    TextView txtTacos;
    @BindView(R.id.linIcecream)
    RelativeLayout linIcecream;
    @BindView(R.id.linBurger)
    RelativeLayout linBurger;
    @BindView(R.id.linTacos)
    RelativeLayout linTacos;


    /**
     * Set to the price string of the SKU that matched the last successful purchase; it stays empty
     * until then.
     */
    private String priceBought="";

    /**
     * Taken from SingletonInAppBilling in onCreate; click handling checks it for null before use.
     */
    private IabHelper mHelper;

    /**
     * Created in onCreateView and passed to every launchPurchaseFlow call, so purchases depend on
     * the view having been created.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener;

    /**
     * param1 and param2 are not used; the arguments bundle stays empty.
     */
    public static DonateFragment newInstance(String param1, String param2) {
        DonateFragment fragment = new DonateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public DonateFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonInAppBilling.Instance();
        mHelper = SingletonInAppBilling.getmHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_donate, container, false);

        unbinder= ButterKnife.bind(this,view);

        purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
                ((MainActivity) getActivity()).getDialogsHelper();
                // Shows the outcome dialog, with success taken from result.isFailure() and the
                // text from the result's message; the rest of the handling runs only when the
                // dialog reports back through PurchaseDialogFinish.
                DialogsHelper.purchaseFinish(getActivity(), !result.isFailure(), result.getMessage(), new PurchaseDialog() {
                    @Override
                    public void PurchaseDialogFinish(boolean purchased) {
                        if (purchased) {
                            // The SKU is checked against each of the three package SKUs in turn,
                            // and a match sets that package's donated flag and records its price.
                            // Example: buying the second package sets the PRO2 flag and
                            // priceBought to its price, and setPrices then shows the thanks text
                            // in the burger row.
                            if(purchase.getSku().compareTo(SingletonInAppBilling.getSkuPackagePro1())==0){
                                SingletonInAppBilling.setHaveDonationPRO1(true);
                                priceBought=SingletonInAppBilling.getFinalPricepackage_PRO1();
                            }
                            if(purchase.getSku().compareTo(SingletonInAppBilling.getSkuPackagePro2())==0){
                                SingletonInAppBilling.setHaveDonationPRO2(true);
                                priceBought=SingletonInAppBilling.getFinalPricepackage_PRO2();
                            }
                            if(purchase.getSku().compareTo(SingletonInAppBilling.getSkuPackagePro3())==0){
                                SingletonInAppBilling.setHaveDonationPRO3(true);
                                priceBought=SingletonInAppBilling.getFinalPricepackage_PRO3();
                            }
                            setPrices();
                            // The order id is encrypted before it is stored under two keys, and
                            // the saw-video preference is written as well; if cipher throws, the
                            // stack trace is printed and the remaining puts and commits are
                            // skipped.
                            SharedPreferences.Editor ed = ((MainActivity) getActivity()).getEd();
                            try {
                                ed.putString(getString(R.string.purchaseOrder), CipherAES.cipher(purchase.getOrderId()));
                                ed.putString(getString(R.string.shareAndRewarded), CipherAES.cipher(purchase.getOrderId()));
                                ed.putString(getActivity().getResources().getString(R.string.preferences_saw_video), CipherAES.cipher("onRewardedVideoCompleted")).commit();
                                ed.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            Log.d("Purchase","error donation line 122");
                        }
                    }
                });

            }
        };
        setPrices();
        return view;
    }

    @OnClick({R.id.linIcecream, R.id.linBurger, R.id.linTacos})
    public void onViewClicked(View view) {
        // Runs before the per-option checks, so it is called on every tap, including taps on
        // options already donated.
        if (mHelper != null) mHelper.flagEndAsync();
        switch (view.getId()) {
            case R.id.linIcecream:
                // Returns without starting a purchase when there is no helper, the option is
                // already donated or billing setup has not finished; the other two cases follow
                // the same pattern with their own SKU and flag.
                if (mHelper == null || SingletonInAppBilling.isHaveDonationPRO1() || !mHelper.isSetupDone()) {
                    return;
                }
                try {
                    // The request code comes from MainActivity.getFinishPurchase(),
                    // purchaseFinishedListener receives the result, and the app name string is
                    // passed as the last argument.
                    mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro1(), ((MainActivity) getActivity()).getFinishPurchase(), purchaseFinishedListener,getString(R.string.app_name));
                }
                catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linBurger:
                if (mHelper == null || SingletonInAppBilling.isHaveDonationPRO2() || !mHelper.isSetupDone()) {
                    return;
                }
                try {
                    mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro2(), ((MainActivity) getActivity()).getFinishPurchase(), purchaseFinishedListener,getString(R.string.app_name));
                }
                catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linTacos:
                if (mHelper == null || SingletonInAppBilling.isHaveDonationPRO3() || !mHelper.isSetupDone()) {
                    return;
                }
                try {
                    mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro3(), ((MainActivity) getActivity()).getFinishPurchase(), purchaseFinishedListener,getString(R.string.app_name));
                }
                catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * For each option, the row shows the price from SingletonInAppBilling if the option is not
     * donated; otherwise it shows the thanks text and becomes unclickable. The null checks let the
     * purchase callback call this after onDestroyView has cleared the fields. Each row and its
     * text view are bound and cleared together, so a non-null text view means the row is set too.
     */
    public void setPrices(){
        if(txtIcecream!=null){
            if(!SingletonInAppBilling.isHaveDonationPRO1())
                txtIcecream.setText(SingletonInAppBilling.getFinalPricepackage_PRO1());
            else{
                linIcecream.setClickable(false);
                txtIcecream.setText(getActivity().getString(R.string.thanks));
            }
        }
        if(txtBurger!=null){
            if(!SingletonInAppBilling.isHaveDonationPRO2())
                txtBurger.setText(SingletonInAppBilling.getFinalPricepackage_PRO2());
            else{
                linBurger.setClickable(false);
                txtBurger.setText(getActivity().getString(R.string.thanks));
            }
        }
        if(txtTacos!=null){
            if(!SingletonInAppBilling.isHaveDonationPRO3())
                txtTacos.setText(SingletonInAppBilling.getFinalPricepackage_PRO3());
            else{
                linTacos.setClickable(false);
                txtTacos.setText(getActivity().getString(R.string.thanks));
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; after this the view fields are null, which
        // setPrices tolerates.
        unbinder.unbind();
    }

    /**
     * Set only when the host context implements OnFragmentInteractionListener and cleared in
     * onDetach, so onButtonPressed does nothing without it.
     */
    private OnFragmentInteractionListener mListener;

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
