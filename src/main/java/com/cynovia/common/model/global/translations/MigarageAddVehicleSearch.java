/*
 * Holds hints, action bar titles, button labels, dialog texts and alerts, all filled by Gson from
 * one JSON object through the @SerializedName keys. There is no code besides the fields, so
 * nothing here checks that related keys, such as a hint and its matching text, are both present.
 * Any absent key simply leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehicleSearch {
    @SerializedName("subtitle_proceed_button")
    public String subtitleProceedButton;
    @SerializedName("update_button")
    public String updateButton;
    @SerializedName("quicksearch_field_hint")
    public String quicksearchFieldHint;
    /**
     * The actionbar_title_ keys (fuel, engine, year, model and make here, with kba and
     * missing_model further down) each bind to their own field.
     */
    @SerializedName("actionbar_title_fuel")
    public String actionbarTitleFuel;
    @SerializedName("actionbar_title_engine")
    public String actionbarTitleEngine;
    @SerializedName("actionbar_title_year")
    public String actionbarTitleYear;
    @SerializedName("actionbar_title_model")
    public String actionbarTitleModel;
    @SerializedName("actionbar_title_make")
    public String actionbarTitleMake;
    @SerializedName("kba_instruction_text")
    public String kbaInstructionText;
    @SerializedName("missing_make_button")
    public String missingMakeButton;
    @SerializedName("missing_model_button")
    public String missingModelButton;
    @SerializedName("no_results_text")
    public String noResultsText;
    /**
     * dialog_title, dialog_text, ok_button and cancel_button are plain strings; this class holds
     * no dialog behaviour.
     */
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("ok_button")
    public String okButton;
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("actionbar_title_kba")
    public String actionbarTitleKba;
    @SerializedName("missing_make_alert")
    public String missingMakeAlert;
    @SerializedName("find_lubes_button")
    public String findLubesButton;
    @SerializedName("actionbar_title_missing_model")
    public String actionbarTitleMissingModel;
    @SerializedName("fuel_type_hint")
    public String fuelTypeHint;
    @SerializedName("engine_size_hint")
    public String engineSizeHint;
    /**
     * title_proceed_button pairs by name with subtitle_proceed_button at the top of the class;
     * declaration order does not affect Gson's mapping.
     */
    @SerializedName("title_proceed_button")
    public String titleProceedButton;
    @SerializedName("add_vehicle_manually_button")
    public String addVehicleManuallyButton;
    @SerializedName("alert_required_fields")
    public String alertRequiredFields;
    @SerializedName("actionbar_subtitle_kba")
    public String actionbarSubtitleKba;
    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("year_hint")
    public String yearHint;
    @SerializedName("instruction_text")
    public String instructionText;
    @SerializedName("select_vehicle_text")
    public String selectVehicleText;
    @SerializedName("model_hint")
    public String modelHint;
    @SerializedName("list_header")
    public String listHeader;
    /**
     * model_text and model_hint are separate keys, as are make_text and make_hint, so a hint can
     * be set while its text is null.
     */
    @SerializedName("model_text")
    public String modelText;
    @SerializedName("make_hint")
    public String makeHint;
    @SerializedName("make_text")
    public String makeText;
    @SerializedName("add_button")
    public String addButton;
}
