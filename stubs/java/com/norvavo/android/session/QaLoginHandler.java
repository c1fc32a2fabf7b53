/*
 * Stand-in for the norvavo bug-report SDK's QaLoginHandler: signs a tester in to the session
 * (device/login) in the background and tells the listener on the main thread. A tester who got in
 * is remembered (AuthStorage, login notification) and, when the configuration asks for uTest, is
 * offered the test cycles the server returned.
 */
package com.norvavo.android.session;

import android.os.Handler;
import android.os.Looper;

import com.norvavo.android.Applause;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import ext.com.google.inject.Inject;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs testers in.
 */
public class QaLoginHandler {

    private static final String TAG = QaLoginHandler.class.getSimpleName();

    @Inject ApiInterface apiInterface;
    @Inject AuthStorage authStorage;
    @Inject Notifier notifier;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnLoginFinishedListener onLoginFinishedListener;

    /**
     * Told how a login ended.
     */
    public interface OnLoginFinishedListener {
        void onLoginFinished(LoginResponse.Status res);
    }

    public void setOnLoginFinishedListener(OnLoginFinishedListener listener) {
        this.onLoginFinishedListener = listener;
    }

    public void login(final Session session, final String username, final String password) {
        final String sessionKey = session.getSessionInfo().getSessionKey();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LoginResponse response;
                try {
                    response = apiInterface.login(new LoginRequest(username, password, sessionKey), username, password);
                } catch (ApiInterface.ApiException e) {
                    LibLog.e(TAG, "Login failed: " + e.getMessage());
                    response = new LoginResponse(LoginResponse.Status.ERROR, new ArrayList<TestCycle>());
                }
                final LoginResponse result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(username, password, result);
                    }
                });
            }
        });
    }

    private void onLoginResult(String username, String password, LoginResponse response) {
        boolean ok = response.getStatus() == LoginResponse.Status.OK;
        if (ok) {
            authStorage.store(username, password);
            notifier.updateLoginNotification();
        }
        if (onLoginFinishedListener != null) {
            onLoginFinishedListener.onLoginFinished(response.getStatus());
        }
        Applause client = Applause.getClient();
        if (ok && client != null) {
            client.onLoggedIn(response);
        }
    }
}
