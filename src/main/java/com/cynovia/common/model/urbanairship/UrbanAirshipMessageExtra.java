/*
 * Extra data attached to a push message, read from JSON through Gson key names and stored with
 * ORMLite. Each date field is persisted as a long millisecond value rather than as text. The
 * message details are saved and reloaded as a linked foreign row. Only id, promotionId and the
 * message details appear in toString.
 */
package com.cynovia.common.model.urbanairship;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable
public class UrbanAirshipMessageExtra implements Serializable {

	private static final long serialVersionUID = -2051855195447587327L;

	/**
	 * Equals the column name given to validityDate, so queries can filter or sort by that column
	 * without repeating the text.
	 */
	public static final String VALIDITY_DATE_FIELD = "validityDate";

	@DatabaseField(generatedId = true)
	private Long id;

	/**
	 * DATE_LONG stores the date as milliseconds since the epoch in a numeric column.
	 */
	@DatabaseField(dataType = DataType.DATE_LONG)
	@SerializedName("offerenddate")
	private Date offerEndDate;

	@DatabaseField(dataType = DataType.DATE_LONG)
	@SerializedName("startdate")
	private Date offerStartDate;

	@DatabaseField
	@SerializedName("youtube_video")
	private String youtubeVideo;

	/**
	 * Despite its name this is a Boolean, filled from the screenid JSON key.
	 */
	@DatabaseField
	@SerializedName("screenid")
	private Boolean screenId;

	@DatabaseField(dataType = DataType.DATE_LONG, columnName = "validityDate")
	@SerializedName("validitydate")
	private Date validityDate;

	@DatabaseField
	@SerializedName("promotion_id")
	private String promotionId;

	@DatabaseField
	@SerializedName("share_email")
	private String shareEmail;

	@DatabaseField
	@SerializedName("screendata")
	private String screenData;

	/**
	 * With no SerializedName, Gson matches this field by its own name.
	 */
	@DatabaseField
	private Boolean acceptable;

	@DatabaseField
	@SerializedName("campaignid")
	private String campaignId;

	/**
	 * Auto-create inserts the details row when this row is created, and auto-refresh loads it
	 * again on every read; the field is named message but is reached through getMessageDetails and
	 * setMessageDetails.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private MessageExtraDetails message;

	@Override
	public String toString() {
		// Includes message, so the output also carries whatever its own toString prints.
		return "UrbanAirshipMessageExtra [id=" + id + ", promotionId=" + promotionId + ", message=" + message + "]";
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getOfferEndDate() {
		return offerEndDate;
	}

	public void setOfferEndDate(Date offerEndDate) {
		this.offerEndDate = offerEndDate;
	}

	public String getYoutubeVideo() {
		return youtubeVideo;
	}

	public void setYoutubeVideo(String youtubeVideo) {
		this.youtubeVideo = youtubeVideo;
	}

	public Boolean getAcceptable() {
		return acceptable;
	}

	public void setAcceptable(Boolean acceptable) {
		this.acceptable = acceptable;
	}

	public Boolean getScreenId() {
		return screenId;
	}

	public void setScreenId(Boolean screenId) {
		this.screenId = screenId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public MessageExtraDetails getMessageDetails() {
		return message;
	}

	public void setMessageDetails(MessageExtraDetails messageDetails) {
		this.message = messageDetails;
	}

	public Date getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public Date getOfferStartDate() {
		return offerStartDate;
	}

	public void setOfferStartDate(Date startDate) {
		this.offerStartDate = startDate;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getShareEmail() {
		return shareEmail;
	}

	public void setShareEmail(String mShareEmail) {
		this.shareEmail = mShareEmail;
	}

	public String getScreenData() {
		return screenData;
	}

	public void setScreenData(String screenData) {
		this.screenData = screenData;
	}
}
