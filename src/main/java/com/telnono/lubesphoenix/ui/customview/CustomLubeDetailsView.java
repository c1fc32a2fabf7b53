/*
 * An expandable row with a title, subtitle and details text, plus up to two PDF buttons (left for
 * safety, right for technical) that tapping the text area shows or hides. setPdfUrls stores both
 * URLs and sets each button's label and state from whether a file already exists at the path
 * PdfFileUtil builds from the URL; refresh applies the stored URLs again. A button click downloads
 * through VehicleBusiness, moves that button's subtitle and loader icon through the idle,
 * downloading and downloaded states, and opens the file when it is done. The constructor inflates
 * the layout and injects the views before any setter can run.
 */
package com.telnono.lubesphoenix.ui.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.share.PdfFileUtil;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGAnimUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.sitibv.lubematch.R;

import java.io.File;

public class CustomLubeDetailsView extends LinearLayout {
    /**
     * Used to build PDF paths, start downloads, show toasts and open the downloaded file.
     */
    private Activity activity;

    /**
     * These button and state labels are read from T once, when the class is initialized, and do
     * not change afterwards.
     */
    private static final String SAFETY_BUTTON_TEXT = T.lubematchRecommendations.safetyButton;
    private static final String TECHNICAL_BUTTON_TEXT = T.lubematchRecommendations.technicalButton;
    private static final String DOWNLOAD_TEXT = T.lubematchRecommendations.downloadText;
    private static final String DOWNLOADING_TEXT = T.lubematchRecommendations.downloadingText;
    private static final String DOWNLOADED_TEXT = T.lubematchRecommendations.downloadedText;

    @InjectView(R.id.row_title)
    protected MGTextView titleView;

    @InjectView(R.id.row_subtitle)
    protected MGTextView subtitleView;

    @InjectView(R.id.row_details)
    protected MGTextView detailsView;

    @InjectView(R.id.pdf_buttons_container)
    protected ViewGroup pdfButtonsContainer;
    @InjectView(R.id.expand_right_arrow)
    protected ImageView rowImage;

    @InjectView(R.id.pdf_left_button)
    protected ViewGroup pdfLeftButton;
    @InjectView(R.id.left_pdf_button_title)
    protected MGTextView leftPdfButtonTitle;
    @InjectView(R.id.left_pdf_button_subtitle)
    protected MGTextView leftPdfButtonSubtitle;
    @InjectView(R.id.left_pdf_loader_icon)
    protected ImageView leftPdfLoader;

    @InjectView(R.id.pdf_right_button)
    protected ViewGroup pdfRightButton;
    @InjectView(R.id.right_pdf_button_title)
    protected MGTextView rightPdfButtonTitle;
    @InjectView(R.id.right_pdf_button_subtitle)
    protected MGTextView rightPdfButtonSubtitle;
    @InjectView(R.id.right_pdf_loader_icon)
    protected ImageView rightPdfLoader;

    /**
     * A null URL means that button does not exist. toggleDetails and refresh read both fields.
     */
    private String leftUrl;
    private String rightUrl;

    public CustomLubeDetailsView(Activity hostActivity) {
        super(hostActivity);
        this.initViews(hostActivity);
    }

    private void initViews(Activity hostActivity) {
        activity = hostActivity;
        // With attachToRoot set to true, inflate returns this view itself, so the injection binds
        // this view's fields from its own children.
        View v = LayoutInflater.from(hostActivity).inflate(R.layout.layout_lube_details_row, this, true);
        ButterKnife.inject(v, this);
    }

    /**
     * A null title hides the view. Visibility is only ever set to GONE here, so a later non-null
     * title after a null one stays hidden. The same holds for setSubtitle and setDetails.
     */
    public void setTitle(String t) {
        if (t != null) {
        	titleView.setText(t);
        } else {
        	titleView.setVisibility(GONE);
        }
    }

    public void setSubtitle(String s) {
        if (s != null) {
        	subtitleView.setText(s);
        } else {
        	subtitleView.setVisibility(GONE);
        }
    }

    public void setDetails(String d) {
        if (d != null) {
        	detailsView.setText(d);
        } else {
        	detailsView.setVisibility(GONE);
        }
    }

    /**
     * Rechecks whether each file exists and updates both buttons, for example after a file was
     * downloaded or deleted somewhere else.
     */
    public void refresh() {
        setPdfUrls(leftUrl, rightUrl);
    }

    public void setPdfUrls(String leftUrl, String rightUrl) {
        this.leftUrl = leftUrl;
        this.rightUrl = rightUrl;

        // With no URLs, the buttons container and the arrow are both hidden, and toggleDetails
        // will not expand anything.
        if (null == leftUrl && null == rightUrl) {
        	pdfButtonsContainer.setVisibility(GONE);
        	rowImage.setVisibility(GONE);
            return;
        }

        // With only a left URL, the right button is hidden below, and the left button shows
        // Downloaded if its file already exists, otherwise Download.
        if (null != leftUrl) {
        	leftPdfButtonTitle.setText(SAFETY_BUTTON_TEXT);
            if (isPdfDownloaded(leftUrl)) {
                showDownloadedState(leftPdfButtonSubtitle, leftPdfLoader);
            } else {
                showIdleState(leftPdfButtonSubtitle, leftPdfLoader);
            }
        } else {
        	pdfLeftButton.setVisibility(GONE);
        }

        if (null != rightUrl) {
        	rightPdfButtonTitle.setText(TECHNICAL_BUTTON_TEXT);
            if (isPdfDownloaded(rightUrl)) {
                showDownloadedState(rightPdfButtonSubtitle, rightPdfLoader);
            } else {
                showIdleState(rightPdfButtonSubtitle, rightPdfLoader);
            }
        } else {
        	pdfRightButton.setVisibility(GONE);
        }
    }

    @OnClick(R.id.row_texts_container)
    protected void toggleDetails() {
        // Nothing happens when both URLs are null. Whether to expand or collapse depends on the
        // container's current visibility. The arrow turns from 0 to 90 degrees when opening and
        // back when closing, both over 200 ms.
        if (leftUrl != null || rightUrl != null) {
            if (pdfButtonsContainer.getVisibility() == GONE) {
                MGAnimUtil.expand(pdfButtonsContainer, 200, null);
                MGAnimUtil.rotate(rowImage, 0, 90, 200, null);
            } else {
                MGAnimUtil.collapse(pdfButtonsContainer, 200, null);
                MGAnimUtil.rotate(rowImage, 90, 0, 200, null);
            }
        }
    }

    @OnClick(R.id.pdf_left_button)
    protected void onLeftPdfClicked() {
        downloadPdf(leftPdfButtonSubtitle, leftPdfLoader, leftUrl);
    }

    @OnClick(R.id.pdf_right_button)
    protected void onRightPdfClicked() {
        downloadPdf(rightPdfButtonSubtitle, rightPdfLoader, rightUrl);
    }

    /**
     * Checks only whether the file exists, at the same path downloadPdf writes to, so a finished
     * download makes later checks report it as downloaded.
     */
    private Boolean isPdfDownloaded(String url) {
        File pdf = new File(PdfFileUtil.buildPdfPathFromUrl(activity, url));
        return pdf.exists();
    }

    /**
     * onStart switches to the downloading state. On success the result is cast to File, marked as
     * downloaded and opened. On failure a generic error toast appears and the button goes back to
     * idle. A button that already shows Downloaded still downloads again when clicked.
     */
    private void downloadPdf(final MGTextView stateLabel, final ImageView loader, String url) {
        VehicleBusiness.downloadPdf(activity, PdfFileUtil.buildPdfPathFromUrl(activity, url), url, new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object o) {
                onPdfDownloaded((File) o);
            }

            @Override
            public void onStart() {
                showDownloadingState(stateLabel, loader);
            }

            @Override
            public void onFailure(MGFailure failure) {
            	Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
            	showIdleState(stateLabel, loader);
            }

            public void onPdfDownloaded(File file) {
                showDownloadedState(stateLabel, loader);
                PdfFileUtil.openPdf(activity, file);
            }
        });
    }

    /**
     * The idle state hides the loader icon and shows the grey Download label.
     */
    private void showIdleState(MGTextView label, ImageView loader) {
    	loader.setVisibility(GONE);
    	label.setText(DOWNLOAD_TEXT);
    	label.setTextColorResource(R.color.medium_grey);
    }

    /**
     * The downloading state shows the indeterminate progress drawable and a red Downloading label.
     */
    private void showDownloadingState(MGTextView label, ImageView loader) {
    	loader.setVisibility(VISIBLE);
    	loader.setImageResource(R.drawable.custom_progress_indeterminate);
    	label.setText(DOWNLOADING_TEXT);
    	label.setTextColorResource(R.color.red);
    }

    /**
     * The downloaded state shows a check icon in place of the progress drawable and a red
     * Downloaded label.
     */
    private void showDownloadedState(MGTextView label, ImageView loader) {
    	loader.setImageResource(R.drawable.check_listview_icon);
        loader.setVisibility(VISIBLE);
        label.setTextColorResource(R.color.red);
        label.setText(DOWNLOADED_TEXT);
    }
}
