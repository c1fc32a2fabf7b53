/*
 * Shows the signed-in user's saved vehicles as a list, with a loader while they load and an
 * empty-state panel with a welcome line when there are none. The static start methods build an
 * intent carrying the deep link and two boolean extras. handleCreate reads those extras and sets
 * up the adapter and footer, and every handleResume shows the loader and reloads through
 * RobbinsVehicleManager. A database listener either fills the adapter or falls back to the empty
 * state, and once vehicles are shown a vehicle-details deep link is opened and cleared. Deleting
 * asks for confirmation, removes the row at once, and restores it if the delete fails.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.migarage.adapter.VehicleListAdapter;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class MiGarageVehicleListActivity extends BaseActionBarActivity {
    /**
     * Value of the "PROFILE_COMPLETION" extra this screen was opened with.
     */
    public static Boolean profileCompletion;

    @InjectView(R.id.migarage_car_list)
    ListView carListView;

    @InjectView(R.id.migarage_no_cars_container)
    ViewGroup noCarsView;

    @InjectView(R.id.welcome_text_view)
    MGTextView welcomeTextView;

    @InjectView(R.id.info_text_view)
    MGTextView infoTextView;

    @InjectView(R.id.migarage_loading_container)
    ViewGroup loaderView;

    /**
     * Static, so it is shared by all instances. It is true only between a full load request on an
     * empty adapter and the first result; while it is true, an empty result leaves the loader
     * showing instead of the empty state.
     */
    private static Boolean loading;
    /**
     * Created once in handleCreate and kept across resumes; its current size decides in
     * loadVehicles whether to do a full load or a plain read.
     */
    private VehicleListAdapter vehicleAdapter;
    /**
     * Read from the SHOW_ADDED_DIALOG extra and cleared after the dialog is shown, so the dialog
     * appears at most once per instance.
     */
    private Boolean showAddedDialog;

    /**
     * Delegates with fromLogin false, so the request ends up in startOrLogin.
     */
    public static void start(Context ctx, DeepLinking deepLinking){
        start(ctx, deepLinking, false);
    }

    /**
     * Goes through startOrLogin with showAddedDialog false, so a user with no Robbins account in
     * the session is sent to the login screen instead.
     */
    public static void start(Context ctx, DeepLinking deepLinking, Boolean fromLogin){

        startOrLogin(ctx, deepLinking, fromLogin, false);
    }

    /**
     * Makes no session check. NEW_TASK together with CLEAR_TASK replaces the whole task, so this
     * screen becomes its only activity, which is the case onBackPressed looks for.
     */
    public static void start(Context ctx, DeepLinking deepLinking, Boolean fromLogin, Boolean showAddedDialog){

        Intent intent = new Intent(ctx, MiGarageVehicleListActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        intent.putExtra("PROFILE_COMPLETION", fromLogin);
        intent.putExtra("SHOW_ADDED_DIALOG", showAddedDialog);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static void startOrLogin(Context ctx, DeepLinking deepLinking, Boolean fromLogin, Boolean showAddedDialog){

        // The screen opens only when the session holds a Robbins account. CLEAR_TOP finishes any
        // activities above an existing instance of this screen in the task.
        if (UserSession.getRobbinsAccount() != null){
            Intent intent = new Intent(ctx, MiGarageVehicleListActivity.class);
            intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
            intent.putExtra("PROFILE_COMPLETION", fromLogin);
            intent.putExtra("SHOW_ADDED_DIALOG", showAddedDialog);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        } else {
            // User isn't logged in - go to the login screen
            MiGarageLoginActivity.start(ctx);
        }
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Looks only at the first running task. If that task holds a single activity and this screen
     * is its top, home is started before finishing. For example, after the four-argument start,
     * Back leads to the home screen rather than closing the task.
     */
    @Override
    public void onBackPressed() {
        ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
        if(taskList.get(0).numActivities == 1 &&
                taskList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
            LubricantsHomeActivity.start(this);
        }

        // Runs in both cases, so this screen always finishes on Back.
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_car_list;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Must come before anything below touches carListView or the other injected fields.
        ButterKnife.inject(this);

        profileCompletion = getIntent().getBooleanExtra("PROFILE_COMPLETION" , false);
        showAddedDialog = getIntent().getBooleanExtra("SHOW_ADDED_DIALOG" , false);

        // secondaryButton is the inherited action-bar button; the injector routes its clicks to
        // onClickAddVehicleActionBar.
        setScreenTitle(T.migarageOverview.titleMigarage);
        titleView.setAllCaps(false);
        secondaryButton.setImageResource(R.drawable.icon_add_beta);
        secondaryButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        secondaryButton.setVisibility(View.VISIBLE);

        vehicleAdapter = new VehicleListAdapter(this);

        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView after an adapter is set.
        addFooter();
        carListView.setAdapter(vehicleAdapter);

    }

    /**
     * Reloads on every resume so that vehicles added or changed on other screens appear. The
     * loader is shown first and is replaced by whichever view the load result picks.
     */
    @Override
    protected void handleResume() {
        super.handleResume();
        showLoader();
        loadVehicles(vehicleAdapter);

        if (showAddedDialog) {
            GenericDialogParam params;
            params = new GenericDialogParam(
                    T.migarageOverview.dialogTitle,
                    T.migarageOverview.dialogText,
                    T.generalAlerts.buttonOk,
                    null ,true);

            DialogUtils.showDialog(this, params, null);

            // Cleared so that later resumes, such as returning from the search screen, do not show
            // the dialog again.
            showAddedDialog = false;
        }

    }

    /**
     * Picks between two manager calls using the adapter's current contents. On the first resume
     * the adapter is empty, so loading becomes true and loadVehiclesByMakeName runs. Once, say,
     * three vehicles are shown, the next resume calls readVehiclesByMakeName, and an empty result
     * from that call goes straight to the empty state.
     */
    private void loadVehicles(final VehicleListAdapter adapter) {
        loading = false;

        MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listener
                = new MGBusinessDatabaseListener(this) {
            // Holds this listener's last successful result, so a failure after an earlier success
            // keeps that list on screen.
            List<RobbinsVehicle> cachedVehicles;

            @Override
            public void onDatabaseSuccess(Object result) {
                this.cacheAndShow((List<RobbinsVehicle>)result);
            }

            public void cacheAndShow(List<RobbinsVehicle> result) {
                this.cachedVehicles = result;
                showResult(result);
            }

            @Override
            public void onFailure(MGFailure failure) {
                // With no earlier non-empty result, any failure shows the empty state and hides
                // the loader.
                if (cachedVehicles != null && !cachedVehicles.isEmpty())
                    showVehicles(cachedVehicles);
                else
                    showNoCars();
            }

            private void showResult(List<RobbinsVehicle> result) {
                // Each vehicle's reminder list is replaced by RobbinsReminderManager.filterLive's
                // result before the vehicles reach the adapter.
                for (RobbinsVehicle vehicle : result) {
                    vehicle.setReminderList(RobbinsReminderManager.filterLive(vehicle.getReminderList()));
                }
                if (result != null && !result.isEmpty()) {
                    //Cars
                    showVehicles(result);
                } else {
                    //No cars
                    if (!loading)
                        showNoCars();
                }
                // Cleared after every result, so a later empty result from the same request does
                // show the empty state.
                loading = false;
            }
        };

        if (adapter.getVehicles().size() == 0) {
            loading = true;
            RobbinsVehicleManager.loadVehiclesByMakeName(listener);
        }
        else {
            RobbinsVehicleManager.readVehiclesByMakeName(listener);
        }
    }

    /**
     * The deep link is checked only after the adapter holds the new list, because
     * openDeepLinkedVehicle searches the adapter's vehicles.
     */
    private void showVehicles(List<RobbinsVehicle> vehicles) {
        noCarsView.setVisibility(View.GONE);
        carListView.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
        vehicleAdapter.setVehicles(vehicles);
        openDeepLinkedVehicle();
    }

    /**
     * Reads the first name from UserSession.getRobbinsAccount(), so it needs an account in the
     * session, which startOrLogin checks before opening the screen.
     */
    private void showNoCars() {
        noCarsView.setVisibility(View.VISIBLE);
        carListView.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);

        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(T.migarageLogin.actionbarSubtitle);
        welcomeTextView.setText("Welcome " + UserSession.getRobbinsAccount().getFirstName() + ",");
        infoTextView.setText(T.migarageOverview.additemText);
    }

    private void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
        noCarsView.setVisibility(View.GONE);
        carListView.setVisibility(View.GONE);
    }

    /**
     * The footer is inflated with no parent so the ListView supplies its layout params when it is
     * added. Tapping it starts the same vehicle search as the add button.
     */
    private void addFooter() {
        final View footerView = getLayoutInflater()
                .inflate(R.layout.layout_migarage_car_list_footer_item, null, false);

        MGTextView infoText = (MGTextView) footerView.findViewById(R.id.info_text_view);
        infoText.setText(T.migarageOverview.addAnotherItemText);

        footerView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickAddVehicle(footerView);
                    }
                });

        carListView.addFooterView(footerView);
    }

    @OnClick(R.id.add_vehicle_button)
    protected void onClickAddVehicle(View view) {
        VehicleSearchEquipmentTypeActivity.start(this, SearchCvpType.miGarage);
    }

    @OnClick(R.id.secondaryButton)
    protected void onClickAddVehicleActionBar(View view) {
        VehicleSearchEquipmentTypeActivity.start(this, SearchCvpType.miGarage);
    }

    /**
     * Only RESULT_OK results are passed to the adapter; any other result code is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            vehicleAdapter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The row is removed before the server answers. On failure the vehicle is added back, the list
     * is refreshed, and an unknown-error toast is shown.
     */
    protected void confirmDelete(final RobbinsVehicle vehicle) {

        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public void onNegative() {
                // Cancel closes the row's swipe so it returns to its normal state.
                vehicleAdapter.closeSwipe(vehicle);
            }

            @Override
            public void onPositive() {
                vehicleAdapter.removeVehicle(vehicle);
                RobbinsVehicleManager.deleteVehicle(vehicle,
                        new MGBusinessDatabaseListener(MiGarageVehicleListActivity.this) {
                            // This override and onFinish are empty and do not call super, so any
                            // start or finish handling in MGBusinessDatabaseListener is skipped
                            // for this delete.
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onDatabaseSuccess(Object result) {
                                this.onDeleted((Void)result);
                            }

                            @Override
                            public void onFinish() {
                            }

                            public void onDeleted(Void result) {
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                vehicleAdapter.addVehicle(vehicle);
                                vehicleAdapter.notifyDataSetChanged();

                                Toast.makeText(MiGarageVehicleListActivity.this,
                                        T.generalAlerts.textAlertUnknownError,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        };

        GenericDialogParam genericDialogParam = new GenericDialogParam(
                T.migarageEditVehicle.deleteButton
                , T.migarageEditVehicle.deleteAlert
                , T.generalAlerts.buttonOk
                , T.generalAlerts.buttonCancel
                , true);

        DialogUtils.showDialog(this, genericDialogParam, listener);

    }

    /**
     * Nothing is deleted here; the call only opens the confirmation dialog.
     */
    public void deleteVehicle(RobbinsVehicle vehicle) {
        confirmDelete(vehicle);
    }

    /**
     * Runs after every list update. For example, a VehicleDetails link with parameter "42" matches
     * the first vehicle whose robbinsId's toString equals "42", and vehicles with a null id are
     * skipped. The link is cleared only on a match, so a later reload can still find the vehicle,
     * while a matched link is not reopened.
     */
    private void openDeepLinkedVehicle() {
        DeepLinking deepLinking = getDeepLinking();
        if (deepLinking != null && deepLinking.getType()== DeepLinkType.VehicleDetails){
            // looking for a requested vehicle
            for (RobbinsVehicle vehicle : vehicleAdapter.getVehicles()) {
                if (vehicle.getRobbinsId() != null && vehicle.getRobbinsId().toString()
                        .equals(deepLinking.getParameter())) {
                    VehicleDetailsActivity.start(this,
                            vehicle.getRobbinsId(),
                            vehicle.getShowName(),
                            deepLinking);
                    clearDeepLinking();
                    break;
                }
            }
        }

    }
}
