/*
 * Shows one saved vehicle, with a header holding its image and name and then a row for each of its
 * reminders. The vehicle id and name arrive as extras. handleCreate registers the screen in a
 * static field of RobbinsReminderManager and starts loadVehicle, which reads the vehicle from the
 * database, draws the header and reminders, and then fetches the linked Vehicle from the backend
 * to redraw the header. The edit button opens a market-specific edit screen, and its result codes
 * either close this screen or reload it with a new id.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.customview.CustomReminderRowView;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.lubematch.VehicleLubeDetailsHeaderHolder;
import com.telnono.lubesphoenix.ui.migarage.reminders.ScheduleAlarmsBroadcastReceiver;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.util.MGAnimUtil;
import com.telnono.mgcommon.util.listener.MGAnimListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class VehicleDetailsActivity extends BaseActionBarActivity {
    /**
     * Keys for the two intent extras; vehicleIdKey is also used to read the new id out of an edit
     * screen's result.
     */
    private static String vehicleIdKey = "vehicle_id_key";
    private static String vehicleNameKey = "vehicle_name_key";

    @InjectView(R.id.vehicle_reminders_container)
    protected ViewGroup remindersContainer;

    @InjectView(R.id.reminders_scroll_view)
    protected ScrollView remindersScroll;

    @InjectView(R.id.header_yellow_underlined_reminders)
    protected ViewGroup reminderTitleGroup;

    @InjectView(R.id.loader_view)
    protected ImageView loaderView;

    private VehicleReminderTipDialogFragment reminderTipDialog;

    /**
     * Stays null until loadVehicle's database read returns a vehicle, and the header and reminder
     * methods dereference it.
     */
    private RobbinsVehicle vehicle;
    private String vehicleId;
    private String vehicleName;

    /**
     * No flags are set, so the screen opens on top of the caller, and the deep link is only passed
     * along as an extra.
     */
    public static void start(Activity activity, String vehicleId, String vehicleName, DeepLinking deepLinking){
        Intent i = new Intent(activity, VehicleDetailsActivity.class);
        i.putExtra(vehicleIdKey, vehicleId);
        i.putExtra(vehicleNameKey, vehicleName);
        i.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        activity.startActivity(i);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        ButterKnife.inject(this);

        // Registered before the login check, so even an instance that finishes at once stays
        // registered until handleDestroy.
        RobbinsReminderManager.vehicleDetailsActivity = this;

        // With no anonymous Robbins user in ConfigManager, the screen sends the current activity
        // home with a login error and finishes without reading extras or loading.
        if (ConfigManager.robbinsAnonymousUser == null) {
            LubricantsHomeActivity.startWithLoginError(BaseActivity.getCurrentActivity());
            finish();
        } else {
            vehicleId = (String) getIntent().getSerializableExtra(vehicleIdKey);
            vehicleName = (String) getIntent().getSerializableExtra(vehicleNameKey);

            secondaryButton.setImageResource(R.drawable.icon_edit_beta);
            secondaryButton.setVisibility(View.VISIBLE);
            setScreenTitle(vehicleName);

            loadVehicle();
        }
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        // Undoes the setClickable(false) from onClickEdit, so coming back from the edit screen
        // makes the button tappable again.
        findViewById(R.id.secondaryButton).setClickable(true);

        ScheduleAlarmsBroadcastReceiver.scheduleDailyAlarm(this);
    }


    @Override
    protected void handleDestroy() {
        // Clears the field only if it still points to this instance, so an older screen being
        // destroyed cannot unregister a newer one.
        if (RobbinsReminderManager.vehicleDetailsActivity == this) {
            RobbinsReminderManager.vehicleDetailsActivity = null;
        }
        super.handleDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vehicle_details;
    }

    /**
     * The loader is visible from onStart to onFinish. Afterwards, if a vehicle was found, the
     * linked Vehicle is fetched by its id, replaces vehicle.getVehicle(), and the header is drawn
     * again.
     */
    private void loadVehicle() {

        RobbinsVehicleManager.getVehicleById(vehicleId,
                new MGBusinessDatabaseListener() {

                    @Override
                    public void onDatabaseSuccess(Object result) {
                        this.onVehicleLoaded((RobbinsVehicle) result);
                    }

                    @Override
                    public void onStart() {
                        loaderView.setVisibility(View.VISIBLE);
                        super.onStart();
                    }

                    // A null result returns before anything is drawn; onFinish makes the same
                    // check to skip the backend fetch.
                    public void onVehicleLoaded(RobbinsVehicle result) {

                        vehicle = result;
                        if (vehicle == null) {
                            return;
                        }
                        showVehicleHeader();
                        showRemindersHeader();
                        refreshReminders();

                        // A null listener is passed, so the outcome of recording the visit is not
                        // reported here.
                        RobbinsVehicleManager.recordVehicleVisit(vehicle, (MGBusinessDatabaseListenerI) null);
                    }

                    @Override
                    public void onFinish() {
                        loaderView.setVisibility(View.GONE);
                        super.onFinish();

                        if (vehicle == null) {
                            return;
                        }

                        // Only the header is redrawn with the fetched Vehicle; the reminder rows
                        // are left as they are.
                        VehicleBusiness.fetchVehicleById(vehicle.getVehicle().getId(), new MGBusinessBackendListener() {
                            @Override
                            public void onServerSuccess(Object result) {
                                this.onVehicleFetched((Vehicle)result);
                            }

                            public void onVehicleFetched(Vehicle result) {
                                vehicle.setVehicle(result);
                                showVehicleHeader();
                            }
                        });
                    }
                });

    }

    /**
     * Requests the image at half the screen width using integer division; for example, a
     * 1080-pixel-wide screen asks for 540. A new header holder is built on each call.
     */
    private void showVehicleHeader() {
        setScreenTitle(vehicle.getShowName());

        VehicleLubeDetailsHeaderHolder holder = new VehicleLubeDetailsHeaderHolder(this);

        String vehicleUrl = RobbinsVehicleManager.buildVehicleImageUrl(vehicle.getImageUrl(),
                DeviceInfo.getScreenWidth()/2);

        holder.bindVehicle(vehicle.getVehicle(), vehicle.getShowName(), vehicle.getLocalPicture(),
                vehicleUrl, SearchCvpType.miGarage);
    }

    /**
     * Reuses one fragment instance, and the isVisible check keeps a second tap or refresh from
     * showing it twice.
     */
    private void showReminderTip() {
        if (reminderTipDialog == null) {
            reminderTipDialog = new VehicleReminderTipDialogFragment();
            reminderTipDialog.setCancelable(true);
        }

        if (!reminderTipDialog.isVisible())
            reminderTipDialog.show(getFragmentManager(), "dialog");
    }

    private void showRemindersHeader() {
        reminderTitleGroup.setVisibility(View.VISIBLE);

        TextView headerText = (TextView)this.findViewById(R.id.header_text);
        headerText.setText(T.migarageVehicleDetails.listHeader);
    }

    /**
     * If any reminder expires today, meaning compareToToday returns 0, this asks once whether the
     * ReminderTip message has been shown. The tip is shown if it has not been shown or if that
     * check fails, and the break limits this to one check per call. The rows are then faded out
     * over 200 ms, rebuilt and faded back in.
     */
    private void showReminders(final List<RobbinsReminder> reminders) {
        // first check if there are reminders expiring today
        // if there are, display a dialog explaining it
        for (RobbinsReminder rr : reminders) {
            if (DateFormatter.compareToToday(rr.getExpiryDate()) == 0) {
                OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.ReminderTip,
                        new MGBusinessDatabaseListener() {
                            @Override
                            public void onDatabaseSuccess(Object result) {
                                this.onTipShownChecked((Boolean) result);
                            }

                            public void onTipShownChecked(Boolean isShown) {
                                if (!isShown) {
                                    showReminderTip();
                                }
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                showReminderTip();
                            }
                        });
                break;
            }
        }

        MGAnimUtil.fadeOut(remindersContainer, 200, new MGAnimListener() {
            @Override
            public void onAnimStart() {
            }

            @Override
            public void onAnimRepeat() {
            }

            @Override
            public void onAnimEnd() {
                // Old rows are removed only after the fade-out ends, so they stay visible while
                // the animation runs.
                remindersContainer.removeAllViews();

                for (final RobbinsReminder r : reminders) {
                    CustomReminderRowView reminderView
                            = new CustomReminderRowView(VehicleDetailsActivity.this,
                                                        vehicle, r,
                                                        remindersScroll);
                    remindersContainer.addView(reminderView);
                }

                MGAnimUtil.fadeIn(remindersContainer, 200, null);
            }
        });
    }

    /**
     * Public and needs vehicle to be set, because it reads that vehicle's reminders from
     * RobbinsReminderManager and rebuilds every row.
     */
    public void refreshReminders() {
        List<RobbinsReminder> reminders = RobbinsReminderManager.getVehicleReminders(vehicle);
        showReminders(reminders);
    }

    @OnClick(R.id.secondaryButton)
    public void onClickEdit(View v) {
        // Disabled to stop a second tap from opening the edit screen twice; handleResume enables
        // it again.
        v.setClickable(false);
        // The "DE" market uses its own edit screen started for a result, and every other market
        // uses MiGarageEditVehicleActivity.start.
        if (UserSession.market.getCountryCode().equals("DE")) {
            MiGarageEditVehicleDEActivity.startForResult(this, vehicleId);
        } else {
            MiGarageEditVehicleActivity.start(this, vehicleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 50 closes this screen. Result 51 reads a new vehicle id from the result's extras,
        // so data must not be null, and then reloads the screen.
        if (resultCode == 50) {
            this.finish();
        }
        if (resultCode == 51) {
            vehicleId = (String)data.getExtras().get(vehicleIdKey);
            loadVehicle();
        }
    }
}
