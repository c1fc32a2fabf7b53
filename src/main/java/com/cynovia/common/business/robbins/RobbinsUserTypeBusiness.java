/*
 * Sends the user's chosen motorist types to Robbins and keeps a local copy of them, each with an
 * up-to-date flag. updateUserTypes turns the chosen types into RobbinsUserType rows, fetches the
 * anonymous user, then calls the update web service. On success the rows are stored marked up to
 * date; on failure they are stored marked not up to date and a retry is queued for when the
 * network returns. retryPendingUpdates reads the stored rows and, if any is pending, sends them
 * again through updateUserTypes. All paths share userTypeDao, and each save first deletes every
 * stored type.
 */
package com.cynovia.common.business.robbins;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.database.dao.robbins.RobbinsAnonymousUserDao;
import com.cynovia.common.database.dao.robbins.RobbinsUserTypeDao;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.service.robbins.motoristtypes.UpdateUserTypeWebService;
import com.cynovia.common.service.robbins.motoristtypes.UpdateUserTypesParams;
import com.cynovia.common.service.robbins.motoristtypes.UserTypeWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RobbinsUserTypeBusiness {
	/**
	 * Shared by the success save, the offline save and the retry read, so all of them work on the
	 * same table.
	 */
	private static RobbinsUserTypeDao userTypeDao = new RobbinsUserTypeDao();

	/**
	 * Only the ids are kept: types with ids 3 and 7 become two rows with motorist type ids 3 and
	 * 7. The listener may be null, as on both retry paths.
	 */
	public static void updateUserTypes(final List<MotoristType> userTypeList, final MGBusinessBackendListener<List<RobbinsUserType>> listener) {
		List<Integer> userTypeToInsert = new ArrayList<>();
		for (MotoristType motoristType : userTypeList) {
			userTypeToInsert.add(motoristType.getId());
		}

		// Built before the user is known. Every callback below reuses these same objects, so flags
		// set there change this list.
		final List<RobbinsUserType> userTypes = buildUserTypes(userTypeToInsert, null, true);

		RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
			@Override
			public void onAnySuccess(Object object) {
				final RobbinsAnonymousUser anonymousUser = (RobbinsAnonymousUser) object;
				// The id sent comes from RobbinsAnonymousUserBusiness, not from the user handed to
				// this callback.
				new UpdateUserTypeWebService().execute(new UpdateUserTypesParams(RobbinsAnonymousUserBusiness.getAnonymousUserId(), userTypeToInsert), new MGServiceAsyncListener(listener) {
					@Override
					public Object onSuccessBackground(Object object, Boolean fromInternalStorage) throws SQLException {
						return saveUserTypes((UserTypeWrapper) object, fromInternalStorage);
					}

					@Override
					public void onSuccessUi(Object object) {
						notifySuccess((UserTypeWrapper) object);
					}

					@Override
					public void onFailure(MGFailure failure) {
						MGLog.e("Jordan-rob", "UpdateUserTypeWebService.onFailure!");
						com.cynovia.common.ConfigManager.robbinsAnonymousUser.setUserMotoristTypes(userTypes);
						handleUserTypesUpdate(userTypes, anonymousUser, null);
						notifySuccess(null);
					}

					// The table is cleared first, then each type is marked up to date and linked
					// to the user, so saving the user carries exactly this list.
					public UserTypeWrapper saveUserTypes(UserTypeWrapper wrapper, Boolean fromInternalStorage) throws SQLException {
						userTypeDao.deleteAll();
						for (int index = 0; index < userTypes.size(); index++) {
							userTypes.get(index).setUpToDate(true);
							userTypes.get(index).setAnonymousUser(anonymousUser);
						}
						anonymousUser.setUserMotoristTypes(userTypes);

						RobbinsAnonymousUserDao dao = new RobbinsAnonymousUserDao();
						dao.createOrUpdate(anonymousUser);

						TimestampBusiness.saveTimestamp(LubricantsNews.class, "", null);
						return wrapper;
					}

					// The wrapper argument is not used; the listener always receives the local
					// userTypes list.
					public void notifySuccess(UserTypeWrapper object) {
						MGListenerUtil.callOnServerSuccessIfActive(listener, userTypes);
					}
				});
			}

			@Override
			public void onFailure(MGFailure mgFailure) {
				handleUserTypesUpdate(userTypes, null, null);
			}
		});
	}

	/**
	 * Clears the type table, then saves the user linked to the first type, which
	 * handleUserTypesUpdate has just given this list. With an empty list the table is only
	 * emptied.
	 */
	private static void persistUserTypes(final List<RobbinsUserType> motoristTypes) {
		MGLog.e("Jordan-rob", "updateRobbinsMotoristTypesInDatabase");
		new MGDatabaseTask(null) {
			@Override
			protected Object dbOperation(Object[] params) throws SQLException {
				return saveUserTypes((RobbinsAnonymousUser[]) params);
			}

			protected Void saveUserTypes(RobbinsAnonymousUser... params) throws SQLException {
				MGLog.e("Jordan-rob", "updating userTypes");
				userTypeDao.deleteAll();

				RobbinsAnonymousUserDao dao = new RobbinsAnonymousUserDao();
				if (!motoristTypes.isEmpty()) {
					dao.createOrUpdate(motoristTypes.get(0).getAnonymousUser());
				}
				return null;
			}
		}.execute(new RobbinsAnonymousUser[0]);
	}

	/**
	 * One row per id, in input order, so a repeated id gives two rows.
	 */
	private static List<RobbinsUserType> buildUserTypes(List<Integer> list, RobbinsAnonymousUser robbinsAnonymousUser, Boolean updated) {
		List<RobbinsUserType> userTypeToInsert = new ArrayList<>();
		for (Integer integer : list) {
			RobbinsUserType robbinsUserType = new RobbinsUserType();
			robbinsUserType.setMotoristTypeId(integer);
			robbinsUserType.setAnonymousUser(robbinsAnonymousUser);
			robbinsUserType.setUpToDate(updated);
			userTypeToInsert.add(robbinsUserType);
		}
		return userTypeToInsert;
	}

	/**
	 * A null flag counts as up to date: stored flags true and false trigger a resend, while true
	 * and null do not.
	 */
	public static void retryPendingUpdates() {
		new MGDatabaseTask(null) {
			@Override
			protected Object dbOperation(Object[] o) throws SQLException {
				return runUpdate((RobbinsAnonymousUser[]) o);
			}

			protected RobbinsAnonymousUser runUpdate(RobbinsAnonymousUser... params) throws SQLException {
				List<RobbinsUserType> userTypes = userTypeDao.selectAll();
				boolean needToUpdate = false;
				if (userTypes != null) {
					for (RobbinsUserType robbinsUserType : userTypes) {
						if (robbinsUserType.getUpToDate() != null && !robbinsUserType.getUpToDate()) {
							needToUpdate = true;
							break;
						}
					}
					if (needToUpdate) {
						List<MotoristType> motoristTypeList = new ArrayList<>();
						// Ids missing from the global config are dropped from the resend.
						for (RobbinsUserType robbinsUserTypeToUpdate : userTypes) {
							for (MotoristType motoristType : com.cynovia.common.ConfigManager.getGlobalConfig().getUserTypeList()) {
								if (motoristType.getId().equals(robbinsUserTypeToUpdate.getMotoristTypeId())) {
									motoristTypeList.add(motoristType);
									MGLog.e("Jordan-rob", "trying to update: " + motoristType.getLocalizedName());
								}
							}
						}
						updateUserTypes(motoristTypeList, null);
					}
					return null;
				}
				return null;
			}
		}.execute(new RobbinsAnonymousUser[0]);
	}

	/**
	 * The user may be null when it could not be fetched. Linking must come before
	 * persistUserTypes, which reads the user from the first item.
	 */
	private static void handleUserTypesUpdate(final List<RobbinsUserType> list, final RobbinsAnonymousUser user, final MGBusinessBackendListener<List<RobbinsUserType>> listener) {
		MGLog.e("Jordan-rob", "queueAccountRequest!");
		for (RobbinsUserType robbinsUserType : list) {
			robbinsUserType.setUpToDate(false);
			robbinsUserType.setAnonymousUser(user);
		}
		if (user != null) {
			user.setUserMotoristTypes(list);
		}
		persistUserTypes(list);
		queueNetworkRetry(list);
		MGListenerUtil.callOnServerSuccessIfActive(listener, list);
	}

	/**
	 * On the first network-available event the listener removes itself and resends; another
	 * failure queues a fresh listener.
	 */
	private static void queueNetworkRetry(final List<RobbinsUserType> list) {
		NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
			@Override
			public void onNetworkUnavailable() {
			}

			@Override
			public void onNetworkAvailable() {
				MGNetworkUtil.removeListener(this);
				List<MotoristType> motoristTypeList = new ArrayList<>();
				for (RobbinsUserType robbinsUserType : list) {
					for (MotoristType motoristType : com.cynovia.common.ConfigManager.getGlobalConfig().getUserTypeList()) {
						if (motoristType.getId().equals(robbinsUserType.getMotoristTypeId())) {
							motoristTypeList.add(motoristType);
						}
					}
				}
				updateUserTypes(motoristTypeList, null);
			}
		}, false);
	}
}
