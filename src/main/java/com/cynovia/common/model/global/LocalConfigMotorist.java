/*
 * Holds a title and several image URL strings, read by Gson from the object under LocalConfig's
 * motorist key and kept by ORMLite in its own table that LocalConfig references by foreign id. All
 * fields are read-only from outside.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LocalConfigMotorist {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String title;

	@SerializedName("small_image_url")
	@DatabaseField
	private String smallImageUrl;

	@SerializedName("big_image_not_installed")
	@DatabaseField
	private String bigImageNotInstalled;

	@SerializedName("big_image_url")
	@DatabaseField
	private String bigImageUrl;

	public String getTitle() {
		return title;
	}

	public String getSmallImageUrl() {
		return smallImageUrl;
	}

	public String getBigImageNotInstalled() {
		return bigImageNotInstalled;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

}
