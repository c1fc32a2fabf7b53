/*
 * Holds the settings for one FRN program client: credentials, support contacts, program and
 * retailer ids, one string per remote operation, and a list of states. Gson fills the fields from
 * the snake_case keys named in SerializedName, and ORMLite stores the same fields as the columns
 * of one row, so a parsed object can be saved without conversion. The accessors read and write
 * fields with no checks or defaults, so any key absent from the JSON leaves its field null.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * FRN config POJO
 */
@DatabaseTable
public class FrnConfig {

    /**
     * Null until ORMLite inserts the row and assigns the generated value.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * The client id and secret are stored as ordinary string columns, like every other setting in
     * this row.
     */
    @DatabaseField
    @SerializedName(value = "client_id")
    private String clientId;

    @DatabaseField
    @SerializedName(value = "client_secret")
    private String clientSecret;

    /**
     * The contact email and phone are kept exactly as received, with no format checks.
     */
    @DatabaseField
    @SerializedName(value = "contact_email")
    private String contactEmail;

    @DatabaseField
    @SerializedName(value = "contact_phone")
    private String contactPhone;

    /**
     * The program and retailer ids are strings, not numbers, so their values are kept as given,
     * leading zeros included.
     */
    @DatabaseField
    @SerializedName(value = "program_id")
    private String programId;

    @DatabaseField
    @SerializedName(value = "retailer_id")
    private String retailerId;

    /**
     * Each field from here through getLocations holds one string per remote operation, read from a
     * key named after that operation. The class stores each value as given and never parses or
     * combines it.
     */
    @DatabaseField
    @SerializedName(value = "generate_access_token")
    private String generateAccessToken;

    @DatabaseField
    @SerializedName(value = "refresh_access_token")
    private String refreshAccessToken;

    @DatabaseField
    @SerializedName(value = "authenticate_user")
    private String authenticateUser;

    /**
     * Because this field's name begins with "get", bean naming gives it the accessor
     * getGetMemberId. The same applies to every field that starts with get.
     */
    @DatabaseField
    @SerializedName(value = "get_member_id")
    private String getMemberId;

    @DatabaseField
    @SerializedName(value = "get_terms")
    private String getTerms;

    @DatabaseField
    @SerializedName(value = "begin_registration")
    private String beginRegistration;

    @DatabaseField
    @SerializedName(value = "add_member")
    private String addMember;

    @DatabaseField
    @SerializedName(value = "balance_inquiry")
    private String balanceInquiry;

    @DatabaseField
    @SerializedName(value = "get_transaction_history")
    private String getTransactionHistory;

    @DatabaseField
    @SerializedName(value = "get_transaction_details")
    private String getTransactionDetails;

    @DatabaseField
    @SerializedName(value = "get_retailer_cards")
    private String getRetailerCards;

    @DatabaseField
    @SerializedName(value = "validate_card")
    private String validateCard;

    /**
     * A single key, and so a single column, serves linkUnlinkCard.
     */
    @DatabaseField
    @SerializedName(value = "link_unlink_card")
    private String linkUnlinkCard;

    @DatabaseField
    @SerializedName(value = "order_cards")
    private String orderCards;

    @DatabaseField
    @SerializedName(value = "get_offers")
    private String getOffers;

    @DatabaseField
    @SerializedName(value = "get_sites_by_offer")
    private String getSitesByOffer;

    @DatabaseField
    @SerializedName(value = "get_offers_by_site")
    private String getOffersBySite;

    @DatabaseField
    @SerializedName(value = "get_products_by_offer")
    private String getProductsByOffer;

    @DatabaseField
    @SerializedName(value = "get_retailer")
    private String getRetailer;

    /**
     * getLocations is the last per-operation string. A new operation needs a field, its
     * SerializedName key and accessors, or Gson will drop that key.
     */
    @DatabaseField
    @SerializedName(value = "get_locations")
    private String getLocations;

    /**
     * SERIALIZABLE makes ORMLite write the whole list as Java-serialized bytes in one column. That
     * is why the field is declared as ArrayList, which is Serializable, and why single states
     * can't be queried in SQL. With no SerializedName, Gson matches the JSON key "states" by field
     * name.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> states;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getGenerateAccessToken() {
        return generateAccessToken;
    }

    public void setGenerateAccessToken(String generateAccessToken) {
        this.generateAccessToken = generateAccessToken;
    }

    public String getRefreshAccessToken() {
        return refreshAccessToken;
    }

    public void setRefreshAccessToken(String refreshAccessToken) {
        this.refreshAccessToken = refreshAccessToken;
    }

    public String getAuthenticateUser() {
        return authenticateUser;
    }

    public void setAuthenticateUser(String authenticateUser) {
        this.authenticateUser = authenticateUser;
    }

    public String getGetMemberId() {
        return getMemberId;
    }

    public void setGetMemberId(String getMemberId) {
        this.getMemberId = getMemberId;
    }

    public String getGetTerms() {
        return getTerms;
    }

    public void setGetTerms(String getTerms) {
        this.getTerms = getTerms;
    }

    public String getBeginRegistration() {
        return beginRegistration;
    }

    public void setBeginRegistration(String beginRegistration) {
        this.beginRegistration = beginRegistration;
    }

    public String getAddMember() {
        return addMember;
    }

    public void setAddMember(String addMember) {
        this.addMember = addMember;
    }

    public String getBalanceInquiry() {
        return balanceInquiry;
    }

    public void setBalanceInquiry(String balanceInquiry) {
        this.balanceInquiry = balanceInquiry;
    }

    public String getGetTransactionHistory() {
        return getTransactionHistory;
    }

    public void setGetTransactionHistory(String getTransactionHistory) {
        this.getTransactionHistory = getTransactionHistory;
    }

    public String getGetTransactionDetails() {
        return getTransactionDetails;
    }

    public void setGetTransactionDetails(String getTransactionDetails) {
        this.getTransactionDetails = getTransactionDetails;
    }

    public String getGetRetailerCards() {
        return getRetailerCards;
    }

    public void setGetRetailerCards(String getRetailerCards) {
        this.getRetailerCards = getRetailerCards;
    }

    public String getValidateCard() {
        return validateCard;
    }

    public void setValidateCard(String validateCard) {
        this.validateCard = validateCard;
    }

    public String getLinkUnlinkCard() {
        return linkUnlinkCard;
    }

    public void setLinkUnlinkCard(String linkUnlinkCard) {
        this.linkUnlinkCard = linkUnlinkCard;
    }

    public String getOrderCards() {
        return orderCards;
    }

    public void setOrderCards(String orderCards) {
        this.orderCards = orderCards;
    }

    public String getGetOffers() {
        return getOffers;
    }

    public void setGetOffers(String getOffers) {
        this.getOffers = getOffers;
    }

    public String getGetSitesByOffer() {
        return getSitesByOffer;
    }

    public void setGetSitesByOffer(String getSitesByOffer) {
        this.getSitesByOffer = getSitesByOffer;
    }

    public String getGetOffersBySite() {
        return getOffersBySite;
    }

    public void setGetOffersBySite(String getOffersBySite) {
        this.getOffersBySite = getOffersBySite;
    }

    public String getGetProductsByOffer() {
        return getProductsByOffer;
    }

    public void setGetProductsByOffer(String getProductsByOffer) {
        this.getProductsByOffer = getProductsByOffer;
    }

    public String getGetRetailer() {
        return getRetailer;
    }

    public void setGetRetailer(String getRetailer) {
        this.getRetailer = getRetailer;
    }

    public String getGetLocations() {
        return getLocations;
    }

    public void setGetLocations(String getLocations) {
        this.getLocations = getLocations;
    }

    /**
     * Returns the stored list itself, typed as List, so changes made through it alter this object.
     * The result is null when states were never set.
     */
    public List<String> getStates() {
        return states;
    }

    /**
     * Takes ArrayList rather than List so that the stored value stays Serializable for the
     * SERIALIZABLE column.
     */
    public void setStates(ArrayList<String> states) {
        this.states = states;
    }
}
