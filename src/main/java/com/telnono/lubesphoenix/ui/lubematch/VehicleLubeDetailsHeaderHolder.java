/*
 * Fills a header that shows a vehicle and, when the vehicle has one, its recommended lubricant,
 * and handles taps on that header. The constructor binds the view fields from the activity.
 * bindVehicle then stores the vehicle and search type, loads the blurred vehicle image and the
 * lube packshot, and sets texts and visibilities. In miGarage mode it also asks asynchronously
 * whether the one-time help overlay has already been shown. The click handlers and
 * hideFirstTimeHelp read the stored vehicle, activity and type, so bindVehicle must run before
 * them.
 */
package com.telnono.lubesphoenix.ui.lubematch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.lubematch.R;

public class VehicleLubeDetailsHeaderHolder {

    @InjectView(R.id.details_container)
    public ViewGroup detailsContainer;
    @InjectView(R.id.vehicle_details_container)
    public ViewGroup vehicleDetailsContainer;
    @InjectView(R.id.vehicle_blur_image)
    public PhoenixImageView vehicleBlurImage;
    @InjectView(R.id.vehicle_title)
    protected MGTextView vehicleTitle;
    @InjectView(R.id.vehicle_details)
    protected MGTextView vehicleDetails;
    @InjectView(R.id.recommended_lube_container)
    protected ViewGroup recommendedLubeContainer;
    @InjectView(R.id.lube_image)
    protected PhoenixImageView lubeImage;
    @InjectView(R.id.lube_name)
    protected MGTextView lubeName;
    @InjectView(R.id.lube_details)
    protected MGTextView lubeDetails;
    @InjectView(R.id.lube_where_to_buy_layout)
    protected ViewGroup whereToBuyButton;
    @InjectView(R.id.lube_where_to_buy_title)
    protected MGTextView whereToBuyTitle;
    @InjectView(R.id.lube_where_to_buy_subtitle)
    protected MGTextView whereToBuySubtitle;
    @InjectView(R.id.more_recommendations_button)
    protected MGTextView moreRecommendationsButton;
    @InjectView(R.id.first_time_container)
    protected ViewGroup firstTimeContainer;
    @InjectView(R.id.first_time_text)
    protected MGTextView firtTimeText;

    /**
     * Set by bindVehicle and read by the click handlers and hideFirstTimeHelp; it is null until
     * the first bind.
     */
    private Vehicle mVehicle;
    private Activity mActivity;
    private SearchCvpType mCvpType;

    public VehicleLubeDetailsHeaderHolder(Activity context) {
        mActivity = context;
        ButterKnife.inject(this, context);
    }

    /**
     * Shortcut with no vehicle image: the manufacturer is used as the show name, and because both
     * image paths are null the blurred background is not loaded.
     */
    public void bindVehicle(Vehicle vehicle, SearchCvpType cvpType) {
        bindVehicle(vehicle, vehicle.getManufacturer(), null, null, cvpType);
    }

    public void bindVehicle(final Vehicle vehicle, String vehicleShowName, String vehicleImagePath, String vehicleImageUrlPath, SearchCvpType cvpType) {
        mVehicle = vehicle;
        mCvpType = cvpType;

        // A local image path takes priority over a URL; when both are empty the blurred image is
        // left as it was. Both branches pass the same 25.
        if (!TextUtils.isEmpty(vehicleImagePath)) {
            ImageLoader.loadBlurredImage(mActivity, vehicleBlurImage, vehicleImagePath, 25,
                    R.drawable.dashboard_card_loading_beta,
                    R.drawable.dashboard_card_loading_beta,
                    null);
        } else if (!TextUtils.isEmpty(vehicleImageUrlPath)) {
            ImageLoader.loadBlurredImage(mActivity, vehicleBlurImage, vehicleImageUrlPath, 25, null);
        }

        vehicleTitle.setText(vehicle.getModel());
        // The subtitle is the long display name with every occurrence of the model removed; trim
        // clears only the ends, so long name "Brand Model 1.6" with model "Model" becomes "Brand
        // 1.6" with two inner spaces.
        vehicleDetails.setText(vehicle.getDisplayNameLong().replace(vehicle.getModel(), "").trim());

        // Error and default images are set before any load, so a pending or failed load shows the
        // lube loader. The packshot falls back from the vehicle's oil image URL, to the configured
        // placeholder, to the bundled drawable.
        lubeImage.setErrorImageResIdAndDefault(R.drawable.lube_loader, R.drawable.lube_loader);
        if (vehicle.getRecommendedProduct() != null) {
            if (!TextUtils.isEmpty(vehicle.getOilImageUrl())) {
                lubeImage.loadImage(R.drawable.lube_loader, vehicle.getOilImageUrl());
            } else {
                if (ConfigManager.getLocalConfig().getPlaceholderFamilyPackshot() != null) {
                    lubeImage.loadImage(R.drawable.lube_loader, ConfigManager.getLocalConfig().getPlaceholderFamilyPackshot());
                } else {
                    lubeImage.setImageResource(R.drawable.lube_loader);
                }
            }

            lubeName.setText(vehicle.getOilName());
            // The recommendation line appends the show name passed in, which the short overload
            // sets to the manufacturer.
            lubeDetails.setText(T.migarageVehicleDetails.recommendedText + " " + vehicleShowName);
            whereToBuyTitle.setText(T.migarageVehicleDetails.w2bButtonTitle);
            whereToBuySubtitle.setText(T.migarageVehicleDetails.w2bButtonSubtitle);
            moreRecommendationsButton.setText(T.migarageVehicleDetails.buttonMoreRecommendations);
            recommendedLubeContainer.setVisibility(View.VISIBLE);
        } else {
            // Without a recommended product the whole lube block is hidden; showFirstTimeHelp can
            // still make it visible later.
            recommendedLubeContainer.setVisibility(View.GONE);
        }

        // Only the miGarage search type shows the more-recommendations button and checks for
        // first-time help, so other types never start the overlay from here.
        if (mCvpType == SearchCvpType.miGarage) {
            moreRecommendationsButton.setVisibility(View.VISIBLE);
            checkFirstTimeHelp();
        } else {
            moreRecommendationsButton.setVisibility(View.GONE);
        }

        // Where-to-buy visibility depends only on the feature flag, not on whether a product is
        // recommended; onWhereToBuyClick covers the case where no product is recommended.
        whereToBuyButton.setVisibility(ViewUtils.visibilityFromBoolean(ConfigManager.isFeatureEnabled(FeatureEnum.WhereToBuy)));

        //Set up vehicle image position to full cover the header
        ViewUtils.runOnGlobalLayout(vehicleDetailsContainer, new Runnable() {
            @Override
            public void run() {
                // View heights are known only after layout, so the blurred image is stretched to
                // the measured height of the vehicle details container to fill the header.
                ViewGroup.LayoutParams layoutParams = vehicleBlurImage.getLayoutParams();
                layoutParams.height = vehicleDetailsContainer.getHeight();
                vehicleBlurImage.setLayoutParams(layoutParams);
            }
        });
    }

    @OnClick(R.id.lube_where_to_buy_layout)
    protected void onWhereToBuyClick() {
        // Does nothing when no vehicle is bound or it has no recommended product; otherwise it
        // sends the analytics event and then opens where-to-buy with the product id as a string.
        if (mVehicle != null && mVehicle.getRecommendedProduct() != null) {
            GAEvent.RemindersMiGarageWhereToBuy.send();
            WhereToBuyActivity.start(mActivity, String.valueOf(mVehicle.getRecommendedProduct().getId()));
        }
    }

    @OnClick(R.id.first_time_container)
    protected void onFirstTimeContainerClick() {
        hideFirstTimeHelp();
    }

    @OnClick(R.id.more_recommendations_button)
    public void onMoreRecommendationsClick(View v) {
        // Sends the analytics event, then passes the bound vehicle and type on unchanged; before
        // the first bindVehicle call both are null.
        GAEvent.RemindersMiGarageMoreRecommendations.send();
        LubeRecommendationsActivity.start(mActivity, mVehicle, mCvpType);
    }

    /**
     * The overlay appears only after the database answers. A stored true keeps it hidden and false
     * shows it; a failure also shows it, so errors lean towards showing the help.
     */
    private void checkFirstTimeHelp() {
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.MiGarageRemindersHelp,
                new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object obj) {
                // The result object is cast to a Boolean that tells whether the message was
                // already shown.
                handleShownState((Boolean) obj);
            }

            public void handleShownState(Boolean isAlreadyShown) {
                if (!isAlreadyShown) {
                    showFirstTimeHelp();
                }
            }

            @Override
            public void onFailure(MGFailure e) {
                showFirstTimeHelp();
            }
        });
    }

    private void showFirstTimeHelp() {
        // Deferred to the next layout pass so the overlay can take detailsContainer's measured
        // height and cover the details area.
        ViewUtils.runOnGlobalLayout(detailsContainer, new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = firstTimeContainer.getLayoutParams();
                layoutParams.height = detailsContainer.getHeight();
                firstTimeContainer.setLayoutParams(layoutParams);
                // The lube block is forced visible while the overlay is up, even without a
                // recommended product; hideFirstTimeHelp hides it again in that case.
                recommendedLubeContainer.setVisibility(View.VISIBLE);

                // The help line and its subtext are joined by a newline, so the overlay shows them
                // as two lines.
                firtTimeText.setText(T.migarageVehicleDetails.helpOverlayText + "\n" + T.migarageVehicleDetails.helpOverlaySubtext);

                firstTimeContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideFirstTimeHelp() {
        // Needs bindVehicle to have set mVehicle first. It hides the lube block again when there
        // is no product, reversing what showFirstTimeHelp revealed.
        if (mVehicle.getRecommendedProduct() == null) {
            recommendedLubeContainer.setVisibility(View.GONE);
        }

        firstTimeContainer.setVisibility(View.GONE);
        // Recording the message as shown makes later checkFirstTimeHelp calls read true and skip
        // the overlay.
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.MiGarageRemindersHelp);
    }
}
