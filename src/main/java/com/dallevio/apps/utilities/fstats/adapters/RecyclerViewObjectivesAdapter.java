/*
 * Lists one mission's objectives with a check icon each, in the saved language. A row's check
 * state is derived from the shared MissionsDoneModel on bind. Tapping a row flips its own state,
 * then walks the visible rows: each one's state goes to onItemClickedObjective, and
 * onItemClickedMission then receives whether every objective is checked. The owner of the
 * ItemClickInterface is expected to record these changes, since this adapter only reads the model.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.interfaces.ItemClickInterface;
import com.dallevio.apps.utilities.fstats.model.MissionsDoneModel;
import com.dallevio.apps.utilities.fstats.model.Objectives;

import java.util.List;

public class RecyclerViewObjectivesAdapter extends RecyclerView.Adapter<RecyclerViewObjectivesAdapter.ViewHolder> {

    private List<Objectives> objectivesList;
    private Context context;
    private RecyclerView recyclerView;
    private MissionsDoneModel missionsDoneModel;

    private ItemClickInterface itemClickInterface;
    /**
     * The id of the mission these objectives belong to, reported with every callback.
     */
    private int mission;

    public RecyclerViewObjectivesAdapter(List<Objectives> objectivesList, Context context, ItemClickInterface itemClickInterface, MissionsDoneModel missionsDoneModel, int mission, RecyclerView recyclerView) {
        this.objectivesList = objectivesList;
        this.context = context;
        this.itemClickInterface = itemClickInterface;
        this.missionsDoneModel = missionsDoneModel;
        this.mission = mission;
        this.recyclerView=recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_objective, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // getName reads the language from SharedPreferences on every bind and strips HTML from the
        // result.
        String name = getName(objectivesList.get(position));

        viewHolder.title.setText(name);
        viewHolder.objectiveId = objectivesList.get(position).getId();

        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckUncheck(viewHolder);
            }
        });


        // With a null model the checked flag and the icon are not set here.
        if(missionsDoneModel !=null) {


            boolean checked = false;

            // This loop sets checked when the mission's own record is complete, or when any other
            // mission's record contains this objective id.
            for (int i = 0; i < missionsDoneModel.getMissions().size(); i++) {

                boolean checkedInRecord = false;

                if (missionsDoneModel.getMissions().get(i).getIdMission() == mission) {
                    checkedInRecord = missionsDoneModel.getMissions().get(i).isMissionComplete();

                } else {
                    checkedInRecord = missionsDoneModel.getMissions().get(i).hasObjective(viewHolder.objectiveId);
                }

                if (checkedInRecord) {
                    checked = true;
                }
            }

            // This loop sets checked when any record, the mission's own included, contains the
            // objective. Together with the loop above, a row is checked when its mission is
            // complete or the objective is recorded anywhere.
            for (int i = 0; i < missionsDoneModel.getMissions().size(); i++) {
                if (missionsDoneModel.getMissions().get(i).hasObjective(viewHolder.objectiveId)) {
                    checked = true;
                }
            }

            viewHolder.checked = checked;
            float progress = checked ? 1f : 0f;
            viewHolder.checkAnimation.setProgress(progress);
        }
    }

    /**
     * Counts checked rows among those findViewHolderForAdapterPosition returns, reporting each
     * found row's state to onItemClickedObjective on the way. It returns true only when the count
     * equals the list size: 3 of 3 checked gives true, while a row with no holder cannot be
     * counted, so 2 of 3 gives false. A null recyclerView or an empty list leaves the count at 0,
     * which is true only for an empty list.
     */
    public boolean countCheckedObjectives() {
        int countCheckedObjectives = 0;

        if (recyclerView != null && objectivesList.size() > 0) {

            for (int i = 0; i < objectivesList.size(); i++) {

                RecyclerViewObjectivesAdapter.ViewHolder viewHolder = (RecyclerViewObjectivesAdapter.ViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder != null && viewHolder.checked) {
                    countCheckedObjectives += 1;
                }

                if (viewHolder != null) {
                    itemClickInterface.onItemClickedObjective(viewHolder.objectiveId, mission, viewHolder.checked);
                }

            }
        }

        return countCheckedObjectives == objectivesList.size();

    }

    /**
     * The holder's flag must be set before countCheckedObjectives runs, because that method reads
     * the flags from the holders.
     */
    private void setCheckUncheck(ViewHolder viewHolder) {
        boolean checked = false;

        if (!viewHolder.checked) {//Checked
            viewHolder.checkAnimation.playAnimation();
            checked = true;
        } else { //Unchecked
            viewHolder.checkAnimation.setProgress(0f);
            checked = false;
        }
        viewHolder.checked = checked;

        boolean checkedMission = countCheckedObjectives();

        // Reports whether every objective is now checked, which the mission row uses for its own
        // icon and complete flag.
        itemClickInterface.onItemClickedMission(mission, checkedMission);


    }

    @Override
    public int getItemCount() {

        if (objectivesList != null) {
            return objectivesList.size();
        } else {
            return 0;
        }
    }

    /**
     * The language code is lowercased and matched to eight names; an unmatched code or an empty
     * localized name falls back to the English name, and the result is turned from HTML into plain
     * text.
     */
    private String getName(Objectives objectives) {

        String name = "";

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.preferences_name), Context.MODE_PRIVATE);

        String language = sharedPreferences.getString(context.getResources().getString(R.string.preferences_language), "").toLowerCase();

        switch (language) {

            case "en":
                name = objectives.getName_en();
                break;

            case "fr":
                name = objectives.getName_fr();
                break;

            case "de":
                name = objectives.getName_de();
                break;

            case "it":
                name = objectives.getName_it();
                break;

            case "pt":
                name = objectives.getName_pt();
                break;

            case "es":
                name = objectives.getName_es();
                break;

            case "ru":
                name = objectives.getName_ru();
                break;

            case "ja":
                name = objectives.getName_ja();
                break;
        }

        if (name.isEmpty()) {
            name = objectives.getName_en();
        }

        name = Html.fromHtml(name).toString();

        return name;
    }

    /**
     * checked starts false and is set on bind only when a MissionsDoneModel is present.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LottieAnimationView checkAnimation;
        boolean checked = false;
        int objectiveId;
        LinearLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            checkAnimation = itemView.findViewById(R.id.imgCheckItem);
            content = itemView.findViewById(R.id.linContent);
        }
    }
}
