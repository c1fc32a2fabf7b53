/*
 * Describes a shop offer that Gson fills from JSON and ORMLite stores with a generated id,
 * alongside local flags for whether the user has accepted it and whether it is still new. Start
 * and end dates are kept as "yyyy-MM-dd" strings and turned into Date objects on each getter call
 * through one shared formatter. The public constants name columns so queries can refer to the
 * isNew, acceptedStatus and id columns.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@DatabaseTable
public class ShopOfferItem implements Serializable {

	private static final long serialVersionUID = -8359162372576957192L;

	public static final String OFFER_ID_FIELD = "id";
	public static final String NEW_FIELD = "isNew";
	public static final String ACCEPTED_STATUS_FIELD = "acceptedStatus";
	public static final String VALIDITY_DATE_FIELD = "validityDate";

	/**
	 * Shared by every instance; SimpleDateFormat is not thread-safe, so both date getters lock on
	 * it while parsing.
	 */
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
			Locale.US);

	@DatabaseField(generatedId = true)
	private Long id;

	@SerializedName("uid")
	@DatabaseField
	private String backendId;

	@SerializedName("code")
	@DatabaseField
	private Integer code;

	@SerializedName("title")
	@DatabaseField
	private String title;

	@SerializedName("description")
	@DatabaseField
	private String description;

	@SerializedName("list_image_url")
	@DatabaseField
	private String listImageUrl;

	@SerializedName("detail_image_url")
	@DatabaseField
	private String detailImageUrl;

	@SerializedName("start_date")
	@DatabaseField
	private String startDate;

	@SerializedName("end_date")
	@DatabaseField
	private String endDate;

	/**
	 * Set to false on each new instance and kept under the ACCEPTED_STATUS_FIELD column name.
	 */
	@DatabaseField(columnName = ACCEPTED_STATUS_FIELD)
	private Boolean acceptedStatus = false;

	/**
	 * Each new instance starts as new; setNew clears it.
	 */
	@DatabaseField(columnName = NEW_FIELD)
	private Boolean isNew = true;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;

	public String getBackendId() {
		return backendId;
	}

	public void setBackendId(String backendId) {
		this.backendId = backendId;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Returns null when startDate is null or does not match "yyyy-MM-dd"; the parse error is
	 * swallowed.
	 */
	public Date getStartDate() {

		Date parsedDate = null;

		if (startDate != null) {
			synchronized (format) {
				try {
					parsedDate = format.parse(startDate);
				} catch (ParseException e) {
				}
			}
		}

		return parsedDate;
	}

	/**
	 * Returns the end day moved to 23:59:59 so the offer still counts on its last day, or null if
	 * endDate is missing or unparseable.
	 */
	public Date getEndDate() {

		Date parsedDate = null;

		if (endDate != null) {
			synchronized (format) {
				try {
					parsedDate = format.parse(endDate);
					parsedDate.setHours(23);
					parsedDate.setMinutes(59);
					parsedDate.setSeconds(59);
				} catch (ParseException e) {
				}
			}
		}

		return parsedDate;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailImageUrl() {
		return detailImageUrl;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	/**
	 * Appends to an empty string, so a null code returns the text "null" instead of null.
	 */
	public String getCode() {
		return code + "";
	}

	public Boolean isNew() {
		return isNew;
	}

	public void setNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public Boolean getAcceptedStatus() {
		return acceptedStatus;
	}

	public void setAcceptedStatus(Boolean acceptedStatus) {
		this.acceptedStatus = acceptedStatus;
	}

	@Override
	public String toString() {
		// Uses the database id, so it shows null before the offer is saved.
		return "ShopOffer [offerId=" + getId() + ", isNew=" + isNew + "]";
	}

}
