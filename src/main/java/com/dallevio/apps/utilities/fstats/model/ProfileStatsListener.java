/*
 * Firebase value callback that copies a stats node's known keys into a caller-supplied
 * ItemTimePlatform and hands that item to a FinishStats listener. The creator assigns the three
 * fields directly and then registers the object on a query. When data arrives, the shared flag
 * array is marked first, then the node is read key by key into setters, and then the listener is
 * told the result. Keys missing from the node leave the matching fields untouched.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishStats;

import java.util.Map;

import org.json.JSONObject;

class ProfileStatsListener implements ValueEventListener {

    /**
     * Receives the result. It and finishedFlag must be assigned before data arrives, because both
     * are dereferenced outside the try block.
     */
    FinishStats listener;
    /**
     * Filled in place, so the object the creator holds carries the parsed values. When null,
     * finish is called with false and null.
     */
    ItemTimePlatform itemTimePlatform;
    /**
     * Only index 0 is used. Sharing the array lets its creator see that Firebase answered.
     */
    boolean finishedFlag[];


    public void onCancelled(@NonNull DatabaseError dbError) { }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Set before parsing, so the response is recorded even when a value below fails to
        // convert.
        finishedFlag[0] = true;
        try {

            if (dataSnapshot.getValue() != null) {

                        // The snapshot value must be a map. A scalar node throws
                        // ClassCastException, which the catch below swallows.
                        JSONObject jOBJdata = new JSONObject((Map) dataSnapshot.getValue());


                        // Each value goes through String.valueOf and then a parse, so Long and
                        // Double values from Firebase both work: a stored 3 becomes "3" and then
                        // 3.0f.
                        if (jOBJdata.has("killPerDead"))
                            itemTimePlatform.setKillPerDead(Float.valueOf(String.valueOf(jOBJdata.get("killPerDead"))));
                        // Parsed as Integer, so a value stored as 12.5 becomes "12.5" and throws
                        // NumberFormatException, which skips every later key.
                        if (jOBJdata.has("kills"))
                            itemTimePlatform.setKills(Integer.valueOf(String.valueOf(jOBJdata.get("kills"))));
                        if (jOBJdata.has("killsPerMatch"))
                            itemTimePlatform.setKillsPerMatch(Float.valueOf(String.valueOf(jOBJdata.get("killsPerMatch"))));
                        if (jOBJdata.has("killsPerMin"))
                            itemTimePlatform.setKillsPerMin(Float.valueOf(String.valueOf(jOBJdata.get("killsPerMin"))));
                        if (jOBJdata.has("lastModified"))
                            itemTimePlatform.setLastModified(Double.valueOf(String.valueOf(jOBJdata.get("lastModified"))));
                        if (jOBJdata.has("matches"))
                            itemTimePlatform.setMatches(Float.valueOf(String.valueOf(jOBJdata.get("matches"))));
                        if (jOBJdata.has("score"))
                            itemTimePlatform.setScore(Double.valueOf(String.valueOf(jOBJdata.get("score"))));
                        if (jOBJdata.has("timePlayed"))
                            itemTimePlatform.setTimePlayed(String.valueOf(jOBJdata.get("timePlayed")));
                        if (jOBJdata.has("top10"))
                            itemTimePlatform.setTop10(Float.valueOf(String.valueOf(jOBJdata.get("top10"))));
                        if (jOBJdata.has("top12"))
                            itemTimePlatform.setTop12(Float.valueOf(String.valueOf(jOBJdata.get("top12"))));
                        if (jOBJdata.has("top25"))
                            itemTimePlatform.setTop25(Float.valueOf(String.valueOf(jOBJdata.get("top25"))));
                        if (jOBJdata.has("top3"))
                            itemTimePlatform.setTop3(Float.valueOf(String.valueOf(jOBJdata.get("top3"))));
                        if (jOBJdata.has("top3-5-10"))
                            itemTimePlatform.setTop3_5_10(Float.valueOf(String.valueOf(jOBJdata.get("top3-5-10"))));
                        if (jOBJdata.has("top5"))
                            itemTimePlatform.setTop5(Float.valueOf(String.valueOf(jOBJdata.get("top5"))));
                        if (jOBJdata.has("top6"))
                            itemTimePlatform.setTop6(Float.valueOf(String.valueOf(jOBJdata.get("top6"))));
                        if (jOBJdata.has("top6-12-25"))
                            itemTimePlatform.setTop6_12_25(Float.valueOf(String.valueOf(jOBJdata.get("top6-12-25"))));
                        if (jOBJdata.has("win%"))
                            itemTimePlatform.setWin_percentage(Float.valueOf(String.valueOf(jOBJdata.get("win%"))));
                        if (jOBJdata.has("wins"))
                            itemTimePlatform.setWins(Float.valueOf(String.valueOf(jOBJdata.get("wins"))));

            }
        } catch (Exception ex) {
            // Keys handled before the failure keep their values, and the listener is still called
            // below.
            Log.d("Error ProfileV2Model",ex.getMessage());
        }

        // Success depends only on whether the item is set, so an absent node or a parse failure
        // still reports true.
        if(itemTimePlatform!=null)
            listener.finish(true,itemTimePlatform);
        else
            listener.finish(false,itemTimePlatform);

    }
}
