/*
 * Shows a ranked list of player stat rows: each row gets formatted kill, match, kill/death, score,
 * win-rate and win figures, a 1-based rank, and either one platform icon or an all-platforms
 * label. The list and a TopPlayerListener come in through the constructor, and a null list simply
 * shows no rows. Tapping a row's content area passes the tag bound to that row to the listener's
 * ClickPlayer method.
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
import com.dallevio.apps.utilities.fstats.interfaces.TopPlayerListener;
import com.dallevio.apps.utilities.fstats.model.ItemTops;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.List;

public class RecyclerViewTopsAdapter extends RecyclerView.Adapter<RecyclerViewTopsAdapter.ViewHolder> implements View.OnClickListener {

    // Variables
    private List<ItemTops> topsModel;
    private Context context;
    private TopPlayerListener topPlayerListener;

    /**
     * The list reference is kept as given, so getTopsModel hands callers the very list this
     * adapter reads from.
     */
    public RecyclerViewTopsAdapter(List<ItemTops> topsModel, Context context, TopPlayerListener topPlayerListener) {
        this.topsModel = topsModel;
        this.context = context;
        this.topPlayerListener = topPlayerListener;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of failing.
        if (topsModel != null)
            return topsModel.size();
        return 0;
    }

    public List<ItemTops> getTopsModel() {
        return topsModel;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Each figure is made non-negative with Math.abs before formatting, so a stored -12 kills
        // would show as the formatted 12.
        holder.killsText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getKills())));
        holder.matchesText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getMatches())));
        holder.tagText.setText(topsModel.get(position).getTag());
        // The tag is kept on the holder so the click listener below reads the tag of whatever row
        // the reused holder currently shows.
        holder.playerTag = topsModel.get(position).getTag();
        holder.killDeathText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getKilldead())));
        // Rank is the 0-based adapter position plus one: the first item shows 1.
        holder.positionText.setText(String.valueOf(position + 1));
        holder.scoreText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getScore())));
        holder.winRateText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getWinrate())) + "%");
        holder.winsText.setText(Utilities.formatAmountOperation(Math.abs(topsModel.get(position).getWins())));

        // All four platform views are hidden first because holders are reused; without this, an
        // icon from an earlier row would stay visible next to the new one.
        holder.allPlatformText.setVisibility(View.GONE);
        holder.playstationIcon.setVisibility(View.GONE);
        holder.pcIcon.setVisibility(View.GONE);
        holder.xboxIcon.setVisibility(View.GONE);

        // Matching ignores case, so "XBOX" and "xbox" both pick the Xbox icon, and any value other
        // than xbox, ps4 or pc shows the all-platforms label instead; getPlatform must not return
        // null, or toLowerCase throws.
        if (topsModel.get(position).getPlatform().toLowerCase().compareTo("xbox") == 0) {
            holder.xboxIcon.setVisibility(View.VISIBLE);
        } else if (topsModel.get(position).getPlatform().toLowerCase().compareTo("ps4") == 0) {
            holder.playstationIcon.setVisibility(View.VISIBLE);
        } else if (topsModel.get(position).getPlatform().toLowerCase().compareTo("pc") == 0) {
            holder.pcIcon.setVisibility(View.VISIBLE);
        } else {
            holder.allPlatformText.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces the listener from the previous bind, and the handler reads
        // holder.playerTag at tap time rather than a value captured here.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topPlayerListener.ClickPlayer(holder.playerTag);

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_list, null);
        return new ViewHolder(v);
    }

    @Override
    public void onClick(View view) {
    }

    // Clase interna que comunica con la interfaz gráfica
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView killsText;
        TextView matchesText;
        TextView tagText;
        TextView positionText;
        TextView killDeathText;
        TextView scoreText;
        TextView winRateText;
        TextView winsText;
        TextView allPlatformText;
        LinearLayout contentLayout;
        /**
         * Starts empty and is overwritten on every bind.
         */
        String playerTag = "";
        ImageView xboxIcon, playstationIcon, pcIcon;


        /**
         * Looks up each child view once so binding can set them without repeated searches; an id
         * missing from item_top_list leaves its field null.
         */
        public ViewHolder(View v) {
            super(v);

            killsText = v.findViewById(R.id.txtKills);
            matchesText = v.findViewById(R.id.txtMatches);
            tagText = v.findViewById(R.id.txtTag);
            positionText = v.findViewById(R.id.txtPosition);
            killDeathText = v.findViewById(R.id.txtKD);
            scoreText = v.findViewById(R.id.txtScore);
            winRateText = v.findViewById(R.id.txtRate);
            winsText = v.findViewById(R.id.txtWins);
            allPlatformText = v.findViewById(R.id.txtAllPlatform);

            xboxIcon = v.findViewById(R.id.imgXboxPlatform);
            pcIcon = v.findViewById(R.id.imgPCPlatform);
            playstationIcon = v.findViewById(R.id.imgPlaystationPlatform);
            contentLayout = v.findViewById(R.id.linContent);


        }
    }
}
