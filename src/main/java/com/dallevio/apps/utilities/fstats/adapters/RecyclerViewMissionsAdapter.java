/*
 * Fills each mission row with a title in the saved language, a done count, a check icon, an
 * optional map button, prestige or special markers and a folding panel of objectives. The check
 * state and counts come from the shared MissionsDoneModel. Toggling the row's check reports
 * through ItemClickInterface, and the map button calls ShowMissionMap. Opening the panel fetches
 * the objectives through ObjectivesModel and plugs in a RecyclerViewObjectivesAdapter whose
 * callbacks update this row's icon and count, mark the mission record complete or not, and save
 * the model through Utilities. Per-row state lives on the ViewHolder and is reset on each bind.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevio.apps.utilities.fstats.MainActivity;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.interfaces.FinishGetObjectives;
import com.dallevio.apps.utilities.fstats.interfaces.ItemClickInterface;
import com.dallevio.apps.utilities.fstats.interfaces.ShowMissionMap;
import com.dallevio.apps.utilities.fstats.model.Missions;
import com.dallevio.apps.utilities.fstats.model.MissionsDoneModel;
import com.dallevio.apps.utilities.fstats.model.Objectives;
import com.dallevio.apps.utilities.fstats.model.ObjectivesModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.List;

public class RecyclerViewMissionsAdapter extends RecyclerView.Adapter<RecyclerViewMissionsAdapter.ViewHolder> implements View.OnClickListener {

    private List<Missions> missionsList;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Passed to ObjectivesModel when the objectives are fetched and to Utilities when the done
     * model is saved.
     */
    private String currentMissions;
    private ShowMissionMap showMissionMap;
    private ItemClickInterface itemClickInterface;
    /**
     * Shared with every objectives adapter this class creates, so both lists read and change the
     * same records.
     */
    private MissionsDoneModel missionsDoneModel;

    public RecyclerViewMissionsAdapter(List<Missions> missionsList, Context context, String currentMissions, ShowMissionMap showMissionMap, ItemClickInterface itemClickInterface, MissionsDoneModel missionsDoneModel, RecyclerView recyclerView) {
        this.missionsList = missionsList;
        this.context = context;
        this.currentMissions = currentMissions;
        this.showMissionMap = showMissionMap;
        this.itemClickInterface = itemClickInterface;
        this.missionsDoneModel = missionsDoneModel;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mision, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // getName reads the language from SharedPreferences again on every bind.
        String name = getName(missionsList.get(position));
        viewHolder.missionKey = missionsList.get(position).getKey();

        // Html.fromHtml turns the stored markup into plain text, so tags and entities are not
        // shown literally.
        viewHolder.title.setText(Html.fromHtml(name).toString());
        // Click handlers read missionsList at this stored index, not at the holder's current
        // adapter position.
        viewHolder.position = position;


        // Holders are recycled, so the count, checked state, check icon and objectives panel are
        // reset on every bind before being derived again.
        int countChecked = 0;
        boolean isChecked = false;
        viewHolder.objectivesCount = 0;
        viewHolder.checkAnimation.setProgress(0f);
        viewHolder.objectivesLayout.setVisibility(View.GONE);
        viewHolder.moreLessTop.setImageResource(R.drawable.down);
        viewHolder.objectivesRecycler.setAdapter(null);
        viewHolder.objectivesAdapter = null;

        // The key is kept as a String but parsed as an integer for every model lookup, so a
        // non-numeric key throws NumberFormatException here.
        if (missionsDoneModel.hasMission(Integer.parseInt(viewHolder.missionKey))) {

            isChecked = missionsDoneModel.isChecked(Integer.parseInt(viewHolder.missionKey));

            // A complete mission counts as fully done whatever its record holds: with getNum() of
            // 5 the text reads "5/5" and the icon is shown at its end frame.
            if (isChecked) {
                viewHolder.checkAnimation.setProgress(1f);
                countChecked = missionsList.get(position).getNum();
                viewHolder.totalCount.setText(countChecked + "/" + missionsList.get(position).getNum());

            } else {
                // An open mission counts the objectives recorded for it, so 2 recorded of 5 shows
                // "2/5".
                countChecked = missionsDoneModel.getObjectives(Integer.parseInt(viewHolder.missionKey)).size();
                viewHolder.objectivesCount = countChecked;

                viewHolder.totalCount.setText(countChecked + "/" + missionsList.get(position).getNum());
            }

        } else {

            // Without a record the mission counts as untouched, e.g. "0/5".
            viewHolder.totalCount.setText("0/" + missionsList.get(position).getNum());
        }

        viewHolder.checked = isChecked;

        // A map value of 0 means no map, so the icon and the button are both hidden; any other
        // value shows them.
        if (missionsList.get(position).getMap() == 0) {
            viewHolder.mapIcon.setVisibility(View.GONE);
            viewHolder.mapButton.setVisibility(View.GONE);
        } else {
            viewHolder.mapIcon.setVisibility(View.VISIBLE);
            viewHolder.mapButton.setVisibility(View.VISIBLE);

            viewHolder.mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The map is requested by the mission key, not by the row position.
                    showMissionMap.showMission(Integer.valueOf(viewHolder.missionKey));
                }
            });

        }

        // A total below 1 means there are no objectives to list, so the count, both expand
        // arrows and both markers are hidden, and the row no longer opens a panel.
        if (missionsList.get(position).getNum() < 1) {
            viewHolder.totalCount.setVisibility(View.GONE);
            viewHolder.moreLessBottom.setVisibility(View.GONE);
            viewHolder.moreLessTop.setVisibility(View.GONE);
            viewHolder.prestigeLayout.setVisibility(View.GONE);
            viewHolder.specialLayout.setVisibility(View.GONE);
            viewHolder.openCloseLayout.setOnClickListener(null);

        } else {
            viewHolder.moreLessBottom.setVisibility(View.VISIBLE);
            viewHolder.moreLessBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCloseObjectives(viewHolder);

                }
            });

            viewHolder.openCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openCloseObjectives(viewHolder);
                }
            });

            viewHolder.moreLessTop.setVisibility(View.VISIBLE);
            viewHolder.totalCount.setVisibility(View.VISIBLE);
            // Prestige takes precedence: a prestige mission never shows the special marker, even
            // when its type is "special".
            if (missionsList.get(position).getPrestige() == 1) {
                viewHolder.prestigeLayout.setVisibility(View.VISIBLE);
                viewHolder.specialLayout.setVisibility(View.GONE);

            } else {
                viewHolder.prestigeLayout.setVisibility(View.GONE);

                // The type check ignores case, so "Special" and "SPECIAL" both show the marker.
                if (missionsList.get(position).getType().toLowerCase().equals("special")) {
                    viewHolder.specialLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.specialLayout.setVisibility(View.GONE);
                }
            }

        }

        // The icon and count change at once, before the listener is told; checking plays the
        // animation and sets the count to the full total (5/5), unchecking jumps to frame 0 and
        // sets 0/5.
        viewHolder.checkAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int count = missionsList.get(viewHolder.position).getNum();

                if (!viewHolder.checked) {
                    viewHolder.checkAnimation.playAnimation();
                    viewHolder.checked = true;
                    viewHolder.totalCount.setText(count + "/" + count);

                } else {
                    viewHolder.checkAnimation.setProgress(0f);
                    viewHolder.checked = false;
                    viewHolder.totalCount.setText("0/" + count);
                }

                itemClickInterface.onItemClickedMission(Integer.parseInt(viewHolder.missionKey), viewHolder.checked);

                // An open objectives panel is rebound so its rows read their check state from
                // missionsDoneModel again.
                if (viewHolder.objectivesAdapter != null) {
                    viewHolder.objectivesAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getItemCount() {

        // A null list is treated as empty, giving no rows.
        if (missionsList != null) {
            return missionsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Gives callers the same model instance this adapter and its objectives adapters change.
     */
    public MissionsDoneModel getMissionsDoneModel() {
        return missionsDoneModel;
    }

    /**
     * Opens or closes the row's objectives panel, deciding by whether the panel is currently GONE;
     * the context must be a MainActivity, since it is cast to one for the loading dialog and the
     * error message.
     */
    private void openCloseObjectives(final ViewHolder viewHolder) {
        if (viewHolder.objectivesLayout.getVisibility() == View.GONE) {

            if (context != null && ((MainActivity) context).getDialogsHelper() != null) {
                ((MainActivity) context).getDialogsHelper().showLoading(false);

            }
            // The panel opens and the arrow points up before the fetch returns; a failed fetch
            // reverses both below.
            viewHolder.objectivesLayout.setVisibility(View.VISIBLE);

            viewHolder.moreLessTop.setImageResource(R.drawable.up);

            // Each opening fetches the objectives again, keyed by currentMissions and this row's
            // mission key.
            ObjectivesModel.getObjectives(context, currentMissions, new FinishGetObjectives() {
                @Override
                public void getObjectives(boolean isSuccessful, List<Objectives> objectivesList) {

                    if (isSuccessful) {

                        if (viewHolder.objectivesRecycler != null) {

                            // An empty result leaves the panel open with no adapter, so nothing is
                            // listed.
                            if (objectivesList.size() > 0) {

                                // The single-column GridLayoutManager set after the adapter is
                                // built is the layout manager that stays in effect.
                                viewHolder.objectivesRecycler.setLayoutManager(new LinearLayoutManager(context));
                                viewHolder.objectivesRecycler.setItemAnimator(new DefaultItemAnimator());
                                viewHolder.objectivesRecycler.setHasFixedSize(true);
                                viewHolder.objectivesRecycler.setDrawingCacheEnabled(true);
                                viewHolder.objectivesRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                                viewHolder.objectivesRecycler.setItemViewCacheSize(20);

                                // The nested adapter reports back through this listener: item
                                // clicks do nothing, mission changes update this row, and
                                // objective changes are passed on to the outer listener.
                                viewHolder.objectivesAdapter = new RecyclerViewObjectivesAdapter(objectivesList, context, new ItemClickInterface() {
                                    @Override
                                    public void onItemClicked(int position) {

                                    }

                                    @Override
                                    public void onItemClickedMission(int mission, boolean isChecked) {

                                        // isChecked is true only when every objective in the panel
                                        // is checked, so the row's icon follows the objectives.
                                        if (isChecked) {
                                            viewHolder.checked = true;
                                            viewHolder.checkAnimation.setProgress(1f);

                                        } else {

                                            viewHolder.checked = false;
                                            viewHolder.checkAnimation.setProgress(0f);
                                        }

                                        // Only the record whose id matches the mission gets its
                                        // count shown and its complete flag set; with 3 recorded
                                        // objectives and getNum() of 5 the text reads "3/5", and
                                        // with no matching record the text is left as it was.
                                        for (int i = 0; i < missionsDoneModel.getMissions().size(); i++) {

                                            if (missionsDoneModel.getMissions().get(i).getIdMission() == mission) {

                                                int objectivesSize = missionsDoneModel.getMissions().get(i).getObjectives().size();

                                                viewHolder.totalCount.setText(objectivesSize + "/" + missionsList.get(viewHolder.position).getNum());


                                                missionsDoneModel.getMissions().get(i).setMissionComplete(isChecked);
                                            }
                                        }

                                        // The whole done model is saved after every change made
                                        // from the panel.
                                        Utilities.setMissionsAndObjectives(context, missionsDoneModel, String.valueOf(currentMissions));


                                    }

                                    @Override
                                    public void onItemClickedObjective(int objectiveId, int idMission, boolean isChecked) {

                                        // The row's own key is reported as the mission id in place
                                        // of the idMission value the objectives adapter passes.
                                        itemClickInterface.onItemClickedObjective(objectiveId, Integer.parseInt(viewHolder.missionKey), isChecked);
                                    }
                                }, missionsDoneModel, Integer.valueOf(viewHolder.missionKey), viewHolder.objectivesRecycler);
                                viewHolder.objectivesRecycler.setLayoutManager(new GridLayoutManager(context, 1));
                                viewHolder.objectivesRecycler.setAdapter(viewHolder.objectivesAdapter);
                                // With nested scrolling off, the outer mission list does the
                                // scrolling while a panel is open.
                                viewHolder.objectivesRecycler.setNestedScrollingEnabled(false);

                            }


                        }


                    } else {

                        if (context != null) {
                            ((MainActivity) context).noInternet();

                        }
                    }

                    // The loading dialog is hidden whether the fetch succeeded or not.
                    if (context != null && ((MainActivity) context).getDialogsHelper() != null) {
                        ((MainActivity) context).getDialogsHelper().hideLoading();
                    }

                    // Closing the panel goes through runOnUiThread, so it is posted to the UI
                    // thread whichever thread runs this callback.
                    if (!isSuccessful) {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (viewHolder != null) {

                                    if (viewHolder.objectivesLayout != null && viewHolder.moreLessTop != null) {
                                        viewHolder.objectivesLayout.setVisibility(View.GONE);
                                    }
                                    viewHolder.moreLessTop.setImageResource(R.drawable.down);
                                }
                            }
                        });
                    }
                }
            }, viewHolder.missionKey);

        } else {

            // Closing only hides the panel; the adapter stays on the holder until the next bind
            // clears it.
            viewHolder.objectivesLayout.setVisibility(View.GONE);
            viewHolder.moreLessTop.setImageResource(R.drawable.down);
        }
    }

    /**
     * Picks the mission name for the saved language code, lowercased first, so "FR" selects the
     * French name; a code outside the eight cases, such as "ko", or an empty localized name falls
     * back to the English name.
     */
    private String getName(Missions missions) {

        String name = "";

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.preferences_name), Context.MODE_PRIVATE);

        String language = sharedPreferences.getString(context.getResources().getString(R.string.preferences_language), "").toLowerCase();

        switch (language) {

            case "en":
                name = missions.getName_en();
                break;


            case "fr":
                name = missions.getName_fr();
                break;

            case "de":
                name = missions.getName_de();
                break;

            case "it":
                name = missions.getName_it();
                break;

            case "pt":
                name = missions.getName_pt();
                break;

            case "es":
                name = missions.getName_es();
                break;
            case "ru":
                name = missions.getName_ru();
                break;
            case "ja":
                name = missions.getName_ja();
                break;
        }

        if (name.isEmpty()) {
            name = missions.getName_en();
        }
        return name;
    }

    /**
     * Holds the row's views plus the state its click handlers share: the bound position, mission
     * key, checked flag, recorded objective count and the objectives adapter of an open panel.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, totalCount;
        ImageView moreLessTop, moreLessBottom, mapIcon;
        LottieAnimationView checkAnimation;
        int position;
        int objectivesCount;

        LinearLayout objectivesLayout;
        RecyclerView objectivesRecycler;
        LinearLayout specialLayout, prestigeLayout;
        /**
         * Mirrors the check icon; both the row's own check and the objectives adapter's callback
         * change it.
         */
        boolean checked;
        String missionKey;
        RecyclerViewObjectivesAdapter objectivesAdapter;
        LinearLayout mapButton, openCloseLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            checkAnimation = itemView.findViewById(R.id.imgCheckItem);
            title = itemView.findViewById(R.id.txtTitle);
            totalCount = itemView.findViewById(R.id.txtTotalCount);
            moreLessTop = itemView.findViewById(R.id.imgMoreLessTop);
            moreLessBottom = itemView.findViewById(R.id.imgMoreLessBottomn);
            objectivesLayout = itemView.findViewById(R.id.linObjectives);
            objectivesRecycler = itemView.findViewById(R.id.rvObjectives);
            specialLayout = itemView.findViewById(R.id.linSpecial);
            prestigeLayout = itemView.findViewById(R.id.linPrestige);
            mapIcon = itemView.findViewById(R.id.imgIconMap);

            mapButton = itemView.findViewById(R.id.linButtonMissionMap);
            openCloseLayout = itemView.findViewById(R.id.linOpenClose);

        }
    }
}
