/*
 * Holds error messages, progress texts and dialog strings that Gson maps from one JSON object by
 * their @SerializedName keys; fields whose keys are missing from the JSON stay null. The strings
 * are stored as given, and any placeholder markers in them are not processed here.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAlerts {
    @SerializedName("exit_app")
    public String exitApp;
    @SerializedName("choose_email_app")
    public String chooseEmailApp;
    @SerializedName("error_send_mail")
    public String errorSendMail;
    /**
     * error_login and error_login_again are distinct keys, and nothing here chooses between them.
     */
    @SerializedName("error_login")
    public String errorLogin;
    @SerializedName("error_login_again")
    public String errorLoginAgain;
    @SerializedName("error_saving_car")
    public String errorSavingCar;
    @SerializedName("error_saving_image")
    public String errorSavingImage;
    @SerializedName("error_pdf")
    public String errorPdf;
    @SerializedName("multiple_reminders_notification")
    public String multipleRemindersNotification;
    @SerializedName("no_installed_app")
    public String noInstalledApp;
    /**
     * Progress keys such as getting_vehicle_families and looking_up_vrn are each separate, with no
     * shared fallback text.
     */
    @SerializedName("getting_vehicle_families")
    public String gettingVehicleFamilies;
    @SerializedName("alert_login")
    public String alertLogin;
    @SerializedName("retrieving_subfamilies")
    public String retrievingSubfamilies;
    @SerializedName("looking_up_car_data")
    public String lookingUpCarData;
    @SerializedName("looking_up_vrn")
    public String lookingUpVrn;
    @SerializedName("obtaining_vehicle")
    public String obtainingVehicle;
    @SerializedName("loading_models")
    public String loadingModels;
    @SerializedName("finding_family")
    public String findingFamily;
    @SerializedName("missing_vehicle_dialog_title")
    public String missingVehicleDialogTitle;
    @SerializedName("missing_vehicle_dialog_text")
    public String missingVehicleDialogText;
    /**
     * no_email_app also appears in other classes; Gson fills this field only from the JSON object
     * read into this type.
     */
    @SerializedName("no_email_app")
    public String noEmailApp;
    @SerializedName("saving_vehicles")
    public String savingVehicles;
    @SerializedName("obtaining_vehicles")
    public String obtainingVehicles;
    @SerializedName("saving_profile")
    public String savingProfile;
    @SerializedName("saving_image")
    public String savingImage;
    @SerializedName("select_expiry_date")
    public String selectExpiryDate;
}
