package com.cynovia.common.business.robbins;

import android.util.Log;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.service.robbins.devices.CreateDeviceParam;
import com.cynovia.common.service.robbins.devices.CreateDeviceWebService;
import com.cynovia.common.util.DeviceInfo;

import java.net.HttpURLConnection;
import java.sql.SQLException;

/**
 * Makes sure the backend knows this device and reports its anonymous user. A 404 on the user
 * lookup leads to device creation, and a missing network leads to a retry once the network
 * returns. Any other failure goes straight to the listener.
 */
public class DeviceRegistration {

    /**
     * This checks to see if the device is registered in robbins.
     */
    public static void checkDeviceRegistered(final MGBusinessBackendListener<RobbinsAnonymousUser> listener) {
        // The anonymous user lookup starts only once the device sync reports success.
        RobbinsDeviceSwitcher.switchDeviceId(new MGBusinessAnyListener<Void>() {
            @Override
            public void onAnySuccess(Void object) {
                RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
                    @Override
                    public String toString() {
                        return "registerDevice:getRobbins";
                    }

                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser object) {
                        Log.d("checkDeviceRegistered", "Success");
                        MGListenerUtil.callOnServerSuccessIfActive(listener, object);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        Log.d("checkDeviceRegistered", "Error");
                        // getHttpStatus may be null, so it is checked before the boxed comparison;
                        // equals compares the value, not the reference.
                        if (failure.getHttpStatus() != null && failure.getHttpStatus().equals(HttpURLConnection.HTTP_NOT_FOUND)) {
                            Log.d("checkDeviceRegistered", "Creating device");
                            // Not found, needs to be created.
                            createDevice(listener);
                        } else if (failure.isNoNetworkAvailable()) {
                            Log.d("checkDeviceRegistered", "Queing device call");
                            // If there is no network the solution is to queue the request until network is available.
                            queueDeviceCall(listener, failure);
                        } else {
                            // If this is a totally different error then let the listener deal with it.
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the create device call to the queue.
     *
     * @param listener The listene rused to notify the result of the call.
     * @param failure The failure to be send to the listener
     */
    private static void queueDeviceCall(final MGBusinessBackendListener<RobbinsAnonymousUser> listener, final MGFailure failure) {
        //Check if it is added to the queue.
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded, (MGBusinessDatabaseListenerI<Boolean>) new MGBusinessDatabaseListener<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean object) {
                Log.d("Alex", "Robbins main call added? " + object);
                // A retry is armed only while the RobbinsMainCallAdded one-time message reads as
                // not shown. When it reads true no retry is armed, and the listener gets the
                // original failure.
                if (!object) {
                    Log.d("Alex", "Add network listener");
                    // In the event that the robbins request is not added to the queue, we get if ready.
                    registerNetworkRetry(listener);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                registerNetworkRetry(listener);
            }

            // Arms a network listener and then reports the original failure at once, so the caller
            // hears about the offline state now and may get a second result when the check runs
            // again.
            private void registerNetworkRetry(final MGBusinessBackendListener<RobbinsAnonymousUser> listener) {
                NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
                    @Override
                    public void onNetworkUnavailable() {
                        //Do nothing.
                    }

                    @Override
                    public void onNetworkAvailable() {
                        Log.d("Alex", "Doing device call");
                        //as soon as it is available we remove us from the network and we do the device call.
                        MGNetworkUtil.removeListener(this);
                        // Running the whole check again lets a still-missing device take the 404
                        // path and be created, reporting to the same listener.
                        checkDeviceRegistered(listener);
                        NetworkChecker.markMainCallFired();
                    }
                }, true);

                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        });
    }

    /**
     * Creates the device.
     */
    private static void createDevice(final MGBusinessBackendListener<RobbinsAnonymousUser> listener) {
        Log.d("Alex", "createDevice");
        new CreateDeviceWebService().execute(new CreateDeviceParam(DeviceInfo.getDeviceIdHash(), DeviceInfo.getOsName(), DeviceInfo.getManufacturer(), DeviceInfo.getModel(), DeviceInfo.getOsVersion()), new MGServiceAsyncListener<RobbinsDevice>(listener) {
            @Override
            public RobbinsDevice onSuccessBackground(RobbinsDevice object, Boolean fromDB) throws SQLException {
                // nothing. will be done in onsuccessui.
                return object;
            }

            @Override
            public void onSuccessUi(RobbinsDevice object) {
                handleDevice(object);
            }

            public void handleDevice(RobbinsDevice object) {
                // A server success or a failure of the user fetch reaches the outer listener.
                NetworkChecker.notifyListeners();
                //At this point, once the device is created, we must fetch the anonymous user again to now have it stored up to date.
                RobbinsAnonymousUserBusiness.fetchAnonymousUser(object.getAnonUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>() {
                    @Override
                    public void onServerSuccess(RobbinsAnonymousUser object) {
                        notifySuccess(object);
                    }

                    public void notifySuccess(RobbinsAnonymousUser object) {
                        //and finally we notify the outer listener the result of it.
                        MGListenerUtil.callOnServerSuccessIfActive(listener, object);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        MGListenerUtil.callOnFailureIfActive(listener, failure);
                    }
                });

            }
        });
    }

}
