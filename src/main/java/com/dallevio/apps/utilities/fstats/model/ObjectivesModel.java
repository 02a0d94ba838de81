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
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetObjectives;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ObjectivesModel {

    private String name_de;

    /**
     * Reads the objectives for one platform and uid. Reports true with the list, or false with an
     * empty list when the value is missing, the read is cancelled, or the timeout passes first. It
     * does nothing when context is null. Otherwise context must be a MainActivity.
     */
    public static void getObjectives(final Context context, String platform,final FinishGetObjectives finishGetObjectives, String uid
    ){


        FirebaseHelper mFirebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        if(context != null) {
            //var to know if the firebase have respond quick than the timeout roll
            final AtomicBoolean responded = new AtomicBoolean(false);

            ValueEventListener valueEventListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The first answer wins, so a reply after the timer's is dropped, and the timer
                    // stays quiet after a reply.
                    if (responded.getAndSet(true)) return;
                    List<Objectives> objectivesList = new ArrayList<>();
                    if(dataSnapshot.getValue() != null) {

                        if (dataSnapshot.getValue() != null) {

                            try {
                                for (DataSnapshot datas : dataSnapshot.getChildren()) {
                                    // A child that cannot be mapped stops the loop in the catch,
                                    // and the objectives read so far are still reported with true.
                                    Objectives objective = datas.getValue(Objectives.class);
                                    objective.setKey(String.valueOf(datas.getKey()));

                                    objectivesList.add(objective);
                                }
                            } catch (Exception e) {

                                Log.d("", "");
                            }


                            finishGetObjectives.getObjectives(true, objectivesList);
                        }
                    }else {
                        finishGetObjectives.getObjectives(false, new ArrayList<Objectives>());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (responded.getAndSet(true)) return;
                    //to indicate objectives cannot be retrieved, return an empty list
                    finishGetObjectives.getObjectives(false, new ArrayList<Objectives>());
                }
            };

            // OBJECTIVES_PATH is filled with platform first and uid second, in that order.
            String objectivesPath = String.format(mFirebaseHelper.getOBJECTIVES_PATH(), platform, uid);

            Query databaseReference = mFirebaseHelper.getDataReference(objectivesPath).getRef();
            databaseReference.keepSynced(true);
            databaseReference.addListenerForSingleValueEvent(valueEventListener);

            /***************Timer roll*******************
             * if the firebase has not answered
             * before the timeout, the listener
             * gets an empty objectives list
             **********************************************/
            final Timer timer;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    timer.cancel();
                    // This runs on the Timer thread, so the callback can arrive off the main
                    // thread.
                    if (!responded.getAndSet(true)) {
                        finishGetObjectives.getObjectives(false, new ArrayList<Objectives>());
                    }
                }


            };
            /****use global timeout var set in main activity */

            long TimeOutConnection = ((MainActivity) context).getGLOBAL_TIMEOUT();

            timer.schedule(timerTask, TimeOutConnection);
        }

    }
}
