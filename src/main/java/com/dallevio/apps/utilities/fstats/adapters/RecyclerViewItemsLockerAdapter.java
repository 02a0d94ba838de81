/*
 * Shows locker items in rows of up to three slots. Each ItemsFromLocker holds a list of
 * ItemLocker, and its first three entries fill slots one to three, each with a name, a cost, an
 * image, a background chosen by rarity and a play icon when the entry has a video. Tapping a slot
 * calls processClick. That method opens the entry's video in the YouTube standalone player, or
 * copies the entry into an ItemStoreModel and shows it with Popup.Show_item. The constructor
 * copies the caller's list into an ArrayList of its own, and getItemLockersList exposes that copy.
 * Each ViewHolder stores the position it was last bound to, and the slot listeners read it when
 * tapped.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemLocker;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;
import com.dallevio.apps.utilities.fstats.utilities.Popup;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RecyclerViewItemsLockerAdapter extends RecyclerView.Adapter<RecyclerViewItemsLockerAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * processClick casts this to Activity on the video path, so it must be an Activity whenever an
     * entry has a video.
     */
    private Context context;
    private RecyclerView recyclerView;

    private List<ItemLocker.ItemsFromLocker> itemLockersList;
    private RecyclerViewNewsAdapter mAdapter;
    private int beginPosition;
    private int positionList = -1;
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);


    /**
     * Only the list is new; the entries are shared with the caller. Later adds or removes on the
     * caller's list do not reach the adapter. A null itemLockers makes addAll throw.
     */
    public RecyclerViewItemsLockerAdapter(List<ItemLocker.ItemsFromLocker> itemLockers, Context application, RecyclerView rv) {
        itemLockersList = new ArrayList<>();
        this.itemLockersList.addAll(itemLockers);
        this.context = application;
        this.recyclerView = rv;
    }

    /**
     * Either plays the entry's video or shows its details, then counts an interstitial. getVideo()
     * must be non-null.
     */
    private void processClick(ItemLocker itemLocker) {

        if (!itemLocker.getVideo().isEmpty()) {
            // When the YouTube API service reports anything other than SUCCESS, the method returns
            // at once, with no player, no popup and no interstitial count.
            if (!YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context).equals(YouTubeInitializationResult.SUCCESS)) {
                return;
            }
            // Per the YouTube player library's signature, the arguments after the video id are the
            // start time in milliseconds (100), autoplay (on) and lightbox mode (on). The
            // developer key comes from MainActivity.getKeyYoutube().
            Intent launchIntent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, MainActivity.getKeyYoutube(), itemLocker.getVideo(), 100, true, true);
            context.startActivity(launchIntent);
        } else {

            ItemStoreModel itemStoreModel = new ItemStoreModel();
            itemStoreModel.setCost(String.valueOf(itemLocker.getP()));
            itemStoreModel.setImage_solid(String.valueOf(itemLocker.getI()));
            itemStoreModel.setDescription(String.valueOf(itemLocker.getD()));
            itemStoreModel.setName(String.valueOf(itemLocker.getN()));
            itemStoreModel.setType(String.valueOf(itemLocker.getR()));
            itemStoreModel.setImage_featured(String.valueOf(itemLocker.getImage_featured()));

            Popup.Show_item(context, itemStoreModel);

        }
        // Reached after the player starts and after the popup shows, but not after the early
        // return above.
        Utilities.AddInterstitialWithCount(context);
    }

    @Override
    public int getItemCount() {
        return itemLockersList != null ? itemLockersList.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show only after the
     * adapter is notified.
     */
    public List<ItemLocker.ItemsFromLocker> getItemLockersList() {
        return itemLockersList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The slot listeners read this field when tapped rather than capturing position. A tap
        // therefore uses the index this holder was last bound to.
        holder.position = position;
        // A recycled row hides the slots it showed before; each slot that is filled below shows
        // again.
        holder.content.setVisibility(View.INVISIBLE);
        holder.content2.setVisibility(View.INVISIBLE);
        holder.content3.setVisibility(View.INVISIBLE);
        // get(0) needs every group to have at least one entry, or it throws
        // IndexOutOfBoundsException. A null first entry leaves slot one hidden.
        if (itemLockersList.get(position).getItemLockers().get(0) != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.nameText.setText(itemLockersList.get(position).getItemLockers().get(0).getN());
            holder.costText.setText(String.valueOf(itemLockersList.get(position).getItemLockers().get(0).getP()));
            // An empty image string skips the load. An empty string would make Picasso throw,
            // which the catch below would also absorb.
            if (!itemLockersList.get(position).getItemLockers().get(0).getI().isEmpty()) {
                // Any exception from starting the load is caught and ignored, so the rest of the
                // slot still binds.
                try {
                    Picasso.get().load(itemLockersList.get(position).getItemLockers().get(0).getI()).placeholder(R.drawable.bg_item_purple).fit().centerCrop().into(holder.itemImage);
                } catch (Exception e) {
                    //error
                }
            }
            // The rarity is lowercased, and String.valueOf turns a null into "null", before
            // getDrawableBGItem picks the slot background.
            holder.content.setBackground(context.getResources().getDrawable(Utilities.getDrawableBGItem(context, String.valueOf(itemLockersList.get(position).getItemLockers().get(0).getR()).toLowerCase())));
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    processClick(itemLockersList.get(holder.position).getItemLockers().get(0));
                }
            });

            // holder.position equals position at this point, so this reads the same entry. GONE,
            // rather than INVISIBLE, removes the icon from a recycled row whose earlier entry had
            // a video.
            if (!itemLockersList.get(holder.position).getItemLockers().get(0).getVideo().isEmpty()) { //Aqui se muestra la imagen play del video si lo tiene
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
        }
        // The size check guards get(1). For example, a group of two entries shows slots one and
        // two and leaves slot three invisible. A null second entry leaves slot two hidden.
        if (itemLockersList.get(position).getItemLockers().size() > 1) {
            if (itemLockersList.get(position).getItemLockers().get(1) != null) {
                holder.content2.setVisibility(View.VISIBLE);
                holder.nameText2.setText(itemLockersList.get(position).getItemLockers().get(1).getN());
                holder.costText2.setText(String.valueOf(itemLockersList.get(position).getItemLockers().get(1).getP()));
                if (!itemLockersList.get(position).getItemLockers().get(1).getI().isEmpty()) {
                    try {
                        Picasso.get().load(itemLockersList.get(position).getItemLockers().get(1).getI()).placeholder(R.drawable.bg_item_purple).fit().centerCrop().into(holder.itemImage2);
                    } catch (Exception e) {
                        //error
                    }
                }
                holder.content2.setBackground(context.getResources().getDrawable(Utilities.getDrawableBGItem(context, String.valueOf(itemLockersList.get(position).getItemLockers().get(1).getR()).toLowerCase())));
                holder.content2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processClick(itemLockersList.get(holder.position).getItemLockers().get(1));
                    }
                });

                if (!itemLockersList.get(holder.position).getItemLockers().get(1).getVideo().isEmpty()) { //Aqui se muestra la imagen play del video si lo tiene
                    holder.playIcon2.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon2.setVisibility(View.GONE);
                }

            }
        }
        // Same guard for the third slot. Entries after the third are never shown.
        if (itemLockersList.get(position).getItemLockers().size() > 2) {
            if (itemLockersList.get(position).getItemLockers().get(2) != null) {
                holder.content3.setVisibility(View.VISIBLE);
                holder.nameText3.setText(itemLockersList.get(position).getItemLockers().get(2).getN());
                holder.costText3.setText(String.valueOf(itemLockersList.get(position).getItemLockers().get(2).getP()));
                if (!itemLockersList.get(position).getItemLockers().get(2).getI().isEmpty()) {
                    try {
                        Picasso.get().load(itemLockersList.get(position).getItemLockers().get(2).getI()).placeholder(R.drawable.bg_item_purple).fit().centerCrop().into(holder.itemImage3);
                    } catch (Exception e) {
                        //error
                    }
                }
                holder.content3.setBackground(context.getResources().getDrawable(Utilities.getDrawableBGItem(context, String.valueOf(itemLockersList.get(position).getItemLockers().get(2).getR()).toLowerCase())));
                holder.content3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processClick(itemLockersList.get(holder.position).getItemLockers().get(2));
                    }
                });

                if (!itemLockersList.get(holder.position).getItemLockers().get(2).getVideo().isEmpty()) { //Aqui se muestra la imagen play del video si lo tiene
                    holder.playIcon3.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon3.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_description, null);
        return new ViewHolder(view);
    }

    /**
     * Holds one name, cost, image, play icon and container for each of the three slots, plus the
     * last bound position that the click listeners read.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, nameText2, nameText3;
        TextView costText, costText2, costText3;
        ImageView itemImage, itemImage2, itemImage3;
        ImageView playIcon, playIcon2, playIcon3;
        RelativeLayout content, content2, content3;
        /**
         * Written on every bind before any listener is set, so it is valid whenever a slot is
         * tapped.
         */
        int position;


        public ViewHolder(View itemView) {
            super(itemView);

            this.nameText = itemView.findViewById(R.id.txtName);
            this.nameText2 = itemView.findViewById(R.id.txtName2);
            this.nameText3 = itemView.findViewById(R.id.txtName3);
            this.costText = itemView.findViewById(R.id.txtCost);
            this.costText2 = itemView.findViewById(R.id.txtCost2);
            this.costText3 = itemView.findViewById(R.id.txtCost3);
            this.content = itemView.findViewById(R.id.relContent);
            this.content2 = itemView.findViewById(R.id.relContent2);
            this.content3 = itemView.findViewById(R.id.relContent3);
            this.itemImage = itemView.findViewById(R.id.imgItem);
            this.itemImage2 = itemView.findViewById(R.id.imgItem2);
            this.itemImage3 = itemView.findViewById(R.id.imgItem3);
            this.playIcon = itemView.findViewById(R.id.imgPlay);
            this.playIcon2 = itemView.findViewById(R.id.imgPlay2);
            this.playIcon3 = itemView.findViewById(R.id.imgPlay3);

        }

    }
}
