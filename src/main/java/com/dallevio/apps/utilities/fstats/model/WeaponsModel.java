/*
 * Loads weapon stats once from a Firebase Realtime Database path, groups them by weapon type and
 * hands the groups to a listener. getWeapons attaches a single-value listener. On data, each child
 * key becomes a WeaponsType, and each element of that child's list becomes a WeaponsModel through
 * a Gson round trip. On cancellation the listener gets an empty list. A 20-second Timer runs
 * alongside and calls noInternet on the context, which must be a MainActivity, if no data has
 * arrived by then.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishWeaponsListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WeaponsModel {
    // Field names match the JSON keys read by Gson
    private float bd = 0;
    private float dps = 0;
    private float ed = 0;
    private float fr = 0;
    private float hd = 0;
    private String i = "";
    private float m = 0;
    private String r = "";
    private float rt = 0;

    public WeaponsModel() {
    }

    /**
     * Returns at once, and the callback runs later from the listener. Because both an empty path
     * and a cancelled read deliver an empty list, the callback alone cannot tell them apart.
     */
    public static void getWeapons(Context ctx, FinishWeaponsListener callback) {
        FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        Query dataRef = firebaseHelper.getDataReference(firebaseHelper.getWEAPONS_PATH()).getRef();
        // keepSynced(true) keeps this path cached locally and in sync, so the single read can be
        // answered from the local copy.
        dataRef.keepSynced(true);
        // set once data has arrived, checked by the timeout below
        final boolean[] isComingFromServer = {false};
        dataRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                isComingFromServer[0] = true;
                List<WeaponsType> weaponsTypes = new ArrayList<>();
                // A null value means nothing is stored at the path, so the callback receives an
                // empty list.
                if (dataSnapshot.getValue() != null) {
                    // Each child key is one weapon type, and its value must be a list. Each
                    // element is rendered as JSON and parsed again, keeping list order.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        WeaponsType type = new WeaponsType();
                        type.setKey(snapshot.getKey());
                        ArrayList<Object> weapons = (ArrayList) snapshot.getValue();
                        for (int i = 0; i < weapons.size(); i++) {
                            Log.d("fallaWeapons", "es: " + weapons.get(i));
                            // Converting to JSON and back lets Gson map the element's generic map
                            // onto the fields by name. Keys that are absent keep the field
                            // defaults of 0 or an empty string, and JSON numbers are read into
                            // floats.
                            WeaponsModel weapon = new Gson().fromJson(new Gson().toJson(weapons.get(i)), WeaponsModel.class);
                            type.getWeaponsModelList().add(weapon);
                        }
                        weaponsTypes.add(type);
                    }
                }
                callback.finishFirebaseWeapons(weaponsTypes);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The same callback is used on failure, so callers always get exactly one call
                // from this listener.
                List<WeaponsType> weaponsTypes = new ArrayList<>();
                callback.finishFirebaseWeapons(weaponsTypes);
            }
        });
        // The task fires once after 20000 ms. Calling cancel inside run ends the Timer's
        // background thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // Only onDataChange sets the flag, so noInternet also fires after a cancelled
                // read. The flag is not set again, which means a later data arrival does not undo
                // that call.
                if (!isComingFromServer[0]) {
                    if (ctx != null) {
                        ((MainActivity) ctx).noInternet();
                    }
                }
            }
        }, 20000); //timeout delay
    }

    public float getBd() {
        return bd;
    }

    public float getDps() {
        return dps;
    }

    public float getEd() {
        return ed;
    }

    public float getFr() {
        return fr;
    }

    public float getHd() {
        return hd;
    }

    public String getI() {
        return i;
    }

    public float getM() {
        return m;
    }

    public String getR() {
        return r;
    }

    public float getRt() {
        return rt;
    }

    public void setBd(float bd) {
        this.bd = bd;
    }

    public void setDps(float dps) {
        this.dps = dps;
    }

    public void setEd(float ed) {
        this.ed = ed;
    }

    public void setFr(float fr) {
        this.fr = fr;
    }

    public void setHd(float hd) {
        this.hd = hd;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setM(float m) {
        this.m = m;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setRt(float rt) {
        this.rt = rt;
    }

    /**
     * Holds one database child key and that child's weapons in list order.
     */
    public static class WeaponsType implements Serializable {
        String key = "";
        List<WeaponsModel> weaponsModelList = new ArrayList<>();

        public WeaponsType() {
        }

        public String getKey() {
            return key;
        }

        /**
         * Returns the live list rather than a copy, and getWeapons appends to it directly.
         */
        public List<WeaponsModel> getWeaponsModelList() {
            return weaponsModelList;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setWeaponsModelList(List<WeaponsModel> weaponsModelList) {
            this.weaponsModelList = weaponsModelList;
        }
    }
}
