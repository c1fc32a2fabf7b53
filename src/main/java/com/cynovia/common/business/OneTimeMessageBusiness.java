/*
 * Records, per market, whether each one-time message has been shown, using background database
 * tasks. Rows are keyed by the enum constant's ordinal plus the current market's ISO code, falling
 * back to an empty country when ConfigManager.market is null. setShown and clearShown write the
 * flag as true or false, creating the row when it is missing. isShownAsync reads the flag back
 * through its listener.
 */
package com.cynovia.common.business;

import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.onetimemessage.OneTimeMessageDao;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;

import java.sql.SQLException;

public class OneTimeMessageBusiness {

	/**
	 * Stored ids are ordinals, so reordering constants or inserting one anywhere but the end would
	 * attach saved flags to different messages.
	 */
	public enum MessageId {
		SafetyMessage, 
		StationLocatorPullUp,
		Tutorial, 
		RobbinsMainCallAdded,
		RobbinsMainCallFired, 
		StationLocatorSearchBar, 
		ShopOffersSettingAlert, 
		PersonalisedOffersSettingAlert, 
		TellShellSettingAlert, 
		MiGarageLogIn, 
		UserType,
		EuroShellCard,
		UserHasEuroShellCardId,
		pushNotificationQuestion,
		ExpiredOffersAlert,
		MiGarageRemindersHelp,
		ReminderTip,
		W2BFilter,
		BannerOffersSettingAlert,
		MiGarageLoggedAtLeastOnce,
		MiGarageProfileCompleted
	}

	private static OneTimeMessageDao oneTimeMessageDao = new OneTimeMessageDao();

	public static void setShown(final MessageId id) {
		// No listener is passed, so the caller gets no callback for completion or errors.
		setShownAsync(id, null);
	}

	public static void setShownAsync(final MessageId id, MGBusinessDatabaseListener<Void> listener) {
		new MGDatabaseTask<Void, Void>(listener) {

			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				OneTimeMessage message = oneTimeMessageDao.selectByIdAndCountry(id.ordinal(), ConfigManager.market == null ? "" : ConfigManager.market.getIsoCode());
				// No row yet for this id and country, so a new one with the same key is built for
				// createOrUpdate to insert.
				if (message == null) {
					message = new OneTimeMessage();
					message.setId(id.ordinal());
					message.setCountry(ConfigManager.market == null ? "" : ConfigManager.market.getIsoCode());
				}
				message.setShown(true);
				oneTimeMessageDao.createOrUpdate(message);
				return null;
			}
		}.execute();
	}

	public static void clearShown(final MessageId id) {
		clearShownAsync(id, null);
	}

	public static void clearShownAsync(final MessageId id, MGBusinessDatabaseListener<Void> listener) {
		new MGDatabaseTask<Void, Void>(listener) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				OneTimeMessage message = oneTimeMessageDao.selectByIdAndCountry(id.ordinal(), ConfigManager.market == null ? "" : ConfigManager.market.getIsoCode());
				// Clearing also creates a missing row, so afterwards a row exists with shown set
				// to false.
				if (message == null) {
					message = new OneTimeMessage();
					message.setId(id.ordinal());
					message.setCountry(ConfigManager.market == null ? "" : ConfigManager.market.getIsoCode());
				}
				message.setShown(false);
				oneTimeMessageDao.createOrUpdate(message);
				return null;
			}
		}.execute();
	}

	/**
	 * The answer arrives through the listener when the database task finishes; nothing is returned
	 * here.
	 */
	public static void isShownAsync(final MessageId id, MGBusinessDatabaseListenerI<Boolean> listener) {
		new MGDatabaseTask<Void, Boolean>(listener) {
			@Override
			protected Boolean dbOperation(Void... params) throws SQLException {
				OneTimeMessage message = oneTimeMessageDao.selectByIdAndCountry(id.ordinal(), ConfigManager.market == null ? "" : ConfigManager.market.getIsoCode());
				// A missing row counts as not shown; otherwise the stored value is passed on
				// unchanged.
				return message == null ? Boolean.FALSE : message.getShown();
			}
		}.execute();
	}
}
