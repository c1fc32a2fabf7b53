/*
 * Holds a title and subtitle for the no-card state, each filled by Gson from its key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_NO_CARD strings
 *
 */
public final class FrnNoCard {

    @SerializedName("title_no_card")
    public String titleNoCard;
    @SerializedName("subtitle_no_card")
    public String subtitleNoCard;
}
