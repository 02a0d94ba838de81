/*
 * Lists videos, each row showing title, channel, a thumbnail loaded with Picasso and a publish
 * date converted from a Unix timestamp. Tapping a row opens the video in the YouTube standalone
 * player when the YouTube API service check returns SUCCESS, using the key from MainActivity.
 * Whether or not the player starts, Utilities.AddInterstitialWithCount is then called with the
 * context. The context passed in must be an Activity, since the click handler casts it to one.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemYoutubeModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewYoutubeAdapter extends RecyclerView.Adapter<RecyclerViewYoutubeAdapter.ViewHolder> implements View.OnClickListener {

    // Variables
    private List<ItemYoutubeModel> youtubeModelList;
    private Context context;

    public RecyclerViewYoutubeAdapter(List<ItemYoutubeModel> youtubeModelList, Context context) {
        this.youtubeModelList = youtubeModelList;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        if (youtubeModelList != null)
            return youtubeModelList.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(youtubeModelList.get(position).getTitle());
        holder.channelText.setText(youtubeModelList.get(position).getChannelTitle());
        // An empty thumbnail string skips the Picasso call entirely; getThumbnail must not return
        // null here.
        if (!youtubeModelList.get(position).getThumbnail().isEmpty()) {
            // Any exception thrown while starting the load is caught and ignored, so the rest of
            // the row still binds.
            try {
                Picasso.get()
                        .load(youtubeModelList.get(position).getThumbnail())
                        .into(holder.thumbnailImage);
            } catch (Exception e) {
            }
        }

        holder.dateText.setText(Utilities.getDateFromUnixTimestamp((long) youtubeModelList.get(position).getPublishedAt()));


        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.playerView.setVisibility(View.VISIBLE);
                // The player only launches on SUCCESS; on any other result the tap just reveals
                // playerView and moves on to the interstitial call.
                if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context).equals(YouTubeInitializationResult.SUCCESS)) {
                    // YouTube is available, launch the player.
                    Activity activity = (Activity) context;
                    // After the key and video id, createVideoIntent takes the start time in
                    // milliseconds (100), autoplay and lightbox mode.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, MainActivity.getKeyYoutube(), youtubeModelList.get(position).getVideoId(), 100, true, true);
                    context.startActivity(intent);
                }
                Utilities.AddInterstitialWithCount(context);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_youtube_home, null);
        return new ViewHolder(v);
    }

    @Override
    public void onClick(View view) {
    }

    // Clase interna que comunica con la interfaz gráfica
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImage;
        TextView titleText, channelText, dateText;
        RelativeLayout videoLayout;
        YouTubeThumbnailView playerView;

        /**
         * Each id must exist in item_youtube_home; playerView stays as laid out until a tap makes
         * it visible.
         */
        public ViewHolder(View v) {
            super(v);
            thumbnailImage = v.findViewById(R.id.imgYoutube);
            titleText = v.findViewById(R.id.txtTitleYoutube);
            channelText = v.findViewById(R.id.txtContentYoutube);
            dateText = v.findViewById(R.id.txtDateYoutube);
            playerView = v.findViewById(R.id.player_view);
            videoLayout = v.findViewById(R.id.relVideo);
        }
    }
}
