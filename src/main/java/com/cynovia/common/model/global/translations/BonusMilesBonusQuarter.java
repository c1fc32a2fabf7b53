package com.cynovia.common.model.global.translations;

/**
 * Labels for the bonus quarter view. Every field stays null until it is assigned.
 */
public final class BonusMilesBonusQuarter {

    @com.google.gson.a.b(a = "title_bonus_quarter")
    public String titleBonusQuarter;
    @com.google.gson.a.b(a = "label_fuel_type")
    public String labelFuelType;
    @com.google.gson.a.b(a = "label_fuel_liters")
    public String labelFuelLiters;
    @com.google.gson.a.b(a = "label_total")
    public String labelTotal;
}
