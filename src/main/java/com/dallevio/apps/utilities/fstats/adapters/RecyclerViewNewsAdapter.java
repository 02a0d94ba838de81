/*
 * Shows news items as rows with a title, body text and an image loaded by Picasso. Tapping a row
 * opens the item in a popup through Popup and passes the context to
 * Utilities.AddInterstitialWithCount.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;
import com.dallevio.apps.utilities.fstats.utilities.Popup;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewNewsAdapter extends RecyclerView.Adapter<RecyclerViewNewsAdapter.ViewHolder> implements View.OnClickListener {

    private List<ItemNewsModel> newsModel;
    private Context context;

    public RecyclerViewNewsAdapter(List<ItemNewsModel> newsModel, Context context) {
        this.newsModel = newsModel;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_home, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.title.setText(newsModel.get(position).getTitle());
        viewHolder.body.setText(newsModel.get(position).getBody());

        // An empty image URL skips loading and clears the image a recycled row kept.
        if (!newsModel.get(position).getImage().isEmpty()) {

            // Any exception thrown while starting the load is ignored, so the row still shows its
            // text.
            try {
                Picasso.get().load(newsModel.get(position).getImage()).into(viewHolder.image);
            }catch (Exception e){
            }
        } else {
            Picasso.get().cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        // The listener captures the position from bind time and reads the item at that index when
        // tapped.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Popup.Show_item_news(context,newsModel.get(position));
                Utilities.AddInterstitialWithCount(context);
            }
        });

    }


    @Override
    public int getItemCount() {

        // A null list is treated as empty, giving no rows.
        if (newsModel != null) {
            return newsModel.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Caches the row's image, title, body and the clickable content layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView body, title;
        ImageView image;
        LinearLayout content;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgNews);
            title = itemView.findViewById(R.id.txtTitleNewsInGame);
            body = itemView.findViewById(R.id.txtContentNewsInGame);
            content = itemView.findViewById(R.id.linContent);
        }
    }
}
