/*
 * Stand-in for Twitter's tweet composer (com.twitter.sdk.android:tweet-composer, which no registry here
 * serves): the composer intent opens the tweet web intent with the text and the link.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private String text = "";
        private URL url;

        public Builder(Context context) {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            Uri.Builder tweet = Uri.parse("https://twitter.com/intent/tweet").buildUpon().appendQueryParameter("text", text);
            if (url != null) tweet.appendQueryParameter("url", url.toString());
            return new Intent(Intent.ACTION_VIEW, tweet.build());
        }
    }
}
