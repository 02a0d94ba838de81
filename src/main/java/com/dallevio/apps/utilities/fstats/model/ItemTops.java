/*
 * Loads one page of a leaderboard from the Firebase Realtime Database and turns each child into an
 * ItemTops row, with its key kept as tag. GetTopUsers orders the children by the chosen field. It
 * pages through them with a cursor, a last key and its field value, kept in SingletonInAppBilling,
 * so each call continues where the previous page ended. The results go to
 * FinishItemTops.finishFirebase. A 20-second Timer calls MainActivity.noInternet if no data has
 * arrived by then.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemTops;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ItemTops {
    private float killdead;
    private float kills;
    private float matches;
    private String platform;
    private float score;
    private float winrate;
    private float wins;
    private String tag;
    public ItemTops(){
        this.killdead =0;
        this.kills =0;
        this.matches =0;
        this.platform ="";
        this.winrate =0;
        this.wins =0;
        this.tag ="";
    }

    /**
     * The cursor is shared and not tied to season, category or orderBy. While it is not "0", a
     * call with different arguments starts at the old key and value.
     */
    public static void GetTopUsers(final Context context, String season, String category, final String orderBy, final FinishItemTops finishItemTops){

        FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        // A one-element array lets the anonymous listener set a flag that the timer reads later.
        // Only onDataChange sets it, so after onCancelled the timer still calls noInternet.
        final boolean done[] ={false};
        final ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<ItemTops> itemTops = new ArrayList<>();
                done[0] = true;
                if(dataSnapshot.getValue()!=null){

                    // value ends as the orderBy field of the last parsed child. If that child
                    // lacks the field, the previous child's value stays, now paired with the new
                    // key.
                    String value = "0";
                    String lastKey = "0";

                    if(dataSnapshot.getValue()!=null){


                        try {

                            for (DataSnapshot item : dataSnapshot.getChildren()) {
                                // lastKey is set before the child is parsed, so if parsing throws,
                                // the cursor still moves to that child.
                                lastKey = item.getKey();

                                // On a later page the first child returned is the cursor row
                                // itself, because startAt is inclusive; skipping it keeps the last
                                // row of one page from repeating on the next. Example with a page
                                // size of 10: the query asks for 11, the first is skipped and 10
                                // new rows remain.
                                if (SingletonInAppBilling.Instance().getLAST_TOP_ID_FIREBASE().compareTo(lastKey) != 0) {
                                    ItemTops itemTop = new ItemTops();
                                    // Each child is read as a map of field name to value. A child
                                    // that is not a map throws ClassCastException, which ends the
                                    // loop in the catch below.
                                    Map map = (Map) item.getValue();
                                    if (map.containsKey("killdead")) {
                                        // Numbers go through String.valueOf and Float.parseFloat.
                                        // A value that is not numeric throws
                                        // NumberFormatException, which ends the page at that
                                        // child.
                                        itemTop.setKilldead(Float.parseFloat(String.valueOf(map.get("killdead"))));
                                        if (orderBy.compareTo("killdead") == 0) {
                                            // When orderBy names this field, its text becomes the
                                            // cursor value. A Long 150 gives "150" and a Double
                                            // 2.5 gives "2.5", and Double.valueOf reads these back
                                            // for the next page.
                                            value = String.valueOf(map.get("killdead"));
                                        }
                                    }
                                    if (map.containsKey("kills")) {
                                        itemTop.setKills(Float.parseFloat(String.valueOf(map.get("kills"))));
                                        if (orderBy.compareTo("kills") == 0) {
                                            value = String.valueOf(map.get("kills"));
                                        }
                                    }
                                    if (map.containsKey("matches")) {
                                        itemTop.setMatches(Float.parseFloat(String.valueOf(map.get("matches"))));
                                        if (orderBy.compareTo("matches") == 0) {
                                            value = String.valueOf(map.get("matches"));
                                        }
                                    }

                                    if (map.containsKey("platform")) {
                                        itemTop.setPlatform(String.valueOf(map.get("platform")));
                                        if (orderBy.compareTo("platform") == 0) {
                                            value = String.valueOf(map.get("platform"));
                                        }
                                    }

                                    if (map.containsKey("score")) {
                                        itemTop.setScore(Float.parseFloat(String.valueOf(map.get("score"))));
                                        if (orderBy.compareTo("score") == 0) {
                                            value = String.valueOf(map.get("score"));
                                        }
                                    }
                                    if (map.containsKey("winrate")) {
                                        itemTop.setWinrate(Float.parseFloat(String.valueOf(map.get("winrate"))));
                                        if (orderBy.compareTo("winrate") == 0) {
                                            value = String.valueOf(map.get("winrate"));
                                        }
                                    }
                                    if (map.containsKey("wins")) {
                                        itemTop.setWins(Float.parseFloat(String.valueOf(map.get("wins"))));
                                        if (orderBy.compareTo("wins") == 0) {
                                            value = String.valueOf(map.get("wins"));
                                        }
                                    }
                                    // The child key is kept as tag; it is also what the skip check
                                    // above compares with the cursor.
                                    itemTop.setTag(item.getKey());

                                    itemTops.add(itemTop);
                                } else {
                                    // The cursor row keeps the cursor's value, so a page that
                                    // holds only that row leaves the cursor where it was.
                                    value = SingletonInAppBilling.Instance().getVALUE_LAST_TOP_ID_FIREBASE();
                                }
                            }
                        }catch (Exception ex){
                            // keep the items parsed so far
                        }
                    }else
                    {
                        value = "0";
                        lastKey = "0";
                    }
                    // Cursor for the next page. lastKey is the key of the last child reached, even
                    // when that child was the skipped cursor row, which keeps its value.
                    SingletonInAppBilling.Instance().setLAST_TOP_ID_FIREBASE(lastKey);
                    SingletonInAppBilling.Instance().setVALUE_LAST_TOP_ID_FIREBASE(value);

                    // The list can be shorter than the page size, or empty when the only child
                    // returned was the cursor row.
                    finishItemTops.finishFirebase(itemTops);
                }
                else {

                    // An empty node delivers an empty list and leaves the cursor unchanged.
                    finishItemTops.finishFirebase(new ArrayList<ItemTops>());
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A cancelled read also delivers an empty list and leaves the cursor unchanged.
                finishItemTops.finishFirebase(new ArrayList<ItemTops>());
            }
        };
        Query q = null;
        // First-page query: the getTOPS_PATH template is filled with season, then category. The
        // children come back in ascending order of orderBy, at most getLimitItemsTops of them.
        q = firebaseHelper.getDataReference(String.format(firebaseHelper.getTOPS_PATH(),season,category)).getRef().orderByChild(orderBy).limitToFirst(SingletonInAppBilling.getLimitItemsTops());
        if (SingletonInAppBilling.Instance().getLAST_TOP_ID_FIREBASE().compareTo("0") != 0) {

            // Firebase orders values of different types separately. The cursor value is therefore
            // passed as a string for platform and as a number for every other field. For those
            // fields the stored value must parse as a double, or this call throws; a float would
            // round it away from the stored value.
            if(orderBy.compareTo("platform")==0)
                q = firebaseHelper.getDataReference(String.format(firebaseHelper.getTOPS_PATH(),season,category)).getRef().orderByChild(orderBy).startAt(SingletonInAppBilling.Instance().getVALUE_LAST_TOP_ID_FIREBASE(), String.valueOf(SingletonInAppBilling.Instance().getLAST_TOP_ID_FIREBASE())).limitToFirst(SingletonInAppBilling.getLimitItemsTops() + 1);
            else{
                // startAt takes both the cursor value and the cursor key, so rows with an equal
                // value are ordered by key and the page resumes exactly at the cursor row. The
                // limit is one higher to make room for that row, which the listener skips.
                q = firebaseHelper.getDataReference(String.format(firebaseHelper.getTOPS_PATH(),season,category)).getRef().orderByChild(orderBy).startAt(Double.valueOf(String.valueOf(SingletonInAppBilling.Instance().getVALUE_LAST_TOP_ID_FIREBASE())), String.valueOf(SingletonInAppBilling.Instance().getLAST_TOP_ID_FIREBASE())).limitToFirst(SingletonInAppBilling.getLimitItemsTops() + 1);
            }


        }
        // keepSynced(true) keeps this query's data mirrored in the local cache, so later reads can
        // be served from it.
        q.keepSynced(true);
        // The listener fires once, for the first value delivered, and is then removed.
        q.addListenerForSingleValueEvent(valueEventListener);

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer's thread after this single run.
                timer.cancel(); //this will cancel the timer of the system
                if(!done[0]) {
                    // This runs on the Timer thread, not the main thread, and context must be a
                    // MainActivity or the cast throws.
                    if (context != null) {
                        ((MainActivity) context).noInternet();
                    }
                }
                }
        }, 20000); // the timer will count 20 seconds

    }

    public float getKilldead() {
        return killdead;
    }

    public float getKills() {
        return kills;
    }

    public float getMatches() {
        return matches;
    }

    public String getPlatform() {
        return platform;
    }

    public float getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public float getWinrate() {
        return winrate;
    }

    public float getWins() {
        return wins;
    }

    public void setKilldead(float killdead) {
        this.killdead = killdead;
    }

    public void setKills(float kills) {
        this.kills = kills;
    }

    public void setMatches(float matches) {
        this.matches = matches;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWinrate(float winrate) {
        this.winrate = winrate;
    }

    public void setWins(float wins) {
        this.wins = wins;
    }
}
