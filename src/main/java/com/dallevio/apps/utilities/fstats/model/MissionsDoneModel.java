/*
 * Tracks a completion flag and a list of objective ids per mission id, in entries of the nested
 * Missions class. Every lookup scans the whole list for matching ids. A call for an id with no
 * entry returns false or an empty list, or changes nothing. Entries are only added through the
 * list from getMissions or through setMissions.
 */
package com.dallevio.apps.utilities.fstats.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MissionsDoneModel {
    private List<Missions> missions;

    public MissionsDoneModel() {
        missions = new ArrayList<>();
    }

    public boolean hasMission(int missionId){

        // The scan does not stop at the first match; a repeated id just keeps the result true.
        boolean has = false;
        for (Missions item:missions){
            if(item.getIdMission() == missionId)
                has = true;
        }

        return has;
    }

    public boolean isChecked(int missionId) {
        boolean done = false;
        for (Missions item:missions){
            // If an id appears more than once, the flag of the last match wins.
            if(item.idMission == missionId)
                done = item.isMissionComplete;
        }
        return done;
    }

    public void setCheckMission(int missionId, boolean value) {
        try{
        for (Missions item:missions){
            if(item.idMission == missionId){

                // true sets the flag on each matching entry. false removes the entry instead of
                // clearing its flag. Any exception from this loop is logged and not rethrown.
                if(value)
                    item.setMissionComplete(value);
                else
                {
                    for (int i=0; i < missions.size(); i++) {
                        if(missionId == item.idMission)
                            missions.remove(item);
                    }

                }
            }
        }}catch (Exception ex){
            Log.e("error","setCheckMission iteration missions");
        }
    }

    public static class Missions{
        private int idMission;
        private boolean isMissionComplete;
        private List<Integer> objectives;

        public Missions(int idMission) {
            this.idMission = idMission;
            this.isMissionComplete = false;
            this.objectives = new ArrayList<>();
        }

        public int getIdMission() {
            return idMission;
        }

        public boolean isMissionComplete() {
            return isMissionComplete;
        }

        public boolean hasObjective(int idObjective){
            boolean has = false;
            // contains boxes the id to Integer and compares by value.
            if(objectives.contains(idObjective))
                has = true;
            return has;
        }
        public List<Integer> getObjectives() {
            return objectives;
        }

        public void setIdMission(int idMission) {
            this.idMission = idMission;
        }

        public void setMissionComplete(boolean missionComplete) {
            isMissionComplete = missionComplete;
        }

        public void setObjectives(List<Integer> objectives) {
            this.objectives = objectives;
        }
    }



    public void addObjective(int idMission, int idObjective) {
        for (Missions item:missions){
            if(item.getIdMission() == idMission) {
                // The contains check keeps each objective id only once per entry.
                if (!item.getObjectives().contains(idObjective))
                    item.getObjectives().add(idObjective);
            }
        }
    }
    public List<Integer> getObjectives(int idMission) {
        // A fresh list is returned, so changing it does not touch the stored objectives; entries
        // that share an id are merged.
        List<Integer> objectives = new ArrayList<>();
        for (Missions item:missions){
            if(item.getIdMission() == idMission) {
                objectives.addAll(item.getObjectives());
            }
        }
        return objectives;
    }

    public void removeObjective(int idMission, int idObjective) {
        for (Missions item:missions){
            if(item.getIdMission() == idMission) {
                for (int i=0; i < item.getObjectives().size(); i++) {
                    // i is an int, so remove(i) removes the element at that index, not the value
                    // i.
                    if(item.getObjectives().get(i).intValue() == idObjective)
                        item.getObjectives().remove(i);
                }

            }
        }
    }

    /**
     * The live list is returned, so changes made through it change this model.
     */
    public List<Missions> getMissions() {
        return missions;
    }

    public void setMissions(List<Missions> missions) {
        this.missions = missions;
    }

}
