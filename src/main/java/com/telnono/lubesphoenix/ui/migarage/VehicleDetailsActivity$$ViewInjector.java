/*
 * Binds VehicleDetailsActivity's reminder views and loader image to its layout by id through the
 * Finder, casting each one to its field's type. It also routes clicks on the action-bar secondary
 * button to onClickEdit. reset nulls the four view fields but leaves the button's listener
 * attached.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VehicleDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vehicle_reminders_container, "field 'remindersContainer'");
    target.remindersContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminders_scroll_view, "field 'remindersScroll'");
    target.remindersScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.header_yellow_underlined_reminders, "field 'reminderTitleGroup'");
    target.reminderTitleGroup = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderView = (ImageView) view;
    // The edit button has no field; findRequiredView still fails if the id is missing, and the
    // view is only used to attach the listener.
    view = finder.findRequiredView(source, R.id.secondaryButton, "method 'onClickEdit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickEdit(p0);
        }
      });
  }

  public static void reset(VehicleDetailsActivity target) {
    target.remindersContainer = null;
    target.remindersScroll = null;
    target.reminderTitleGroup = null;
    target.loaderView = null;
  }
}
