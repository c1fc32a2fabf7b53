/*
 * Binds the eleven view fields of the reminder tip dialog fragment to views in an inflated layout,
 * and clears them again. inject looks up each id in the given source through the finder, casts the
 * result to the field's declared type and assigns it. reset sets the same fields to null. The
 * fragment calls inject right after inflating its layout, and its code reads these fields only
 * after that call.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleReminderTipDialogFragment$$ViewInjector
{
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
     * fail with a message that names the field. A view of the wrong class fails at the cast
     * instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.migarage.VehicleReminderTipDialogFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.reminder_icon_image, "field 'icon'");
        target.icon = (com.cynovia.common.customview.PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.reminder_tip_title, "field 'title'");
        target.title = (com.telnono.mgcommon.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.reminder_tip_text, "field 'text'");
        target.text = (com.telnono.mgcommon.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.reminder_row_view, "field 'reminderRow'");
        target.reminderRow = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, R.id.reminder_main_cover_container, "field 'reminderCover'");
        target.reminderCover = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, R.id.check_reminder_button, "field 'checkReminderButton'");
        target.checkReminderButton = view;
        view = finder.findRequiredView(source, R.id.clear_reminder_button, "field 'clearReminderButton'");
        target.clearReminderButton = view;
        view = finder.findRequiredView(source, R.id.reminder_title, "field 'reminderTitle'");
        target.reminderTitle = (com.telnono.mgcommon.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.reminder_subtitle, "field 'reminderSubitle'");
        target.reminderSubitle = (com.telnono.mgcommon.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.got_it_button, "field 'gotItButton'");
        target.gotItButton = (com.telnono.mgcommon.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.touch_simulate_view, "field 'touchSimulation'");
        target.touchSimulation = view;
    }

    /**
     * Sets every field that inject assigned back to null, so the fragment holds no references to
     * the old view tree.
     */
    public static void reset(com.telnono.lubesphoenix.ui.migarage.VehicleReminderTipDialogFragment target)
    {
        target.icon = null;
        target.title = null;
        target.text = null;
        target.reminderRow = null;
        target.reminderCover = null;
        target.checkReminderButton = null;
        target.clearReminderButton = null;
        target.reminderTitle = null;
        target.reminderSubitle = null;
        target.gotItButton = null;
        target.touchSimulation = null;
    }
}
