package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Help and FAQ page.
 */
public final class SettingHelp {
    /**
     * Same question and answer keys as SettingsHelp; only the title key differs (title_faq here,
     * title_help there). Fields default to null.
     */
    @b(a = "title_faq")
    public String titleFaq;

    @b(a = "question_points")
    public String questionPoints;

    @b(a = "answer_points")
    public String answerPoints;

    @b(a = "question_station")
    public String questionStation;

    @b(a = "answer_station")
    public String answerStation;

    @b(a = "question_crash")
    public String questionCrash;

    @b(a = "answer_crash")
    public String answerCrash;

    @b(a = "question_gps")
    public String questionGps;

    @b(a = "answer_gps")
    public String answerGps;

    @b(a = "question_location")
    public String questionLocation;

    @b(a = "answer_location")
    public String answerLocation;

    @b(a = "question_permission")
    public String questionPermission;

    @b(a = "answer_persmission")
    public String answerPersmission;

    @b(a = "question_connectivity")
    public String questionConnectivity;

    @b(a = "answer_connectivity")
    public String answerConnectivity;

    @b(a = "question_else")
    public String questionElse;

    @b(a = "answer_else")
    public String answerElse;
}
