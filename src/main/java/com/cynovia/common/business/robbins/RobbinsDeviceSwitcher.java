/*
 * Runs the steps in the class comment as a chain of asynchronous calls that reports to the caller
 * only through proceedNormally. switchDeviceId stores the current device id hash and a new
 * RobbinsDeviceDao in static fields. checkExistingDevice then compares the first stored device
 * with that hash, and on a mismatch switchFromNewDeviceId asks the backend about the current id.
 * From there the chain can fall back to the stored record, to switchFromOldDeviceId with the mac
 * address hash, and to updateDeviceId, which writes the current id to the backend. Each web
 * service success or failure handler ends either in proceedNormally or in a further step.
 */
package com.cynovia.common.business.robbins;

import android.util.Log;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.database.dao.robbins.RobbinsDeviceDao;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.service.robbins.devices.GetDevicesParam;
import com.cynovia.common.service.robbins.devices.GetDevicesWebService;
import com.cynovia.common.service.robbins.devices.PutDeviceParam;
import com.cynovia.common.service.robbins.devices.PutDeviceWebService;
import com.cynovia.common.util.DeviceInfo;

import java.sql.SQLException;

/**
 * <p/>
 * We move the Robbins device record over to the current device id.
 * Here are the following steps:
 * <p/>
 * 1) if the device in the robbins database has the current device id
 * the normal flow follows
 * 2) else if a device with the current device id exists in backend
 * the device in the database gets the current device id
 * 3) else if there is a device in the database
 * that device is updated in backend with the current device id
 * 4) else, unless there is no mac address, the device registered with the old mac address id
 * is stored and updated in backend with the current device id
 */
public class RobbinsDeviceSwitcher {
    /**
     * Assigned only by switchDeviceId, yet read by checkExistingDevice and switchFromOldDeviceId,
     * so those need switchDeviceId to have run first. switchFromNewDeviceId opens its own
     * RobbinsDeviceDao instances instead.
     */
    private static RobbinsDeviceDao robbinsDeviceDao;
    /**
     * Holds the current id hash captured once per switchDeviceId run. updateDeviceId and
     * switchFromOldDeviceId call DeviceInfo.getDeviceIdHash() again rather than reading this
     * field.
     */
    private static String deviceId;

    public static void switchDeviceId(final MGBusinessAnyListener<Void> listener) {
        deviceId = DeviceInfo.getDeviceIdHash();
        robbinsDeviceDao = new RobbinsDeviceDao();
        checkExistingDevice(listener);
    }

    public static void checkExistingDevice(final MGBusinessAnyListener<Void> listener) {
        new MGDatabaseTask(null) {
            @Override
            protected Object dbOperation(Object[] o) throws SQLException {
                return loadDevice((Void[]) o);
            }

            // Returns true only when a device is stored and its id equals the captured hash. An
            // empty table gives false, so it leads to the backend lookup rather than the normal
            // flow.
            protected Boolean loadDevice(Void... params) throws SQLException {
                RobbinsDevice device = robbinsDeviceDao.selectFirst();
                return device != null && device.getDeviceId().equals(deviceId);
            }

            // Runs on the UI thread, as the other paths notify the listener. A failed read gives
            // null and goes no further.
            @Override
            protected void doPostExecute(Object hasCurrentId) {
                if (Boolean.TRUE.equals(hasCurrentId)) {
                    proceedNormally(listener);
                }
                else if (hasCurrentId != null) {
                    switchFromNewDeviceId(listener);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Looks up the device registered under the old mac address based id.
     */
    public static void switchFromOldDeviceId(final MGBusinessAnyListener<Void> listener) {
        Log.d("RobbinsSwitchIdLog", "old robbins device id is: " + DeviceInfo.getMacAddressHash());
        // The lookup uses the mac address hash, so success means the backend still holds the
        // record under that old id.
        new GetDevicesWebService().execute(new GetDevicesParam(DeviceInfo.getMacAddressHash()), new MGServiceAsyncListener() {
            @Override
            public Object onSuccessBackground(Object object, Boolean fromInternalStorage) throws SQLException {
                return processDevice((RobbinsDevice) object, fromInternalStorage);
            }

            @Override
            public void onSuccessUi(Object object) {
                onDeviceReady((RobbinsDevice) object);
            }

            // Runs in the background handler. The server record takes the current id hash and is
            // written to the local table through cleanAndInsert before onDeviceReady tells the
            // backend.
            public RobbinsDevice processDevice(RobbinsDevice object, Boolean fromInternalStorage) throws SQLException {
                RobbinsDevice robbinsDevice = object;
                Log.d("RobbinsSwitchIdLog", "old device exists in server");
                robbinsDevice.setDeviceId(DeviceInfo.getDeviceIdHash());
                robbinsDeviceDao.cleanAndInsert(robbinsDevice);
                // With the anonymous user cleared, NetworkChecker.registerListener routes later
                // listeners through its one-time flags instead of straight to MGNetworkUtil.
                com.cynovia.common.ConfigManager.robbinsAnonymousUser = null;
                return robbinsDevice;
            }

            // updateDeviceId sends the record with the current id, and until that succeeds the
            // backend still holds it under the old id.
            public void onDeviceReady(RobbinsDevice object) {
                updateDeviceId(object, listener);
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                Log.d("RobbinsSwitchIdLog", "old device doesn't exists in server");
                // No record exists under the old id either, so the flow ends without any further
                // change to the backend.
                proceedNormally(listener);
            }
        });
    }

    public static void switchFromNewDeviceId(final MGBusinessAnyListener<Void> listener) {
        Log.d("RobbinsSwitchIdLog", "new robbins device id is: " + DeviceInfo.getDeviceIdHash());
        new GetDevicesWebService().execute(new GetDevicesParam(deviceId), new MGServiceAsyncListener() {
            @Override
            public Object onSuccessBackground(Object object, Boolean fromInternalStorage) throws SQLException {
                return processDevice((RobbinsDevice) object, fromInternalStorage);
            }

            @Override
            public void onSuccessUi(Object object) {
                onDeviceReady((RobbinsDevice) object);
            }

            // Because the backend already knows the current id, only the stored record is moved to
            // it. An empty table leaves nothing to update, and the server record itself is not
            // stored.
            public RobbinsDevice processDevice(RobbinsDevice object, Boolean fromInternalStorage) throws SQLException {
                RobbinsDevice robbinsDevice = object;
                Log.d("RobbinsSwitchIdLog", "new device exists in server");
                RobbinsDevice mainRobbinsDevice = new RobbinsDeviceDao().selectFirst();
                if (mainRobbinsDevice != null) {
                    Log.d("RobbinsSwitchIdLog", "robbins device id being changed in the database from " + mainRobbinsDevice.getDeviceId() + "" + deviceId);
                    mainRobbinsDevice.setDeviceId(deviceId);
                    new RobbinsDeviceDao().update(mainRobbinsDevice);
                }
                return robbinsDevice;
            }

            public void onDeviceReady(RobbinsDevice object) {
                proceedNormally(listener);
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                // This runs on any failure, not only a missing record, and the stored device then
                // decides the next step.
                Log.d("RobbinsSwitchIdLog", "new device doesn't exist in server");
                MGBusinessDatabaseListener<RobbinsDevice> dbListener = new MGBusinessDatabaseListener() {
                    @Override
                    public void onDatabaseSuccess(Object object) {
                        handleDbDevice((RobbinsDevice) object);
                    }

                    public void handleDbDevice(RobbinsDevice robbinsDevice) {
                        if (robbinsDevice != null) {
                            Log.d("RobbinsSwitchIdLog", "robbins device id exists in the database: " + robbinsDevice.getDeviceId());
                            // Example: if the stored id is A, the current hash is B and the
                            // backend has no record for B, the ids mismatch here, so
                            // updateDeviceId sends the stored record carrying B.
                            if (robbinsDevice.getDeviceId().equals(deviceId)) {
                                Log.d("RobbinsSwitchIdLog", "robbins device id matches with new android id");
                                proceedNormally(listener);
                            }
                            else {
                                Log.d("RobbinsSwitchIdLog", "robbins device id doesn't match with new android id");
                                updateDeviceId(robbinsDevice, listener);
                            }
                        }
                        else {
                            Log.d("RobbinsSwitchIdLog", "robbins device id doesn't exist in the database");
                            // With no mac address there is no old id to look up, so the normal
                            // flow runs with no stored device.
                            if (DeviceInfo.isMacAddressUnavailable()) {
                                proceedNormally(listener);
                            }
                            else {
                                switchFromOldDeviceId(listener);
                            }
                        }
                    }
                };

                new MGDatabaseTask(dbListener) {
                    @Override
                    protected Object dbOperation(Object[] params) throws SQLException {
                        return loadFirstDevice((Void[]) params);
                    }

                    protected RobbinsDevice loadFirstDevice(Void... params) throws SQLException {
                        return new RobbinsDeviceDao().selectFirst();
                    }
                }.execute(new Void[0]);
            }
        });
    }

    /**
     * This is the only place the chain reports to the caller, and it passes null as the Void
     * result.
     */
    public static void proceedNormally(MGBusinessAnyListener<Void> listener) {
        Log.d("RobbinsSwitchIdLog", "normal flow will happen");
        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    public static void updateDeviceId(RobbinsDevice robbinsDevice, final MGBusinessAnyListener<Void> listener) {
        // Changes the given record in place before sending it, so the caller's object carries the
        // current id even when the request fails.
        robbinsDevice.setDeviceId(DeviceInfo.getDeviceIdHash());
        new PutDeviceWebService().execute(new PutDeviceParam(robbinsDevice), new MGServiceAsyncListener() {
            @Override
            public Object onSuccessBackground(Object object, Boolean fromInternalStorage) throws SQLException {
                return processDevice((RobbinsDevice) object, fromInternalStorage);
            }

            @Override
            public void onSuccessUi(Object object) {
                onDeviceReady((RobbinsDevice) object);
            }

            public RobbinsDevice processDevice(RobbinsDevice object, Boolean fromInternalStorage) throws SQLException {
                Log.d("RobbinsSwitchIdLog", "robbins device id updated");
                // The response is not kept; returning null does no harm because onDeviceReady
                // ignores its argument.
                return null;
            }

            public void onDeviceReady(RobbinsDevice object) {
                proceedNormally(listener);
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                Log.d("RobbinsSwitchIdLog", "robbins device id not updated");
                // When a mac address exists, a failed update sets DeviceInfo.overrideEnabled. The
                // caller gets the normal flow in either case.
                if (!DeviceInfo.isMacAddressUnavailable()) {
                    DeviceInfo.overrideEnabled = true;
                }
                proceedNormally(listener);
            }
        });
    }
}
