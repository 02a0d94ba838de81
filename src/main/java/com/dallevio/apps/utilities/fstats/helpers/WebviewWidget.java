/*
 * Extends WebView to show web pages inline inside a scrolling parent and to grow to the height of
 * the loaded content. Both constructors call initView, which turns on JavaScript, DOM storage,
 * zoom and wide-viewport layout and clears history, form data and cache. initFullScreen needs
 * existing layout params. It first sizes the view to the screen height and exposes the view to
 * JavaScript as MyApp. It then installs a client that shows a loading dialog on navigation, asks
 * the page for its height when loading finishes and hides the dialog on errors. The page's answer
 * reaches resize, which sets the final height. dispatchTouchEvent decides on each move whether the
 * parent may take over the gesture.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.interfaces.FinishLoadingWebsite;

import javax.annotation.Nullable;

public class WebviewWidget extends WebView {
    private boolean process=true;
    private FinishLoadingWebsite finishLoadingWebsite;
    private Context context;


    /**
     * Reset on ACTION_DOWN, so the first move of a gesture is measured from where it started.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    ViewParent viewParent;
    private String urlPage;

    // Horizontal drags stay in the web view, vertical drags let the parent intercept and scroll.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){

        // Raw screen coordinates, so the values don't depend on this view's position or scroll
        // offset.
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = currentX;
                lastTouchY = currentY;
            // After recording the start point, ACTION_DOWN falls through into this case, so every
            // gesture starts with the parent allowed to intercept.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE:

                int dx = 0;
                int dy = 0;
                 dx += Math.abs(currentX - lastTouchX);
                 dy += Math.abs(currentY - lastTouchY);

                // A move of 3 px across and 10 px down gives dx 3 < dy 10, so the parent may
                // intercept and scroll. Equal distances count as horizontal and keep the gesture
                // in this view.
                if (dx < dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);

                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                // Each move is measured from the previous move event, not from where the gesture
                // began.
                lastTouchX = currentX;
                lastTouchY = currentY;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setViewParent(@Nullable ViewParent viewParent) {
        this.viewParent = viewParent;
    }

    public WebviewWidget(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor stores the context, which initFullScreen, resize and the client
     * callbacks cast to Activity and MainActivity.
     */
    public WebviewWidget(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }



    private void initView(Context context)
    {
        getSettings().setJavaScriptEnabled(true);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.clearHistory();
        this.clearFormData();
        this.setScrollContainer(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setSupportZoom(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        clearCache(true);
    }

    public void initFullScreen()
    {
        final Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        final float height = metrics.heightPixels ;

        // Layout params must already exist, as they do once the view is inflated into a parent.
        // Only the height changes here, to the full display height, until the page reports its own
        // height.
        ViewGroup.LayoutParams params = this.getLayoutParams();

        params.height = (int) (height);
        this.setLayoutParams(params);

        // Registers this object under the name MyApp, so page scripts can call the
        // @JavascriptInterface method resize.
        this.addJavascriptInterface(this,"MyApp");

        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) 
            {
                if (((MainActivity)context).getDialogsHelper()!=null) {
                    ((MainActivity) context).getDialogsHelper().showLoading(true);
                }
                // Loads every followed link in this same view and returns true, so the link is not
                // handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stored for refreshPage, which reloads the last page that finished loading.
                urlPage=url;
                // Ask the page for its content height so the view can be resized to fit it
                loadUrl("javascript:"+
                        "MyApp.resize(document.body.getBoundingClientRect().height)");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (((MainActivity)context).getDialogsHelper()!=null)
                    ((MainActivity) context).getDialogsHelper().hideLoading();

            }
        });


    }

    public boolean isProcess() {
        return process;
    }

    public void setProcess(boolean process) {
        this.process = process;
    }

    /**
     * Called on the JavaScript bridge thread, so the layout change is posted to the UI thread. The
     * reported height is multiplied by the display density, and 100 px is added. With 800 and
     * density 2.5, the view becomes 800 × 2.5 + 100 = 2100 px tall at full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        ((MainActivity)context).runOnUiThread(new Runnable() {
            public void run() {
                // The new params are LinearLayout params, which match a LinearLayout parent.
                WebviewWidget.this.setLayoutParams(new LinearLayout.LayoutParams(
                        WebviewWidget.this.getResources().getDisplayMetrics().widthPixels,
                        (int)(height * WebviewWidget.this.getResources().getDisplayMetrics().density)+100));
if (((MainActivity)context).getDialogsHelper()!=null)
                ((MainActivity) context).getDialogsHelper().hideLoading();
            }
        });

    }

    /**
     * urlPage is set only in onPageFinished, so this reloads the most recently finished page.
     */
    public void refreshPage( ) {
        loadUrl(urlPage);
    }

    public void setFinishLoadingWebsite(FinishLoadingWebsite finishLoadingWebsite) {
        this.finishLoadingWebsite = finishLoadingWebsite;
    }
}
