/*
 * ListFragment counterpart of ScreenFragment, with the same network registration, ready callback
 * and screen tracking but no hideKeyboard. Registration lasts from onCreate to onDestroy, and
 * subclasses override the empty network hooks.
 */
package com.cynovia.common.ui;

import android.app.ListFragment;
import android.os.Bundle;

import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.cynovia.common.util.googleanalitics.GAScreen;

public class ScreenListFragment extends ListFragment implements MGNetworkUtil.NetworkAvailableListener
{
    private ScreenListFragmentListener listener;

    /**
     * Takes effect only if set before onActivityCreated, the one place where the listener is
     * called.
     */
    public void setListener(ScreenListFragmentListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (listener != null)
        {
            listener.onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This registration pairs with removeListener in onDestroy.
        MGNetworkUtil.addListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sends the screen class to Google Analytics on every resume, including returns from other
        // screens.
        trackScreen();
        PerformanceUtil.log(getClass().getSimpleName() + ".onResume");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        MGNetworkUtil.removeListener(this);
    }

    @Override
    public void onNetworkAvailable()
    {
    }

    @Override
    public void onNetworkUnavailable()
    {
    }

    protected void trackScreen()
    {
        GAScreen.sendScreenClass(getClass());
    }

    public interface ScreenListFragmentListener
    {
        public void onFragmentReady(ScreenListFragment fragment);
    }
}
