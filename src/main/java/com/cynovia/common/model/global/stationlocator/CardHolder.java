package com.cynovia.common.model.global.stationlocator;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.GlobalConfig;

import java.io.Serializable;

/**
 * The Class CardHolder.
 */
@DatabaseTable
public class CardHolder implements Filter, Serializable, Cloneable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2591299302741190729L;

	/** The id. */
	@DatabaseField(id = true)
	private Integer id;

	/** The private id. */
	@SerializedName("external_id")
	@DatabaseField
	private int privateId;

	/** The name. */
	@DatabaseField
	private String name;

	/** The localized name. */
	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;

	/** The config. */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private GlobalConfig globalConfig;

	/** The selected. */
	@DatabaseField
	private Boolean selected;

	/**
	 * Instantiates a new card holder.
	 */
	public CardHolder() {
	}

	/**
	 * Instantiates a new card holder.
	 *
	 * @param id the id
	 * @param name the name
	 */
	public CardHolder(Integer id, String name) {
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
		// The id is the primary key supplied by the caller or payload; external_id fills the
		// separate privateId field.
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
		// localized_name from the payload takes precedence, and name is used only while
		// localizedName is null.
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
	public GlobalConfig getConfig() {
		// Reads the same field as getGlobalConfig, so both accessor pairs act on globalConfig.
		return globalConfig;
	}

	/**
	 * Sets the config.
	 *
	 * @param config the new config
	 */
	public void setConfig(GlobalConfig config) {
		this.globalConfig = config;
	}

	/* (non-Javadoc)
	 * @see com.cynovia.common.model.global.stationlocator.Filter#isSelected()
	 */
	@Override
	public Boolean isSelected() {
		// May return null when selected was never set or stored, so callers unboxing to boolean
		// need a null check.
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
	 * Gets the global config.
	 *
	 * @return the global config
	 */
	public GlobalConfig getGlobalConfig() {
		return globalConfig;
	}

	/**
	 * Sets the global config.
	 *
	 * @param globalConfig the new global config
	 */
	public void setGlobalConfig(GlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public CardHolder clone() {
		CardHolder dup;
		try {
			// Shallow copy: the GlobalConfig reference is shared. privateId is copied by value,
			// and selected can be changed on the copy alone.
			dup = (CardHolder) super.clone();
		} catch (CloneNotSupportedException ex) {
			dup = new CardHolder();
		}
		return dup;
	}

}
