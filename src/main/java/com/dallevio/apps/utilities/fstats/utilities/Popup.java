/*
 * Static helpers that open dialog fragments: each method casts the given Context to
 * FragmentActivity, takes its support FragmentManager and calls show() with a tag string, so
 * callers must pass a FragmentActivity or a ClassCastException is thrown.
 */
package com.dallevio.apps.utilities.fstats.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallevio.apps.utilities.fstats.fragments.CreatorCodePopUpFragment;
import com.dallevio.apps.utilities.fstats.fragments.FeedbackDialogFragment;
import com.dallevio.apps.utilities.fstats.fragments.ItemNewsFragment;
import com.dallevio.apps.utilities.fstats.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.fstats.fragments.RateusDialogFragment;
import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;

public class Popup {
    private static final String TAG = "QuickConverter";
    private static AlertDialog alertDialog;
    private static View viewPop;
    private static Context contextFull;

   private static Activity contextPopup;


    /**
     * Shows the creator-code dialog; an IllegalStateException from show(), which the fragment
     * library throws when the activity's state has already been saved, is caught and ignored, so
     * the dialog is simply not shown.
     */
    public static void CreatorCodePopup(Context context){
        try{
            CreatorCodePopUpFragment creatorCodePopUpFragment = new CreatorCodePopUpFragment();
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            creatorCodePopUpFragment.show(manager, "creator code dialog");
        }catch (IllegalStateException e){}


    }

    /**
     * Unlike CreatorCodePopup, nothing is caught here, so a failing cast or show() reaches the
     * caller.
     */
    public static void RatePopup(Context context){
        RateusDialogFragment rateusDialogFragment = new RateusDialogFragment();
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        rateusDialogFragment.show(manager,"rate dialog");
    }

    public static void Feedback(Context context){
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        FeedbackDialogFragment.newInstance().show(manager,"feedbak dialog");

    }

    /**
     * The store item reaches the dialog only through ItemPopUpFragment.newInstance; the tag string
     * matches the one Feedback uses.
     */
    public static void Show_item(Context context, ItemStoreModel data){

        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        ItemPopUpFragment.newInstance(data).show(manager,"feedbak dialog");


    }
    /**
     * Same steps as Show_item, for a news entry via ItemNewsFragment.newInstance.
     */
    public static void Show_item_news(Context context, ItemNewsModel data){

        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        ItemNewsFragment.newInstance(data).show(manager,"feedbak dialog");


    }


}
