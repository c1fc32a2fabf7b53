package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.lubesphoenix.ui.migarage.model.Gender;

import java.util.Date;

/**
 * The MiGarage user's account (the Robbins "Accounts" resource), parsed from and sent as
 * PascalCase JSON and kept in a one-row table.
 */
@DatabaseTable
public class RobbinsAccount {

    /**
     * Local key only; transient keeps it out of JSON.
     */
    @DatabaseField(generatedId = true)
    private transient Integer id;

    /**
     * Sent with every account and never changed by the app.
     */
    @SerializedName("odata.type")
    private final String odataType = "Robbins.DataModel.Account";

    @SerializedName("Id")
    @DatabaseField
    private String accountId;

    /**
     * The general (anonymous) user this account belongs to.
     */
    @SerializedName("GeneralUserId")
    @DatabaseField
    private String generalUserId;

    @SerializedName("FirstName")
    @DatabaseField
    private String firstName;

    @SerializedName("LastName")
    @DatabaseField
    private String lastName;

    @SerializedName("DateOfBirth")
    @DatabaseField
    private Date dateOfBirth;

    @SerializedName("EmailAddress")
    @DatabaseField
    private String emailAddress;

    @SerializedName("PhoneNumber")
    @DatabaseField
    private String phoneNumber;

    /**
     * The Robbins gender id ({@link RobbinsGender#getId()}).
     */
    @SerializedName("Gender_Id")
    @DatabaseField
    private Integer gender;

    @SerializedName("AvatarUrl")
    @DatabaseField
    private String avatarUrl;

    /**
     * True when the server created the account with this request, i.e. the user signed in for the
     * first time.
     */
    @SerializedName("FirstTime")
    @DatabaseField
    private Boolean firstTime;

    /**
     * Path of a picture picked on the device and not uploaded yet. transient: never sent.
     */
    @DatabaseField
    private transient String localPicture;

    public RobbinsAccount() {
    }

    /**
     * Builds the account as the profile screens edit it. The ids are not known here; they are
     * taken from the stored account when it is sent.
     */
    public RobbinsAccount(Gender gender, String firstName, String lastName, Date dateOfBirth, String emailAddress, String phoneNumber, String localPicture) {
        this.gender = gender != null ? gender.getValue() : null;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
        this.localPicture = localPicture;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGeneralUserId() {
        return generalUserId;
    }

    public void setGeneralUserId(String generalUserId) {
        this.generalUserId = generalUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * A missing flag reads as false.
     */
    public boolean isFirstTime() {
        return Boolean.TRUE.equals(firstTime);
    }

    public String getLocalPicture() {
        return localPicture;
    }

    public void setLocalPicture(String localPicture) {
        this.localPicture = localPicture;
    }
}
