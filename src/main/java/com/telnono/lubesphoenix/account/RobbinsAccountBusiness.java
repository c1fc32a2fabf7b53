package com.telnono.lubesphoenix.account;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.RobbinsAccountDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.service.robbins.account.DeleteRobbinsAccountWebService;
import com.telnono.lubesphoenix.service.robbins.account.GetRobbinsAccountWebService;
import com.telnono.lubesphoenix.service.robbins.account.PostRobbinsAccountImageWebService;
import com.telnono.lubesphoenix.service.robbins.account.PostRobbinsAccountWebService;
import com.telnono.lubesphoenix.service.robbins.account.PutRobbinsAccountWebService;
import com.telnono.lubesphoenix.service.robbins.listener.RobbinsAuthAsyncServiceListener;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAccountAuthParam;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAnonUserAuthParam;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAuthorizationAccountParam;
import com.telnono.lubesphoenix.service.robbins.wrapper.AccountImageWrapper;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;

import java.sql.SQLException;

/**
 * The MiGarage account of the signed-in user: created after the sign-in, read back on start-up,
 * edited from the profile screens and deleted on request. The account is kept in its own table
 * and in {@link UserSession}.
 */
public class RobbinsAccountBusiness {

    private static RobbinsAccountDao accountDao = new RobbinsAccountDao();

    /**
     * Puts the stored account into the session, then, when the user is signed in, reads it again
     * from the backend and stores the answer. Nothing is reported to anybody.
     */
    public static void refreshAccount() {
        new MGDatabaseTask<Void, RobbinsAccount>(null) {
            @Override
            protected RobbinsAccount dbOperation(Void... params) throws SQLException {
                RobbinsAccount stored = accountDao.selectFirst();
                if (stored != null) {
                    UserSession.setRobbinsAccount(stored);
                }
                return stored;
            }

            @Override
            protected void doPostExecute(RobbinsAccount stored) {
                RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>() {
                    @Override
                    public void onAnySuccess(RobbinsAuthorization authorization) {
                        // Without a signed-in user there is no account to read.
                        if (authorization != null) {
                            fetchAccount(authorization);
                        }
                    }
                });
            }
        }.execute();
    }

    /**
     * Creates (or gets) the account of the user that has just signed in and stores it. The
     * listener gets the account.
     */
    public static void createAccount(final MGBusinessBackendListenerI<RobbinsAccount> listener) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(RobbinsAuthorization authorization) {
                new PostRobbinsAccountWebService().execute(new RobbinsAnonUserAuthParam(authorization.getAccessToken(),
                        RobbinsAnonymousUserBusiness.getAnonymousUserId()), new RobbinsAuthAsyncServiceListener<RobbinsAccount>(listener) {

                    @Override
                    public RobbinsAccount onSuccessBackground(RobbinsAccount account, Boolean isCached) throws SQLException {
                        storeAccount(account);
                        return account;
                    }

                    @Override
                    public void onSuccessUi(RobbinsAccount account) {
                        MGListenerUtil.callOnServerSuccessIfActive(listener, account);
                    }
                });
            }
        });
    }

    /**
     * Sends the edited profile. The ids and the avatar come from the stored account, as the
     * profile screens do not know them. A newly picked picture is uploaded after the account is
     * saved, and its URL becomes the avatar. The listener gets the stored account.
     */
    public static void updateAccount(final RobbinsAccount account, final MGBusinessBackendListenerI<RobbinsAccount> listener) {
        final RobbinsAccount current = UserSession.getRobbinsAccount();
        if (current != null) {
            account.setAccountId(current.getAccountId());
            account.setGeneralUserId(current.getGeneralUserId());
            account.setAvatarUrl(current.getAvatarUrl());
        }

        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(final RobbinsAuthorization authorization) {
                new PutRobbinsAccountWebService().execute(new RobbinsAccountAuthParam(authorization.getAccessToken(), account),
                        new RobbinsAuthAsyncServiceListener<RobbinsAccount>(listener) {

                            @Override
                            public RobbinsAccount onSuccessBackground(RobbinsAccount saved, Boolean isCached) throws SQLException {
                                // An empty answer keeps what was sent.
                                RobbinsAccount result = saved != null ? saved : account;
                                storeAccount(result);
                                return result;
                            }

                            @Override
                            public void onSuccessUi(RobbinsAccount saved) {
                                if (account.getLocalPicture() != null) {
                                    saved.setLocalPicture(account.getLocalPicture());
                                    uploadAvatar(authorization, saved, listener);
                                } else {
                                    MGListenerUtil.callOnServerSuccessIfActive(listener, saved);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Deletes the account at the backend and then the stored one. The caller logs out afterwards.
     */
    public static void deleteAccount(final MGBusinessDatabaseListenerI<Void> listener) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(RobbinsAuthorization authorization) {
                String accountId = UserSession.getRobbinsAccount() != null ? UserSession.getRobbinsAccount().getAccountId() : null;
                new DeleteRobbinsAccountWebService().execute(new RobbinsAuthorizationAccountParam(authorization.getAccessToken(), accountId),
                        new RobbinsAuthAsyncServiceListener<Void>(listener) {

                            @Override
                            public Void onSuccessBackground(Void object, Boolean isCached) throws SQLException {
                                accountDao.deleteAll();
                                UserSession.setRobbinsAccount(null);
                                return null;
                            }

                            @Override
                            public void onSuccessUi(Void object) {
                                MGListenerUtil.callOnDatabaseSuccessIfActive(listener, null);
                            }
                        });
            }
        });
    }

    /**
     * Reads the account of the general user from the backend and stores it. Nobody is told.
     */
    private static void fetchAccount(RobbinsAuthorization authorization) {
        new GetRobbinsAccountWebService().execute(new RobbinsAnonUserAuthParam(authorization.getAccessToken(),
                RobbinsAnonymousUserBusiness.getAnonymousUserId()), new RobbinsAuthAsyncServiceListener<RobbinsAccount>(null) {

            @Override
            public RobbinsAccount onSuccessBackground(RobbinsAccount account, Boolean isCached) throws SQLException {
                if (account != null) {
                    storeAccount(account);
                }
                return account;
            }

            @Override
            public void onSuccessUi(RobbinsAccount account) {
            }
        });
    }

    /**
     * Uploads the account's local picture; its URL becomes the avatar and the account is stored
     * again.
     */
    private static void uploadAvatar(RobbinsAuthorization authorization, final RobbinsAccount account, final MGBusinessBackendListenerI<RobbinsAccount> listener) {
        new PostRobbinsAccountImageWebService().execute(new RobbinsAccountAuthParam(authorization.getAccessToken(), account),
                new RobbinsAuthAsyncServiceListener<AccountImageWrapper>(listener) {

                    @Override
                    public AccountImageWrapper onSuccessBackground(AccountImageWrapper image, Boolean isCached) throws SQLException {
                        if (image != null && image.getImageUrl() != null) {
                            account.setAvatarUrl(image.getImageUrl());
                            account.setLocalPicture(null);
                        }
                        storeAccount(account);
                        return image;
                    }

                    @Override
                    public void onSuccessUi(AccountImageWrapper image) {
                        MGListenerUtil.callOnServerSuccessIfActive(listener, account);
                    }
                });
    }

    /**
     * Replaces the stored account and the session's one.
     */
    private static void storeAccount(RobbinsAccount account) throws SQLException {
        accountDao.cleanAndInsert(account);
        UserSession.setRobbinsAccount(account);
    }
}
