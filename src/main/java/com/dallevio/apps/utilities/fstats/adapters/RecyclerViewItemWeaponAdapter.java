/*
 * Shows one row per WeaponsModel. Each row has a rarity label, an image whose URL is built from
 * the url_weapons string resource, a background chosen by rarity and seven numeric stats. Each
 * stat goes through Utilities.formatAmountOperation before it is shown. Rows have no click
 * handling, even though the class implements View.OnClickListener. The context passed in is used
 * for string and drawable resources, so it must be able to resolve them.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.WeaponsModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewItemWeaponAdapter extends RecyclerView.Adapter<RecyclerViewItemWeaponAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference. A null list gives zero rows, and each entry in a non-null list is
     * dereferenced during binding, so entries must be non-null.
     */
    private List<WeaponsModel> weaponsModels;


    public RecyclerViewItemWeaponAdapter(List<WeaponsModel> weaponsModels, Context application) {

        this.weaponsModels = weaponsModels;
        this.context = application;
    }


    @Override
    public int getItemCount() {
        return weaponsModels != null ? weaponsModels.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // getR() serves twice: as the visible rarity text here, and lowercased below to pick the
        // background drawable.
        holder.rarityText.setText(weaponsModels.get(position).getR());
        // With an empty getI() no request is made and the image a recycled row kept is cleared.
        // Otherwise the url_weapons string is formatted with "weapons" and "", and getI() is
        // appended.
        if (!weaponsModels.get(position).getI().isEmpty()) {
            // bg_item_purple shows while the image loads and stays there if the load fails.
            Picasso.get().load(String.format(context.getString(R.string.url_weapons), "weapons", "") + weaponsModels.get(position).getI()).placeholder(R.drawable.bg_item_purple).into(holder.weaponImage);
        } else {
            Picasso.get().cancelRequest(holder.weaponImage);
            holder.weaponImage.setImageDrawable(null);
        }
        // Logs the built URL on every bind, including rows whose getI() is empty and so made no
        // request.
        Log.d("rutaIMG", String.format(context.getString(R.string.url_weapons), "weapons", "") + weaponsModels.get(position).getI());
        // String.valueOf turns a null rarity into the text "null" instead of throwing. The
        // lowercasing makes, for example, "Epic" and "EPIC" both pass "epic" to getDrawableBGItem.
        holder.weaponImage.setBackground(context.getResources().getDrawable(Utilities.getDrawableBGItem(context, String.valueOf(weaponsModels.get(position).getR()).toLowerCase())));

        // The stats are set in the same order as the ViewHolder fields. Each one is formatted by
        // the same helper, so a change to that helper changes all seven.
        holder.dpsText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getDps()));
        holder.bodyDamageText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getBd()));
        holder.envDamageText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getEd()));
        holder.fireRateText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getFr()));
        holder.reloadTimeText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getRt()));
        holder.headDamageText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getHd()));
        holder.magazineText.setText(Utilities.formatAmountOperation(weaponsModels.get(position).getM()));



    }

    @Override
    public void onClick(View view) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weapon, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView rarityText;

        ImageView weaponImage;

        TextView dpsText;
        TextView bodyDamageText;
        TextView envDamageText;
        TextView fireRateText;
        TextView reloadTimeText;
        TextView headDamageText;
        TextView magazineText;



        /**
         * Resolves the rarity label, the image and the seven stat views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.rarityText = itemView.findViewById(R.id.txtRarity);
            this.weaponImage = itemView.findViewById(R.id.imgWeapon);
            this.dpsText = itemView.findViewById(R.id.txtDPS);
            this.bodyDamageText = itemView.findViewById(R.id.txtBodyDamage);
            this.envDamageText = itemView.findViewById(R.id.txtENVDamage);
            this.fireRateText = itemView.findViewById(R.id.txtFireRate);
            this.reloadTimeText = itemView.findViewById(R.id.txtReloadTime);
            this.headDamageText = itemView.findViewById(R.id.txtHeadDamage);
            this.magazineText = itemView.findViewById(R.id.txtMagazine);


        }

    }
}
