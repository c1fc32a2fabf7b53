/*
 * Base fragment that registers for network availability callbacks from creation until destruction.
 * It tells an optional ScreenFragmentListener when its activity has been created and reports its
 * screen class to Google Analytics on each resume. The network callbacks are empty hooks for
 * subclasses.
 */
package com.cynovia.common.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.cynovia.common.util.googleanalitics.GAScreen;

public class ScreenFragment extends Fragment implements MGNetworkUtil.NetworkAvailableListener
{
    private ScreenFragmentListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MGNetworkUtil.addListener(this);
    }

    /**
     * Must be set before onActivityCreated to receive onFragmentReady; a listener set later gets
     * no callback.
     */
    public void setListener(ScreenFragmentListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (listener != null)
        {
            // Runs after super.onActivityCreated, so the host activity and the fragment's views
            // already exist when the listener is called.
            listener.onFragmentReady(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        trackScreen();
        PerformanceUtil.log(getClass().getSimpleName() + ".onResume");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters the listener that onCreate added.
        MGNetworkUtil.removeListener(this);
    }

    public void hideKeyboard()
    {
        // getActivity() is dereferenced directly, so call this only while the fragment is
        // attached; when no view has focus, nothing happens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = getActivity().getCurrentFocus();
        if (imm != null && currentView != null)
        {
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    // ------- Network Available ------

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

    public interface ScreenFragmentListener
    {
        public void onFragmentReady(ScreenFragment fragment);
    }
}
