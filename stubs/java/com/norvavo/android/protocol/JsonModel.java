/*
 * Stand-in for the norvavo bug-report SDK's JsonModel: an object that gives its JSON form.
 */
package com.norvavo.android.protocol;

import org.json.JSONObject;

public interface JsonModel {

    JSONObject toJson();
}
