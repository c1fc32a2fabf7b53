package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_REWARDS_IN_PROGRESS strings
 *
 */
public final class FrnRewardsInProgress {

    /**
     * Rewards-in-progress strings, including week-based progress labels and an empty-state title
     * and subtitle.
     */
    @com.google.gson.a.b(a = "title_rewards_in_progress")
    public String titleRewardsInProgress;
    @com.google.gson.a.b(a = "text_rewards_in_progress")
    public String textRewardsInProgress;
    @com.google.gson.a.b(a = "button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * Two progress wordings, weeks left and in weeks, kept as separate strings.
     */
    @com.google.gson.a.b(a = "progress_weeks_left")
    public String progressWeeksLeft;
    @com.google.gson.a.b(a = "progress_in_weeks")
    public String progressInWeeks;
    @com.google.gson.a.b(a = "no_rewards_title")
    public String noRewardsTitle;
    @com.google.gson.a.b(a = "no_rewards_subtitle")
    public String noRewardsSubtitle;
}
