/*
 * Decides where network-available listeners go, based on the stored anonymous user and two
 * one-time flags. When ConfigManager holds no anonymous user, registerListener reads the
 * RobbinsMainCallAdded and RobbinsMainCallFired flags through OneTimeMessageBusiness. Depending on
 * those flags, a listener goes to MGNetworkUtil, goes nowhere, or is held in a static list.
 * Listeners in that list are reached only through notifyListeners, and markMainCallFired sets the
 * flag that decides whether later non-main listeners are queued.
 */
package com.cynovia.common.business.robbins;

import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.OneTimeMessageBusiness;

import java.util.ArrayList;
import java.util.List;

public class NetworkChecker {
    /**
     * Holds non-main listeners queued before the main call fired. Nothing in this class removes
     * entries, so each notifyListeners call reaches every listener queued so far.
     */
    private static List<MGNetworkUtil.NetworkAvailableListener> listeners = new ArrayList<>();

    /**
     * Removes the listener only from MGNetworkUtil. A listener waiting in the local list stays
     * there and is still called by notifyListeners.
     */
    public static void unregisterListener(MGNetworkUtil.NetworkAvailableListener listener) {
        MGNetworkUtil.removeListener(listener);
    }

    public static void registerListener(final MGNetworkUtil.NetworkAvailableListener listener, final boolean main){
        if (ConfigManager.robbinsAnonymousUser != null) {
            MGNetworkUtil.addListener(listener);
        }
        else {
            OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded, new MGBusinessDatabaseListener() {
                @Override
                public void onDatabaseSuccess(Object object) {
                    final Boolean mainCallAdded = (Boolean) object;
                    // Only the first main listener registered while the flag is unset is added,
                    // and it sets the flag at once. A later main listener is neither added to
                    // MGNetworkUtil nor queued.
                    if (main && !mainCallAdded) {
                        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded);
                        MGNetworkUtil.addListener(listener);
                    }
                    else if (!main) {
                        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.RobbinsMainCallFired, new MGBusinessDatabaseListener() {
                            @Override
                            public void onDatabaseSuccess(Object object) {
                                final boolean mainCallFired = (boolean) object;
                                // Once the main call has fired, a non-main listener goes straight
                                // to MGNetworkUtil; before that it waits in the local list.
                                if (mainCallFired) {
                                    MGNetworkUtil.addListener(listener);
                                }
                                else {
                                    listeners.add(listener);
                                }
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                // A failed read counts as not fired, so the listener is queued.
                                onDatabaseSuccess(false);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // A failed read counts as not shown, so a main listener is then added and a
                    // non-main one goes on to the fired check.
                    onDatabaseSuccess(false);
                }
            });
        }
    }

    /**
     * Calls each queued listener on the calling thread, and the list is not cleared afterwards.
     */
    public static void notifyListeners() {
        for (MGNetworkUtil.NetworkAvailableListener listener : listeners) {
            listener.onNetworkAvailable();
        }
    }

    public static void markMainCallFired() {
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.RobbinsMainCallFired);
    }
}
