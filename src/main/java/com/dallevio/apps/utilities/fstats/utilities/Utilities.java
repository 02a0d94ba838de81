/*
 * Static helpers for an Android app: preference-backed flags, intents, keyboard and status-bar
 * handling, date and number formatting, network checks and ad display. Most state lives in one
 * SharedPreferences file named by R.string.preferences_name. The shareAndRewarded key written by
 * shareAndGetRewarded is read by checkForBigBanner and AddInterstitialWithCount, which show ads
 * only while that key is absent. The date helpers convert between "yyyy-MM-dd", "MMM dd, yyyy" and
 * Unix seconds, and return 0 or the unchanged input when parsing fails.
 */
package com.dallevio.apps.utilities.fstats.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.ibm.icu.text.RuleBasedNumberFormat;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.api.ApiConfig;
import com.dallevio.apps.utilities.fstats.api.RetrofitClient;
import com.dallevio.apps.utilities.fstats.helpers.DialogsHelper;
import com.dallevio.apps.utilities.fstats.helpers.LocaleHelper;
import com.dallevio.apps.utilities.fstats.model.MissionsDoneModel;
import com.dallevio.apps.utilities.fstats.model.ResponseModel;
import com.dallevio.apps.utilities.fstats.stickers.EntryActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utilities {

    /**
     * Threshold for the interstitial counter. With 4, calls that find a stored count of 0 to 3
     * only increment it; the call that finds 4 resets it to 0 and requests an ad.
     */
    private static int COUNT_FOR_INTERSTITIAL = 4;

    /**
     * Acts only once. If the shareAndRewarded key already exists, nothing happens. Otherwise it
     * may show a snackbar, sets the flag, stores the ciphered marker under purchaseOrder, and
     * commits synchronously so the ad checks see the flag at once.
     */
    public static void shareAndGetRewarded(final Context context, CoordinatorLayout coordinatorLayout, boolean showToast) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        if (!prefs.contains(context.getString(R.string.shareAndRewarded))) {
            final SharedPreferences.Editor editor = prefs.edit();


            if (showToast) {
                DialogsHelper.showSnackBar(coordinatorLayout, context.getString(R.string.share_success_popups), context.getResources().getColor(R.color.colorAccent));
            }

            editor.putBoolean(context.getString(R.string.shareAndRewarded), true);

            try {
                // If ciphering throws, the exception is only printed and the flag is still
                // committed, just without the purchaseOrder entry.
                editor.putString(context.getString(R.string.purchaseOrder), CipherAES.cipher("shared"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            editor.commit();
        }
    }

    /**
     * Reads the saved language code and passes it to LocaleHelper.setLocale. An empty string is
     * passed when no code was ever stored.
     */
    public static void ChangeLanguage(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        String nLanguage = prefs.getString(context.getString(R.string.preferences_language), "");
        LocaleHelper.setLocale(context, nLanguage);
    }

    /**
     * A null context is ignored. Any failure to start EntryActivity is logged and swallowed.
     */
    static public void PackStickers(Context context) {
        if (context != null) {
            try {
                Intent i = new Intent();
                i.setClass(context, EntryActivity.class);
                context.startActivity(i);
            } catch (Exception e) {
                Log.d("St", "");
            }
        }
    }

    /**
     * Sends the message and email through the Retrofit ApiConfig.sendMail call, together with the
     * key, source and OS values from RetrofitClient and the app name. The callback casts context
     * to MainActivity, so the caller must pass that activity.
     */
    static public void SendMailToAPi(final Context context, String email, String message, final CoordinatorLayout coordinatorLayout, String reasson) {

        RetrofitClient.getApi().create(ApiConfig.class).sendMail(
                RetrofitClient.getAPIKEY(), RetrofitClient.getSourceCode(),
                message, RetrofitClient.getSourceLoc(), RetrofitClient.getOS(),
                context.getResources().getString(R.string.app_name),
                email).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                Log.d("onResponse", "");
                // Only a successful HTTP response shows the feedback snackbar; error responses and
                // network failures are only logged.
                if (response.isSuccessful())
                    ((MainActivity) context).getDialogsHelper().showSnackBar(coordinatorLayout, context.getString(R.string.feedback_success), context.getResources().getColor(R.color.colorPrimaryDark));
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Log.d("onFailure", "");
            }
        });
    }

    /**
     * Builds a SEND intent carrying both the parsed file URI as a stream extra and the message as
     * text, typed text/plain, and opens it through a chooser titled with R.string.send.
     */
    static public void shareNew(Context context, String file, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(file));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send)));
    }

    /**
     * Returns the lowercase hexadecimal MD5 of the string's bytes in the platform default charset:
     * always 32 characters, or an empty string if MD5 is unavailable. A null deviceId throws
     * NullPointerException.
     */
    static public final String TestDevice(String deviceId) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(deviceId.getBytes());
            byte[] messageDigest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Integer.toHexString drops leading zeros, so byte 0x0A gives "a". Padding turns
                // it into "0a" and keeps two digits per byte.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception maps to false.
     */
    static public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The keyboard is
     * hidden only when some view has focus, using that view's window token.
     */
    static public void closeKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && ((Activity) context).getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * toggleSoftInput flips the keyboard's current state, so calling this while the keyboard is
     * already shown hides it.
     */
    static public void openKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Opens the URL with a VIEW intent. If starting the activity fails, for example because no app
     * handles the URI, the exception is swallowed and nothing happens.
     */
    static public void goToLinks(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * context, no active network or any exception gives false.
     */
    static public boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("error", "isNetworkAvailable(): " + e.getMessage());
        }

        return false;
    }

    @SuppressLint("SimpleDateFormat")
    static public long getDateToUnixTimeStamp(String dateString) {
        // Parsed in the default time zone as the start of that day, in Unix seconds. A parse
        // failure returns 0.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // SimpleDateFormat is lenient by default, so "2017-02-30" rolls over to 2 March
            // instead of failing; getTime is in milliseconds, hence the division by 1000.
            return f.parse(dateString).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * On Lollipop and later, the bar-background flag must be set and translucency cleared for
     * setStatusBarColor to take effect. Older versions are left unchanged.
     */
    @SuppressLint("NewApi")
    static public void colorStatusBar(Context context, Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * nextInt(4) yields 0 to 3, so only the first four entries of profile_images are used and the
     * array needs at least four. Each entry is looked up as a drawable name; if none matches, the
     * image is left unchanged.
     */
    static public void setProfileImage(Context context, ImageView imageView) {
        int randInt = new Random().nextInt(4);
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(context.getResources().getStringArray(R.array.profile_images)[randInt], "drawable", context.getPackageName());

        if (resId != 0) {
            imageView.setImageDrawable(resources.getDrawable(resId));
        }
    }

    /**
     * Returns a value from 0 to maxNumber - 1. maxNumber must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    static public int getRandomNumber(int maxNumber) {
        final Random r = new Random();
        return r.nextInt(maxNumber);
    }

    /**
     * Serialises the model to JSON with Gson and stores it under the missions_done_preferences
     * pattern formatted with key, so each key gets its own entry. apply() writes asynchronously.
     */
    static public void setMissionsAndObjectives(Context context, MissionsDoneModel missionsDoneModel, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        String json = gson.toJson(missionsDoneModel);
        editor.putString(String.format(context.getString(R.string.missions_done_preferences), key), json);
        editor.apply();
    }

    /**
     * Resolves the drawable "bg_item_" + name, so name "gold" looks up bg_item_gold, and falls
     * back to bg_items_common when that is absent. The result is 0 only if the fallback is missing
     * too.
     */
    public static int getDrawableBGItem(Context context, String name) {
        int resource = context.getResources().getIdentifier("bg_item_" + name, "drawable", context.getPackageName());
        if (resource == 0) {
            resource =  context.getResources().getIdentifier("bg_items_common", "drawable", context.getPackageName());
        }
        return resource;
    }

    /**
     * Reads a date stored as "dd/MM/yyyy" under the key given by saveDateKeyId. A missing key or
     * an unparsable value gives false.
     */
    static public boolean todayMayorRegisterDay(Context context, int saveDateKeyId) {


        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

        if (prefs.contains(context.getString(saveDateKeyId))) {
            String savedDate = prefs.getString(context.getString(saveDateKeyId), "");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date mDate = sdf.parse(savedDate);
                long timeInDays = mDate.getTime();

                // The parsed date is local midnight, so a stored "08/03/2017" is already passed at
                // any moment after 00:00 on 8 March; the stored day itself therefore counts as
                // passed.
                return System.currentTimeMillis() > timeInDays;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    public static String getDaysBetween(Context context, long timeStamp) {
        String daysLeft;
        // timeStamp is in Unix seconds, so the current time is divided by 1000 to match.
        final long secondsInOneDay = 86400;
        // Integer division truncates toward zero. A stamp 3 days and 5 hours ahead gives 277200 /
        // 86400 = 3 and "3 " + DAYS_LEFT_LABEL. Anything less than a full day ahead, including
        // past stamps, gives 0 or less and is shown as expired.
        int days = (int) ((timeStamp - (System.currentTimeMillis() / 1000)) / secondsInOneDay);

        if (days < 1) {
            daysLeft = context.getResources().getString(R.string.MISSIONS_EXPIRED_LABEL);
        } else if (days == 1 ){
            daysLeft = "1 " + context.getResources().getString(R.string.DAY_LEFT_LABEL);
        } else {
            daysLeft = days + " " + context.getResources().getString(R.string.DAYS_LEFT_LABEL);
        }

        return daysLeft;
    }

    public static String formatDateWithOrdinal(String dateString, Context context) {
        // Expects a date such as "Mar 8, 2017"
        String[] date = dateString.split(" ");
        // For "Mar 8, 2017", split gives "Mar", "8," and "2017"; with the comma stripped the day
        // is 8, and the result is "Mar " + ordinal of 8 + ", 2017". Fewer than three tokens throws
        // ArrayIndexOutOfBoundsException, and a non-numeric day throws NumberFormatException.
        int day = Integer.parseInt(date[1].replace(",", ""));

        return date[0] + " " + getOrdinalyNumber(context, day) + ", " + date[2];
    }

    /**
     * Uses ICU's ordinal spellout rules for the configuration locale, so in English 1 becomes
     * "1st" and 8 becomes "8th".
     */
    public static String getOrdinalyNumber(Context context, int number) {
        Resources resources = context.getResources();
        Locale locale = resources.getConfiguration().locale;
        RuleBasedNumberFormat formatter = new RuleBasedNumberFormat(locale, RuleBasedNumberFormat.ORDINAL);
        return formatter.format(number);
    }

    public static int getCountForInterstitial() {
        return COUNT_FOR_INTERSTITIAL;
    }

    /**
     * While the shareAndRewarded flag is absent, it shows and centres tempLayout, adds a
     * SMART_BANNER AdView with the banner unit id, starts loading and returns that view. Once the
     * flag exists it hides the layout and returns null, as it does for a null context.
     */
    static public AdView checkForBigBanner(Context context, RelativeLayout tempLayout) {

        AdView tempAdView = null;

        if (context != null) {
            tempAdView = new AdView(context);

            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
            if (!prefs.contains(context.getString(R.string.shareAndRewarded))) {
                tempLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tempLayout.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tempLayout.setLayoutParams(lp);
                tempAdView = new AdView(context);
                tempAdView.setAdSize(AdSize.SMART_BANNER);
                tempAdView.setAdUnitId(context.getResources().getString(R.string.banner_ad_unit_id));
                tempLayout.addView(tempAdView);

                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                TestDevice(device).toUpperCase();
                final AdRequest adRequest = new AdRequest.Builder().build();
                final AdView finalAdView = tempAdView;
                // On every load failure the listener re-sends the same request, so loading keeps
                // retrying until an ad arrives.
                tempAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        finalAdView.loadAd(adRequest);
                    }
                });

                tempAdView.loadAd(adRequest);
                return tempAdView;
            }
            tempLayout.setVisibility(View.GONE);
        }

        return null;
    }

    /**
     * Runs only after the stored dateForInterstitial date has passed and while the
     * shareAndRewarded flag is absent. Each call raises a stored counter. When the counter reaches
     * getCountForInterstitial it is reset to 0 and an interstitial is requested.
     */
    public static void AddInterstitialWithCount(Context context) {
        if (todayMayorRegisterDay(context, R.string.dateForInterstitial)) {
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

            if (!prefs.contains(context.getString(R.string.shareAndRewarded))) {

                SharedPreferences.Editor editor = prefs.edit();
                // A missing counter reads as 0. With the threshold at 4, four calls raise it to 4
                // and the fifth eligible call requests the ad.
                int count = prefs.getInt(context.getString(R.string.preferences_interstitial_count), 0);

                if (count < getCountForInterstitial()) {
                    count++;
                    editor.putInt(context.getString(R.string.preferences_interstitial_count), count);
                } else {

                    editor.putInt(context.getString(R.string.preferences_interstitial_count), 0);

                    String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    TestDevice(device).toUpperCase();

                    final InterstitialAd interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    interstitialAd.loadAd(adRequest);
                    // The ad is shown from onAdLoaded, after the request completes, and isLoaded
                    // is checked again before show().
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }

                // Commits the incremented or reset count synchronously, whatever the outcome of
                // the ad request.
                editor.commit();
            }
        }
    }

    /**
     * Uses the default locale's currency format, for example 1234.5 becomes "$1,234.50" in en_US.
     */
    public static String getNumberString(float amount) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        return formatter.format(amount);
    }

    /**
     * For each signing signature, logs the Base64 text of its SHA-1 digest under the tag shown.
     * Lookup and digest errors are swallowed silently.
     */
    public static void getKeyHashFacebook(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("Facebook KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    /**
     * Method 0 converts "yyyy-MM-dd" to "MMM dd, yyyy" and method 1 does the reverse. Dots are
     * removed first, so an abbreviation such as "Mar." still parses. Any other method leaves
     * formato null and parse throws NullPointerException. Month names follow the default locale,
     * so "2017-03-08" with method 0 gives "Mar 08, 2017" in English.
     */
    public static String getFormatedDate(String date, int method) {

        if (date.contains(".")) {
            date = date.replace(".", "");
        }

        Date inputDate = null;
        SimpleDateFormat formato = null;
        SimpleDateFormat destformat = null;

        switch (method) {
            case 0:
                formato = new SimpleDateFormat("yyyy-MM-dd");
                destformat = new SimpleDateFormat("MMM dd, yyyy");
                break;
            case 1:
                formato = new SimpleDateFormat("MMM dd, yyyy");
                destformat = new SimpleDateFormat("yyyy-MM-dd");
                break;
        }

        try {
            // An input that does not match the source pattern is returned unchanged.
            inputDate = formato.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        return destformat.format(inputDate);
    }

    /**
     * Does the same as method 0 of the overload above, then upper-cases the first character, so a
     * lowercase month abbreviation such as "mar 08, 2017" becomes "Mar 08, 2017". Unparsable input
     * is returned unchanged.
     */
    static public String getFormatedDate(String date) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd, yyyy");
        Date result = null;
        try {
            result = formato.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        String newString = dateformat.format(result);

        newString = newString.substring(0, 1).toUpperCase() + newString.substring(1);

        return newString;
    }

    /**
     * Two single quotes in the pattern give a literal apostrophe and hh is a 12-hour clock. For 8
     * March 2017 at 15:45 this gives "Mar 08'17", or "Mar 08'17 03:45 PM" with time, with the
     * first letter capitalised.
     */
    public static String getCurrentLocalDateTimeStamp(boolean includeTime) {

        SimpleDateFormat dateFormat = null;

        if (!includeTime) {
            dateFormat = new SimpleDateFormat("MMM dd''yy");
        } else {
            dateFormat = new SimpleDateFormat("MMM dd''yy hh:mm a");
        }

        String date = dateFormat.format(new Date());

        date = date.substring(0, 1).toUpperCase() + date.substring(1);

        return date;
    }


    /**
     * Downloads and decodes the image synchronously on the calling thread, which on Android must
     * not be the main thread. It returns null on any exception or when BitmapFactory cannot decode
     * the data. The connection is always disconnected in finally.
     */
    static public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    static public long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The reverse of getDateToUnixTimeStamp: seconds are multiplied by 1000 to make milliseconds
     * and formatted in the default time zone, so 86400 gives "1970-01-02" when that zone is UTC.
     */
    static public String getDateFromUnixTimestamp(long unixStamp) {
        Date expiredDate = new Date(unixStamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(expiredDate);
    }

    /**
     * Uses the system locale's grouping and decimal symbols, with at most two decimals and no
     * trailing zeros. For example, 1234.5 gives "1,234.5" in en_US and "1.234,5" in de_DE, and 0
     * gives "0".
     */
    public static String formatAmountOperation(float amount) {

        Locale loc = null;

        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        String country = Resources.getSystem().getConfiguration().locale.getCountry();

        loc = new Locale(language, country);

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(loc);
        DecimalFormat df = new DecimalFormat("###,##0.##", symbols);
        return df.format(amount);
    }

}
