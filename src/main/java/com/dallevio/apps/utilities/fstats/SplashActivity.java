/*
 * Shows a full-screen splash layout, stores default preferences on first launch, and then, after a
 * delay, opens MainActivity and closes itself. onCreate starts Stetho, clears badges, and, when no
 * language is stored, picks "es", "fr" or else "en" from the device locale. It then writes three
 * day-offset dates as dd/MM/yyyy strings and two counters when they are absent. While the rate
 * flag is false, it also raises a launch counter. The timer thread starts only after all of this
 * is committed.
 */
package com.dallevio.apps.utilities.fstats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.stetho.Stetho;
import com.dallevio.apps.utilities.fstats.helpers.LocaleHelper;
import com.dallevio.apps.utilities.fstats.model.PushNotificationModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends Activity {
    private Thread splashTread;
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor ed;
    /**
     * Delay in milliseconds, read by the thread when it begins waiting; it is protected so a
     * subclass can change it before onCreate starts the thread.
     */
    protected int splashDelay = 2000;

    private void processSplashTread() {

        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    // wait needs the thread's own monitor. Nothing calls notify, so this returns
                    // after splashDelay milliseconds unless the thread is interrupted.
                    synchronized (this) {
                        wait(splashDelay);
                    }
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the finally block below still runs.
                    e.printStackTrace();
                } finally {
                    // Nothing opens once the user has left the splash screen or it was recreated.
                    if (!isFinishing() && !isDestroyed()) {
                        // Runs whether the wait ended normally or by interrupt.
                        Intent intentCheckProfile = new Intent();
                        intentCheckProfile.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intentCheckProfile);
                        // Finishing the splash means Back from MainActivity does not return to it.
                        finish();
                    }
                }
            }
        };
        splashTread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Stetho.initializeWithDefaults(this);
        PushNotificationModel.CleanBadges(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        sharedPrefs = getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE);
        ed = sharedPrefs.edit();
        // Only when no language is stored, so a choice saved later is kept. For example, locale
        // fr-CA gives "fr", and de-DE falls to "en".
        if(!sharedPrefs.contains(getString(R.string.preferences_language))){
            Locale current = getResources().getConfiguration().locale;
            if(current.getLanguage().toLowerCase().equals("es")){
                ed.putString(getString(R.string.preferences_language),"es");
                LocaleHelper.setLocale(this,"es");
            }else if(current.getLanguage().toLowerCase().equals("fr")){
                ed.putString(getString(R.string.preferences_language),"fr");
                LocaleHelper.setLocale(this,"fr");
            }else{
                ed.putString(getString(R.string.preferences_language),"en");
                LocaleHelper.setLocale(this,"en");
            }
        }
        // Set once, to three days after the first launch; Calendar.add rolls over month and year
        // ends before the date is formatted.
        if(!sharedPrefs.contains(getString(R.string.dateForInterstitial))){

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            cal.add(Calendar.DATE,3);

            String newDate = sdf.format(cal.getTime());
            ed.putString(getString(R.string.dateForInterstitial), newDate);

        }
        // One day before the first launch, so at first launch this stored date is already past.
        if(!sharedPrefs.contains(getString(R.string.dateForCodeCreator))){

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            cal.add(Calendar.DATE,-1);

            String newDate = sdf.format(cal.getTime());
            ed.putString(getString(R.string.dateForCodeCreator), newDate);

        }
        // Two days after the first launch.
        if(!sharedPrefs.contains(getString(R.string.firstDateForCodeCreator))){

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            cal.add(Calendar.DATE,2);

            String newDate = sdf.format(cal.getTime());
            ed.putString(getString(R.string.firstDateForCodeCreator), newDate);

        }

        // Starts at 0 only when the key is absent; existing counts are left alone.
        if(!sharedPrefs.contains(getString(R.string.preferences_interstitial_count))){
            ed.putInt(getString(R.string.preferences_interstitial_count),0);
        }

        // First launch stores 0 with the rate flag false. Later launches add one while the flag
        // stays false, so the second launch stores 1. Once the flag is true the count stops
        // changing.
        if(!sharedPrefs.contains(getString(R.string.preferences_count_some_love))){
            ed.putInt(getString(R.string.preferences_count_some_love),0) ;
            ed.putBoolean(getString(R.string.preferences_rate),false);
            ed.commit();
        }else if(!sharedPrefs.getBoolean(getString(R.string.preferences_rate),false)){
            int countSomeLove = sharedPrefs.getInt(getString(R.string.preferences_count_some_love),0);
            countSomeLove++;
            ed.putInt(getString(R.string.preferences_count_some_love),countSomeLove) ;
        }

        // commit writes synchronously, so the stored defaults are on disk before the thread starts
        // and MainActivity opens.
        ed.commit();
        // Started last, after every preference write has been committed.
        processSplashTread();

    }

}
