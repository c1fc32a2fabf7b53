/*
 * Holds the rewards-in-progress title and text, a view-all button, the two progress labels and the
 * no-rewards title and subtitle, each filled by Gson from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_REWARDS_IN_PROGRESS strings
 *
 */
public final class FrnRewardsInProgress {

    @SerializedName("title_rewards_in_progress")
    public String titleRewardsInProgress;
    @SerializedName("text_rewards_in_progress")
    public String textRewardsInProgress;
    @SerializedName("button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * progress_weeks_left and progress_in_weeks are stored as plain strings, and nothing in this
     * class computes or inserts a week count.
     */
    @SerializedName("progress_weeks_left")
    public String progressWeeksLeft;
    @SerializedName("progress_in_weeks")
    public String progressInWeeks;
    @SerializedName("no_rewards_title")
    public String noRewardsTitle;
    @SerializedName("no_rewards_subtitle")
    public String noRewardsSubtitle;
}
