/*
 * Looks up each view of a reminder row by resource id, assigns it to the matching public field of
 * the row, and gives seven of those views click listeners that call the row's handler methods.
 * inject draws every view from the Finder and source it is given and casts each one to its field's
 * declared type. reset sets the same nineteen fields back to null. Both methods must name the same
 * fields so that a rebind or teardown leaves nothing half assigned.
 */
package com.telnono.lubesphoenix.ui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGEditText;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

public class CustomReminderRowView$$ViewInjector {
  /**
   * The Finder decides how views are found in source. The description string passed with each id
   * names the field, and any method, that the view serves; ButterKnife uses it in the error it
   * raises when a required view is absent. Each cast throws ClassCastException if the layout gives
   * that id a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.customview.CustomReminderRowView target, Object source) {
    // One local serves every lookup in turn, so a listener must be attached right after its own
    // lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.reminder_row_container, "field 'reminderRowContainer'");
    target.reminderRowContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_main_container, "field 'reminderIconMainContainer'");
    target.reminderIconMainContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.reminder_main_cover_container, "field 'reminderMainCover'");
    target.reminderMainCover = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_icon_image, "field 'icon'");
    target.icon = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.reminder_title, "field 'nameView'");
    target.nameView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reminder_subtitle, "field 'reminderDateView'");
    target.reminderDateView = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.expanding_layout, "field 'reminderExpandingContainer'");
    target.reminderExpandingContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_date_edit, "field 'reminderDateEdit' and method 'onClickDate'");
    target.reminderDateEdit = (MGEditText) view;
    // The anonymous listener captures the final target, so a click always reaches this same row
    // instance; the clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.reminder_date_icon, "field 'reminderDateIcon'");
    // The field is declared as a plain View, so no cast is needed and any view type under this id
    // is accepted.
    target.reminderDateIcon = view;
    // A field and a click handler share this lookup: the button is stored as a
    // PhoenixTextViewLoading and also forwards clicks to the row.
    view = finder.findRequiredView(source, R.id.set_reminder_button, "field 'setReminderButton' and method 'onClickSetReminder'");
    target.setReminderButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSetReminderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_reminder_button_container, "field 'editReminderButtonContainer'");
    target.editReminderButtonContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_reset_button, "field 'resetReminderButton' and method 'onClickResetReminder'");
    target.resetReminderButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onResetReminderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.reminder_done_button, "field 'doneReminderButton' and method 'onClickDoneReminder'");
    target.doneReminderButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDoneReminderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.check_reminder_button, "field 'checkReminderButton' and method 'onClickCheckReminder'");
    // The check and clear buttons are stored as ImageView, while their loaders beside them are
    // PhoenixTextViewLoading fields bound separately below.
    target.checkReminderButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckReminderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.check_reminder_loader, "field 'checkReminderLoader'");
    target.checkReminderLoader = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.clear_reminder_button, "field 'clearReminderButton' and method 'onClickClearButton'");
    target.clearReminderButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClearReminderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.clear_reminder_loader, "field 'clearReminderLoader'");
    target.clearReminderLoader = (PhoenixTextViewLoading) view;
    // The banner image is both a field and clickable; the row's handler decides what a tap does.
    view = finder.findRequiredView(source, R.id.reminder_banner_image, "field 'banner' and method 'onClickBannerImage'");
    target.banner = (PhoenixImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBannerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    // dividerLine is the last of the nineteen fields set here; reset clears exactly these.
    target.dividerLine = view;
  }

  /**
   * Sets each field that inject assigned back to null. The views themselves, and the click
   * listeners attached to them, are not touched here.
   */
  public static void reset(com.telnono.lubesphoenix.ui.customview.CustomReminderRowView target) {
    target.reminderRowContainer = null;
    target.reminderIconMainContainer = null;
    target.reminderMainCover = null;
    target.icon = null;
    target.nameView = null;
    target.reminderDateView = null;
    target.reminderExpandingContainer = null;
    target.reminderDateEdit = null;
    target.reminderDateIcon = null;
    target.setReminderButton = null;
    target.editReminderButtonContainer = null;
    target.resetReminderButton = null;
    target.doneReminderButton = null;
    target.checkReminderButton = null;
    target.checkReminderLoader = null;
    target.clearReminderButton = null;
    target.clearReminderLoader = null;
    target.banner = null;
    target.dividerLine = null;
  }
}
