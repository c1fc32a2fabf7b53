package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A lubricant recommended for an application, parsed from the equipment finder JSON and stored
 * with its application.
 */
@DatabaseTable
public class Product implements Serializable {

	private static final long serialVersionUID = -3125581830187650493L;

	/**
	 * Local key only; transient keeps it out of JSON, whose "id" goes to backendId.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer localId;

	@DatabaseField
	@SerializedName("id")
	private String id;

	@DatabaseField
	@SerializedName("name")
	private String name;

	/**
	 * The product tier (for example premium or standard); shown only to tell several products of
	 * one application apart.
	 */
	@DatabaseField
	@SerializedName("tier_name")
	private String tierName;

	@DatabaseField
	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * Material safety data sheet.
	 */
	@DatabaseField
	@SerializedName("msds_pdf_url")
	private String msdsPdfUrl;

	/**
	 * Technical data sheet.
	 */
	@DatabaseField
	@SerializedName("tds_pdf_url")
	private String tdsPdfUrl;

	/**
	 * Back reference to the owning application, set when the application is saved.
	 */
	@DatabaseField(foreign = true)
	private transient Application application;

	public Product() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTierName() {
		return tierName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMsdsPdfUrl() {
		return msdsPdfUrl;
	}

	public String getTdsPdfUrl() {
		return tdsPdfUrl;
	}
}
