/*
 * Loads two feeds from Firebase Realtime Database for the language saved in preferences, and hands
 * each result to a callback. getNews reads the newest ITEM_NEWS news items once, sorts them and
 * passes them to FinishNewsListener. A timer in getNews calls MainActivity.noInternet if no data
 * has arrived within the global timeout, so its context must be a MainActivity. getYouTubeNews
 * pages through video items in key order. It keeps the last key it read in SingletonInAppBilling,
 * so each call continues where the previous page ended.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.SingletonInAppBilling;
import com.dallevio.apps.utilities.fstats.interfaces.FinishNewsListener;
import com.dallevio.apps.utilities.fstats.interfaces.FinishYoutubeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewsModel {

    /**
     * Page size: getNews asks for the last 20 children, and getYouTubeNews for the first 20, or 21
     * when it resumes from a stored key so that the repeated boundary child can be dropped.
     */
    private static int ITEM_NEWS = 20;

    public static int getITEM_NEWS() {
        return ITEM_NEWS;
    }

    public static void getNews(final Context context, SharedPreferences sharedPreferences, final FinishNewsListener finishNewsListener) {
        // Falls back to "en" when no language has been saved; the language then fills the
        // placeholder in the news path.
        final String language = sharedPreferences.getString(context.getString(R.string.preferences_language),"en");

        FirebaseHelper mFirebaseHelper = SingletonInAppBilling.getFirebaseHelper();

        String firebaseNewsPath = String.format(mFirebaseHelper.getNEWS_PATH(), language);

        DatabaseReference databaseReference = mFirebaseHelper.getDataReference(firebaseNewsPath).getRef();
        databaseReference.keepSynced(true);

        //var to know if the firebase have respond quick than the timeout roll
        final boolean[] responded = {false};


        // responded is a one-element array so the anonymous listener can set it and the timer task
        // can read it; only onDataChange sets it, before any parsing.
        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<ItemNewsModel> itemNewsList = new ArrayList<>();
                //to know that the firebase was faster than idle this will notify to the Timer roll the firebase answer...
                responded[0] = true;
                if(dataSnapshot.getValue() != null) {

                    if (dataSnapshot.getValue() != null) {
                        try {
                            // The children are read one by one, keyed by their integer keys,
                            // whether Firebase would give the value as a List or, for sparse keys,
                            // as a Map.
                            for (DataSnapshot datas : dataSnapshot.getChildren()) {
                                ItemNewsModel itemNews = new ItemNewsModel();
                                // Keys must parse as longs; a non-numeric key throws, which ends
                                // the loop in the catch and keeps the items read so far.
                                itemNews.setKeyFirebase(Long.parseLong(datas.getKey()));
                                Map<String, Object> item = (Map<String, Object>) datas.getValue();
                                // Each child is a map of short field codes (t title, b body, i
                                // image, ty type); a missing code leaves that field unset.
                                if (item.containsKey("t"))
                                    itemNews.setTitle(String.valueOf(item.get("t")));
                                if (item.containsKey("b"))
                                    itemNews.setBody(String.valueOf(item.get("b")));
                                if (item.containsKey("i"))
                                    itemNews.setImage(String.valueOf(item.get("i")));
                                if (item.containsKey("ty"))
                                    itemNews.setType(String.valueOf(item.get("ty")));

                                itemNewsList.add(itemNews);

                            }
                        } catch (Exception e) {

                            Log.d("",e.getMessage());
                        }
                        // The list is ordered by ItemNewsModel.ItemByKey before delivery, also
                        // when the loop stopped early.
                        Collections.sort(itemNewsList, ItemNewsModel.ItemByKey);


                    }


                    finishNewsListener.finishFirebaseNews(itemNewsList);
                }else {
                    finishNewsListener.finishFirebaseNews(new ArrayList<ItemNewsModel>());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // onCancelled does not set responded, so the timer can still call noInternet after
                // this empty list has been delivered.
                finishNewsListener.finishFirebaseNews(new ArrayList<ItemNewsModel>());
            }
        };


        // limitToLast keeps the last ITEM_NEWS children of the node in query order.
        databaseReference.limitToLast(ITEM_NEWS).addListenerForSingleValueEvent(valueEventListener);


        /***************Timer roll*******************
         * this will make the no internet
         * layout, if the firebase not is more quicker
         * than the value this is an inverse listener!!
         **********************************************/
        final Timer timer;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                timer.cancel();
                // The task runs once after the global timeout, and cancelling the timer inside run
                // ends its thread. noInternet is called only if onDataChange has not run by then.
                if (responded[0] == false) {
                    ((MainActivity) context).noInternet();
                }
            }


        };
        /****use global timeout var set in main activity */

        long TimeOutConnection = ((MainActivity) context).getGLOBAL_TIMEOUT();

        timer.schedule(timerTask, TimeOutConnection);

    }

    /**
     * No timer guards this read. The listener is called once, with the parsed page or with an
     * empty list for a missing node or a cancelled read.
     */
    public static void getYouTubeNews(final Context context, final SharedPreferences sharedPreferences, final FinishYoutubeListener finishYoutubeListener) {
        final String language = sharedPreferences.getString(context.getString(R.string.preferences_language),"en");

        FirebaseHelper mFirebaseHelper = SingletonInAppBilling.getFirebaseHelper();




        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<ItemYoutubeModel> itemYoutubeList = new ArrayList<>();
                if(dataSnapshot.getValue() != null) {

                    String lastKey = "";

                    if (dataSnapshot.getValue() != null) {
                        try {
                            for (DataSnapshot datas : dataSnapshot.getChildren()) {

                                // startAt is inclusive, so a resumed page begins with the item
                                // already shown; comparing each key with the stored key drops that
                                // item.
                                if(datas.getKey().compareTo(SingletonInAppBilling.Instance().getLAST_NEWS_ID_FIREBASE()) != 0) {

                                    // lastKey moves before the item is read, so the next page
                                    // starts after an item that fails to parse.
                                    lastKey = datas.getKey();

                                    Map<String, Object> item = (Map<String, Object>) datas.getValue();

                                    ItemYoutubeModel itemYoutubeModel = new ItemYoutubeModel();

                                    if (item.containsKey("t"))
                                        itemYoutubeModel.setTitle(String.valueOf(item.get("t")));


                                    if (item.containsKey("ch"))
                                        itemYoutubeModel.setChannelTitle(String.valueOf(item.get("ch")));


                                    if (item.containsKey("ct"))
                                        itemYoutubeModel.setChannelThumbnail(context.getString(R.string.url_channel_thumb) + item.get("ct"));


                                    if (item.containsKey("d"))
                                        itemYoutubeModel.setDescription(String.valueOf(item.get("d")));


                                    // p is parsed through its string form, so numbers and numeric
                                    // strings both become a Double; other text throws and ends the
                                    // loop.
                                    if (item.containsKey("p"))
                                        itemYoutubeModel.setPublishedAt(Double.valueOf(String.valueOf(item.get("p"))));


                                    if (item.containsKey("th"))
                                        itemYoutubeModel.setThumbnail(context.getString(R.string.url_thumb_news) + item.get("th"));


                                    if (item.containsKey("v"))
                                        itemYoutubeModel.setVideoId(String.valueOf(item.get("v")));

                                    itemYoutubeList.add(itemYoutubeModel);
                                }

                            }
                        } catch (Exception e) {

                            Log.d("",e.getMessage());
                        }

                        // lastKey stays empty when no new item was seen, so an empty page keeps
                        // the stored key and the next call asks for the same range.
                        if(lastKey.compareTo("") !=0){
                            SingletonInAppBilling.Instance().setLAST_NEWS_ID_FIREBASE(lastKey);
                        }
                    }


                }
                finishYoutubeListener.finishYoutubeListener(itemYoutubeList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                finishYoutubeListener.finishYoutubeListener(new ArrayList<ItemYoutubeModel>());
            }
        };

        String firebaseYoutubePath = String.format(mFirebaseHelper.getYOUTUBE_PATH(), language);
        DatabaseReference databaseReference = mFirebaseHelper.getDataReference(firebaseYoutubePath).getRef();
        Query queryRef = databaseReference.limitToFirst(getITEM_NEWS());
        // A stored key of "0" means no page has been read, so the first 20 children are fetched.
        // Otherwise, with a stored key of k20, the query returns k20 to k40 (21 children); k20 is
        // skipped, 20 items are listed, and k40 becomes the stored key.
        if(SingletonInAppBilling.Instance().getLAST_NEWS_ID_FIREBASE().compareTo("0") !=0){
            queryRef = databaseReference.orderByKey().startAt(String.valueOf(SingletonInAppBilling.Instance().getLAST_NEWS_ID_FIREBASE())).limitToFirst(getITEM_NEWS() + 1);
        }
        // keepSynced is applied to this query, so its result is kept in the local cache.
        queryRef.keepSynced(true);
        queryRef.addListenerForSingleValueEvent(valueEventListener);
    }
}
