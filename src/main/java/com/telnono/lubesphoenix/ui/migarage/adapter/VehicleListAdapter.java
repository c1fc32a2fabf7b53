/*
 * Shows the user's vehicles as swipeable list rows and handles opening, deleting and adding a
 * photo to a vehicle. getView binds each row from the private vehicles list, while ArrayAdapter's
 * own list supplies the row count, so addVehicle, setVehicles and removeVehicle update both. A
 * horizontal drag slides the row's container to expose its delete button, and a short tap opens
 * the vehicle. Tapping the delete button stores that row in swipedView so a later removeVehicle or
 * closeSwipe call can animate it. handleActivityResult saves a picked photo for the row remembered
 * in selectedPosition and then reloads the list.
 */
package com.telnono.lubesphoenix.ui.migarage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.lubesphoenix.ui.migarage.VehicleDetailsActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGAnimUtil;
import com.telnono.mgcommon.util.listener.MGAnimListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * User's vehicle list adapter
 */
public class VehicleListAdapter extends ArrayAdapter {
    /**
     * Used for the layout inflater, resources, dialogs and the deleteVehicle callback, which need
     * the activity itself rather than the application context passed to super.
     */
    private final MiGarageVehicleListActivity activity;
    /**
     * Backing list read by getView; it must stay the same size as ArrayAdapter's internal list,
     * because getView indexes it with positions counted from that list.
     */
    private List<RobbinsVehicle> vehicles = new ArrayList<>();
    private static int itemLayoutId = R.layout.layout_migarage_car_list_item;
    /**
     * Row whose add-photo area was tapped last; handleActivityResult writes the picked picture to
     * the vehicle at this index.
     */
    private int selectedPosition;
    /**
     * Container of the row whose delete button was tapped last; stays null until the first delete
     * tap.
     */
    private View swipedView;

    /**
     * Creating adapter instance
     *
     * @param act vehicles list activity
     */
    public VehicleListAdapter(MiGarageVehicleListActivity act) {
        super(act.getApplicationContext(), itemLayoutId);
        activity = act;
    }

    @Override
    public void add(Object object) {
        // Routes the inherited ArrayAdapter.add through addVehicle so the private list gets the
        // item too.
        addVehicle((RobbinsVehicle) object);
    }

    private void revealDeleteButton(final View firstItem, View deleteButton, MGAnimListener listener) {
        // Asks MGAnimUtil.translateX to move the row from its current x to a target equal to the
        // delete button's width, with a 300 duration value.
        MGAnimUtil.translateX(firstItem, firstItem.getX(), deleteButton.getWidth(), 300, listener);
    }

    private void hideDeleteButton(View firstItem, View deleteButton, MGAnimListener listener) {
        // Target is the negative button width, the same left limit the drag clamp in
        // setupSwipeTouch allows; the start value comes from the button's x, not the row's.
        MGAnimUtil.translateX(firstItem, deleteButton.getX(), -deleteButton.getWidth(), 300, listener);
    }

    private void resetSwipe(View firstItem, MGAnimListener listener) {
        // Target 0 returns the row container to its unshifted position.
        MGAnimUtil.translateX(firstItem, firstItem.getX(), 0, 300, listener);
    }

    public void closeSwipe(RobbinsVehicle vehicle) {
        resetSwipe(swipedView, null);
    }

    public void removeVehicle(final RobbinsVehicle vehicle) {
        // Removal waits for the slide-back animation to end, so the row is not dropped while still
        // shifted.
        resetSwipe(swipedView, new MGAnimListener() {
            @Override
            public void onAnimStart() {

            }

            @Override
            public void onAnimEnd() {
                // Removes from the private list and, on the next line, from ArrayAdapter's list,
                // keeping both the same size.
                getVehicles().remove(vehicle);
                remove(vehicle);
                notifyDataSetChanged();
            }

            @Override
            public void onAnimRepeat() {

            }
        });
    }

    private void setupSwipeTouch(final RobbinsVehicle vehicle, final ListView listView, final View firstItem, final View deleteButton) {
        // Installed on every bind, so a recycled row gets a listener that captures its current
        // vehicle instead of the one it showed before.
        firstItem.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;
            private int moveCount;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float curX = event.getX();
                float curY = event.getY();
                final int MIN_MOVE_COUNT = 3,
                        SWIPE_THRESHOLD_TIME = 7,
                        SWIPE_THRESHOLD_DISTANCE = 16;
                // A new gesture resets the start point and the move counter.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Next we will register the initial touch event for swiping
                    startX = curX;
                    startY = curY;
                    moveCount = 0;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveCount++;
                    float dX = curX - startX;
                    // A drag starts shifting the row only after 3 move events and at least 10 px
                    // of horizontal travel, so small jitters during a tap or vertical scroll don't
                    // move it.
                    if (moveCount >= MIN_MOVE_COUNT && Math.abs(dX) >= 10) {
                        float x;
                        x = v.getX() + dX;
                        // Clamps x to the range from -deleteButton width to 0; e.g. with a 200 px
                        // button, x -50 and dX -180 give -230, which becomes -200.
                        if (x < -deleteButton.getWidth()) {
                            x = -deleteButton.getWidth();
                        } else if (x > 0) {
                            x = 0;
                        }
                        v.setX(x);
                        // Keeps the ListView from taking over the gesture as a vertical scroll
                        // once the row is being dragged.
                        listView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap means fewer than 7 move events and under 16 px of travel on both axes;
                    // the tap is handled here because onTouch returns true and consumes every
                    // event.
                    if (moveCount < SWIPE_THRESHOLD_TIME &&
                            Math.abs(startX - curX) < SWIPE_THRESHOLD_DISTANCE &&
                            Math.abs(startY - curY) < SWIPE_THRESHOLD_DISTANCE) {
                        v.performClick();
                        openVehicle(vehicle);
                    } else {
                        float x = v.getX();
                        // Settles the row after a drag using half the button width; with a 200 px
                        // button, x -120 goes to -200, x -60 goes back to 0, and x 0 needs no
                        // animation.
                        if (x > deleteButton.getWidth() / 2) {
                            revealDeleteButton(firstItem, deleteButton, null);
                        } else if (x < -deleteButton.getWidth() / 2) {
                            hideDeleteButton(firstItem, deleteButton, null);
                        } else if (x != 0) {
                            resetSwipe(firstItem, null);
                        }
                    }
                }
                return true;
            }
        });
    }

    private void openVehicle(RobbinsVehicle vehicle) {
        // Vehicles flagged as missing from the backend get a dialog instead of the details screen.
        if (vehicle.getNotExistingInBackend()) {
            VehicleSearchAdvancedSearchActivity.showMissingVehicleDialog(activity, vehicle);
        } else {
            VehicleDetailsActivity.start(activity, vehicle.getRobbinsId(), vehicle.getShowName(), null);
        }
    }

    /**
     * Runs once per inflated row; the found views are cached in the holder so recycled rows skip
     * the findViewById lookups.
     */
    private void bindViewHolder(View row, ViewHolder holder) {
        holder.image = (PhoenixImageView) row.findViewById(R.id.card_image_view);
        holder.nameText = (MGTextView) row.findViewById(R.id.card_cars_name_view);
        holder.oilText = (MGTextView) row.findViewById(R.id.card_cars_oil_view);
        holder.addPictureContainer = (ViewGroup) row.findViewById(R.id.add_picture_container);
        holder.remindersColor = row.findViewById(R.id.card_cars_reminders_color);
        holder.remindersText = (MGTextView) row.findViewById(R.id.card_cars_reminders_text);
        holder.addPhotoText = (MGTextView) row.findViewById(R.id.add_photo);
        holder.addPhotoText.setText(T.migarageAddVehiclePhoto.addImageButton);
        holder.deleteButton = (RelativeLayout) row.findViewById(R.id.delete_vehicle_button);
        holder.container = (FrameLayout) row.findViewById(R.id.container);
        holder.deleteText = (MGTextView) row.findViewById(R.id.delete_vehicle_text);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        //inflater
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(itemLayoutId, parent, false);
            viewHolder = new ViewHolder();
            bindViewHolder(convertView, viewHolder);
            convertView.setTag(viewHolder);
        }
        //holder pattern
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RobbinsVehicle vehicle = vehicles.get(position);
        // Hidden by default on every bind because a recycled row may still show it from a previous
        // vehicle.
        viewHolder.addPictureContainer.setVisibility(View.GONE);
        if (vehicle != null) {
            // Image source order is the local picture first, then the remote image URL requested
            // at half the screen width, and otherwise a placeholder plus the add-photo area.
            if (!TextUtils.isEmpty(vehicle.getLocalPicture())) {
                ImageLoader.loadImage(activity, viewHolder.image, vehicle.getLocalPicture(), null, R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta, null);
            } else if (!TextUtils.isEmpty(vehicle.getImageUrl())) {
                String imageUrl = RobbinsVehicleManager.buildVehicleImageUrl(vehicle.getImageUrl(), DeviceInfo.getScreenWidth() / 2);
                viewHolder.image.loadImage(R.drawable.dashboard_card_loading_beta, imageUrl);
            } else {
                viewHolder.addPictureContainer.setVisibility(View.VISIBLE);
                viewHolder.addPictureContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the picker opens because the picker's result arrives later
                        // in handleActivityResult, which only knows this index.
                        selectedPosition = position;
                        ImageFileUtil.createPickerListener(activity,
                                T.migarageAddVehiclePhoto.addImageButton,
                                T.migarageAddVehiclePhoto.addPhotoCamera,
                                T.migarageAddVehiclePhoto.addPhotoLibrary)
                                .onClick(v);
                    }
                });
                // show empty photo
                viewHolder.image.setImageResource(R.drawable.dashboard_card_loading_beta);
            }
            viewHolder.nameText.setText(vehicle.getShowName());
            viewHolder.oilText.setText(vehicle.getModelName());
            viewHolder.deleteText.setText(T.migarageEditVehicle.deleteButton);
        }
        // The first reminder of the filtered list drives the label text and the stripe colour;
        // e.g. three reminders give the first one's name and expiry text followed by " | +2 " and
        // the more-reminders text.
        final List<RobbinsReminder> soonReminderList = RobbinsReminderManager.filterDueWithinThreeDays(vehicle.getReminderList());
        if (soonReminderList == null || soonReminderList.isEmpty()) {
            viewHolder.remindersColor.setVisibility(View.GONE);
            viewHolder.remindersText.setVisibility(View.GONE);
        } else {
            viewHolder.remindersColor.setVisibility(View.VISIBLE);
            viewHolder.remindersText.setVisibility(View.VISIBLE);
            int days = DateFormatter.daysUntil(soonReminderList.get(0).getExpiryDate());
            String moreRemindersText = "";
            if (soonReminderList.size() > 1) {
                moreRemindersText = " | +" + (soonReminderList.size() - 1) + " " + T.migarageOverview.reminderMoreText;
            }
            viewHolder.remindersText.setText(
                    soonReminderList.get(0).getName() + " " +
                            RobbinsReminderManager.getExpiryText(soonReminderList.get(0).getExpiryDate()).toLowerCase(Locale.US) + moreRemindersText);
            // The colour resource is chosen by RobbinsReminderManager from the day count left for
            // the first reminder.
            viewHolder.remindersColor.setBackgroundColor(activity.getResources().getColor(RobbinsReminderManager.getReminderColor(days)));
        }
        final ViewHolder capturedHolder = viewHolder;
        setupSwipeTouch(vehicle, (ListView) parent, capturedHolder.container, capturedHolder.deleteButton);
        // Remembers this row's container before asking the activity to delete, so a later
        // removeVehicle or closeSwipe call animates the right row.
        capturedHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipedView = capturedHolder.container;
                activity.deleteVehicle(vehicle);
            }
        });
        return convertView;
    }

    /**
     * Setting new vehicle list
     *
     * @param vehicleList new vehicles to be shown
     */
    public void setVehicles(List<RobbinsVehicle> vehicleList) {
        // Keeps a reference to the given list rather than copying it, then refills ArrayAdapter's
        // list from it so the row count matches.
        vehicles = vehicleList;
        clear();
        addAll(vehicleList);
        notifyDataSetChanged();
    }

    /**
     * Adding new vehicle to the current list
     *
     * @param object new vehicle
     */
    public void addVehicle(RobbinsVehicle object) {
        // Calls super.add directly, since the overridden add would call back into this method.
        super.add(object);
        vehicles.add(object);
    }

    /**
     * Getting the full vehicle list
     *
     * @return vehicle list
     */
    public List<RobbinsVehicle> getVehicles() {
        return vehicles;
    }

    /**
     * Handling on activity result
     *
     * @param requestCode request code
     * @param resultCode  result
     * @param data        intent's data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these request codes with RESULT_OK are treated as a picked photo; the result is
        // turned into a local file path by ImageFileUtil.
        if (resultCode == Activity.RESULT_OK && (requestCode == 21 || requestCode == 0 || requestCode == 1)) {
            String localPath = ImageFileUtil.handleActivityResult(activity, requestCode, data);
            vehicles.get(selectedPosition).setLocalPicture(localPath);
            // Rebinds the rows so the new local picture shows before the save below completes.
            setVehicles(vehicles);
            RobbinsVehicleManager.updateVehicleLocally(vehicles.get(selectedPosition));
            // After the image upload succeeds, vehicles are re-read by date and replace the list;
            // on failure the local picture stays and a generic error toast appears.
            RobbinsVehicleManager.updateVehicleWithImage(vehicles.get(selectedPosition), new MGBusinessDatabaseListener(activity) {
                @Override
                public void onDatabaseSuccess(Object o) {
                    onSaved((Void) o);
                }

                public void onSaved(Void object) {
                    RobbinsVehicleManager.readVehiclesByDate(null, new MGBusinessDatabaseListener() {
                        @Override
                        public void onDatabaseSuccess(Object o) {
                            onVehiclesLoaded((List<RobbinsVehicle>) o);
                        }

                        public void onVehiclesLoaded(List<RobbinsVehicle> object) {
                            setVehicles(object);
                        }
                    });
                }

                @Override
                public void onFailure(MGFailure failure) {
                    Toast.makeText(activity.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                }
            }, true);

        } else if (requestCode == 20 && resultCode==Activity.RESULT_OK){
            GenericDialogParam params = new GenericDialogParam(T.migarageOverview.dialogTitle,
                    T.migarageOverview.dialogText,
                    T.generalAlerts.buttonOk, null, true);
            DialogUtils.showDialog(activity, params, null);
        } else {
            Toast.makeText(activity.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Caches the row's views; stored as the row view's tag and read back when a row is recycled.
     */
    static class ViewHolder {
        PhoenixImageView image;
        MGTextView nameText;
        MGTextView oilText;
        ViewGroup addPictureContainer;
        View remindersColor;
        MGTextView remindersText;
        MGTextView addPhotoText;
        FrameLayout container;
        RelativeLayout deleteButton;
        MGTextView deleteText;
    }
}
