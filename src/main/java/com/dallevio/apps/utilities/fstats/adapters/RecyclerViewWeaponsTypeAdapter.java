/*
 * Shows weapon groups as a list where each row has a heading from the group's key and its own
 * nested RecyclerView of that group's weapons. Every bind builds a new
 * RecyclerViewItemWeaponAdapter over the group's weapon list and attaches it to the row's inner
 * list, so a reused row shows only the current group's items. A null group list yields no rows.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.WeaponsModel;

import java.util.List;

public class RecyclerViewWeaponsTypeAdapter extends RecyclerView.Adapter<RecyclerViewWeaponsTypeAdapter.ViewHolder> implements View.OnClickListener {

    private List<WeaponsModel.WeaponsType> weaponsType;
    private Context context;


    public RecyclerViewWeaponsTypeAdapter(List<WeaponsModel.WeaponsType> weaponsType, Context context) {
        this.weaponsType = weaponsType;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        if (weaponsType != null)
            return weaponsType.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getKey supplies the heading text for the group.
        holder.titleText.setText(weaponsType.get(position).getKey());

        //recycler para las items de weapons
        holder.itemsList.setLayoutManager(new LinearLayoutManager(context));
        holder.itemsList.setItemAnimator(new DefaultItemAnimator());
        holder.itemsLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A fresh inner adapter per bind means nothing from the group this holder showed before is
        // kept.
        holder.itemsAdapter = new RecyclerViewItemWeaponAdapter(weaponsType.get(position).getWeaponsModelList(), context);
        // This one-column GridLayoutManager replaces the LinearLayoutManager set above and is the
        // one the inner list ends up using, laying weapons out one per line.
        holder.itemsList.setLayoutManager(new GridLayoutManager(context, 1));
        holder.itemsList.setAdapter(holder.itemsAdapter);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_type_weapons_for_fragment, null);
        return new ViewHolder(v);
    }

    @Override
    public void onClick(View view) {
    }

    // Clase interna que comunica con la interfaz gráfica
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView titleText;

        // recyclerList items
        RecyclerView itemsList;
        RecyclerViewItemWeaponAdapter itemsAdapter;
        RecyclerView.LayoutManager itemsLayoutManager;

        /**
         * Only the heading and inner list are looked up here; the inner adapter and layout manager
         * fields are filled during binding.
         */
        public ViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.txtTitleWeapons);
            // Referencia del RecyclerView
            itemsList = v.findViewById(R.id.rvItemsWeaponsList);

        }
    }
}
