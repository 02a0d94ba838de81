/*
 * Fetches a player's stats and game-mode lists from Firebase Realtime Database paths built by
 * FirebaseHelper, and checks a player name against a REST API through Retrofit. Each of the five
 * Firebase methods first replaces an empty player with the name saved in shared preferences, and
 * returns with no callback if that is also empty. All five start a java.util.Timer set to
 * MainActivity's global timeout, and most of them first attach a one-shot listener with
 * keepSynced. A one-element responded array, shared by the listener and the timer task, decides
 * whether the timer reports failure. The Context must be a MainActivity, because every method
 * casts it.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;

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
import com.dallevio.apps.utilities.fstats.interfaces.FinishGameModes;
import com.dallevio.apps.utilities.fstats.interfaces.FinishStats;
import com.dallevio.apps.utilities.fstats.interfaces.ProfileListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileV2Model {
    /**
     * Reads every child of the season overview node into the PlatformTime map, keyed by child key,
     * and passes that map to listener.getOverview. It passes true once Firebase answers, or false
     * from the timer if Firebase has not answered within the timeout.
     */
    public static void getOverview(final Context c, String player, String platform, String season, final ProfileListener listener) {

        // Shared helper that supplies the database references and path formats.
        final FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        // Created up front so the data callback and the timeout report the same map. The timer
        // reports it only while responded[0] is false, which is before the callback has started
        // filling it.
        final PlatformTime platformTime = new PlatformTime(platform);
        // An empty argument means the current player, so the name stored under tagPlayer in the
        // app's private preferences is used instead.
        if (player.isEmpty()) {
            player = c.getSharedPreferences(c.getString(R.string.preferences_name), Context.MODE_PRIVATE).getString(c.getString(R.string.tagPlayer), "");
        }
        // With no stored name either, the method returns before querying or arming the timer, so
        // the listener is never called.
        if (player.isEmpty()) {
            return;
        }

        // A one-element array lets the anonymous listener set the flag and the TimerTask read it,
        // since captured locals must be effectively final.
        final boolean[] responded = new boolean[1];
        responded[0] = false;

        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Marked before parsing, so a parse failure still counts as a response and
                // suppresses the timeout report.
                responded[0] = true;
                try {


                    // A missing node gives null here. The map then stays empty and the listener
                    // still gets true.
                    if (dataSnapshot.getValue() != null) {

                        // Each child becomes one ItemTimePlatform, stored under the child's key.
                        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();


                        while (childIterator.hasNext()) {
                            DataSnapshot childSnapshot = childIterator.next();

                            ItemTimePlatform itemTimePlatform = new ItemTimePlatform();

                            // Each child must hold a map. A scalar child throws
                            // ClassCastException, which ends the loop with the earlier children
                            // already stored.
                            JSONObject jOBJdata = new JSONObject((Map) childSnapshot.getValue());


                            // Values are converted through their text form, so Firebase Long and
                            // Double numbers both parse: 7 becomes "7" and then 7.0f.
                            if (jOBJdata.has("killPerDead"))
                                itemTimePlatform.setKillPerDead(Float.valueOf(String.valueOf(jOBJdata.get("killPerDead"))));
                            // kills must be a whole number. A stored 7.5 reaches Integer.valueOf
                            // as "7.5" and throws.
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
                            // timePlayed is kept as text, with no parsing.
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


                            // A child is stored only after all its keys have parsed, so a child
                            // that throws midway is not added.
                            platformTime.getItemTimePlatform().put(childSnapshot.getKey(), itemTimePlatform);
                        }

                    }
                } catch (Exception ex) {
                    // Exceptions are printed and swallowed, and the listener below is still called
                    // with whatever was already stored.
                    ex.printStackTrace();
                }


                if (platformTime != null)
                    listener.getOverview(true, platformTime.getItemTimePlatform());
            }
        };


        // The path format is filled with player, platform and season. getRef returns the
        // DatabaseReference itself, which serves as the query.
        Query query = firebaseHelper.getDataReference(String.format(firebaseHelper.getPROFILE_PATH_V2_OVERVIEW(), player, platform, season)).getRef();
        // keepSynced keeps this location's local copy current, so the one-shot read can be
        // answered from cache.
        query.keepSynced(true);
        // A single-value listener fires at most once and is then removed.
        query.addListenerForSingleValueEvent(valueEventListener);

        // Reports a failure if Firebase has not answered within the global timeout
        final Timer timer = new Timer();

        // The task runs even after data has arrived. It always cancels the Timer so its thread
        // ends, and it reports only when no data came.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!responded[0] && c != null)
                    listener.getOverview(false, platformTime.getItemTimePlatform());
            }
        };

        // Timer.schedule takes milliseconds, so getGLOBAL_TIMEOUT is used as a delay in ms. The
        // cast throws ClassCastException if c is not a MainActivity, and by then the query is
        // already attached.
        timer.schedule(timerTask, ((MainActivity) c).getGLOBAL_TIMEOUT());


    }

    /**
     * For each child of the game-modes node, builds a GameModesModel with the child's key as the
     * platform and its child values as mode names. It passes finish(true, list) on data, or
     * finish(false) with a fresh empty list on timeout.
     */
    public static void getModes(final Context c, String player, String platform, String season, final FinishGameModes finish) {

        final FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        if (player.isEmpty()) {
            player = c.getSharedPreferences(c.getString(R.string.preferences_name), Context.MODE_PRIVATE).getString(c.getString(R.string.tagPlayer), "");
        }
        if (player.isEmpty()) {
            return;
        }


        final boolean[] responded = new boolean[1];
        responded[0] = false;

        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A new list is made for each response, so an absent node yields finish with true
                // and an empty list.
                List<GameModesModel> gameModesModels = new ArrayList<>();
                responded[0] = true;
                try {


                    if (dataSnapshot.getValue() != null) {


                        // The snapshot must be a map. A scalar node throws here, the catch below
                        // takes it, and the list stays empty.
                        JSONObject jObjDivision = new JSONObject((Map) dataSnapshot.getValue());

                        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();

                        // Declared outside the loop but replaced with a new list for each child,
                        // so models never share a mode list.
                        ArrayList<String> modes = null;

                        while (childIterator.hasNext()) {
                            DataSnapshot childSnapshot = childIterator.next();

                            GameModesModel gameModesModel = new GameModesModel();
                            // The child's key is used as the platform.
                            gameModesModel.setPlatform(childSnapshot.getKey());

                            // A child without a value still gets a model and is added below, but
                            // setModes is not called for it.
                            if (childSnapshot.getValue() != null) {
                                modes = new ArrayList<>();

                                Iterator<DataSnapshot> modeIterator = childSnapshot.getChildren().iterator();


                                while (modeIterator.hasNext()) {
                                    DataSnapshot modeSnapshot = modeIterator.next();
                                    // Each child value is taken as text via String.valueOf. Only
                                    // the exact, case-sensitive _default is renamed, and any other
                                    // value is kept as stored.
                                    String mode = String.valueOf(modeSnapshot.getValue());
                                    // The default mode is shown as competitive
                                    if (mode.compareTo("_default") == 0)
                                        mode = "competitive";
                                    modes.add(mode);
                                }
                                gameModesModel.setModes(modes);
                            }

                            gameModesModels.add(gameModesModel);
                        }


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // finish receives true once data has arrived, even if parsing threw partway. The
                // list then holds the models added before the failure.
                finish.finish(true, gameModesModels);
            }
        };


        // The path format is filled from player and platform. keepSynced and the one-shot listener
        // behave as in getOverview.
        Query query = firebaseHelper.getDataReference(String.format(firebaseHelper.getGAMEMODES_PATH(), player, platform, platform)).getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);


        final Timer timer = new Timer();

        // The timeout path reports false with an empty list, not null, when no data arrived in
        // time.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!responded[0] && c != null)
                    finish.finish(false, new ArrayList<>());
            }
        };

        // Uses the same millisecond delay and MainActivity cast as getOverview.
        timer.schedule(timerTask, ((MainActivity) c).getGLOBAL_TIMEOUT());


    }

    /**
     * Runs the same query, parsing and timeout as getModes, on the same game-modes path with the
     * same arguments. For a given player and platform, both methods deliver the same platform
     * list.
     */
    public static void getGamePlatforms(final Context c, String player, String platform, final FinishGameModes finish) {

        final FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        if (player.isEmpty()) {
            player = c.getSharedPreferences(c.getString(R.string.preferences_name), Context.MODE_PRIVATE).getString(c.getString(R.string.tagPlayer), "");
        }
        if (player.isEmpty()) {
            return;
        }


        final boolean[] responded = new boolean[1];
        responded[0] = false;

        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                List<GameModesModel> gameModesModels = new ArrayList<>();
                // Set before parsing, as in getModes, so a parse error never also produces a
                // timeout report.
                responded[0] = true;
                try {


                    if (dataSnapshot.getValue() != null) {

                        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();

                        ArrayList<String> modes = null;

                        while (childIterator.hasNext()) {
                            DataSnapshot childSnapshot = childIterator.next();

                            GameModesModel gameModesModel = new GameModesModel();
                            gameModesModel.setPlatform(childSnapshot.getKey());

                            if (childSnapshot.getValue() != null) {
                                modes = new ArrayList<>();

                                Iterator<DataSnapshot> modeIterator = childSnapshot.getChildren().iterator();


                                while (modeIterator.hasNext()) {
                                    DataSnapshot modeSnapshot = modeIterator.next();
                                    String mode = String.valueOf(modeSnapshot.getValue());
                                    // The default mode is shown as competitive
                                    if (mode.compareTo("_default") == 0)
                                        mode = "competitive";
                                    modes.add(mode);
                                }
                                gameModesModel.setModes(modes);
                            }

                            gameModesModels.add(gameModesModel);
                        }


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                finish.finish(true, gameModesModels);
            }
        };


        // The path arguments are identical to those in getModes.
        Query query = firebaseHelper.getDataReference(String.format(firebaseHelper.getGAMEMODES_PATH(), player, platform, platform)).getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);


        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!responded[0] && c != null)
                    finish.finish(false, new ArrayList<>());
            }
        };

        timer.schedule(timerTask, ((MainActivity) c).getGLOBAL_TIMEOUT());


    }

    /**
     * Works like getOverview but reads the node for one mode within the season. It reports through
     * the same ProfileListener.getOverview callback, with a map from child key to
     * ItemTimePlatform.
     */
    public static void getStatsDetails(final Context c, String player, String platform, String season, String mode, final ProfileListener listener) {
        final FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        // Shared by the callback and the timer, as in getOverview.
        final PlatformTime platformTime = new PlatformTime(platform);
        if (player.isEmpty()) {
            player = c.getSharedPreferences(c.getString(R.string.preferences_name), Context.MODE_PRIVATE).getString(c.getString(R.string.tagPlayer), "");
        }
        if (player.isEmpty()) {
            return;
        }

        final boolean[] responded = new boolean[1];
        responded[0] = false;

        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Marked before parsing, so a conversion error does not also trigger the timeout
                // report.
                responded[0] = true;
                try {


                    if (dataSnapshot.getValue() != null) {

                        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();


                        while (childIterator.hasNext()) {
                            DataSnapshot childSnapshot = childIterator.next();

                            ItemTimePlatform itemTimePlatform = new ItemTimePlatform();

                            // Children must hold maps. The parsing rules match getOverview,
                            // including the whole-number rule for kills.
                            JSONObject jOBJdata = new JSONObject((Map) childSnapshot.getValue());


                            if (jOBJdata.has("killPerDead"))
                                itemTimePlatform.setKillPerDead(Float.valueOf(String.valueOf(jOBJdata.get("killPerDead"))));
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


                            // A child that failed during parsing is never put, because the
                            // exception skips this line.
                            platformTime.getItemTimePlatform().put(childSnapshot.getKey(), itemTimePlatform);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                if (platformTime != null)
                    listener.getOverview(true, platformTime.getItemTimePlatform());
            }
        };


        // The path format is filled with player, platform, season and mode, in that order.
        Query query = firebaseHelper.getDataReference(String.format(firebaseHelper.getPROFILE_PATH_V2_STATS_DETAILS(), player, platform, season, mode)).getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);

        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Reports false with the map, which is still empty, unless the callback has
                // started by then.
                timer.cancel();
                if (!responded[0] && c != null)
                    listener.getOverview(false, platformTime.getItemTimePlatform());
            }
        };

        timer.schedule(timerTask, ((MainActivity) c).getGLOBAL_TIMEOUT());


    }

    /**
     * Creates an empty ItemTimePlatform and a timeout that passes it to finish with false, unless
     * responded[0] has been set by then.
     */
    public static void getProfileStats(final Context c, String player, String platform, String season, String mode, final FinishStats listener) {

        final FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        // Created before the player check, and handed to the listener unchanged by the timer.
        final ItemTimePlatform itemTimePlatform = new ItemTimePlatform();
        if (player.isEmpty()) {
            player = c.getSharedPreferences(c.getString(R.string.preferences_name), Context.MODE_PRIVATE).getString(c.getString(R.string.tagPlayer), "");
        }
        if (player.isEmpty()) {
            return;
        }

        final boolean[] responded = new boolean[1];
        responded[0] = false;

        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer cancels itself first, so its thread ends whether or not it reports.
                timer.cancel();
                if (!responded[0] && c != null)
                    listener.finish(false, itemTimePlatform);
            }
        };

        // Requires c to be a MainActivity, as in the other methods.
        timer.schedule(timerTask, ((MainActivity) c).getGLOBAL_TIMEOUT());


    }

    /**
     * Looks up a player through the REST API and reports through finishFirebase(found, name,
     * platform, code). It also hides the loading dialog and, for unknown players, shows a snackbar
     * on rootView. Retrofit runs these callbacks on Android's main thread, which the UI calls
     * need.
     */
    public static void getProfilePlayerFromAPI(final Context c, final String player, final CoordinatorLayout rootView, final FinishFirebaseListener finishFirebaseListener) {

        // Each call creates a new ApiConfig implementation from the shared Retrofit instance.
        ApiConfig apiConfig = RetrofitClient.getApi().create(ApiConfig.class);

        // The key and source values from RetrofitClient are sent together with the player name as
        // the request arguments.
        Call<ResponseModel> request = apiConfig.getProfile(RetrofitClient.getAPIKEY(), RetrofitClient.getSourceCode(), RetrofitClient.getSourceLoc(), player);

        // enqueue runs the request in the background, and exactly one of the two callbacks below
        // is invoked.
        request.enqueue(new Callback<ResponseModel>() {


            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {

                // A network or conversion failure is reported as not found with empty strings, and
                // the loading dialog is closed without a snackbar.
                finishFirebaseListener.finishFirebase(false, "", "", "");
                ((MainActivity) c).getDialogsHelper().hideLoading();

            }

            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                if (response != null) {

                    // HTTP error statuses reach onResponse with a null body, so they take the else
                    // branch below.
                    if (response.body() != null) {

                        // The success element is cast to JsonObject, so a JSON array or primitive
                        // there throws ClassCastException.
                        JsonObject data = (JsonObject) response.body().getResponse().getSuccess();
                        // Without a status field, the player counts as not found.
                        if (data.has("status")) {
                            String platform = "";
                            String playerName = "";
                            if (data.has("username")) {
                                // toString of a JSON string keeps its quotes, so the first and
                                // last characters are cut and the result is trimmed. For example,
                                // "abc " with its quotes becomes abc.
                                playerName = data.get("username").toString();
                                playerName = playerName.substring(1, playerName.length() - 1).trim();
                            }
                            if (data.has("platform")) {
                                // Unlike the name, the platform is passed as the raw toString
                                // text, which includes the quotes for a JSON string.
                                platform = data.get("platform").toString();
                            }
                            // This is a substring test on the quoted text, so any status
                            // containing success counts as a success.
                            if (data.get("status").toString().contains("success")) {
                                finishFirebaseListener.finishFirebase(true, playerName, platform, "");
                                // The loading dialog is left open on success
                                return;
                            } else {

                                String code = "";
                                if (data.has("code")) {
                                    // Every double quote is removed, so the JSON string "notfound"
                                    // becomes notfound.
                                    code = data.get("code").toString();
                                    code = code.replace("\"", "");
                                }
                                // Reported with true even though the status is not success. The
                                // code is what tells this case apart, and the platform is empty
                                // here.
                                finishFirebaseListener.finishFirebase(true, playerName, "", code);
                                // The snackbar appears only for an empty code or notfound. Any
                                // other code is passed on without a message.
                                if (code.isEmpty() || code.equals("notfound")) {
                                    ((MainActivity) c).getDialogsHelper().showSnackBar(rootView, c.getResources().getString(R.string.no_player_founded), c.getResources().getColor(R.color.alert_snackbar));
                                }
                            }
                        } else {
                            finishFirebaseListener.finishFirebase(false, "", "", "");

                            ((MainActivity) c).getDialogsHelper().showSnackBar(rootView, c.getResources().getString(R.string.no_player_founded), c.getResources().getColor(R.color.alert_snackbar));
                        }
                    } else {
                        // A null body, as happens for an HTTP error status, is reported as not
                        // found.
                        finishFirebaseListener.finishFirebase(false, "", "", "");

                        ((MainActivity) c).getDialogsHelper().showSnackBar(rootView, c.getResources().getString(R.string.no_player_founded), c.getResources().getColor(R.color.alert_snackbar));
                    }

                    ((MainActivity) c).getDialogsHelper().hideLoading();
                }
            }
        });
    }

}
