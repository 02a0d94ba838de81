package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetCurrentMissions;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetMissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads mission data once from the database. Each method answers through its callback, and a timer
 * answers instead when the database is too slow.
 */
public class MissionsModel {
    /**
     * Reports the current season number, or -1 when the value is missing, the read is cancelled,
     * or the timer fires first. It does nothing when context is null. Otherwise context must be a
     * MainActivity, because the timeout is read through a cast.
     */
    public static void getCurrentMissions(final Context context, final FinishGetCurrentMissions finishGetCurrentMissions) {

        FirebaseHelper mFirebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        if (context != null) {
            //var to know if the firebase have respond quick than the timeout roll
            final AtomicBoolean responded = new AtomicBoolean(false);

            // responded is atomic so the anonymous listener and the timer task, on its own thread,
            // can both set and read it through a final local.
            ValueEventListener valueEventListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The first answer wins, so a reply after the timer's is dropped, and the timer
                    // stays quiet after a reply.
                    if (responded.getAndSet(true)) return;
                    if (dataSnapshot.getValue() != null) {

                        if (dataSnapshot.getValue() != null) {

                            // The stored value must be integer text. Anything else makes
                            // Integer.valueOf throw inside the listener.
                            int currentSeason = Integer.valueOf(dataSnapshot.getValue().toString());

                            finishGetCurrentMissions.getCurrentMissions(currentSeason);

                        }
                    } else {
                        //to indicate cannot retrieve current season.... return -1
                        finishGetCurrentMissions.getCurrentMissions(-1);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (responded.getAndSet(true)) return;
                    //to indicate cannot retrieve current season.... return -1
                    finishGetCurrentMissions.getCurrentMissions(-1);
                }
            };


            Query databaseReference = mFirebaseHelper.getDataReference(mFirebaseHelper.getCURRENT_SEASON_PATH()).getRef();
            // keepSynced keeps this path cached locally, so later single reads can answer from the
            // cache.
            databaseReference.keepSynced(true);
            databaseReference.addListenerForSingleValueEvent(valueEventListener);

            /***************Timer roll*******************
             * if the firebase has not answered
             * before the timeout, the listener
             * gets -1 as the current season
             **********************************************/
            final Timer timer;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    // Cancelling the timer inside its only task ends the timer's background thread
                    // after this one run.
                    timer.cancel();
                    // This task runs on the Timer's own thread, so a -1 from here arrives off the
                    // main thread.
                    if (!responded.getAndSet(true)) {
                        finishGetCurrentMissions.getCurrentMissions(-1);
                    }
                }


            };
            /****use global timeout var set in main activity */

            long TimeOutConnection = ((MainActivity) context).getGLOBAL_TIMEOUT();

            // The delay is in milliseconds, as Timer.schedule takes it.
            timer.schedule(timerTask, TimeOutConnection);
        }
    }

    /**
     * season fills the single placeholder of the missions path. Reports true with the parsed list,
     * or false with an empty list on a missing value, a cancelled read or a timeout.
     */
    public static void getMissions(final Context context, String season, final FinishGetMissions finishGetMissions) {


        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        if (context != null) {
            //var to know if the firebase have respond quick than the timeout roll
            final AtomicBoolean responded = new AtomicBoolean(false);

            ValueEventListener valueEventListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The first answer wins, so a reply after the timer's is dropped, and the timer
                    // stays quiet after a reply.
                    if (responded.getAndSet(true)) return;
                    List<Missions> missionsList = new ArrayList<>();
                    if (dataSnapshot.getValue() != null) {

                        if (dataSnapshot.getValue() != null) {

                            for (DataSnapshot datas : dataSnapshot.getChildren()) {
                                try {

                                    // Firebase maps the child's fields onto a new Missions. The
                                    // child key is not a field, so it is set afterwards.
                                    Missions missions = datas.getValue(Missions.class);
                                    missions.setKey(datas.getKey());

                                    missionsList.add(missions);
                                } catch (Exception e) {

                                    // A child that fails to map is skipped, and the other
                                    // missions are still reported with true.
                                    Log.d("", "");
                                }
                            }


                            finishGetMissions.getMissions(true, missionsList);
                        }
                    } else {
                        //to indicate missions cannot be retrieved, return an empty list
                        finishGetMissions.getMissions(false, new ArrayList<Missions>());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (responded.getAndSet(true)) return;
                    //to indicate missions cannot be retrieved, return an empty list
                    finishGetMissions.getMissions(false, new ArrayList<Missions>());
                }
            };


            String missionsPath = String.format(mFirebaseHelper.getMISSIONS_PATH(), String.valueOf(season));

            // orderByChild makes getChildren iterate in ascending expiration order, so the list
            // arrives sorted that way.
            Query databaseReference = mFirebaseHelper.getDataReference(missionsPath).getRef().orderByChild("expiration");
            databaseReference.keepSynced(true);
            databaseReference.addListenerForSingleValueEvent(valueEventListener);

            /***************Timer roll*******************
             * if the firebase has not answered
             * before the timeout, the listener
             * gets an empty missions list
             **********************************************/
            final Timer timer;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    timer.cancel();
                    if (!responded.getAndSet(true)) {
                        finishGetMissions.getMissions(false, new ArrayList<Missions>());
                    }
                }


            };
            /****use global timeout var set in main activity */

            long TimeOutConnection = ((MainActivity) context).getGLOBAL_TIMEOUT();

            timer.schedule(timerTask, TimeOutConnection);
        }
    }
}
