/*
 * Shows a one-time help dialog that demonstrates the swipe-to-reveal gesture on a sample reminder
 * row. onCreateView inflates and binds the layout, fills in the help texts and a sample reminder,
 * and hides the touch marker. onResume schedules a looping animation one second later. onPause
 * removes that schedule and cancels any running pass. Dismissing the dialog in any way records the
 * tip as shown through OneTimeMessageBusiness.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.mgcommon.customview.MGDialogFragment;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class VehicleReminderTipDialogFragment extends MGDialogFragment {

    @InjectView(R.id.reminder_icon_image)
    protected PhoenixImageView icon;

    @InjectView(R.id.reminder_tip_title)
    protected MGTextView title;

    @InjectView(R.id.reminder_tip_text)
    protected MGTextView text;

    @InjectView(R.id.reminder_row_view)
    protected ViewGroup reminderRow;

    @InjectView(R.id.reminder_main_cover_container)
    protected ViewGroup reminderCover;

    @InjectView(R.id.check_reminder_button)
    protected View checkReminderButton;

    @InjectView(R.id.clear_reminder_button)
    protected View clearReminderButton;

    @InjectView(R.id.reminder_title)
    protected MGTextView reminderTitle;

    @InjectView(R.id.reminder_subtitle)
    protected MGTextView reminderSubitle;

    @InjectView(R.id.got_it_button)
    protected MGTextView gotItButton;

    @InjectView(R.id.touch_simulate_view)
    protected View touchSimulation;

    /**
     * Kept so that onPause can pass this same Runnable instance to removeCallbacks. Each onResume
     * replaces it with a new one.
     */
    private Runnable pendingAnimationStart;

    /**
     * The set that is currently looping. It also marks which set may restart itself, so null means
     * that no pass should restart.
     */
    private AnimatorSet reminderAnimSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content view is set. That happens
        // after onCreateView returns, so this call has to stay here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.dialog_reminder_tip, container, false);
        // Every injected field is null until this call, so all setup that touches views must come
        // after it.
        ButterKnife.inject(this, v);

        title.setText(T.migarageVehicleDetails.helpDialogTitle);
        text.setText(T.migarageVehicleDetails.helpDialogText);

        // The sample row uses the first possible reminder and the colour for index 0. With a null
        // or empty list, the icon and title keep whatever the layout defines.
        List<RobbinsReminder> reminderList = RobbinsReminderManager.getAllPossibleReminders();

        if (reminderList != null && !reminderList.isEmpty()) {
            RobbinsReminder rr = reminderList.get(0);
            icon.setImageUrl(rr.getIconUrl());
            icon.setBackgroundColor(getActivity().getResources().getColor(RobbinsReminderManager.getReminderColor(0)));
            reminderTitle.setText(rr.getName());
        }

        reminderSubitle.setText(T.migarageVehicleDetails.todayText);

        // The touch marker starts invisible and scaled to zero, so the first step of the animation
        // grows it from nothing.
        touchSimulation.setAlpha(0.0f);
        touchSimulation.setScaleX(0.0f);
        touchSimulation.setScaleY(0.0f);

        gotItButton.setText(T.migarageVehicleDetails.helpDialogButton);
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs for the button, for a touch outside the dialog and for a cancel, so the
        // tip is marked as shown however the dialog closes.
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.ReminderTip);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        pendingAnimationStart = new Runnable() {
            @Override
            public void run() {
                playReminderAnimation();
            }
        };
        // The first pass starts 1000 ms after each resume, posted on the cover view's own message
        // queue.
        reminderCover.postDelayed(pendingAnimationStart, 1000);
    }

    @Override
    public void onPause() {
        // Drops a start that has not fired yet, so the animation cannot begin while the fragment
        // is paused.
        reminderCover.removeCallbacks(pendingAnimationStart);
        if (reminderAnimSet != null) {
            // The field is cleared before cancel because cancel ends the set and fires
            // onAnimationEnd. The listener then sees that the animator is no longer
            // reminderAnimSet and does not restart it.
            AnimatorSet set = reminderAnimSet;
            reminderAnimSet = null;
            set.cancel();
        }
        super.onPause();
    }

    /**
     * One pass runs 400 ms to show the marker, then 300 + 700 ms sliding the cover left, then 300
     * + 700 ms sliding it back, then 400 ms hiding the marker, 2800 ms in all. Each animator names
     * only an end value, so it starts from the property's current value.
     */
    private void playReminderAnimation() {
        ObjectAnimator animAlpha0to1 = ObjectAnimator.ofFloat(touchSimulation, "alpha", 1.0f).setDuration(400);
        ObjectAnimator animScaleX0to1 = ObjectAnimator.ofFloat(touchSimulation, "scaleX", 1.0f).setDuration(400);
        ObjectAnimator animScaleY0to1 = ObjectAnimator.ofFloat(touchSimulation, "scaleY", 1.0f).setDuration(400);
        // The clear button's width is read when the pass is built, after the delayed start, rather
        // than at creation. The cover moves left by exactly that width to reveal the button. The
        // return slide stops at 1 dp, not at 0.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(reminderCover, "x", -clearReminderButton.getWidth()).setDuration(700);
        anim1.setStartDelay(300);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(reminderCover, "x", DeviceInfo.dpToPx(1.0f)).setDuration(700);
        anim2.setStartDelay(300);
        ObjectAnimator animAlpha1to0 = ObjectAnimator.ofFloat(touchSimulation, "alpha", 0.0f).setDuration(400);
        ObjectAnimator animScaleX1to0 = ObjectAnimator.ofFloat(touchSimulation, "scaleX", 0.0f).setDuration(400);
        ObjectAnimator animScaleY1to0 = ObjectAnimator.ofFloat(touchSimulation, "scaleY", 0.0f).setDuration(400);


        AnimatorSet animSet = new AnimatorSet();
        // Fade-in and both scale-ins run together. The left slide follows them, the return slide
        // follows that, and then the fade-out runs with both scale-outs.
        animSet.play(animAlpha0to1).with(animScaleX0to1);
        animSet.play(animAlpha0to1).with(animScaleY0to1);
        animSet.play(animAlpha0to1).before(anim1);
        animSet.play(anim1).before(anim2);
        animSet.play(anim2).before(animAlpha1to0);
        animSet.play(animAlpha1to0).with(animScaleX1to0);
        animSet.play(animAlpha1to0).with(animScaleY1to0);
        // The set restarts itself on every end until the dialog pauses, so the demo loops with no pass limit.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Ignores the end of a set that onPause cancelled or that a newer pass replaced.
                if (animator != reminderAnimSet) {
                    return;
                }
                // replay the swipe demo after a short pause
                animator.setStartDelay(300);
                // Every restart after the first adds a 300 ms start delay, so a repeated pass
                // takes 3100 ms.
                animator.start();
            }
        });
        // The set is stored before start so that the listener's identity check matches this set.
        reminderAnimSet = animSet;
        animSet.start();
    }


}
