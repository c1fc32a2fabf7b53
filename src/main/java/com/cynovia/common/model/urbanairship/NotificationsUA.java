/*
 * ORMLite row with a generated long key holding two notification switches, general and offer, both
 * nullable Booleans.
 */
package com.cynovia.common.model.urbanairship;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class NotificationsUA implements Serializable {

	/**
	 * Exposed for callers; the class never assigns it itself, so a new instance has both switches
	 * null.
	 */
	public static final Boolean DEFAULT_GENERAL_NOTIFICATIONS = true;

	private static final long serialVersionUID = 3194238585436552667L;

	/**
	 * Null until the first insert, when ORMLite fills in the generated key.
	 */
	@DatabaseField(generatedId = true)
	private Long id;

	@DatabaseField
	private Boolean general_notifications;

	@DatabaseField
	private Boolean offer_notifications;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getGeneralNotifications() {
		return general_notifications;
	}

	public void setGeneralNotifications(Boolean general_notifications) {
		this.general_notifications = general_notifications;
	}

	public Boolean getOfferNotifications() {
		return offer_notifications;
	}

	public void setOfferNotifications(Boolean offer_notifications) {
		this.offer_notifications = offer_notifications;
	}
}
