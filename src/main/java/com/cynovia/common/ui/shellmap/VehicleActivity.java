/*
 * Activity that only runs BaseActivity's create handling and adds nothing of its own.
 */
package com.cynovia.common.ui.shellmap;

import android.os.Bundle;

import com.cynovia.common.ui.BaseActivity;

public class VehicleActivity extends BaseActivity {

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
    }


}
