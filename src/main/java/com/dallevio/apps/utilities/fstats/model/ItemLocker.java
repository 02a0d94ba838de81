/*
 * Serializable locker item plus two static loaders that read it from the Firebase Realtime
 * Database through SingletonInAppBilling's FirebaseHelper. GetLockerItem pages through the
 * platform's locker path: it resumes from the key held in SingletonInAppBilling's
 * LAST_LOCKER_ID_FIREBASE, packs the children into rows of three, and stores the last key plus one
 * so the next call fetches the next page. GetSingleLockerItem reads one node by path and does no
 * paging. Both register a one-shot listener, report through FinishItemLocker, and start a Timer
 * that acts after MainActivity's GLOBAL_TIMEOUT if no data has arrived. The Context passed in must
 * be a MainActivity, because both loaders cast it.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishItemLocker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ItemLocker implements Serializable {

    /**
     * Every field starts as an empty string or 0, so a key missing from the Firebase node leaves
     * the default in place rather than null.
     */
    private String d = "";
    private String i = "";
    private String n = "";
    private int p = 0;
    private String r = "";
    private String video = "";
    private String image_featured = "";

    public String getD() {
        return d;
    }

    public String getI() {
        return i;
    }

    public String getImage_featured() {
        return image_featured;
    }

    public String getN() {
        return n;
    }

    public int getP() {
        return p;
    }

    public String getR() {
        return r;
    }

    public String getVideo() {
        return video;
    }

    public static void GetLockerItem(final Context context,
                                     final String platform,
                                     final FinishItemLocker listener) {

        // The default query takes the first getLimitItemsLocker() children of LOCKER_PATH
        // formatted with the platform, which is used when no page has been read yet.
        Query lockerQuery = SingletonInAppBilling.getFirebaseHelper().getDataReference(String.format(SingletonInAppBilling.getFirebaseHelper().getLOCKER_PATH(), platform)).getRef().limitToFirst(SingletonInAppBilling.getLimitItemsLocker());
        // A stored id other than "0" means an earlier page was read, so the query orders by key
        // and starts at that id with the same limit; startAt is inclusive, which is why the stored
        // id is the previous last key plus one.
        if (SingletonInAppBilling.Instance().getLAST_LOCKER_ID_FIREBASE().compareTo("0") != 0) {
            lockerQuery = SingletonInAppBilling.getFirebaseHelper().getDataReference(String.format(SingletonInAppBilling.getFirebaseHelper().getLOCKER_PATH(), platform)).getRef().orderByKey().startAt(String.valueOf(SingletonInAppBilling.Instance().getLAST_LOCKER_ID_FIREBASE())).limitToFirst(SingletonInAppBilling.getLimitItemsLocker());
        }
        // A one-element array lets both the anonymous listener and the TimerTask read and set the
        // flag, since captured locals must be effectively final.
        final boolean[] alreadyResponse = {false};
        // keepSynced keeps this location cached locally so that repeat reads can be served from
        // the local copy.
        lockerQuery.keepSynced(true);
        // The cast throws ClassCastException if the context is not a MainActivity, before any
        // query is attached.
        final MainActivity mainActivity = (MainActivity) context;
        if (mainActivity.getDialogsHelper() != null) {
            mainActivity.getDialogsHelper().showLoading(false);
        }
        lockerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The flag is set on every data callback, including an empty snapshot, so the
                // timeout only fires when no data callback came in time.
                alreadyResponse[0] = true;
                if (dataSnapshot.getValue() != null) {
                    List<ItemsFromLocker> rows = new ArrayList<>();
                    ItemsFromLocker itemsFromLocker = new ItemsFromLocker();
                    List<ItemLocker> listItems = new ArrayList<>();
                    int counter = 0;
                    String lastKey = "";
                    // Children arrive in query order, and each is read as a map of attributes; a
                    // key absent from the map keeps the field default.
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        // A child whose value is not a map, or whose p does not parse, throws
                        // here; the catch drops that child alone and the loop goes on.
                        try {
                            ItemLocker lockerItem = new ItemLocker();
                            Map<String, Object> itemAttributes = (Map<String, Object>) postSnapshot.getValue();
                            if (itemAttributes.containsKey("d")) {
                                lockerItem.setD(String.valueOf(itemAttributes.get("d")));
                            }
                            if (itemAttributes.containsKey("i")) {
                                // The i value is prefixed with the url_weapons resource formatted
                                // with "locker" and the platform, and the raw value is appended
                                // with no separator; image_featured below gets a "/" between the
                                // two.
                                String val = context.getResources().getString(R.string.url_weapons);
                                lockerItem.setI(String.format(val, "locker", platform) + itemAttributes.get("i"));
                            }
                            if (itemAttributes.containsKey("n")) {
                                lockerItem.setN(String.valueOf(itemAttributes.get("n")));
                            }
                            if (itemAttributes.containsKey("p")) {
                                // p goes through String.valueOf before parseInt, so a stored Long
                                // 5 becomes "5" and then 5; a value such as 5.0 throws
                                // NumberFormatException and the child is skipped.
                                lockerItem.setP(Integer.parseInt(String.valueOf(itemAttributes.get("p"))));
                            }
                            if (itemAttributes.containsKey("r")) {
                                lockerItem.setR(String.valueOf(itemAttributes.get("r")));
                            }
                            if (itemAttributes.containsKey("video")) {
                                lockerItem.setVideo(String.valueOf(itemAttributes.get("video")));
                            }
                            if (itemAttributes.containsKey("image_featured")) {
                                lockerItem.setImage_featured(String.format(context.getResources().getString(R.string.url_weapons), "locker", platform) + "/" + (String) itemAttributes.get("image_featured"));
                            }

                            // lastKey is only updated after a child parses in full, so a skipped
                            // child never advances the paging position.
                            lastKey = postSnapshot.getKey();
                            listItems.add(lockerItem);
                            counter++;
                            // A row is flushed when it reaches three items. With 7 parsed children
                            // this gives rows of 3 and 3, and the single leftover item is added
                            // after the loop.
                            if (counter > 2) {
                                itemsFromLocker.setItemLockers(listItems);
                                rows.add(itemsFromLocker);
                                itemsFromLocker = new ItemsFromLocker();
                                listItems = new ArrayList<>();
                                counter = 0;
                            }
                        } catch (Exception ex) {
                            // A child that fails to parse is skipped; the page is reported once,
                            // below.
                        }
                    }
                    // Full rows are flushed and reset inside the loop, so this adds the remaining
                    // 1 or 2 items as a short final row, or nothing when the count divided evenly.
                    if (listItems.size() > 0 && listItems.size() < 3) {
                        itemsFromLocker.setItemLockers(listItems);
                        rows.add(itemsFromLocker);
                    }
                    // Keys must be decimal integers, because Integer.valueOf throws on anything
                    // else. Example: last key "41" stores "42", and the next call starts at 42.
                    if (lastKey.compareTo("") != 0) {
                        Integer m = Integer.valueOf(lastKey) + 1;
                        SingletonInAppBilling.Instance().setLAST_LOCKER_ID_FIREBASE(String.valueOf(m));
                    }
                    // A page whose children all failed to parse still reports success with an
                    // empty row list and leaves the stored id unchanged.
                    listener.finishFirebase(true, rows);
                } else {
                    // A snapshot with no value reports success with an empty list and leaves the
                    // stored id unchanged.
                    listener.finishFirebase(true, new ArrayList<ItemsFromLocker>());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Cancellation is also reported with ok true and an empty list, so callers cannot
                // tell it apart from an empty page by the flag.
                listener.finishFirebase(true, new ArrayList<ItemsFromLocker>());
            }
        });
        // A one-shot check after GLOBAL_TIMEOUT milliseconds: if no data callback has come,
        // MainActivity.noInternet is called. The query is not removed, so a late response still
        // reaches the listener. Cancelling inside run ends the Timer's thread once the task has
        // run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system
                if (!alreadyResponse[0]) {
                    if (context != null) {
                        mainActivity.noInternet();
                    }
                }
            }
        }, mainActivity.getGLOBAL_TIMEOUT());
    }

    public static void GetSingleLockerItem(final Context context,
                                           final String platform,
                                           final FinishItemLocker listener,
                                           final String path) {

        // The node at the given path is read directly, with no limit or ordering, and the stored
        // paging id is neither read nor changed.
        Query lockerQuery = SingletonInAppBilling.getFirebaseHelper().getDataReference(path).getRef();
        final boolean[] alreadyResponse = {false};
        lockerQuery.keepSynced(true);
        lockerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                alreadyResponse[0] = true;
                if (dataSnapshot.getValue() != null) {
                    ItemLocker lockerItem = new ItemLocker();
                    try {
                        // This uses the same field mapping as GetLockerItem, so i and
                        // image_featured get the same formatted prefix.
                        Map<String, Object> itemAttributes = (Map<String, Object>) dataSnapshot.getValue();
                        if (itemAttributes.containsKey("d")) {
                            lockerItem.setD(String.valueOf(itemAttributes.get("d")));
                        }
                        if (itemAttributes.containsKey("i")) {
                            lockerItem.setI(String.format(context.getResources().getString(R.string.url_weapons), "locker", platform) + itemAttributes.get("i"));
                        }
                        if (itemAttributes.containsKey("n")) {
                            lockerItem.setN(String.valueOf(itemAttributes.get("n")));
                        }
                        if (itemAttributes.containsKey("p")) {
                            lockerItem.setP(Integer.parseInt(String.valueOf(itemAttributes.get("p"))));
                        }
                        if (itemAttributes.containsKey("r")) {
                            lockerItem.setR(String.valueOf(itemAttributes.get("r")));
                        }
                        if (itemAttributes.containsKey("video")) {
                            lockerItem.setVideo(String.valueOf(itemAttributes.get("video")));
                        }
                        if (itemAttributes.containsKey("image_featured")) {
                            lockerItem.setImage_featured(String.format(context.getResources().getString(R.string.url_weapons), "locker", platform) + "/" + (String) itemAttributes.get("image_featured"));
                        }

                        dataSnapshot.getKey();
                    } catch (Exception ex) {
                        listener.finishSingleItem(true, new ItemLocker());
                        return;
                    }
                    listener.finishSingleItem(true, lockerItem);
                } else {
                    // A missing node also yields a blank item with ok true, so callers tell it
                    // apart only by its empty fields.
                    listener.finishSingleItem(true, new ItemLocker());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike GetLockerItem, cancellation sets the flag here, so the timeout callback
                // does not also fire after an error.
                alreadyResponse[0] = true;
                listener.finishSingleItem(true, new ItemLocker());
            }
        });
        // The cast happens after the listener is attached, so a non-MainActivity context throws
        // with the query already pending.
        final MainActivity mainActivity = (MainActivity) context;
        final Timer timer = new Timer();
        // On timeout the listener receives ok false and a blank item instead of noInternet being
        // called. A response that arrives later still calls finishSingleItem, so the listener can
        // be called twice.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system
                if (!alreadyResponse[0]) {
                    listener.finishSingleItem(false, new ItemLocker());
                }
            }
        }, mainActivity.getGLOBAL_TIMEOUT());
    }


    public void setD(String d) {
        this.d = d;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setImage_featured(String image_featured) {
        this.image_featured = image_featured;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * One row of the locker page; GetLockerItem fills each with one to three items and leaves the
     * list null until setItemLockers is called.
     */
    public static class ItemsFromLocker implements Serializable {
        List<ItemLocker> itemLockers;

        public List<ItemLocker> getItemLockers() {
            return itemLockers;
        }

        public void setItemLockers(List<ItemLocker> itemLockers) {
            this.itemLockers = itemLockers;
        }
    }
}
