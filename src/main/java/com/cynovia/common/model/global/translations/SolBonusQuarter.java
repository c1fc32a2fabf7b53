package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolBonusQuarter {

    /**
     * Every field here is a String and may be null. The point balance, litre and total labels are
     * text, not numbers.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "text_last_update")
    public String textLastUpdate;

    @b(a = "label_point_balance")
    public String labelPointBalance;

    @b(a = "text_type")
    public String textType;

    @b(a = "text_liters")
    public String textLiters;

    @b(a = "text_total")
    public String textTotal;

    /**
     * fuel1 and fuel2 are two independent fields rather than a list. A third entry would need its
     * own field and annotation.
     */
    @b(a = "fuel1")
    public String fuel1;

    @b(a = "fuel2")
    public String fuel2;

    @b(a = "empty_list")
    public String emptyList;

    @b(a = "bonus_achieved")
    public String bonusAchieved;

    @b(a = "bonus_message")
    public String bonusMessage;
}
