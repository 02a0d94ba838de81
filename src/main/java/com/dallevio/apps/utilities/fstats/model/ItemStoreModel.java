/*
 * Serializable store item plus getDaily, which loads a list of these from the Firebase Realtime
 * Database. The language saved in SharedPreferences selects the path: with shop true it reads the
 * first six entries of DAILY_PATH, otherwise the whole FEATURED_PATH node. The snapshot is read as
 * a list of attribute maps, turned into ItemStoreModel objects and handed to FinishDailyListener.
 * A Timer calls MainActivity.noInternet if the shared response flag is still unset after
 * GLOBAL_TIMEOUT. The Context must be a MainActivity, because the timer code casts it.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishDailyListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ItemStoreModel implements Serializable {

    /**
     * Fields default to empty strings or 0, so a key missing from the Firebase entry leaves the
     * default instead of null.
     */
    private String cost = "";
    private String image_solid = "";
    private String image_transparent = "";
    private String name = "";
    private String rarity = "";
    private String type = "";
    private long keyFirebase = 0;
    private String description = "";
    private String image_featured = "";


    public String getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_featured() {
        return image_featured;
    }

    public String getImage_solid() {
        return image_solid;
    }

    public String getImage_transparent() {
        return image_transparent;
    }

    public long getKeyFirebase() {
        return keyFirebase;
    }

    public String getName() {
        return name;
    }

    public String getRarity() {
        return rarity;
    }

    public String getType() {
        return type;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage_featured(String image_featured) {
        this.image_featured = image_featured;
    }

    public void setImage_solid(String image_solid) {
        this.image_solid = image_solid;
    }

    public void setImage_transparent(String image_transparent) {
        this.image_transparent = image_transparent;
    }

    public void setKeyFirebase(long keyFirebase) {
        this.keyFirebase = keyFirebase;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static void getDaily(final Context context, SharedPreferences preferences, final FinishDailyListener listener,
                                boolean shop) {
        // With a null context or preferences the method returns at once, and the listener is never
        // called.
        if (context == null || preferences == null) return;
        // The language falls back to "en" when no preference is stored under the
        // preferences_language key, and it is substituted into the chosen path format.
        String language = preferences.getString(context.getString(R.string.preferences_language), "en");

        FirebaseHelper firebaseHelper = SingletonInAppBilling.getFirebaseHelper();
        // A one-element array, so the listener and the TimerTask share a flag that captured locals
        // could not be.
        final boolean[] alreadyResponse = {false};
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<ItemStoreModel> itemModels = new ArrayList<>();
                if (dataSnapshot.getValue() != null) {
                    // The flag is set only when the snapshot has a value. An empty snapshot still
                    // sends an empty list to the listener, but the timer then also calls
                    // noInternet.
                    alreadyResponse[0] = true;
                    if (dataSnapshot.getValue() != null) {
                        try {
                            // The node must come back as a List; any other shape throws
                            // ClassCastException, which is caught, and the models parsed so far
                            // are still delivered.
                            List<Object> data = (List<Object>) dataSnapshot.getValue();
                            for (int i = 0; i < data.size(); i++) {
                                ItemStoreModel storeItem = new ItemStoreModel();
                                // A null element still adds a blank model, so positions stay in
                                // step with the source indexes. Example: [item, null, item] gives
                                // three models, with the middle one all defaults.
                                if (data.get(i) != null) {
                                    Map<String, Object> itemAttributes = (Map<String, Object>) data.get(i);
                                    if (itemAttributes.containsKey("cost")) {
                                        storeItem.setCost(String.valueOf(itemAttributes.get("cost")));
                                    }
                                    if (itemAttributes.containsKey("image_solid")) {
                                        storeItem.setImage_solid(String.valueOf(itemAttributes.get("image_solid")));
                                    }
                                    if (itemAttributes.containsKey("image_transparent")) {
                                        storeItem.setImage_transparent(String.valueOf(itemAttributes.get("image_transparent")));
                                    }
                                    if (itemAttributes.containsKey("name")) {
                                        storeItem.setName(String.valueOf(itemAttributes.get("name")));
                                    }
                                    if (itemAttributes.containsKey("rarity")) {
                                        storeItem.setRarity(String.valueOf(itemAttributes.get("rarity")));
                                    }
                                    if (itemAttributes.containsKey("type")) {
                                        storeItem.setType(String.valueOf(itemAttributes.get("type")));
                                    }
                                    if (itemAttributes.containsKey("image_featured")) {
                                        storeItem.setImage_featured(String.valueOf(itemAttributes.get("image_featured")));
                                    }
                                }
                                itemModels.add(storeItem);
                            }
                        } catch (Exception ex) {
                            Log.d("", ex.getMessage());
                        }
                    }
                    listener.finishDailyListener(itemModels);
                } else {
                    listener.finishDailyListener(new ArrayList<ItemStoreModel>());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Cancellation sends an empty list without setting the flag, so the timeout check
                // still calls noInternet afterwards.
                listener.finishDailyListener(new ArrayList<ItemStoreModel>());
            }
        };
        Query storeQuery = null;
        if (shop) {
            // In shop mode only the first 6 children of the daily path are fetched, so a daily
            // list holds at most 6 models.
            storeQuery = firebaseHelper.getDataReference(String.format(firebaseHelper.getDAILY_PATH(), language)).getRef().limitToFirst(6);
        } else {
            // Without shop the whole featured node is read, so its size is limited only by the
            // data.
            storeQuery = firebaseHelper.getDataReference(String.format(firebaseHelper.getFEATURED_PATH(), language)).getRef();
        }
        // keepSynced keeps this path cached locally so that later reads can come from the local
        // copy.
        storeQuery.keepSynced(true);
        storeQuery.addListenerForSingleValueEvent(valueEventListener);

        // The one-shot timer fires after GLOBAL_TIMEOUT milliseconds and calls noInternet if no
        // non-empty snapshot has arrived. The query is not removed, so a late reply still reaches
        // the listener.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system
                if (!alreadyResponse[0]) {
                    ((MainActivity) context).noInternet();
                }
            }
        }, ((MainActivity) context).getGLOBAL_TIMEOUT());
    }
}
