package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_NO_CARD strings
 *
 */
public final class FrnNoCard {

    /**
     * Title and subtitle for the no-card state.
     */
    @com.google.gson.a.b(a = "title_no_card")
    public String titleNoCard;
    @com.google.gson.a.b(a = "subtitle_no_card")
    public String subtitleNoCard;
}
