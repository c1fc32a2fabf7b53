/*
 * Binds the views of LubeRecommendationsActivity by resource id and attaches their click handlers.
 * inject looks up each required view in source, casts it to the declared field type, and stores it
 * on the target. For the two buttons, it also sets a listener that forwards clicks to the
 * activity. reset nulls every field that inject assigned.
 */
package com.telnono.lubesphoenix.ui.lubematch;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class LubeRecommendationsActivity$$ViewInjector {
    /**
     * target is final so the anonymous click listeners can capture it; a view whose type does not
     * match its field fails with ClassCastException at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final LubeRecommendationsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lube_products_container, "field 'productsContainer'");
        target.productsContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.lube_general_notes_container, "field 'generalNotesContainer'");
        target.generalNotesContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.lube_general_notes_header, "field 'generalNotesHeader'");
        target.generalNotesHeader = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.lube_general_notes_title, "field 'generalNotesTitle'");
        target.generalNotesTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.lube_general_notes_text, "field 'generalNotesText'");
        target.generalNotesText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.lube_intervals_container, "field 'intervalsContainer'");
        target.intervalsContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.lube_intervals_header, "field 'intervalsHeader'");
        target.intervalsHeader = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.lube_intervals_title, "field 'intervalsTitle'");
        target.intervalsTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.lube_intervals_text, "field 'intervalsText'");
        target.intervalsText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton' and method 'onClickFeedback'");
        target.feedbackButton = (MGTextView) view;
        // Any click on the feedback view calls target.onFeedbackClicked; the View argument is
        // ignored.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onFeedbackClicked();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.add_migarage_button, "field 'addButton' and method 'onClickAdd'");
        target.addButton = (MGTextView) view;
        // Any click on the add button calls target.onAddToGarageClicked.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onAddToGarageClicked();
                    }
                }
        );
    }

    /**
     * Clears all eleven view fields that inject assigned; the click listeners set on the views are
     * left in place.
     */
    public static void reset(LubeRecommendationsActivity target) {
        target.productsContainer = null;
        target.generalNotesContainer = null;
        target.generalNotesHeader = null;
        target.generalNotesTitle = null;
        target.generalNotesText = null;
        target.intervalsContainer = null;
        target.intervalsHeader = null;
        target.intervalsTitle = null;
        target.intervalsText = null;
        target.feedbackButton = null;
        target.addButton = null;
    }
}
