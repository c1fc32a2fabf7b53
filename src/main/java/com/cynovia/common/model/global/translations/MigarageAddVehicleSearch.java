package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the step-by-step vehicle search. All fields are public and mutable, and they stay null
 * until assigned.
 */
public final class MigarageAddVehicleSearch {
    @b(a = "subtitle_proceed_button")
    public String subtitleProceedButton;
    @b(a = "update_button")
    public String updateButton;
    @b(a = "quicksearch_field_hint")
    public String quicksearchFieldHint;
    /**
     * There is one action bar title per search step: fuel, engine, year, model and make. A new
     * step needs its own field.
     */
    @b(a = "actionbar_title_fuel")
    public String actionbarTitleFuel;
    @b(a = "actionbar_title_engine")
    public String actionbarTitleEngine;
    @b(a = "actionbar_title_year")
    public String actionbarTitleYear;
    @b(a = "actionbar_title_model")
    public String actionbarTitleModel;
    @b(a = "actionbar_title_make")
    public String actionbarTitleMake;
    /**
     * The kba fields keep "kba" exactly as written in their annotation strings.
     */
    @b(a = "kba_instruction_text")
    public String kbaInstructionText;
    @b(a = "missing_make_button")
    public String missingMakeButton;
    @b(a = "missing_model_button")
    public String missingModelButton;
    @b(a = "no_results_text")
    public String noResultsText;
    @b(a = "dialog_title")
    public String dialogTitle;
    @b(a = "dialog_text")
    public String dialogText;
    @b(a = "ok_button")
    public String okButton;
    @b(a = "cancel_button")
    public String cancelButton;
    @b(a = "actionbar_title_kba")
    public String actionbarTitleKba;
    /**
     * missingMakeAlert is separate from missingMakeButton, so the alert and the button each need a
     * value.
     */
    @b(a = "missing_make_alert")
    public String missingMakeAlert;
    @b(a = "find_lubes_button")
    public String findLubesButton;
    @b(a = "actionbar_title_missing_model")
    public String actionbarTitleMissingModel;
    @b(a = "fuel_type_hint")
    public String fuelTypeHint;
    @b(a = "engine_size_hint")
    public String engineSizeHint;
    @b(a = "title_proceed_button")
    public String titleProceedButton;
    @b(a = "add_vehicle_manually_button")
    public String addVehicleManuallyButton;
    @b(a = "alert_required_fields")
    public String alertRequiredFields;
    @b(a = "actionbar_subtitle_kba")
    public String actionbarSubtitleKba;
    /**
     * searchFieldHint uses the same string as in MigarageAddVehicle and LubematchSearch, but the
     * fields are independent.
     */
    @b(a = "search_field_hint")
    public String searchFieldHint;
    @b(a = "year_hint")
    public String yearHint;
    @b(a = "instruction_text")
    public String instructionText;
    @b(a = "select_vehicle_text")
    public String selectVehicleText;
    @b(a = "model_hint")
    public String modelHint;
    @b(a = "list_header")
    public String listHeader;
    @b(a = "model_text")
    public String modelText;
    @b(a = "make_hint")
    public String makeHint;
    @b(a = "make_text")
    public String makeText;
    @b(a = "add_button")
    public String addButton;
}
