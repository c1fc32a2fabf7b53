/*
 * Holds a FAQ page title and eight question and answer pairs, all read by Gson from one JSON
 * object. The question and answer keys are the same as those in SettingsHelp, and the title key is
 * the only difference: title_faq here, title_help there. Each field is null whenever its key is
 * missing from the payload.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Help and FAQ page.
 */
public final class SettingHelp {
    @SerializedName("title_faq")
    public String titleFaq;

    @SerializedName("question_points")
    public String questionPoints;

    @SerializedName("answer_points")
    public String answerPoints;

    @SerializedName("question_station")
    public String questionStation;

    @SerializedName("answer_station")
    public String answerStation;

    @SerializedName("question_crash")
    public String questionCrash;

    @SerializedName("answer_crash")
    public String answerCrash;

    @SerializedName("question_gps")
    public String questionGps;

    @SerializedName("answer_gps")
    public String answerGps;

    @SerializedName("question_location")
    public String questionLocation;

    @SerializedName("answer_location")
    public String answerLocation;

    @SerializedName("question_permission")
    public String questionPermission;

    /**
     * Gson matches the key exactly as it is written in the annotation, character for character.
     * Renaming the Java field changes nothing at runtime, but editing the annotation string breaks
     * the link to the served key.
     */
    @SerializedName("answer_persmission")
    public String answerPersmission;

    @SerializedName("question_connectivity")
    public String questionConnectivity;

    @SerializedName("answer_connectivity")
    public String answerConnectivity;

    @SerializedName("question_else")
    public String questionElse;

    @SerializedName("answer_else")
    public String answerElse;
}
