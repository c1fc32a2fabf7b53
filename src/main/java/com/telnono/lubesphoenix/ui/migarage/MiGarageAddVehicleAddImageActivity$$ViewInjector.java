/*
 * Binds the add-image screen's three views onto the activity's fields by resource id, and wires
 * the skip view's tap to clickSkip. inject must run before the fields are read; reset clears the
 * same three fields.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.view.View;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageAddVehicleAddImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_image_button, "field 'addImageButton'");
    target.addImageButton = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.skip_i_will_do_this_later, "field 'skipIWillDoThisLater' and method 'clickSkip'");
    target.skipIWillDoThisLater = (PhoenixTextViewLoading) view;
    // Skip taps reach clickSkip through this listener, so the activity sets no listener of its own
    // on that view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.clickSkip();
        }
      });
    view = finder.findRequiredView(source, R.id.add_an_image_text, "field 'addImageInstruction'");
    target.addImageInstruction = (MGTextView) view;
  }
  /**
   * Drops only the view references held by target; the click listener set in inject stays on the
   * view.
   */
  public static void reset(com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity target) {
    target.addImageButton = null;
    target.skipIWillDoThisLater = null;
    target.addImageInstruction = null;
  }
}
