package com.cynovia.common.model.global.stationlocator;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.model.global.LocalConfig;

import java.io.Serializable;

/**
 * The Class Fuel.
 */
public class Fuel implements Filter, Serializable, Cloneable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2534891807074380670L;

	/** The id. */
	@DatabaseField(id = true)
	private Integer id;

	/** The name. */
	@DatabaseField
	private String name;

	/** The price. */
	@DatabaseField
	private Double price;

	/** The volume unit. */
	@DatabaseField
	private String volumeUnit;

	/** The currency. */
	@DatabaseField
	private String currency;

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
		// Price, volume unit and currency are not included in this output.
		return "Fuel [id=" + id + ", name=" + name + ", localizedName="
				+ localizedName + ", selected=" + selected + "]";
	}

	/**
	 * Instantiates a new fuel.
	 */
	public Fuel() {
	}

	/**
	 * Instantiates a new fuel.
	 *
	 * @param id the id
	 * @param name the name
	 */
	public Fuel(Integer id, String name) {
		// localizedName starts as the given name, so calling setName afterwards does not change
		// what getName returns.
		super();
		this.id = id;
		this.name = name;
		this.localizedName = name;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Integer getId() {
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
		// The JSON key name fills localizedName, which takes precedence. The plain name is only
		// the fallback while localizedName is null.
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
		// Null when selected was never set or stored, so unboxing it to boolean throws
		// NullPointerException.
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

	/**
	 * Gets the price.
	 *
	 * @return the price
	 */
	public Double getPrice() {
		// Null when the payload carries no price, so check for null before formatting or doing
		// arithmetic with it.
		return price;
	}

	/**
	 * Sets the price.
	 *
	 * @param price the new price
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Gets the volume unit.
	 *
	 * @return the volume unit
	 */
	public String getVolumeUnit() {
		return volumeUnit;
	}

	/**
	 * Sets the volume unit.
	 *
	 * @param volumeUnit the new volume unit
	 */
	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	/**
	 * Gets the currency.
	 *
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Sets the currency.
	 *
	 * @param currency the new currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Fuel clone() {
		Fuel dup;
		try {
			// Shallow copy: the LocalConfig instance is shared. Price, unit, currency and names
			// are immutable values, so replacing them on the copy leaves the original unchanged.
			dup = (Fuel) super.clone();
		} catch (CloneNotSupportedException ex) {
			dup = new Fuel();
		}
		return dup;
	}
}
