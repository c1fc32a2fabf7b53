/*
 * Screen showing lubricant recommendations for a vehicle passed in its start intent. It lists
 * product sections, general notes and change intervals, and offers feedback email, sharing and
 * adding the vehicle to the garage. handleCreate injects views, reads the extras, binds the header
 * and builds the sections from the intent's vehicle, then fetches a fresh copy and rebuilds from
 * it. Sharing downloads a PDF into shareFile and then opens a ShareChooser. A RESULT_OK result
 * opens the garage vehicle list and closes this screen.
 */
package com.telnono.lubesphoenix.ui.lubematch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.model.vehicle.AppNote;
import com.telnono.lubesphoenix.model.vehicle.Application;
import com.telnono.lubesphoenix.model.vehicle.ChangeInterval;
import com.telnono.lubesphoenix.model.vehicle.EquipmentNote;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.share.PdfFileUtil;
import com.telnono.lubesphoenix.share.ShareItemFactory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.customview.CustomLubeProductSectionView;
import com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.share.ShareChooser;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.io.File;
import java.util.ArrayList;

public class LubeRecommendationsActivity extends BaseShareActionBarActivity {

    /**
     * This field and the other view fields are assigned by ButterKnife.inject in handleCreate, so
     * they are null before that call and must not be private.
     */
    @InjectView(R.id.lube_products_container)
    protected ViewGroup productsContainer;

    @InjectView(R.id.lube_general_notes_container)
    protected ViewGroup generalNotesContainer;



    @InjectView(R.id.lube_general_notes_header)
    protected MGTextView generalNotesHeader;

    @InjectView(R.id.lube_general_notes_title)
    protected MGTextView generalNotesTitle;

    @InjectView(R.id.lube_general_notes_text)
    protected MGTextView generalNotesText;

    @InjectView(R.id.lube_intervals_container)
    protected ViewGroup intervalsContainer;

    @InjectView(R.id.lube_intervals_header)
    protected MGTextView intervalsHeader;

    @InjectView(R.id.lube_intervals_title)
    protected MGTextView intervalsTitle;

    @InjectView(R.id.lube_intervals_text)
    protected MGTextView intervalsText;

    @InjectView(R.id.feedback_button)
    protected MGTextView feedbackButton;

    @InjectView(R.id.add_migarage_button)
    protected MGTextView addButton;

    /**
     * Intent extra key written by start and read back in handleCreate; TYPE_KEY below is used the
     * same way.
     */
    private static final String VEHICLE_KEY = "vehicle_key";

    private static final String TYPE_KEY = "search_cvp_type_key";

    /**
     * First read from the intent; replaced by the backend copy once refreshVehicle succeeds.
     */
    private Vehicle vehicle;
    private SearchCvpType searchType;
    /**
     * Set only when a PDF load succeeds; getShareItem reads it together with shareText, so both
     * stay null until a share has been prepared.
     */
    private File shareFile;

    private String shareText;

    /**
     * Backend ids that already have a product section in the current build pass; rebuildViews
     * empties the list when the pass ends.
     */
    private ArrayList<String> addedBackendIds = new ArrayList<String>();

    public static void start(Context ctx, Vehicle search, SearchCvpType cvp) {
        Intent intent = new Intent(ctx, LubeRecommendationsActivity.class);
        // The enum is sent as its ordinal, and handleCreate maps it back with values()[ordinal],
        // so the order of SearchCvpType constants must match between the two.
        intent.putExtra(TYPE_KEY, cvp.ordinal());
        intent.putExtra(VEHICLE_KEY, search);
        ctx.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Read with getSerializableExtra, so the vehicle travels through the intent as a
        // Serializable.
        vehicle = (Vehicle) getIntent().getSerializableExtra(VEHICLE_KEY);
        searchType = SearchCvpType.values()[getIntent().getExtras().getInt(TYPE_KEY)];
        setScreenTitle(T.migarageRecommendations.titleRecommendations);
        VehicleLubeDetailsHeaderHolder holder = new VehicleLubeDetailsHeaderHolder(this);
        // The header is always bound as lubematch, whatever searchType was passed.
        holder.bindVehicle(vehicle, SearchCvpType.lubematch);
        generalNotesHeader.setText(T.lubematchRecommendations.notesHeader);
        intervalsHeader.setText(T.lubematchRecommendations.interavalsHeader);
        feedbackButton.setText(T.lubematchRecommendations.feedbackButton);
        addButton.setText(T.lubematchRecommendations.addButton);
        // The add button is shown only when the search type is lubematch and the session has a
        // non-null Robbins authorization.
        boolean addMigarage = this.searchType == SearchCvpType.lubematch && UserSession.getRobbinsAuthorization() != null;
        addButton.setVisibility(addMigarage ? View.VISIBLE : View.GONE);
        // Builds from the intent's vehicle right away, so the screen has content while the fetch
        // below is still pending.
        rebuildViews();
        refreshVehicle();
    }

    @Override
    public void handleResume() {
        super.handleResume();
        // On every resume, each product section re-reads its state through refresh.
        refreshSections();
    }

    /**
     * Reloads the vehicle from the backend and rebuilds the views.
     */
    private void refreshVehicle() {
        //refresh the vehicle
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener<Vehicle>() {

            @Override
            public void onServerSuccess(Vehicle object) {
                onVehicleLoaded(object);
            }

            public void onVehicleLoaded(Vehicle object) {
                vehicle = object;
                VehicleLubeDetailsHeaderHolder holder = new VehicleLubeDetailsHeaderHolder(LubeRecommendationsActivity.this);
                holder.bindVehicle(object, SearchCvpType.lubematch);
                // Old sections are removed before rebuilding; addedBackendIds was already emptied
                // after the last pass, so without this each application would be added a second
                // time.
                productsContainer.removeAllViews();
                rebuildViews();
                //refresh gui
            }

        });
    }

    private void refreshSections() {
        for (int i = 0; i < productsContainer.getChildCount(); i++) {
            // Every child of productsContainer is cast to CustomLubeProductSectionView, so only
            // addProductSections may add views to it.
            CustomLubeProductSectionView v = (CustomLubeProductSectionView) productsContainer.getChildAt(i);
            v.refresh();
        }

    }

    @Override
    protected void shareContent() {
        // The PDF has to be downloaded, so without a network connection only a dialog is shown.
        if (MGNetworkUtil.isNetworkAvailable())
            shareRecommendations(vehicle);
        else
            DialogUtils.showDialog(this, new GenericDialogParam(null, T.lubematchRecommendations.shareNoInternet, T.generalAlerts.alertButtonOk, null, true), new DialogButtonListener());
    }

    @Override
    protected ShareItem getShareItem() {
        // Pairs the PDF URL in shareText with the downloaded file in shareFile.
        return ShareItemFactory.buildPdfShareItem(shareText, shareFile);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lube_details;
    }

    @OnClick(R.id.add_migarage_button)
    protected void onAddToGarageClicked() {
        GAEvent.RecommendationMiGarageAddtoMiGarage.send();
        MiGarageAddVehicleAddImageActivity.start(this, vehicle);
    }

    @OnClick(R.id.feedback_button)
    protected void onFeedbackClicked() {
        // The feedback address comes from the local config and must be non-empty and valid per
        // StringUtils; otherwise only a generic error toast is shown.
        String contactEmail = ConfigManager.getLocalConfig().getLubematch().getFeedbackEmail();
        if (!TextUtils.isEmpty(contactEmail) && StringUtils.isValidEmail(contactEmail)) {
            Intent intentEmail = new Intent(Intent.ACTION_SEND);
            intentEmail.setType("message/rfc822"); //Only allow to open app that can send emails
            intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
            intentEmail.putExtra(Intent.EXTRA_SUBJECT, T.lubematchRecommendations.emailFeedbackSubject);
            intentEmail.putExtra(Intent.EXTRA_TEXT, T.lubematchRecommendations.emailFeedbackText);
            try {
                // If no app can handle the chooser intent, the resulting ActivityNotFoundException
                // becomes a short toast.
                startActivity(Intent.createChooser(intentEmail, T.migarageAlerts.chooseEmailApp));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, T.migarageAlerts.noEmailApp, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Hides the no-internet header on the activity's content root.
        NoInternetViews.hideNoInternet(findViewById(android.R.id.content));
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        // Shows the no-internet header on the same content root that onNetworkAvailable clears.
        NoInternetViews.showNoInternetHeader(this, findViewById(android.R.id.content));
    }

    private void rebuildViews() {
        //product sections
        addProductSections();
        //general notes
        showGeneralNotes();
        //change intervals
        showChangeIntervals();
        // Emptied after each build. For example, applications with backend ids A, A, B yield
        // sections for A and B, and the second A is skipped. The list then empties, so a rebuild
        // after removeAllViews adds A and B again.
        addedBackendIds.clear();
    }

    /**
     * Adds all products sections for the vehicle.
     */
    private void addProductSections() {
        for (Application app : vehicle.getApplication()) {
            // Skips an application whose backend id already produced a section in this pass.
            if (!addedBackendIds.contains(app.getBackendId())) {
                addedBackendIds.add(app.getBackendId());
                CustomLubeProductSectionView section = new CustomLubeProductSectionView(this, app, vehicle.getCapacityUnit());
                productsContainer.addView(section);
            }
        }
    }

    /**
     * Shows the general notes for the selected vehicle
     */
    private void showGeneralNotes() {
        // The notes title is always hidden; only the header and the text are shown.
        generalNotesTitle.setVisibility(View.GONE);
        String notesString = "";
        boolean noNotes = true;
        if (vehicle.getEquipmentNotes() != null && !vehicle.getEquipmentNotes().isEmpty()) {
            noNotes = false;
            for (EquipmentNote note : vehicle.getEquipmentNotes()) {
                // Each note becomes an HTML paragraph of index and text, for example index 1 with
                // text "Check level" becomes "<p>1. Check level</p>"; equipment notes come before
                // app notes.
                notesString += "<p>" + note.getNoteIndex() + ". " + note.getText() + "</p>";
            }

        }
        if (vehicle.getAppNotes() != null && !vehicle.getAppNotes().isEmpty()) {
            noNotes = false;
            for (AppNote note : vehicle.getAppNotes()) {
                notesString += "<p>" + note.getNoteIndex() + ". " + note.getText() + "</p>";
            }

        }
        // The HTML is rendered first, then replaced by the no-notes text when both note lists were
        // null or empty.
        generalNotesText.setText(Html.fromHtml(notesString));
        if (noNotes) {
            generalNotesText.setText(T.lubematchRecommendations.noNotesText);
        }

    }

    /**
     * Shows the change intervals for the vehicle
     */
    private void showChangeIntervals() {
        // With no intervals, the whole intervals block is hidden instead of shown empty.
        if (vehicle.getChangeIntervals() == null || vehicle.getChangeIntervals().isEmpty()) {
            intervalsContainer.setVisibility(View.GONE);
        } else {
            String intervalsString = "";

            for (ChangeInterval interval : vehicle.getChangeIntervals()) {
                // Intervals are joined one per line, leaving a trailing newline after the last
                // one.
                intervalsString += interval.getText() + "\n";
            }
            intervalsTitle.setVisibility(View.GONE);
            intervalsText.setText(intervalsString);
            intervalsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares the selected vehicle PDF file to share.
     *
     * @param vehicleToShare Vehicle to share.
     */
    private void shareRecommendations(Vehicle vehicleToShare) {
        // Both the URL and the local path are built from the activity's current vehicle field.
        shareText = VehicleBusiness.buildPdfUrl(vehicle);
        // The local file name is derived from "Summary" and the vehicle model.
        VehicleBusiness.loadPdf(this, PdfFileUtil.buildPdfPath(this, "Summary", vehicle.getModel()), shareText, new MGBusinessBackendListener<File>() {
            @Override
            public void onServerSuccess(File object) {
                onSummaryReady(object);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The share button shows a progress drawable while the PDF loads; onFinish puts
                // the share icon back.
                secondaryButton.setImageResource(R.drawable.custom_progress_indeterminate);
            }

            @Override
            public void onFailure(MGFailure failure) {
                Toast.makeText(LubeRecommendationsActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
            }

            public void onSummaryReady(File object) {
                // The file must be stored before shareSummary runs, because getShareItem reads it
                // from this field.
                shareFile = object;
                shareSummary();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                secondaryButton.setImageResource(android.R.drawable.ic_menu_share);
            }

        });
    }

    /**
     * Shows a share window to allow the user to share his selected vehicle.
     */
    private void shareSummary() {
        ShareItem shareItem = getShareItem();
        // A null share item shows nothing.
        if (shareItem != null) {
            new ShareChooser(LubeRecommendationsActivity.this, shareItem, true).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled the same way: on RESULT_OK, the garage vehicle list opens
        // and this screen finishes.
        if (resultCode == RESULT_OK) {
            MiGarageVehicleListActivity.start(this, null, false, true);
            finish();
        }
    }
}
