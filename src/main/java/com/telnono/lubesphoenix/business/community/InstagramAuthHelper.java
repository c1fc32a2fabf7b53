package com.telnono.lubesphoenix.business.community;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.InstagramUserDao;
import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.lubesphoenix.service.instagram.AccessTokenParam;
import com.telnono.lubesphoenix.service.instagram.InstagramAccessTokenWebService;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;

import java.sql.SQLException;

/**
 * Completes the Instagram sign-in: the code Instagram sends to the app's redirect URI is traded
 * for an access token, and the signed-in user is kept in the session and stored.
 */
public class InstagramAuthHelper {

    /**
     * The app's Instagram client id and secret. The real ones are hidden; these are placeholders.
     */
    private static final String CLIENT_ID = "INSTAGRAM_CLIENT_ID";
    private static final String CLIENT_SECRET = "INSTAGRAM_CLIENT_SECRET";

    /**
     * The redirect URI of the sign-in; the login web view stops there and reads the code.
     */
    private static final String REDIRECT_URI = "xdmtest://instagram";

    private static InstagramUserDao instagramUserDao = new InstagramUserDao();

    /**
     * Trades the code for the access token and the user's details. The listener gets the stored
     * user.
     *
     * @param code     The code from the redirect.
     * @param listener Gets the user.
     */
    public static void exchangeAccessCode(String code, final MGBusinessDatabaseListenerI<InstagramUser> listener) {
        new InstagramAccessTokenWebService().execute(new AccessTokenParam(CLIENT_ID, CLIENT_SECRET, REDIRECT_URI, code),
                new MGServiceAsyncListener<InstagramUser>(listener) {

                    @Override
                    public InstagramUser onSuccessBackground(InstagramUser user, Boolean isCached) throws SQLException {
                        instagramUserDao.createOrUpdate(user);
                        UserSession.setInstagramUser(user);
                        return user;
                    }

                    @Override
                    public void onSuccessUi(InstagramUser user) {
                        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, user);
                    }
                });
    }
}
