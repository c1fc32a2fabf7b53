/*
 * Delivers a service response in two stages: onResponse hands the object to an AsyncTask, which
 * runs onSuccessBackground off the main thread. Back on the main thread, it reports either
 * onFailure or onSuccessUi, then calls onFinish.
 */
package com.telnono.mgcommon.listener.service;

import android.os.AsyncTask;

import com.telnono.mgcommon.database.MGDatabaseErrorHandler;
import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.webservice.error.MGFailure;

import java.sql.SQLException;

/**
 * Callback for a service with an async task execution after success
 *
 * @param <T> the response so it's returned as a callback.
 */
public abstract class MGServiceAsyncListener<T> extends MGBaseServiceListener<T> implements MGServiceAsyncListenerI<T>,MGServiceSyncListenerI<T> {

    /**
     * Constructor.
     */
    public MGServiceAsyncListener(){
        super();
    }

    /**
     * Constructor.
     *
     * @param listener The listener.
     */
    public MGServiceAsyncListener(MGBaseListenerI listener) {
        super(listener);
    }

    @Override
    public final void onResponse(final T object, final Boolean cached) {
        (new AsyncTask<T, Void, T>() {

            // Written in doInBackground and read in onPostExecute, which AsyncTask runs in that
            // order, so a non-null value means the background step threw SQLException.
            private MGFailure failure;

            @Override
            protected T doInBackground(T... params) {
                try {
                    return onSuccessBackground(params[0], cached);
                } catch (SQLException ex) {
                    // The task's result stays null on this path, so onPostExecute must check
                    // failure rather than the returned value.
                    failure = MGDatabaseErrorHandler.parseError(ex);
                }
                return null;
            }

            @Override
            protected void onPostExecute(T t) {
                if (failure != null)
                    onFailure(failure);
                else
                    onSuccessUi(t);
                // Runs after either branch, so completion is reported once per response.
                onFinish();
            }


        }).execute(object);

    }
}
