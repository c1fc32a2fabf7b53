package com.cynovia.common.model.global.stationlocator;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.LocalConfig;

import java.io.Serializable;

/**
 * The Class Amenity.
 */
@DatabaseTable
public class Amenity implements Filter, Serializable, Cloneable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7709415329933944046L;

	/** The id. */
	@DatabaseField(id = true)
	private Integer id;

	/** The name. */
	@DatabaseField
	private String name;

	/** The localized name. */
	@SerializedName("name")
	@DatabaseField
	private String localizedName;

	/** The config. */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;

	/** The selected. */
	@DatabaseField
	private Boolean selected;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Amenity [id=" + id + ", name=" + name + ", localizedName="
				+ localizedName + ", selected=" + selected + "]";
	}

	/**
	 * Instantiates a new amenity.
	 */
	public Amenity() {
	}

	/**
	 * Instantiates a new amenity.
	 *
	 * @param id the id
	 * @param name the name
	 */
	public Amenity(Integer id, String name) {
		// Unlike the other filter types, this leaves localizedName null, so getName falls back to
		// the name passed here.
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Integer getId() {
		// The id is the table's primary key and is not generated, so it must be set before the
		// object is stored.
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	@Override
	public String getName() {
		// The JSON key name fills localizedName, so a server-supplied name wins. The plain name is
		// used only when no localized name is present.
		return localizedName != null ? localizedName : name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the config.
	 *
	 * @return the config
	 */
	public LocalConfig getConfig() {
		return config;
	}

	/**
	 * Sets the config.
	 *
	 * @param config the new config
	 */
	public void setConfig(LocalConfig config) {
		this.config = config;
	}

	/* (non-Javadoc)
	 * @see com.cynovia.common.model.global.stationlocator.Filter#isSelected()
	 */
	@Override
	public Boolean isSelected() {
		return selected;
	}

	/* (non-Javadoc)
	 * @see com.cynovia.common.model.global.stationlocator.Filter#setSelected(java.lang.Boolean)
	 */
	@Override
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	/**
	 * Sets the localized name.
	 *
	 * @param localizedName the new localized name
	 */
	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Amenity clone() {
		Amenity dup;
		try {
			// Shallow copy: the clone shares the same LocalConfig instance, while selected can be
			// changed on the copy without touching the original.
			dup = (Amenity) super.clone();
		} catch (CloneNotSupportedException ex) {
			dup = new Amenity();
		}
		return dup;
	}

}
