/*
 * Stand-in for the norvavo bug-report SDK's ApplauseDialog: a full-screen panel laid over the
 * current activity (added to its decor view), holding the given layout. It takes the focus, so
 * keys (Back above all) reach it first: Back cancels it, which tells the dismiss listener. A
 * dismiss() from code does not. When its activity goes away while it shows, the SDK client moves
 * it, with its saved state, to the next activity.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.norvavo.android.Applause;
import com.norvavo.android.log.LibLog;

/**
 * A dialog of the SDK.
 */
@SuppressLint("ViewConstructor")
public class ApplauseDialog extends FrameLayout {

    private static final int DIM_COLOR = 0xCC000000;

    private PopupWindow.OnDismissListener onDismissListener;
    private Activity host;

    public ApplauseDialog(Context context, int layoutResourceId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResourceId, this, true);
        setBackgroundColor(DIM_COLOR);
        // Touches stay on the dialog instead of reaching the activity below.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Lays the dialog over its activity (the context it was made with, else the SDK's current one).
     */
    public void show() {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        Applause client = Applause.getClient();
        if ((activity == null || activity.isFinishing()) && client != null) {
            activity = client.getCurrentActivity();
        }
        if (activity == null) {
            LibLog.w("ApplauseDialog", "No activity to show " + getClass().getSimpleName() + " on");
            return;
        }
        attach(activity);
        if (client != null) {
            client.onDialogShown(this);
        }
    }

    /**
     * Puts the dialog on the activity's window.
     */
    public void attach(Activity activity) {
        removeFromParent();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        host = activity;
        requestFocus();
    }

    /**
     * Takes the dialog off its activity, keeping it open.
     *
     * @return its state, for {@link #restoreState} once it is on another activity.
     */
    public Bundle detach() {
        Bundle state = saveState();
        removeFromParent();
        host = null;
        return state;
    }

    /**
     * Puts a detached dialog on another activity and gives it back its state.
     */
    public void moveTo(Activity activity, Bundle state) {
        attach(activity);
        restoreState(state);
    }

    /**
     * @return the activity the dialog shows on, or null.
     */
    public Activity getHost() {
        return host;
    }

    /**
     * Closes the dialog.
     */
    public void dismiss() {
        removeFromParent();
        host = null;
        Applause client = Applause.getClient();
        if (client != null) {
            client.onDialogDismissed(this);
        }
    }

    /**
     * The listener is told when the user cancels the dialog (Back).
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Back cancels the dialog.
     */
    public void onBackPressed() {
        dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * @return the state to keep while the dialog moves to another activity.
     */
    protected Bundle saveState() {
        return new Bundle();
    }

    /**
     * Takes back the state saved by {@link #saveState}.
     */
    protected void restoreState(Bundle bundle) {
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
