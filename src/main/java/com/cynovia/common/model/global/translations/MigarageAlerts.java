package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Error, progress and prompt messages for the garage feature. All fields are public and mutable,
 * and they stay null until assigned.
 */
public final class MigarageAlerts {
    @b(a = "exit_app")
    public String exitApp;
    @b(a = "choose_email_app")
    public String chooseEmailApp;
    @b(a = "error_send_mail")
    public String errorSendMail;
    @b(a = "error_login")
    public String errorLogin;
    @b(a = "error_login_again")
    public String errorLoginAgain;
    @b(a = "error_saving_car")
    public String errorSavingCar;
    @b(a = "error_saving_image")
    public String errorSavingImage;
    @b(a = "error_pdf")
    public String errorPdf;
    /**
     * multipleRemindersNotification is a single fixed string. This class holds no singular or
     * plural variant.
     */
    @b(a = "multiple_reminders_notification")
    public String multipleRemindersNotification;
    @b(a = "no_installed_app")
    public String noInstalledApp;
    /**
     * These are progress texts, one for each lookup stage. Each stage reads its own field.
     */
    @b(a = "getting_vehicle_families")
    public String gettingVehicleFamilies;
    @b(a = "alert_login")
    public String alertLogin;
    @b(a = "retrieving_subfamilies")
    public String retrievingSubfamilies;
    @b(a = "looking_up_car_data")
    public String lookingUpCarData;
    @b(a = "looking_up_vrn")
    public String lookingUpVrn;
    @b(a = "obtaining_vehicle")
    public String obtainingVehicle;
    @b(a = "loading_models")
    public String loadingModels;
    @b(a = "finding_family")
    public String findingFamily;
    @b(a = "missing_vehicle_dialog_title")
    public String missingVehicleDialogTitle;
    @b(a = "missing_vehicle_dialog_text")
    public String missingVehicleDialogText;
    /**
     * noEmailApp is separate from chooseEmailApp, and also separate from
     * GetMotoristApp.noEmailApp.
     */
    @b(a = "no_email_app")
    public String noEmailApp;
    @b(a = "saving_vehicles")
    public String savingVehicles;
    @b(a = "obtaining_vehicles")
    public String obtainingVehicles;
    @b(a = "saving_profile")
    public String savingProfile;
    @b(a = "saving_image")
    public String savingImage;
    @b(a = "select_expiry_date")
    public String selectExpiryDate;
}
