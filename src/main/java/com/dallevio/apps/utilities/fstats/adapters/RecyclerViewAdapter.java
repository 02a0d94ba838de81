/*
 * Shows a list of ItemSettings as rows, each with a title and a background that marks whether the
 * entry is selected. A tap on a row reports that row's index to the ItemClickInterface passed to
 * the constructor. The adapter never changes selection itself, so a new background appears only
 * when the caller changes the entry and the row is bound again.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.interfaces.ItemClickInterface;
import com.dallevio.apps.utilities.fstats.model.ItemSettings;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ItemSettings> itemSettings;
    /**
     * Receives the index of each tapped row. It is final and marked non-null, so every bound row
     * can call it without a check.
     */
    private final ItemClickInterface itemClickListener;
    private int position;


    public RecyclerViewAdapter(List<ItemSettings> itemSettings, @NonNull ItemClickInterface itemEditUserInterface, Context application) {

        this.itemSettings = itemSettings;
        itemClickListener = itemEditUserInterface;
        this.context = application;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return itemSettings != null ? itemSettings.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infla l'aspetto esterno del riciclatore
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, null);
        return new ViewHolder(itemView); // ritorna istanza
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index) {
        // The entry is read again for each property. The list must hold a non-null entry at every
        // index below the size.
        holder.txtViewTitle.setText(itemSettings.get(index).getTitle());

        if (itemSettings.get(index).isSelected()) {
            holder.item_rel.setBackgroundResource(R.drawable.border_item_recyclerview_selected_theme1);
        } else {

            holder.item_rel.setBackgroundColor(0x0000FF00);
        }
        //Fare clic sull'elemento per restituire la posizione e utilizzarla quando viene chiamato l'interfaccia ItemClickListener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClicked(index);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rltViewPreview;
        public TextView txtViewTitle;
        public TextView txtViewPreview;
        public TextView txtViewPreviewfull;
        public LinearLayout borderButton;
        public RelativeLayout item_rel;


        /**
         * Looks up only the title and container views, once per inflated row, so binding does no
         * view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // elementi dell'aspetto del riciclatore
            this.txtViewTitle = itemView.findViewById(R.id.item_title);
            this.item_rel = itemView.findViewById(R.id.item_relative);

        }
    }
}
