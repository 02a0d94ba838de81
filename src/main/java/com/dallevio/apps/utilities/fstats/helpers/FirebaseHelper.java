/*
 * Holds Firebase Realtime Database path templates plus a lazily created shared instance that wraps
 * the database, auth and the last requested reference. Templates carry %s placeholders for callers
 * to fill with String.format. getDataReference(path) resolves a path and remembers the result for
 * the no-argument getter. The constructor enables disk persistence only when SingletonInAppBilling
 * holds no database yet, then stores its own database there for later constructions to find. A
 * static method subscribes to or unsubscribes from a messaging topic based on the saved language.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dallevio.apps.utilities.fstats.R;

public class FirebaseHelper {
    private final String PROFILE_PATH ="/profiles/%s/";
    private final String PROFILE_PATH_V2 = "/profilesv2/%s/";

    public String getPROFILE_PATH_V2_OVERVIEW() {
        return PROFILE_PATH_V2_OVERVIEW;
    }

    public String getPROFILE_PATH_V2_STATS_DETAILS() {
        return PROFILE_PATH_V2_STATS_DETAILS;
    }

    /**
     * Placeholders fill in order: String.format(GAMEMODES_PATH, "a", "b", "c") gives
     * "/profilesv2/a/b/gameModes/c/".
     */
    private final String GAMEMODES_PATH = "/profilesv2/%s/%s/gameModes/%s/";
    public String getGAMEMODES_PATH(){
        return GAMEMODES_PATH;
    }
    public String getSTATS_PATH() {
        return STATS_PATH;
    }


    /**
     * Takes four placeholders; the last two segments under stats are chosen by the caller.
     */
    private final String STATS_PATH = "/profilesv2/%s/%s/stats/%s/%s/";

    private final String LOCKER_PATH = "/locker/%s/";
    private final  String WEAPONS_PATH = "/weapons/";

    public String getTOPS_PATH() {
        return TOPS_PATH;
    }

    private final String TOPS_PATH = "/tops/%s/%s/";
    /**
     * These two templates have no leading slash. OVERVIEW fixes the last segment to _default,
     * where STATS_DETAILS takes it as a fourth placeholder and ends without a trailing slash.
     */
    private final String PROFILE_PATH_V2_OVERVIEW = "profilesv2/%s/%s/stats/%s/_default/";
    private final String PROFILE_PATH_V2_STATS_DETAILS = "profilesv2/%s/%s/stats/%s/%s";
    private String NEWS_PATH = "/news/%s/";
    private String YOUTUBE_PATH = "/youtube/%s/";

    public String getDAILY_PATH() {
        return DAILY_PATH;
    }

    private String DAILY_PATH = "/store/%s/daily/";

    public String getFEATURED_PATH() {
        return FEATURED_PATH;
    }

    private String FEATURED_PATH = "/store/%s/featured/";

    private FirebaseDatabase database;
    /**
     * This flag is per instance and starts false, so the shared holder checked below is what
     * decides whether persistence gets enabled.
     */
    private boolean persistenceActive = false;
    private DatabaseReference dataReference;
    private FirebaseAuth firebaseAuth;

    public String getCOUNT_LOCKER_PATH(){
        return COUNT_LOCKER_PATH;
    }

    public String getPROFILE_PATH() {
        return PROFILE_PATH;
    }
    public String getPROFILE_PATH_V2() {
        return PROFILE_PATH_V2;
    }

    public String getLOCKER_PATH(){ return LOCKER_PATH;}

    public String getNEWS_PATH() {
        return NEWS_PATH;
    }

    public String getYOUTUBE_PATH() {
        return YOUTUBE_PATH;
    }
    public String getWEAPONS_PATH(){return WEAPONS_PATH;}
    public String getMISSIONS_PATH(){return MISSIONS_PATH;}
    public String getOBJECTIVES_PATH(){return OBJECTIVES_PATH;}


    /**
     * Creates the shared helper on the first call and returns the same object afterwards; the
     * public constructor still allows separate instances.
     */
    public static FirebaseHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseHelper();

        }
        return instance;
    }

    private static FirebaseHelper instance = null;

    private final String COUNT_LOCKER_PATH ="/locker_counts/";
    private final String MISSIONS_PATH = "/missions/seasons/%s/missions";
    private final String OBJECTIVES_PATH = "/missions/seasons/%s/objectives/%s/";
    private final String CURRENT_SEASON_PATH = "/missions/current/";

    public FirebaseDatabase getDatabase() {

        return database;
    }
    public void setDatabase(FirebaseDatabase database) {
        this.database = database;
    }

    public boolean isPersistenceActive() {
        return persistenceActive;
    }

    /**
     * Also overwrites the cached reference, so the no-argument getter returns whatever path was
     * requested most recently.
     */
    public DatabaseReference getDataReference(String path) {
        dataReference = database.getReference(path);
        return dataReference;
    }

    /**
     * Returns null until a path has been requested or a reference has been set.
     */
    public DatabaseReference getDataReference() {
        return dataReference;
    }

    public void setDataReference(DatabaseReference dataReference) {
        this.dataReference = dataReference;
    }

    public FirebaseHelper() {
        if (database == null) {
            database = FirebaseDatabase.getInstance();

            if (!persistenceActive) {
                // Persistence has to be enabled before the database is otherwise used. Only a
                // construction that finds no database in the shared holder tries it, and an
                // exception from the call is only logged.
                if (SingletonInAppBilling.getFirebaseDatabase() == null) {
                    persistenceActive = true;
                    try {


                        database.setPersistenceEnabled(true);
                    } catch (Exception ex) {
                        Log.d("Error firebase", ex.getMessage());
                    }
                    // The database is stored even when enabling failed, so later constructions do
                    // not try again.
                    SingletonInAppBilling.setFirebaseDatabase(database);
                }

            }

            // Auth is fetched only inside this branch, together with the database.
            firebaseAuth = FirebaseAuth.getInstance();
        }
    }

    public FirebaseAuth getFirebaseAuth() {
        return firebaseAuth;
    }

    //Subscribe to general topic
    public static void subscribeUnsubscribeTopic(final Context context, boolean subscribe) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

        // The topic is "general_" followed by the saved language, for example "en" gives
        // "general_en"; unsubscribe must run while the same language is saved to leave the
        // matching topic.
        final String topic = "general_" + prefs.getString(context.getString(R.string.preferences_language), "");

        if(subscribe) {
            // The outcome is only logged; a failure is neither retried nor reported to the caller.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    Log.d("FIREBASE Subscribe", "Subscrib topic: " + topic + " is " + task.isSuccessful());
                }
            });
        }
        else
        {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    Log.d("FIREBASE UnSubscribe", "UnSubscribe topic: " + topic + " is " + task.isSuccessful());
                }
            });
        }
    }
    public String getCURRENT_SEASON_PATH() {
        return CURRENT_SEASON_PATH;
    }

}
