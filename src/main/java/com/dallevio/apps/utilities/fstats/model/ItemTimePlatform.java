/*
 * Holds one set of player statistics as a mutable bean. It stores kill ratios, match and win
 * counts, placement counts, score, a last-modified value and the time played as text. The
 * no-argument constructor sets every number to 0 and timePlayed to an empty string, so a fresh
 * instance returns no null from its getters. Each setter overwrites exactly one field.
 */
package com.dallevio.apps.utilities.fstats.model;

public class ItemTimePlatform {
    private float killPerDead;
    /**
     * kills is the only int field: getKills widens it to float, while setKills takes an int, so a
     * fractional kill count cannot be stored here.
     */
    private int kills;
    private float killsPerMatch;
    private float killsPerMin;
    /**
     * lastModified and score are double; the other numbers are float, which keeps only about seven
     * significant digits.
     */
    private double lastModified;
    private float matches;
    private double score;
    /**
     * timePlayed is stored as free text, not as a number.
     */
    private String timePlayed;
    private float top10;
    private float top12;
    private float top25;
    private float top3;
    /**
     * The combined placement fields top3_5_10 and top6_12_25 are stored on their own and are not
     * computed from top3, top5, top10 or top6, top12, top25.
     */
    private float top3_5_10;
    private float top5;
    private float top6;
    private float top6_12_25;
    private float win_percentage;
    /**
     * wins is a float, so setWins accepts fractional values, unlike setKills.
     */
    private float wins;
    public ItemTimePlatform(){
        this.killPerDead =0;
        this.kills =0;
        this.killsPerMatch =0;
        this.killsPerMin =0;
        this.lastModified =0;
        this.matches =0;
        this.score =0;
        this.timePlayed ="";
        this.top10 =0;
        this.top12 =0;
        this.top25 =0;
        this.top3 =0;
        this.top3_5_10 =0;
        this.top5 =0;
        this.top6 =0;
        this.top6_12_25 =0;
        this.win_percentage =0;
        this.wins =0;
    }

    public float getKillPerDead() {
        return killPerDead;
    }

    /**
     * Returns the int kills widened to float; counts above 2^24 (16,777,216) can lose their last
     * digits in the conversion.
     */
    public float getKills() {
        return kills;
    }

    public float getKillsPerMatch() {
        return killsPerMatch;
    }

    public float getKillsPerMin() {
        return killsPerMin;
    }

    public double getLastModified() {
        return lastModified;
    }

    public float getMatches() {
        return matches;
    }

    public double getScore() {
        return score;
    }

    public String getTimePlayed() {
        return timePlayed;
    }

    public float getTop10() {
        return top10;
    }

    public float getTop12() {
        return top12;
    }

    public float getTop25() {
        return top25;
    }

    public float getTop3() {
        return top3;
    }

    public float getTop3_5_10() {
        return top3_5_10;
    }

    public float getTop5() {
        return top5;
    }

    public float getTop6() {
        return top6;
    }

    public float getTop6_12_25() {
        return top6_12_25;
    }

    public float getWin_percentage() {
        return win_percentage;
    }

    public float getWins() {
        return wins;
    }

    public void setKillPerDead(float killPerDead) {
        this.killPerDead = killPerDead;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void setKillsPerMatch(float killsPerMatch) {
        this.killsPerMatch = killsPerMatch;
    }

    public void setKillsPerMin(float killsPerMin) {
        this.killsPerMin = killsPerMin;
    }

    public void setLastModified(double lastModified) {
        this.lastModified = lastModified;
    }

    public void setMatches(float matches) {
        this.matches = matches;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTimePlayed(String timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTop10(float top10) {
        this.top10 = top10;
    }

    public void setTop12(float top12) {
        this.top12 = top12;
    }

    public void setTop25(float top25) {
        this.top25 = top25;
    }

    public void setTop3(float top3) {
        this.top3 = top3;
    }

    public void setTop3_5_10(float top3_5_10) {
        this.top3_5_10 = top3_5_10;
    }

    public void setTop5(float top5) {
        this.top5 = top5;
    }

    public void setTop6(float top6) {
        this.top6 = top6;
    }

    public void setTop6_12_25(float top6_12_25) {
        this.top6_12_25 = top6_12_25;
    }

    public void setWin_percentage(float win_percentage) {
        this.win_percentage = win_percentage;
    }

    public void setWins(float wins) {
        this.wins = wins;
    }
}
