/*
 * Holds nine category counts and reads them from one Firebase node. getLockerCount makes a single
 * read and turns the node into a LockerCount with Gson. It passes that to
 * FinishCountLocker.finishCount with true. An empty node, a cancelled read or a 20-second timeout
 * pass a zeroed instance with false.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishCountLocker;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockerCount {
    private int backblings;
    private int contrails;
    private int emotes;
    private int gliders;
    private int loadingscreens;
    private int outfits;
    private int pickaxes;
    private int spraydecals;
    private int toys;

    /**
     * Gson uses this no-argument constructor, so a category missing from the node stays 0.
     */
    public LockerCount(){
        backblings = 0;
        contrails = 0;
        emotes = 0;
        gliders = 0;
        loadingscreens = 0;
        outfits = 0;
        pickaxes = 0;
        spraydecals = 0;
        toys = 0;
    }

    public int getBackblings() {
        return backblings;
    }

    public int getContrails() {
        return contrails;
    }

    public int getEmotes() {
        return emotes;
    }

    public int getGliders() {
        return gliders;
    }

    public int getLoadingscreens() {
        return loadingscreens;
    }

    public int getOutfits() {
        return outfits;
    }

    public int getPickaxes() {
        return pickaxes;
    }

    public int getSpraydecals() {
        return spraydecals;
    }

    public int getToys() {
        return toys;
    }

    public void setBackblings(int backblings) {
        this.backblings = backblings;
    }

    public void setContrails(int contrails) {
        this.contrails = contrails;
    }

    public void setEmotes(int emotes) {
        this.emotes = emotes;
    }

    public void setGliders(int gliders) {
        this.gliders = gliders;
    }

    public void setLoadingscreens(int loadingscreens) {
        this.loadingscreens = loadingscreens;
    }

    public void setOutfits(int outfits) {
        this.outfits = outfits;
    }

    public void setPickaxes(int pickaxes) {
        this.pickaxes = pickaxes;
    }

    public void setSpraydecals(int spraydecals) {
        this.spraydecals = spraydecals;
    }

    public void setToys(int toys) {
        this.toys = toys;
    }

    public static void getLockerCount(final Context context, final FinishCountLocker finishCountLocker){

        FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        // The query is the node itself, with no ordering or limit, so the whole node is read.
        Query q =  firebaseHelper.getDataReference(firebaseHelper.getCOUNT_LOCKER_PATH()).getRef() ;
        q.keepSynced(true);
        // AtomicBoolean because the flag is written by the listener and read on the Timer thread.
        final AtomicBoolean done = new AtomicBoolean(false);
        q.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                done.set(true);
                if(dataSnapshot.getValue() != null )
                {

                    LockerCount counts = new LockerCount();
                    if(dataSnapshot.getValue()!=null) {
                        // String.valueOf renders the snapshot's Map as {name=value, ...}.
                        // fromJson(String) reads leniently, accepting = as a name separator, so
                        // each count is matched to the field of the same name.
                        counts = new Gson().fromJson(String.valueOf(dataSnapshot.getValue()), LockerCount.class);

                    }

                    // true means the node held data, even when no name matched a field and every
                    // count is 0.
                    finishCountLocker.finishCount(true,counts);
                }
                else
                    finishCountLocker.finishCount(false,new LockerCount());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Setting done here keeps the timer from reporting a second failure after a
                // cancellation.
                done.set(true);
                finishCountLocker.finishCount(false,new LockerCount());
            }
        });
        // Reports false if nothing has arrived within 20 seconds. The read is not cancelled, so a
        // late result calls finishCount again. This callback runs on the Timer thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer's thread after this one run.
                timer.cancel(); //this will cancel the timer of the system
                if(!done.get()) {
                    finishCountLocker.finishCount(false, new LockerCount());
                }
            }
        }, 20000);
    }
}
