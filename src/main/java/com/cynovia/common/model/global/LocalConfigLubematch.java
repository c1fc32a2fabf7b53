/*
 * Holds a nested group of string settings that Gson reads from the object under LocalConfig's
 * lubematch key and ORMLite keeps in its own table, referenced from LocalConfig by a foreign id
 * column. It has getters only, so its values come from deserialization or a database read.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LocalConfigLubematch {

	@DatabaseField(generatedId = true)
	private Integer id;

	@SerializedName("placeholder_image_url")
	@DatabaseField
	private String placeHolderImageUrl;

	@SerializedName("oatschannelname")
	@DatabaseField
	private String oatsChannelName;

	@SerializedName("oatstoken")
	@DatabaseField
	private String oatsToken;

	@SerializedName("card_image_url")
	@DatabaseField
	private String cardImageUrl;

	@SerializedName("feedback_email")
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
