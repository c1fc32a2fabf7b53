/*
 * Lets the user pick one or more motorist types from the configured list, pre-checking those
 * already stored on the anonymous user. Continue sends analytics and updates the user types on the
 * backend. Whether the save succeeds or fails, it then fetches the anonymous user again and routes
 * by launch mode: return a result, open the MiGarage vehicle list, or hand off to
 * StartFlowNavigator. The three start methods set the profile_completion_key and for_result
 * extras, which choose that mode and whether an empty selection may be submitted.
 */
package com.telnono.lubesphoenix.ui.usertype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnono.lubesphoenix.business.StartFlowNavigator;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.lubesphoenix.ui.usertype.adapter.MotoristTypeAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.business.robbins.RobbinsUserTypeBusiness;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class UserTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected ListView listView;
    protected PhoenixTextViewLoading continueButton;
    protected MGTextView titleView;
    protected MGTextView subtitleView;
    /**
     * Tracks the same MotoristType objects whose selected flag is flipped, so the list and the
     * flags must change together; contains and remove rely on MotoristType's equals.
     */
    protected List<MotoristType> selectedMotoristTypes;

    private MotoristTypeAdapter adapter;
    private List<MotoristType> motoristTypes;
    /**
     * True when launched through startForProfileCompletion or startForResult; in that mode
     * Continue needs at least one selected type.
     */
    private boolean isProfileCompletion;
    /**
     * True only through startForResult; routing checks it before isProfileCompletion.
     */
    private boolean isForResult;

    public static void start(Activity activity, DeepLinking deepLinking) {
        // Sets no profile-completion extras, so this launch may submit with nothing selected and
        // routes through StartFlowNavigator.
        Intent intent = new Intent(activity.getApplicationContext(), UserTypeActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        activity.startActivity(intent);
    }

    public static void startForProfileCompletion(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), UserTypeActivity.class);
        intent.putExtra("profile_completion_key", true);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), UserTypeActivity.class);
        intent.putExtra("profile_completion_key", true);
        intent.putExtra("for_result", true);
        // The caller receives request code 125 in onActivityResult; a completed save returns
        // RESULT_OK with no data.
        activity.startActivityForResult(intent, 125);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofiling);

        isProfileCompletion = getIntent().getBooleanExtra("profile_completion_key", false);
        isForResult = getIntent().getBooleanExtra("for_result", false);

        listView = (ListView) findViewById(R.id.userprofiling_listview);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.userprofiling_continue_btn);
        titleView = (MGTextView) findViewById(R.id.userprofiling_title);
        subtitleView = (MGTextView) findViewById(R.id.userprofiling_subtitle);
        titleView.setText(T.userProfiling.titleUserProfiling);
        subtitleView.setText(T.userProfiling.instructionText);
        continueButton.setTextWhileLoading(T.userProfiling.okButton);

        selectedMotoristTypes = new ArrayList<MotoristType>();

        adapter = new MotoristTypeAdapter(this);
        // applyMotoristSelection uses indexes into this list as ListView positions, so it relies
        // on the adapter keeping the same order.
        motoristTypes = ConfigManager.getGlobalConfig().getUserTypeList();
        adapter.setItems(motoristTypes);

        listView.setAdapter(adapter);

        // The reply is asynchronous, so a tap made before it arrives may already have added a
        // type; the contains check below keeps that type from being added twice.
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object result) {
                applyMotoristSelection((RobbinsAnonymousUser) result);
            }

            public void applyMotoristSelection(RobbinsAnonymousUser robbinsAnonymousUser) {
                // For each configured type, look for a stored type with the same ID. For example,
                // stored IDs [3] with configured IDs [1, 3] select only index 1, and break stops
                // scanning once a match is found.
                for (int i = 0; i < motoristTypes.size(); i++) {
                    for (RobbinsUserType robbinsUser : robbinsAnonymousUser.getUserMotoristTypes()) {
                        if (robbinsUser.getMotoristTypeId().equals(motoristTypes.get(i).getId())) {
                            motoristTypes.get(i).setSelected(true);
                            listView.setItemChecked(i, true);
                            if (!selectedMotoristTypes.contains(motoristTypes.get(i))) {
                                selectedMotoristTypes.add(motoristTypes.get(i));
                            }
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        continueButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userprofiling_continue_btn) {
            // Outside profile completion, Continue always submits, even with an empty list. In
            // profile completion, it submits only when at least one type is chosen and otherwise
            // shows the user-types alert.
            if (!isProfileCompletion || (selectedMotoristTypes != null && !selectedMotoristTypes.isEmpty())) {
                submitSelection();
            } else if (isProfileCompletion) {
                DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.userTypesAlert, T.generalAlerts.buttonOk, null, false), null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on the motorist list are handled; clicks from any other adapter view are
        // ignored.
        if (parent.getId() == R.id.userprofiling_listview) {
            toggleMotoristType(parent, view, position, id);
        }
    }

    /**
     * The one-time message is marked shown before the fetch, so it is recorded even if the fetch
     * never routes the user.
     */
    protected void submitUserType() {
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.UserType);
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>() {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser object) {
                routeAfterSubmit(object);
            }

            @Override
            public void onStart() {
                super.onStart();
                continueButton.startLoadingAnimation();
            }

            public void routeAfterSubmit(RobbinsAnonymousUser anonymousUser) {
                // for_result always comes with profile completion, so it must be tested first;
                // otherwise the caller would get the vehicle list instead of a result.
                if (isForResult) {
                    setResult(RESULT_OK);
                    finish();
                } else if (isProfileCompletion) {
                    MiGarageVehicleListActivity.start(UserTypeActivity.this, null, true);
                    finish();
                } else {
                    // In the default mode this activity is not finished here.
                    StartFlowNavigator.navigate(UserTypeActivity.this, anonymousUser);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                continueButton.stopLoadingAnimation();
            }
        });
    }

    public void submitSelection() {
        for (MotoristType motoristType : selectedMotoristTypes) {
            // Sends one analytics event per selected type, then one confirm event for the whole
            // choice.
            GAEvent.ProfileCreationWelcomeSelectProfileProfileType.send(motoristType.getName());
        }
        GAEvent.ProfileCreationWelcomeConfirmProfile.send();
        // Failure also goes on to submitUserType, so a failed save still routes the user onward.
        // The loading animation starts here and again in submitUserType, whose onFinish stops it.
        RobbinsUserTypeBusiness.updateUserTypes(selectedMotoristTypes, new MGBusinessBackendListener<List<RobbinsUserType>>() {
            @Override
            public void onServerSuccess(List<RobbinsUserType> result) {
                handleSelectionSaved(result);
            }

            @Override
            public void onStart() {
                super.onStart();
                continueButton.startLoadingAnimation();
            }

            public void handleSelectionSaved(List<RobbinsUserType> robbinsUserTypeList) {
                submitUserType();
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                super.onFailure(mgFailure);
                submitUserType();
            }
        });
    }

    public void toggleMotoristType(AdapterView<?> parent, View view, int position, long id) {
        MotoristType selectedItem = adapter.getMotoristType(position);
        // Flips the item's flag and its presence in selectedMotoristTypes together, keeping both
        // in step; notifyDataSetChanged then redraws the rows.
        selectedItem.setSelected(!selectedItem.getSelected());
        if (selectedMotoristTypes.contains(selectedItem)) {
            selectedMotoristTypes.remove(selectedItem);
        } else {
            selectedMotoristTypes.add(selectedItem);
        }
        adapter.notifyDataSetChanged();
    }
}
