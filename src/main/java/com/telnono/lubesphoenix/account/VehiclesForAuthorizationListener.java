/*
 * Receives the authorization loaded for a refresh, starts the vehicles web service with its access
 * token, and holds the filter applied to the reply. VehiclesWrapperListener calls filterVehicles
 * and passes the result to RobbinsVehicleManager.fillVehicles, which reports to the listener
 * field.
 */
package com.telnono.lubesphoenix.account;

import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.lubesphoenix.service.robbins.vehicle.GetRobbinsVehiclesWebService;
import com.telnono.lubesphoenix.service.robbins.wrapper.RobbinsVehiclesWrapper;
import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;

import java.util.ArrayList;
import java.util.List;

final class VehiclesForAuthorizationListener extends MGBusinessAnyListener {

    /**
     * The database listener that receives the filled list; VehiclesWrapperListener reaches it
     * through its owner.
     */
    final MGBusinessDatabaseListenerI listener;

    VehiclesForAuthorizationListener(MGBaseListenerI listeners, MGBusinessDatabaseListenerI listener) {
        super(listeners);
        this.listener = listener;
    }

    @Override
    public void onAnySuccess(Object result) {
        fetchVehiclesForAuthorization((RobbinsAuthorization) result);
    }

    protected void fetchVehiclesForAuthorization(RobbinsAuthorization authorization) {
        if (authorization != null) {
            new GetRobbinsVehiclesWebService().execute(new RobbinsBaseAuthorizationParam(
                    authorization.getAccessToken()), new VehiclesWrapperListener(this, listener));
        }
    }

    // Drops deleted vehicles and reminders of unsupported types
    RobbinsVehiclesWrapper filterVehicles(RobbinsVehiclesWrapper vehiclesWrapper) {
        List<RobbinsVehicle> vehicles = new ArrayList<>();
        for (RobbinsVehicle vehicle : vehiclesWrapper.getValue()) {
            // getDeleted is unboxed, so each vehicle needs a non-null deleted flag. Each kept
            // vehicle gets a new reminder list holding only supported types.
            if (!vehicle.getDeleted()) {
                List<RobbinsReminder> reminders = new ArrayList<>();
                for (RobbinsReminder reminder : vehicle.getReminderList()) {
                    if (RobbinsReminderManager.isReminderTypeSupported(reminder)) {
                        reminders.add(reminder);
                    }
                }
                vehicle.setReminderList(reminders);
                vehicles.add(vehicle);
            }
        }
        // The input wrapper's list is left as it was, though the reminder lists of its kept
        // vehicles have been replaced.
        return new RobbinsVehiclesWrapper(vehicles);
    }
}
