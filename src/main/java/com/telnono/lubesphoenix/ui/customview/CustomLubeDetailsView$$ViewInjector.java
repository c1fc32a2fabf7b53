/*
 * Binds CustomLubeDetailsView's view fields to the children found in a source and wires its click
 * handlers; reset clears those fields again. inject looks up each id through the ButterKnife
 * finder, casts it to the field's type, and sets listeners on the left PDF button, the right PDF
 * button and the text container. Every lookup uses findRequiredView, so a missing id fails at
 * inject time, with the description string naming the field or method in the error message.
 */
package com.telnono.lubesphoenix.ui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class CustomLubeDetailsView$$ViewInjector {
    /**
     * source is what the finder searches; CustomLubeDetailsView passes itself after inflating its
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final CustomLubeDetailsView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.row_title, "field 'titleView'");
        target.titleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.row_subtitle, "field 'subtitleView'");
        target.subtitleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.row_details, "field 'detailsView'");
        target.detailsView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.expand_right_arrow, "field 'rowImage'");
        target.rowImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pdf_buttons_container, "field 'pdfButtonsContainer'");
        target.pdfButtonsContainer = (ViewGroup) view;
        // Clicking the left PDF button calls target.onLeftPdfClicked, which starts the
        // safety-sheet download.
        view = finder.findRequiredView(source, R.id.pdf_left_button, "field 'pdfLeftButton' and method 'onClickLeftPdfButton'");
        target.pdfLeftButton = (ViewGroup) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onLeftPdfClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.left_pdf_button_title, "field 'leftPdfButtonTitle'");
        target.leftPdfButtonTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.left_pdf_button_subtitle, "field 'leftPdfButtonSubtitle'");
        target.leftPdfButtonSubtitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.left_pdf_loader_icon, "field 'leftPdfLoader'");
        target.leftPdfLoader = (ImageView) view;
        // Clicking the right PDF button calls target.onRightPdfClicked, which starts the
        // technical-sheet download.
        view = finder.findRequiredView(source, R.id.pdf_right_button, "field 'pdfRightButton' and method 'onClickRightPdfButton'");
        target.pdfRightButton = (ViewGroup) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onRightPdfClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.right_pdf_button_title, "field 'rightPdfButtonTitle'");
        target.rightPdfButtonTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.right_pdf_button_subtitle, "field 'rightPdfButtonSubtitle'");
        target.rightPdfButtonSubtitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.right_pdf_loader_icon, "field 'rightPdfLoader'");
        target.rightPdfLoader = (ImageView) view;
        // The text container is not stored in any field; only its click listener is set, and it
        // calls toggleDetails to expand or collapse the PDF buttons.
        view = finder.findRequiredView(source, R.id.row_texts_container, "method 'onClickTextContainer'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.toggleDetails();
                    }
                });
    }

    /**
     * Sets to null all thirteen view fields that inject assigned. The click listeners already
     * attached to the views are left in place.
     */
    public static void reset(CustomLubeDetailsView target) {
        target.titleView = null;
        target.subtitleView = null;
        target.detailsView = null;
        target.rowImage = null;
        target.pdfButtonsContainer = null;
        target.pdfLeftButton = null;
        target.leftPdfButtonTitle = null;
        target.leftPdfButtonSubtitle = null;
        target.leftPdfLoader = null;
        target.pdfRightButton = null;
        target.rightPdfButtonTitle = null;
        target.rightPdfButtonSubtitle = null;
        target.rightPdfLoader = null;
    }
}
