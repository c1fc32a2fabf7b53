/*
 * Loads the gender list from three sources in order: the UserSession list, the local table, and
 * the web service. A non-empty session list is returned at once. Otherwise the table is read, and
 * only a null or empty result leads to the server call, whose background handler replaces both the
 * table and the session list. Every source fills the session, so later loads stay in memory. The
 * caller gets database success from the first two sources and server success from the last.
 */
package com.telnono.lubesphoenix.account;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.RobbinsGenderDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.lubesphoenix.service.robbins.gender.GetRobbinsGenderWebService;
import com.telnono.lubesphoenix.service.robbins.wrapper.RobbinsGenderWrapper;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

import java.sql.SQLException;
import java.util.List;

/**
 * Genders business to download/fetch the genders from the web service robbins.
 *
 */
public class RobbinsGenderBusiness {

    private static RobbinsGenderDao genderDao = new RobbinsGenderDao();

    /**
     * Load genders available
     */
    public static void loadGenders(final MGBusinessAllListenerI<List<RobbinsGender>> listener) {
        // Null and empty both count as not cached, so an empty session list always falls through
        // to storage.
        if(UserSession.getRobbinsGenders() != null && !UserSession.getRobbinsGenders().isEmpty()) {
            notifyCachedGenders(listener);
        } else {
            fetchGenders(listener);
        }
    }

    private static void notifyCachedGenders(final MGBusinessAllListenerI<List<RobbinsGender>> listener) {
        MGListenerUtil.callOnStartIfActive(listener);
        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, UserSession.getRobbinsGenders());
        MGListenerUtil.callOnFinishIfActive(listener);
    }

    private static void fetchGenders(final MGBusinessAllListenerI<List<RobbinsGender>> listener) {
        loadGendersFromDatabase(new MGBusinessDatabaseListener<List<RobbinsGender>>(listener) {

            @Override
            public void onDatabaseSuccess(List<RobbinsGender> genders) {
                // When the table is empty, the caller gets no database success, only server
                // success once the download finishes.
                if (genders == null || genders.isEmpty()) {
                    fetchGendersFromServer(listener);
                } else {
                    MGListenerUtil.callOnDatabaseSuccessIfActive(listener, genders);
                }
            }
        });
    }

    private static void loadGendersFromDatabase(final MGBusinessDatabaseListenerI<List<RobbinsGender>> listener){
        new MGDatabaseTask<Void, List<RobbinsGender>>(listener) {
            @Override
            protected List<RobbinsGender> dbOperation(Void... params) throws SQLException {
                // The session is set even to an empty list, which loadGenders then treats as not
                // cached on the next call.
                UserSession.setRobbinsGenders(genderDao.selectAll());
                return UserSession.getRobbinsGenders();
            }
        }.execute();
    }

    private static void fetchGendersFromServer(final MGBusinessBackendListenerI<List<RobbinsGender>> listener) {
        new GetRobbinsGenderWebService().execute(new RobbinsBaseParam(), new MGServiceAsyncListener<RobbinsGenderWrapper>(listener) {

            @Override
            public RobbinsGenderWrapper onSuccessBackground(RobbinsGenderWrapper genderWrapper, Boolean isCached) throws SQLException {
                // we save data on a background thread
                genderDao.cleanAndInsert(genderWrapper.getValue());
                // The session changes only after the table has been replaced, so if cleanAndInsert
                // throws, the session keeps its old list.
                UserSession.setRobbinsGenders(genderWrapper.getValue());
                return genderWrapper;
            }

            @Override
            public void onSuccessUi(RobbinsGenderWrapper genderWrapper) {
                // The caller receives the list from inside the wrapper, not the wrapper itself.
                MGListenerUtil.callOnServerSuccessIfActive(listener, genderWrapper.getValue());
            }
        });
    }
}
