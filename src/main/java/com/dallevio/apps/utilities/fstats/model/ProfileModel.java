/*
 * Fetches a player's stats profile from Firebase, and checks a nickname against a Retrofit web
 * API. getProfile builds a database path from the nickname, reads it once, and turns the snapshot
 * into a ProfileBaseModel tree: platforms hold time periods, and each period holds named stat
 * items. The tree then goes to a ProfileListener. getProfilePlayerFromAPI sends the nickname to
 * the API and reports success, username, platform and error code to a FinishFirebaseListener. Both
 * methods cast the given Context to MainActivity for loading dialogs and snackbars, so they must
 * be called with that activity.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.api.ApiConfig;
import com.dallevio.apps.utilities.fstats.api.RetrofitClient;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishFirebaseListener;
import com.dallevio.apps.utilities.fstats.interfaces.ProfileListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static methods and keeps no state between calls; each call creates its own listeners
 * and, in getProfile, its own timer.
 */
public class ProfileModel {



    /**
     * Works asynchronously: it returns at once, and the result arrives through the
     * ValueEventListener callbacks. psnNick must not be null, because isEmpty is called on it
     * directly.
     */
    public static void getProfile(final Context context, final CoordinatorLayout coordinatorLayout, final ProfileListener listener, String psnNick){




        FirebaseHelper firebaseHelper= SingletonInAppBilling.getFirebaseHelper();

        // An empty nickname means "use the saved player". For example, getProfile(ctx, layout, l,
        // "") reads the nickname stored under the tagPlayer key in the preferences file named by
        // preferences_name.
        if(psnNick.isEmpty()){
            SharedPreferences prefs = context.getSharedPreferences(
                    context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
            psnNick = prefs.getString(context.getString(R.string.tagPlayer), "");
        }

        // If the argument and the stored value are both empty, the method does nothing: no query,
        // no timer and no callback, so any loading dialog the caller showed stays up.
        if(!psnNick.isEmpty()){


            // A one-element array lets the anonymous listener and the timer task share a flag that
            // a final local variable could not hold. Either database callback sets it, and the
            // timer reads it.
            final boolean[] responded = {false};

            ValueEventListener queryValueListener=new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    ProfileBaseModel profileBaseModel=null;

                    // Set before parsing, so even an empty or unparsable snapshot counts as an
                    // answer and the timer will not also report noInternet.
                    responded[0]=true;

                    try{

                        // A null value means nothing is stored at the path. profileBaseModel then
                        // stays null, and the error snackbar is shown below instead of calling the
                        // listener.
                        if(dataSnapshot.getValue()!=null) {

                            // The whole snapshot is also wrapped as a JSONObject so the three
                            // scalar fields can be read with getString by the same key the child
                            // loop found.
                            JSONObject jsonStats = new JSONObject((Map) dataSnapshot.getValue());

                            profileBaseModel =new ProfileBaseModel();

                            // Each top-level child is sorted by its key. accountId, platforms and
                            // username are copied as strings. Any key containing "pc", "xb1" or
                            // "ps4" as a substring becomes a platform entry, and every other key
                            // is ignored.
                            for (DataSnapshot stats : dataSnapshot.getChildren()) {

                                if(stats.getKey().toString().compareTo("accountId")==0){
                                    profileBaseModel.setAccountId(jsonStats.getString("accountId"));
                                }else if(stats.getKey().toString().compareTo("platforms")==0){
                                    profileBaseModel.setPlatforms(jsonStats.getString("platforms"));
                                }else if(stats.getKey().toString().compareTo("username")==0){
                                    profileBaseModel.setUsername(jsonStats.getString("username"));
                                }else if( (stats.getKey().toString().contains("pc")) ||  (stats.getKey().toString().contains("xb1"))
                                        || (stats.getKey().toString().contains("ps4")) ){

                                    String keyPlatform= stats.getKey().toString();
                                    ProfileBaseModel.ListPlatform platform=new ProfileBaseModel.ListPlatform(keyPlatform);
                                    // Inside a platform, each key is a time period whose value is
                                    // an object of stat items. Each stat item is itself an object
                                    // of numeric fields, giving three levels: platform, period,
                                    // item.
                                    JSONObject jsonPlatform= new JSONObject((Map) stats.getValue());

                                    Iterator<String> key=jsonPlatform.keys();
                                    while (key.hasNext()){
                                        String keyPlatformTime=key.next();
                                        PlatformTime platformTime=new PlatformTime(keyPlatformTime);

                                        // This try covers one period only. If a JSONException
                                        // occurs, the trace is printed and the period is still
                                        // added with the items read so far, so the platform and
                                        // the other periods are kept.
                                        try{

                                            //this loop reads the stat items of this platform time.
                                            JSONObject json = (JSONObject)jsonPlatform.get(keyPlatformTime);

                                            Iterator<String> keyItemTime=json.keys();

                                            while (keyItemTime.hasNext()){

                                                // The period's own map is fetched and filled in
                                                // place by the put below; nothing else stores the
                                                // item.
                                                Map<String, ItemTimePlatform> listItem = platformTime.getItemTimePlatform();
                                                ItemTimePlatform itemTimePlatform=new ItemTimePlatform();

                                                String keyItem = keyItemTime.next();

                                                JSONObject jsonItemTime = (JSONObject)json.get(keyItem);

                                                // Every stat field is optional, and an absent one
                                                // leaves the ItemTimePlatform default untouched.
                                                // Each value goes through String.valueOf before
                                                // parsing, so a number or a numeric string both
                                                // work: 2.5 and "2.5" both give 2.5f.
                                                if(jsonItemTime.has("killPerDead")){
                                                    Float killPerDead= Float.valueOf(String.valueOf(jsonItemTime.get("killPerDead")));
                                                    itemTimePlatform.setKillPerDead(killPerDead);
                                                }
                                                if(jsonItemTime.has("kills")){
                                                    // kills is the only field parsed as an Integer; the
                                                    // rest become Float, except lastModified and score
                                                    // (Double) and timePlayed (kept as text).
                                                    Integer kills= Integer.valueOf(String.valueOf(jsonItemTime.get("kills")));
                                                    itemTimePlatform.setKills(kills);
                                                }
                                                if(jsonItemTime.has("killsPerMatch")){
                                                    Float killsPerMatch= Float.valueOf(String.valueOf(jsonItemTime.get("killsPerMatch")));
                                                    itemTimePlatform.setKillsPerMatch(killsPerMatch);
                                                }
                                                if(jsonItemTime.has("killsPerMin")){
                                                    Float killPerMin= Float.valueOf(String.valueOf(jsonItemTime.get("killsPerMin")));
                                                    itemTimePlatform.setKillsPerMin(killPerMin);
                                                }
                                                if(jsonItemTime.has("lastModified")){
                                                    Double lastModified= Double.valueOf(String.valueOf(jsonItemTime.get("lastModified")));
                                                    itemTimePlatform.setLastModified(lastModified);
                                                }
                                                if(jsonItemTime.has("matches")){
                                                    Float matches= Float.valueOf(String.valueOf(jsonItemTime.get("matches")));
                                                    itemTimePlatform.setMatches(matches);
                                                }
                                                if(jsonItemTime.has("score")){
                                                    Double score= Double.valueOf(String.valueOf(jsonItemTime.get("score")));
                                                    itemTimePlatform.setScore(score);
                                                }
                                                if(jsonItemTime.has("timePlayed")){
                                                    // timePlayed is stored as the text form of whatever
                                                    // value is present, without parsing.
                                                    String timePlayed= String.valueOf(jsonItemTime.get("timePlayed"));
                                                    itemTimePlatform.setTimePlayed(timePlayed);
                                                }
                                                if(jsonItemTime.has("top10")){
                                                    Float top10= Float.valueOf(String.valueOf(jsonItemTime.get("top10")));
                                                    itemTimePlatform.setTop10(top10);
                                                }
                                                if(jsonItemTime.has("top12")){
                                                    Float top12= Float.valueOf(String.valueOf(jsonItemTime.get("top12")));
                                                    itemTimePlatform.setTop12(top12);
                                                }
                                                if(jsonItemTime.has("top25")){
                                                    Float top25= Float.valueOf(String.valueOf(jsonItemTime.get("top25")));
                                                    itemTimePlatform.setTop25(top25);
                                                }
                                                if(jsonItemTime.has("top3")){
                                                    Float top3= Float.valueOf(String.valueOf(jsonItemTime.get("top3")));
                                                    itemTimePlatform.setTop3(top3);
                                                }
                                                // Keys such as "top3-5-10", "top6-12-25" and "win%"
                                                // are matched verbatim, punctuation included.
                                                if(jsonItemTime.has("top3-5-10")){
                                                    Float top3_5_10= Float.valueOf(String.valueOf(jsonItemTime.get("top3-5-10")));
                                                    itemTimePlatform.setTop3_5_10(top3_5_10);
                                                }
                                                if(jsonItemTime.has("top5")){
                                                    Float top5= Float.valueOf(String.valueOf(jsonItemTime.get("top5")));
                                                    itemTimePlatform.setTop5(top5);
                                                }
                                                if(jsonItemTime.has("top6")){
                                                    Float top6= Float.valueOf(String.valueOf(jsonItemTime.get("top6")));
                                                    itemTimePlatform.setTop6(top6);
                                                }
                                                if(jsonItemTime.has("top6-12-25")){
                                                    Float top6_12_25= Float.valueOf(String.valueOf(jsonItemTime.get("top6-12-25")));
                                                    itemTimePlatform.setTop6_12_25(top6_12_25);
                                                }
                                                if(jsonItemTime.has("win%")){
                                                    Float win_percentage= Float.valueOf(String.valueOf(jsonItemTime.get("win%")));
                                                    itemTimePlatform.setWin_percentage(win_percentage);
                                                }
                                                if(jsonItemTime.has("wins")){
                                                    Float wins= Float.valueOf(String.valueOf(jsonItemTime.get("wins")));
                                                    itemTimePlatform.setWins(wins);
                                                }

                                                // Items are keyed by their JSON name, so each name
                                                // appears once per period.
                                                listItem.put(keyItem, itemTimePlatform);

                                            }

                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }

                                        // Placed after the inner try, so a period is added even
                                        // when reading its items failed part way.
                                        platform.getPlatformList().add(platformTime);
                                    }

                                    // The platform joins the profile only after all its periods
                                    // are processed, so the list order follows the order of the
                                    // snapshot's children.
                                    profileBaseModel.getPlatformList().add(platform);
                                }
                            }
                        }

                    } catch (JSONException e){
                        // If this catch fires after profileBaseModel was created, the partly
                        // filled model is not null, so it is still passed to the listener below.
                        e.printStackTrace();
                    }

                    // The listener is only ever called with true; failure is shown to the user
                    // through the dialogs helper instead.
                    if(profileBaseModel!=null) {
                        listener.getProfile(true, profileBaseModel);
                    }else{
                        ((MainActivity)context).getDialogsHelper().hideLoading();
                        ((MainActivity)context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getResources().getString(R.string.error_internet),
                                context.getResources().getColor(R.color.alert_snackbar));
                    }
                }


                // The ProfileListener is not called on this path either, so the caller learns of
                // the failure only through the hidden loading dialog and the snackbar.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A refused read is an answer too: the error shows now, not noInternet later.
                    responded[0]=true;
                    ((MainActivity)context).getDialogsHelper().hideLoading();
                    ((MainActivity)context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getResources().getString(R.string.error_internet),
                            context.getResources().getColor(R.color.alert_snackbar));
                }
            };

            // The nickname is inserted into the profile path format with String.format. For
            // example, if the format were "profiles/%s", the nickname "abc" would read
            // "profiles/abc".
            Query refProfile=firebaseHelper.getDataReference(String.format(firebaseHelper.getPROFILE_PATH(), psnNick) ).getRef();
            // keepSynced(true) keeps this location synced in Firebase's local cache, so later
            // single reads can be answered from local data.
            refProfile.keepSynced(true);
            // A single-value listener fires once with the current data and is then removed, so
            // each getProfile call gets at most one onDataChange or onCancelled.
            refProfile.addListenerForSingleValueEvent(queryValueListener);

            // The timer thread wakes after MainActivity's GLOBAL_TIMEOUT in milliseconds and
            // cancels itself so the thread ends. It calls noInternet only if neither database
            // callback has run by then; otherwise it does nothing.
            final Timer myTimer = new Timer();
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    myTimer.cancel();
                    if (!responded[0]){
                        if(context!=null) {
                            ((MainActivity) context).noInternet();
                        }
                    }
                }
            },((MainActivity)context).getGLOBAL_TIMEOUT());

        }
    }


    /**
     * Sends the nickname to the API asynchronously. In every branch of onResponse and onFailure
     * the listener is called exactly once. The FinishFirebaseListener receives a success flag, the
     * username, the platform and an error code.
     */
    public static void getProfilePlayerFromAPI(final Context context,String nickPlayer, final CoordinatorLayout coordinatorLayout, final FinishFirebaseListener listener){

         Call<ResponseModel> call= RetrofitClient.getApi().create(ApiConfig.class).
                getProfile(RetrofitClient.getAPIKEY(),RetrofitClient.getSourceCode(), RetrofitClient.getSourceLoc()
                        ,nickPlayer);

        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                if(response!=null) {

                    if(response.body()!=null) {

                        // The success payload is read as a Gson JsonObject. Without a "status" key
                        // the response counts as "player not found".
                        JsonObject object=(JsonObject) response.body().getResponse().getSuccess();

                        if (object.has("status")) {

                            String username = "";
                            String platform = "";
                            String code = "";

                            if (object.has("username")) {
                                // toString on a JSON string keeps its quotes, so "\"Ninja \""
                                // becomes "Ninja " after cutting the first and last characters,
                                // then "Ninja" after trim.
                                username = object.get("username").toString();
                                username = username.substring(1, username.length() - 1);
                                username = username.trim();
                            }
                            if (object.has("platform")) {
                                // Unlike username, platform is passed on as raw JSON text, quotes
                                // included, for example "\"pc\"".
                                platform = object.get("platform").toString();
                            }

                            // The check runs on the quoted text, so any status whose text contains
                            // "success" counts as success.
                            if (object.get("status").toString().contains("success")) {

                                // The early return skips the hideLoading call at the end, so on
                                // success the loading dialog is left for the listener's side to
                                // close.
                                listener.finishFirebase(true, username, platform, "");
                                return;

                            } else {

                                if (object.has("code")) {
                                    code = object.get("code").toString();
                                    // Quotes are stripped, so "\"notfound\"" becomes notfound and
                                    // can be compared with plain strings.
                                    code = code.replace("\"", "");
                                }

                                listener.finishFirebase(false, username, platform, code);

                                // Only an empty code or "notfound" shows the not-found snackbar.
                                // Any other code reaches the listener alone, which must report it.
                                if(code.isEmpty() || code.equals("notfound")){
                                    ((MainActivity)context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getResources().getString(R.string.no_player_founded),
                                            context.getResources().getColor(R.color.alert_snackbar));
                                }
                            }
                        } else {
                            // A response with no status is treated like "not found": the listener
                            // gets empty values and the user sees the not-found message.
                            listener.finishFirebase(false, "", "","");

                            ((MainActivity)context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getResources().getString(R.string.no_player_founded),
                                    context.getResources().getColor(R.color.alert_snackbar));

                        }

                    }else{
                        // Retrofit leaves the body null for non-success HTTP statuses, so those
                        // end here with the same not-found handling.
                        listener.finishFirebase(false, "", "", "");

                        ((MainActivity)context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getResources().getString(R.string.no_player_founded),
                                context.getResources().getColor(R.color.alert_snackbar));
                    }
                    ((MainActivity)context).getDialogsHelper().hideLoading();
                }
            }
            // Network or conversion failures report false with empty values and hide the loading
            // dialog, but show no snackbar.
            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {

                listener.finishFirebase(false, "", "","");
                ((MainActivity)context).getDialogsHelper().hideLoading();
            }
        });


    }

}
