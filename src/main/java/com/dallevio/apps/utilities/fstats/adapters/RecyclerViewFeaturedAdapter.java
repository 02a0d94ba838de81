/*
 * Shows ItemStoreModel entries as featured cards with a name, a cost and an image that Picasso
 * loads from getImage_solid(). A card with an image opens that entry in Popup.Show_item when
 * tapped, then calls Utilities.AddInterstitialWithCount with the same context. The adapter keeps
 * the caller's list by reference, so changes to it show only after the caller notifies the
 * adapter.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;
import com.dallevio.apps.utilities.fstats.utilities.Popup;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewFeaturedAdapter extends RecyclerView.Adapter<RecyclerViewFeaturedAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used by the click handler for the popup and the interstitial count, so it has to be a
     * context those utilities can use.
     */
    private Context context;
    private List<ItemStoreModel> itemStoreModels;


    public RecyclerViewFeaturedAdapter(List<ItemStoreModel> itemStoreModels, Context application) {

        this.itemStoreModels = itemStoreModels;
        this.context = application;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return itemStoreModels != null ? itemStoreModels.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null list or a null entry binds nothing for that position.
        if (itemStoreModels != null) {
            if (itemStoreModels.get(position) != null) {
                holder.nameText.setText(itemStoreModels.get(position).getName());
                // getImage_solid() is dereferenced next, so a non-null entry must have a non-null
                // image string.
                holder.costText.setText(itemStoreModels.get(position).getCost());
                // The click listener is attached only inside this branch. An entry with an empty
                // image clears the image and listener a recycled row kept from an earlier item.
                if (!itemStoreModels.get(position).getImage_solid().isEmpty()) {
                    // Any exception thrown while starting the load is caught and ignored, so
                    // binding carries on without the image.
                    try {
                        Picasso.get().load(itemStoreModels.get(position).getImage_solid()).into(holder.featuredImage);
                    } catch (Exception e) {
                        //error
                    }
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is fixed when the row is bound. The entry is read from
                            // the list again at tap time, so the popup shows whatever entry that
                            // index holds then.
                            Popup.Show_item(context, itemStoreModels.get(position));
                            Utilities.AddInterstitialWithCount(context);
                        }
                    });
                } else {
                    Picasso.get().cancelRequest(holder.featuredImage);
                    holder.featuredImage.setImageDrawable(null);
                    holder.container.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card layout is inflated without a parent, so it is not attached here and the
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured, null);
        return new ViewHolder(view);
    }

    /**
     * Caches the image, the two texts and the clickable container once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView featuredImage;
        TextView nameText;
        TextView costText;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            this.featuredImage = itemView.findViewById(R.id.imgFeatured);
            this.nameText = itemView.findViewById(R.id.txtName);
            this.costText = itemView.findViewById(R.id.txtCost);
            this.container = itemView.findViewById(R.id.rel);

        }

    }
}
