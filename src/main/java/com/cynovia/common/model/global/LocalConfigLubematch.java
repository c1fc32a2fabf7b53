package com.cynovia.common.model.global;

import com.google.gson.a.b;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Lubematch settings that LocalConfig holds through a foreign field. Kept in its own table,
 * created along with the parent row and loaded with it. Offers getters only.
 */
@DatabaseTable
public class LocalConfigLubematch {

	@DatabaseField(generatedId = true)
	private Integer id;

	@b(a = "placeholder_image_url")
	@DatabaseField
	private String placeHolderImageUrl;

	@b(a = "oatschannelname")
	@DatabaseField
	private String oatsChannelName;

	@b(a = "oatstoken")
	@DatabaseField
	private String oatsToken;

	@b(a = "card_image_url")
	@DatabaseField
	private String cardImageUrl;

	@b(a = "feedback_email")
	@DatabaseField
	private String feedbackEmail;

	public String getCardImageUrl() {
		return cardImageUrl;
	}

	public String getOatsChannelName() {
		return oatsChannelName;
	}

	public String getOatsToken() {
		return oatsToken;
	}

	public String getPlaceHolderImageUrl() {
		return placeHolderImageUrl;
	}

	public String getFeedbackEmail() {
		return feedbackEmail;
	}

}
