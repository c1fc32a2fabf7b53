/*
 * Carries a single id: GetDevicesWebService sends it as a header, and GetRobbinsWebService puts it
 * in the URL.
 */
package com.cynovia.common.service.robbins.devices;

import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class GetDevicesParam extends RobbinsBaseParam {

    private String id;

    public GetDevicesParam(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
