/*
 * Stand-in for the Facebook SDK 3.x RequestAsyncTask.
 */
package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs requests off the main thread and hands each response to its request's callback on the main
 * thread.
 */
public class RequestAsyncTask extends AsyncTask<Void, Void, List<Response>> {

    private final List<Request> requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = new ArrayList<Request>(Arrays.asList(requests));
    }

    @Override
    protected List<Response> doInBackground(Void... params) {
        List<Response> responses = new ArrayList<Response>();
        for (Request request : requests) {
            responses.add(request.executeAndWait());
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<Response> responses) {
        super.onPostExecute(responses);
        for (Response response : responses) {
            Request.Callback callback = response.getRequest().getCallback();
            if (callback != null) {
                callback.onCompleted(response);
            }
        }
    }
}
