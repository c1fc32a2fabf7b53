/*
 * Binds EuroCardActivity's views for ButterKnife. Each view is looked up in source by ID, cast to
 * its field type and assigned to the activity. The three clickable views get listeners that
 * forward taps to the activity's click handlers. reset clears the same four fields.
 */
package com.telnono.lubesphoenix.ui.usertype;

import android.view.View;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

public class EuroCardActivity$$ViewInjector {
  /**
   * findRequiredView gets a field and method description for its error text, and each cast throws
   * ClassCastException if the layout uses a different view type.
   */
  public static void inject(ButterKnife.Finder finder, final EuroCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
    target.questionText = (MGTextView) view;
    // The listener captures target, so a tap runs onYesClick on the activity passed to inject.
    view = finder.findRequiredView(source, R.id.yes_check_text, "field 'yesCheck' and method 'setYesSelected'");
    target.yesCheck = (MGTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onYesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.no_check_text, "field 'noCheck' and method 'setNoSelected'");
    target.noCheck = (MGTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onNoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onClickContinueButton'");
    target.continueButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onContinueClick();
        }
      });
  }

  /**
   * Only the four fields are nulled; the click listeners already set on the views stay attached.
   */
  public static void reset(EuroCardActivity target) {
    target.questionText = null;
    target.yesCheck = null;
    target.noCheck = null;
    target.continueButton = null;
  }
}
