/*
 * Records the lifecycle callback an activity last passed through, so callers can ask for its
 * current state. Each override calls the platform method first, then stores the matching
 * ActivityState value.
 */
package com.telnono.mgcommon.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base class of all app activity.
 */
public class MGActivity extends Activity
{
	/**
	 * The activity state.
	 */
	private ActivityState mState;
	
	/**
	 * The activity states.
	 */
	public enum ActivityState
	{
		Created,
		Started,
		Resumed,
		Paused,
		Stopped,
		Destroyed
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mState = ActivityState.Created;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mState = ActivityState.Started;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mState = ActivityState.Resumed;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mState = ActivityState.Paused;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		mState = ActivityState.Stopped;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mState = ActivityState.Destroyed;
	}

	/**
	 * Gets the current activity state.
	 */
	public ActivityState getState()
	{
		return mState;
	}

	/**
	 * Gets whether the state is running.
	 */
	public boolean isStateRunning()
	{
		// Paused, Stopped and Destroyed count as not running; before onCreate the state is null,
		// which also gives false.
		return( mState == ActivityState.Created || mState == ActivityState.Started || mState == ActivityState.Resumed );
	}
}
