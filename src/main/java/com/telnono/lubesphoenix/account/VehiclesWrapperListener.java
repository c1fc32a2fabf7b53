/*
 * Handles the vehicles web service's reply for VehiclesForAuthorizationListener. In the background
 * step it filters the wrapper through its owner and hands the kept vehicles to
 * RobbinsVehicleManager.fillVehicles with the owner's listener, which then receives either the
 * filled list or, on failure, the MGFailure.
 */
package com.telnono.lubesphoenix.account;

import com.telnono.lubesphoenix.service.robbins.listener.RobbinsAuthAsyncServiceListener;
import com.telnono.lubesphoenix.service.robbins.wrapper.RobbinsVehiclesWrapper;
import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;

import java.sql.SQLException;

class VehiclesWrapperListener extends RobbinsAuthAsyncServiceListener {

    final VehiclesForAuthorizationListener owner;

    VehiclesWrapperListener(VehiclesForAuthorizationListener owner, MGBaseListenerI listeners) {
        super(listeners);
        this.owner = owner;
    }

    @Override
    public RobbinsVehiclesWrapper onSuccessBackground(Object result, Boolean isCached) throws SQLException {
        return processVehiclesWrapper((RobbinsVehiclesWrapper) result, isCached);
    }

    @Override
    public void onSuccessUi(Object object) {
        onVehiclesWrapperUi((RobbinsVehiclesWrapper) object);
    }

    protected RobbinsVehiclesWrapper processVehiclesWrapper(RobbinsVehiclesWrapper vehiclesWrapper, Boolean isCached) throws SQLException {
        RobbinsVehiclesWrapper wrapper = owner.filterVehicles(vehiclesWrapper);
        // fillVehicles reports to the listener itself, possibly later through per-vehicle fetches,
        // so the returned wrapper is not what the listener receives.
        RobbinsVehicleManager.fillVehicles(wrapper.getValue(), owner.listener);
        return wrapper;
    }

    /**
     * Left empty because results reach the listener through fillVehicles, not through the UI step.
     */
    protected void onVehiclesWrapperUi(RobbinsVehiclesWrapper vehiclesWrapper) {
    }

    @Override
    public void onFailure(MGFailure failure) {
        MGListenerUtil.callOnFailureIfActive(owner.listener, failure);
    }
}
