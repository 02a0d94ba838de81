/*
 * Shows three kinds of feedback: a purchase-result popup that cannot be cancelled, a coloured
 * snackbar, and a full-screen transparent loading dialog. The static methods need only a Context
 * or a layout. The loading methods share one Dialog created per instance, so showLoading and
 * hideLoading must be called on the same object. showLoading posts the dialog setup through
 * runOnUiThread. When asked, it also starts a Timer that dismisses the dialog after three seconds.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.interfaces.PurchaseDialog;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class DialogsHelper extends Activity implements Serializable {

    private Context context;
    private Activity activity;
    public Dialog loadingDialog;

    /**
     * The context must be an Activity, because it is cast here and later used for isFinishing and
     * for its layout inflater; any other Context type throws ClassCastException during
     * construction.
     */
    public DialogsHelper(Context context) {
        this.context = context;
        activity = (Activity) context;
        // The full-screen, no-title theme is combined later with a transparent window background,
        // so only the inflated loading layout is visible.
        loadingDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    //Notify user about purchase finish
    public static AlertDialog purchaseFinish(final Context context, boolean wasSuccess, String errorMessage, PurchaseDialog purchaseDialog) {
        // The listener is told the outcome before any view work, so the callback still runs if
        // building the popup fails. Any exception returns null instead of a dialog, and callers
        // must handle that.
        try {
            purchaseDialog.PurchaseDialogFinish(wasSuccess);
            final AlertDialog dialog;
            context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

            AlertDialog.Builder popup = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because the dialog is not cancelable, back or outside taps do not close it; the
            // btnDone button is the only way out.
            popup.setCancelable(false);
            View layout = inflater.inflate(R.layout.pop_up_purchase_finish, null);
            TextView txtTitle = layout.findViewById(R.id.txtTittleImg);
            TextView txtContent = layout.findViewById(R.id.txtContentPurchase);

            // On success both texts come from fixed resources; on failure the caller's
            // errorMessage becomes the body text.
            if (wasSuccess) {
                txtTitle.setText(context.getString(R.string.title_purchse_finish));
                txtContent.setText(context.getString(R.string.content_purchse_finish_success));
            } else {
                txtTitle.setText(context.getString(R.string.title_purchse_finish_error));
                txtContent.setText(errorMessage);
            }
            Button closeButton = layout.findViewById(R.id.btnDone);


            popup.setView(layout);
            popup.create();
            // The dialog returned by show() is both the one the close button dismisses and the one
            // handed back to the caller.
            dialog = popup.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;

        } catch (Exception ex) {
            return null;
        }

    }


    public static void showSnackBar(CoordinatorLayout containerLayout, String sms, int color) {
        Snackbar snack = Snackbar.make(containerLayout, sms, Snackbar.LENGTH_INDEFINITE);
        View view = snack.getView();
        view.setBackgroundColor(color);
        // The LENGTH_INDEFINITE given at creation is replaced here by 5000 ms, so the snackbar
        // hides itself after five seconds.
        snack.setDuration(5000);
        // Looks up the snackbar's message view by the Material library's id so its text can be
        // made white.
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(android.graphics.Color.WHITE);
        snack.show();

    }


    public void hideLoading() {

        // The null and showing checks make repeated calls harmless, and errors from dismiss are
        // swallowed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    public void showLoading(final boolean canHide) {
        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (((Activity) context).isFinishing()) {
            return;
        }

        // An already visible dialog is left as is and not set up a second time.
        if (loadingDialog.isShowing())
            return;

        try {
            runOnUiThread(new Runnable() {
                public void run() {


                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    loadingDialog.setContentView(activity.getLayoutInflater().inflate(R.layout.loading, null));
                    // Because it is cancelable, the user can close it with back even when canHide
                    // is false.
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();

                    // With canHide, a one-shot Timer dismisses the dialog after 3000 ms; otherwise
                    // it stays until hideLoading runs or the user cancels it.
                    if (canHide) {
                        try {
                            final Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Ends the Timer's thread after this single run.
                                    t.cancel();
                                    try {
                                        // This runs on the Timer's own thread and rechecks the
                                        // dialog, because hideLoading may already have closed it
                                        // during the wait.
                                        if (loadingDialog != null) {
                                            if (loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Log.e("error", "in:showLoading - DialogHelper");

                                    }
                                }
                            }, 3000);

                        } catch (Exception e) {
                            Log.d("", "");
                        }


                    }
                }
            });


        } catch (Exception ex) {

        }
    }


}
