package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the pull-to-refresh hints under MyOffers.
 */
public final class MyOffersInteraction {
    /**
     * Both fields stay null unless filled.
     */
    @SerializedName("hint_pull_down")
    public String hintPullDown;

    @SerializedName("hint_release")
    public String hintRelease;
}
