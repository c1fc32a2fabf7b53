package com.telnono.lubesphoenix.ui.customview;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.migarage.VehicleDetailsActivity;
import com.telnono.mgcommon.customview.MGEditText;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGAnimUtil;
import com.telnono.mgcommon.util.listener.MGAnimListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.util.IntentUtils;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Represents a reminder row inside the card.
 */
public class CustomReminderRowView extends LinearLayout {

    @InjectView(R.id.reminder_row_container)
    public ViewGroup reminderRowContainer;

    @InjectView(R.id.reminder_main_container)
    public RelativeLayout reminderIconMainContainer;

    @InjectView(R.id.reminder_main_cover_container)
    public ViewGroup reminderMainCover;

    @InjectView(R.id.reminder_icon_image)
    public PhoenixImageView icon;

    @InjectView(R.id.reminder_title)
    public MGTextView nameView;

    @InjectView(R.id.reminder_subtitle)
    public PhoenixTextViewLoading reminderDateView;

    @InjectView(R.id.expanding_layout)
    public ViewGroup reminderExpandingContainer;

    @InjectView(R.id.reminder_date_edit)
    public MGEditText reminderDateEdit;

    @InjectView(R.id.reminder_date_icon)
    public View reminderDateIcon;

    @InjectView(R.id.set_reminder_button)
    public PhoenixTextViewLoading setReminderButton;

    @InjectView(R.id.edit_reminder_button_container)
    public ViewGroup editReminderButtonContainer;

    @InjectView(R.id.reminder_reset_button)
    public PhoenixTextViewLoading resetReminderButton;

    @InjectView(R.id.reminder_done_button)
    public PhoenixTextViewLoading doneReminderButton;

    @InjectView(R.id.check_reminder_button)
    public ImageView checkReminderButton;

    @InjectView(R.id.check_reminder_loader)
    public PhoenixTextViewLoading checkReminderLoader;

    @InjectView(R.id.clear_reminder_button)
    public ImageView clearReminderButton;

    @InjectView(R.id.clear_reminder_loader)
    public PhoenixTextViewLoading clearReminderLoader;

    @InjectView(R.id.reminder_banner_image)
    public PhoenixImageView banner;

    @InjectView(R.id.divider_line)
    public View dividerLine;

    /**
     * Reminder affected by the row.
     */
    RobbinsReminder reminder;

    /**
     * Vehicle parent for the reminder.
     */
    private RobbinsVehicle vehicle;

    /**
     * The activity where the table is placed.
     */
    private VehicleDetailsActivity activity;

    /**
     * Tells if the row is expanded.
     */
    private boolean expanded;

    /**
     * The formatter for the dates.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(ConfigManager.getLocalConfig().getDateFormat(), Locale.getDefault());

    /**
     * The date of the selected expiry date.
     */
    private Date expiryDate;

    /**
     * The container of the scrollview inside the card.
     */
    private ScrollView scrollContainer;

    /**
     * Visibility of the divider line.
     */
    int dividerVisibility = View.VISIBLE;

    /**
     * Constructor class for the reminder row.
     *
     * @param activity The activity where the reminder is added.
     * @param vehicle  The vehicle the reminder belongs to.
     * @param reminder The reminder to add.
     */
    public CustomReminderRowView(VehicleDetailsActivity activity, RobbinsVehicle vehicle, RobbinsReminder reminder, ScrollView scrollViewContainer) {
        super(activity);

        // With attachToRoot true, the layout's root is added to this LinearLayout and the returned
        // view is this row itself.
        final View v = LayoutInflater.from(activity).inflate(R.layout.layout_reminder_row, this, true);

        // This must run before any injected field below is touched, because those fields are null
        // until then.
        ButterKnife.inject(v, this);

        // Set texts.
        reminderDateEdit.setHint(T.migarageVehicleDetails.expiryDateHint);
        setReminderButton.setTextWhileLoading(T.migarageVehicleDetails.setReminderButton);
        doneReminderButton.setTextWhileLoading(T.migarageVehicleDetails.closeButton);
        resetReminderButton.setTextWhileLoading(T.migarageVehicleDetails.resetButton);
        reminderDateView.setTouchEnabled(false);

        this.activity = activity;
        this.vehicle = vehicle;
        this.reminder = reminder;
        this.scrollContainer = scrollViewContainer;
        // The reminder is linked to its vehicle before binding, so later save and delete calls
        // receive a reminder that carries it.
        this.reminder.setRobbinsVehicle(this.vehicle);
        bindReminderData();

    }

    /**
     * Binds the UI reminder elements with the data.
     */
    private void bindReminderData() {
        // days stays null when no expiry date is set, and getReminderColor is given that null
        // rather than a count.
        final Integer days;
        icon.setImageUrl(reminder.getIconUrl());
        nameView.setText(reminder.getName());
        expiryDate = reminder.getExpiryDate();
        if (expiryDate == null) {
            days = null;
            reminderDateView.setTextWhileLoading(T.migarageVehicleDetails.setReminderText);
        } else {
            days = DateFormatter.daysUntil(expiryDate);
            reminderDateView.setTextWhileLoading(RobbinsReminderManager.getExpiryText(expiryDate));
        }
        icon.setBackgroundColor(this.activity.getResources().getColor(RobbinsReminderManager.getReminderColor(days)));

        // Show the edit buttons when there is a reminder set
        if (expiryDate == null) {
            editReminderButtonContainer.setVisibility(GONE);
            setReminderButton.setVisibility(VISIBLE);
            doneReminderButton.setVisibility(GONE);
            resetReminderButton.setVisibility(GONE);
        } else {
            // The edit field is prefilled only when a date exists. Otherwise it keeps its current
            // text, which onSetReminderClick checks for emptiness.
            reminderDateEdit.setText(dateFormat.format(reminder.getExpiryDate()));
            editReminderButtonContainer.setVisibility(VISIBLE);
            setReminderButton.setVisibility(GONE);
            doneReminderButton.setVisibility(VISIBLE);
            resetReminderButton.setVisibility(VISIBLE);
        }

        //show the banner if the flag is on
        RobbinsFlagBusiness.getFlag(RobbinsFlagEnum.BANNER_OFFERS, new MGBusinessAnyListener<RobbinsFlagState>() {
            @Override
            public void onAnySuccess(RobbinsFlagState object) {
                if (RobbinsFlagState.ACCEPTED.equals(object)) {//If the banner offer is ACCEPTED
                    if (!TextUtils.isEmpty(reminder.getBannerImageUrl())) {//If it has an image load it on display and hide the divider line
                        // dividerVisibility is remembered because expand() always hides the
                        // divider and collapse() restores this stored value. If the flag is not
                        // ACCEPTED, it keeps its previous value, VISIBLE by default.
                        dividerVisibility = GONE;
                        banner.setVisibility(VISIBLE);
                        banner.loadImage(R.drawable.dashboard_card_loading_beta, reminder.getBannerImageUrl());
                    } else {//If it doesnt have an image keep displaying the divider and hide the banner view
                        dividerVisibility = VISIBLE;
                        banner.setVisibility(GONE);
                    }
                }
                // This runs for every flag state, so a non-accepted flag still applies the stored
                // divider visibility. In that case the banner visibility is left as the layout set
                // it.
                dividerLine.setVisibility(dividerVisibility);
            }
        });

        // Create the drag and drop for the row
        reminderMainCover.setOnTouchListener(new View.OnTouchListener() {

            private float downX;
            private float downY;
            // moveCount is reset on every ACTION_DOWN, so each gesture is counted on its own.
            private int moveCount; // To know how many times the touch event moved.

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                final float Δx;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = x;
                    downY = y;
                    moveCount = 0;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveCount++;

                    // If the row is not expanded, move it according to the dragging.
                    if (!expanded && reminder.getExpiryDate() != null) {

                        // Calculate the movement in the X axis.
                        Δx = x - downX;
                        // A drag starts only from the third move event and 10 px of offset from
                        // the touch-down point, so small jitters during a tap never shift the row.
                        if (moveCount >= 3 && Math.abs(Δx) >= 10) {
                            float newX = v.getX() + Δx;

                            // Limit the movement to the width of the clear button.
                            if (newX < -clearReminderButton.getWidth()) {
                                newX = -clearReminderButton.getWidth();
                            } else if (newX > 0) {
                                newX = 0;
                            }
                            v.setX(newX);

                            // Once a horizontal drag has begun, the row container and its
                            // ancestors, including the ScrollView, are told not to intercept the
                            // rest of the gesture as a scroll.
                            reminderRowContainer.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Only click the row if it didn't move (or moved less than 7 times), and the offset from the first touch is less than 16.
                    if (moveCount < 7 && Math.abs(downX - x) < 16 && Math.abs(downY - y) < 16) {
                        // The listener returns true for every event, so the view's own click
                        // handling never runs. performClick keeps the click and its accessibility
                        // event.
                        v.performClick();

                        onRowTapped();

                    } else {

                        // The snap decision uses where the cover stopped. With a 120 px clear
                        // button, x = -70 snaps fully open and x = -40 slides back to 0.
                        float Δx1 = v.getX();

                        // If the row is dragged right more than half of the check button width.
                        if (Δx1 > checkReminderButton.getWidth() / 2) {
                            slideRight(null);

                        } else if (Δx1 < -clearReminderButton.getWidth() / 2) { // If the row is dragged left more than half of the clear button width.
                            slideLeft(null);

                        } else if (Δx1 != 0) {// If the row is not yet back in its default position.
                            slideToCenter(null);
                        }
                    }
                }
                // Consuming ACTION_DOWN is required, or the later MOVE and UP events would not
                // arrive here.
                return true;
            }

        });

    }

    /**
     * Handle when a row is tapped.
     */
    private void onRowTapped() {

        // If the row is not centered.
        if (reminderMainCover.getX() != 0) {

            // Center it if it's opened.
            slideToCenter(new DefaultAnimListener() {

                @Override
                public void onAnimEnd() {
                    // This runs only after the centring animation ends, so the cover is back at x
                    // = 0 before the details open or close.
                    toggleDetails();
                }
            });
        } else {
            toggleDetails();
        }
    }

    /**
     * Parses the entered expiry date and sets its time to 23:59:59 of that day.
     */
    private Date parseExpiryDate() {
        try {
            Date date = dateFormat.parse(reminderDateEdit.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // A parsed 00:00:00 becomes 23:59:59 on the same day, so the reminder covers the whole
            // chosen day.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            date = calendar.getTime();
            return date;
        } catch (ParseException e) {
            // Unparseable input: no date.
        }
        // Empty or unparseable text yields null, and saveReminder then clears the reminder's
        // expiry instead of saving.
        return null;
    }

    /**
     * Either expand or collapse the details depending on whether it was expanded before or not.
     */
    final void toggleDetails() {

        // If the details are shown then hide them.
        if (reminderExpandingContainer.getVisibility() == VISIBLE) {
            collapse(null);
        } else {

            // Show the details.
            expand(null);
        }
    }


    /**
     * Navigate to the url provided when the image banner is clicked
     */
    @OnClick(R.id.reminder_banner_image)
    protected void onBannerClick() {
        // Banner taps without a URL are ignored.
        if (!TextUtils.isEmpty(reminder.getBannerUrl())) {
            IntentUtils.openUrl(activity, reminder.getBannerUrl());
        }
    }

    /**
     * Clicked the set reminder button when there's no reminder set.
     */
    @OnClick(R.id.set_reminder_button)
    protected void onSetReminderClick() {

        // The analytics event is sent before validation, so it also fires for taps with an empty
        // field.
        GAEvent.RemindersMiGarageSetReminderReminderType.send(reminder.getReminderType());
        // If the date field is empty then show an error.
        if (reminderDateEdit.getText() == null || reminderDateEdit.getText().toString().isEmpty()) {
            Toast.makeText(activity, T.migarageAlerts.selectExpiryDate, Toast.LENGTH_SHORT).show();
        } else {

            // Save the reminder.
            saveReminder(setReminderButton, true);
        }
    }

    /**
     * Clicked the reset reminder button to delete the reminder.
     */
    @OnClick(R.id.reminder_reset_button)
    protected void onResetReminderClick() {
        GAEvent.RemindersMiGarageResetReminderReminderType.send(reminder.getReminderType());
        // Make the button not clickable.
        doneReminderButton.setClickable(false);

        // Done stays unclickable during the delete. The reminder reset and list refresh wait until
        // the collapse animation ends.
        RobbinsReminderManager.deleteReminder(reminder, new MGBusinessBackendListener<Void>(activity) {
            @Override
            public void onServerSuccess(Void object) {
                MGAnimListener listener = new DefaultAnimListener() {

                    @Override
                    public void onAnimEnd() {
                        reminder.reset();
                        activity.refreshReminders();
                        doneReminderButton.setClickable(true);
                    }
                };
                collapse(listener);
            }

            @Override
            public void onStart() {
                super.onStart();
                resetReminderButton.startLoadingAnimation();
            }

            @Override
            public void onFailure(MGFailure error) {
                MGAnimListener listener = new DefaultAnimListener() {

                    @Override
                    public void onAnimEnd() {
                        Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                        doneReminderButton.setClickable(true);
                    }
                };
                collapse(listener);
            }

            @Override
            public void onFinish() {
                // The loader stops on both success and failure, since onFinish runs after either.
                resetReminderButton.stopLoadingAnimation();
                super.onFinish();
            }
        });
    }

    /**
     * Clicked the clear button.
     */
    @OnClick(R.id.clear_reminder_button)
    protected void onClearReminderClick() {

        GAEvent.RemindersMiGarageDeleteReminderReminderType.send(reminder.getReminderType());
        // This is reached from the swiped-left state, so both outcomes slide the cover back to
        // centre rather than collapsing.
        RobbinsReminderManager.deleteReminder(reminder, new MGBusinessBackendListener<Void>(activity) {
            @Override
            public void onServerSuccess(Void object) {
                MGAnimListener listener = new DefaultAnimListener() {

                    @Override
                    public void onAnimEnd() {
                        reminder.reset();
                        activity.refreshReminders();
                    }
                };
                slideToCenter(listener);
            }

            @Override
            public void onStart() {
                super.onStart();

                // The clear button is hidden and its loader shown while the request runs. onFinish
                // restores both for either outcome.
                clearReminderButton.setVisibility(View.GONE);
                clearReminderLoader.startLoadingAnimation();
            }

            @Override
            public void onFailure(MGFailure error) {
                MGAnimListener listener = new DefaultAnimListener() {

                    @Override
                    public void onAnimEnd() {
                        Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                    }
                };
                slideToCenter(listener);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                clearReminderButton.setVisibility(View.VISIBLE);
                clearReminderLoader.stopLoadingAnimation();
            }
        });
    }

    /**
     * Clicked the done button.
     */
    @OnClick(R.id.reminder_done_button)
    protected void onDoneReminderClick() {
        // Save the reminder.
        saveReminder(doneReminderButton, false);

    }

    /**
     * Clicked the check button.
     */
    @OnClick(R.id.check_reminder_button)
    protected void onCheckReminderClick() {
    }

    /**
     * Triggered when the user clicks the expiry date field.
     */
    @OnClick(R.id.reminder_date_edit)
    protected void onDateClick() {
        GAEvent.RemindersMiGarageAdjustExpireDateReminderType.send(reminder.getReminderType());
        // When the date is picked a callback will be triggered.
        DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // Only the date fields are set, and the current time of day stays. That is
                // harmless because the text is formatted with dateFormat and later re-parsed to
                // 23:59:59.
                cal.set(year, monthOfYear, dayOfMonth);
                reminderDateEdit.setText(dateFormat.format(cal.getTime()));
            }

        };

        // Create a date picker with the date from the default date or selected date.
        Calendar calendar;
        String dateString = reminderDateEdit.getText().toString();
        // An empty field opens the picker on today's date.
        if (!"".equals(dateString)) {
            calendar = DateFormatter.parseToCalendar(dateFormat, dateString);
        } else {
            calendar = Calendar.getInstance();
        }

        // Calendar.MONTH is zero-based, which is the same as the dialog expects. The minimum set
        // below is now plus 86,399,000 ms (24 h less 1 s), so the earliest selectable day is
        // tomorrow.
        DatePickerDialog dialog = new DatePickerDialog(activity, callback, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Block today and any earlier day.
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() + 86400000L - 1000);

        // Show the date picker.
        dialog.show();
    }

    /**
     * Saves the reminder.
     */
    private void saveReminder(final PhoenixTextViewLoading button, final boolean isNewReminder) {
        // Parse the date to set the time to 23:59:59.
        expiryDate = parseExpiryDate();

        // Reset stays unclickable while saving and is re-enabled after the collapse ends.
        resetReminderButton.setClickable(false);

        // Only save the reminder if the expiry date field is set.
        if (expiryDate != null) {
            // The new date is stored on the reminder before the save request, so the object holds
            // it whatever the save outcome.
            reminder.setExpiryDate(expiryDate);
            RobbinsReminderManager.saveReminder(vehicle, reminder, isNewReminder, new MGBusinessDatabaseListener<Void>(activity) {
                @Override
                public void onDatabaseSuccess(Void object) {
                    final MGAnimListener listener = new DefaultAnimListener() {

                        @Override
                        public void onAnimEnd() {
                            activity.refreshReminders();
                            // Re-enabling happens only after the refresh, at the end of the
                            // collapse animation.
                            resetReminderButton.setClickable(true);
                        }
                    };
                    // collapse animates views, so it is posted to the UI thread from the database
                    // callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            collapse(listener);
                        }
                    });
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // button may be null, so the loading animation is guarded in both onStart and
                    // onFinish.
                    if (button != null) {
                        button.startLoadingAnimation();
                    }
                }

                @Override
                public void onFailure(MGFailure error) {
                    MGAnimListener listener = new DefaultAnimListener() {

                        @Override
                        public void onAnimEnd() {
                            Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                            resetReminderButton.setClickable(true);
                        }
                    };
                    collapse(listener);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (button != null) {
                        button.stopLoadingAnimation();
                    }
                }
            });

        } else {

            // Clear the expiry date because none is set.
            reminder.setExpiryDate(null);
            // With no usable date, nothing is saved: the expiry is cleared on the reminder and the
            // row just collapses.
            collapse(null);
        }

    }

    /**
     * Collapses the other rows that are expanded.
     */
    private void collapseOtherRows() {
        // The row must be attached to a ViewGroup parent when this runs. Siblings of other types
        // are skipped.
        ViewGroup parent = (ViewGroup) this.getParent();

        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof CustomReminderRowView) {
                CustomReminderRowView row = (CustomReminderRowView) parent.getChildAt(i);
                if (row.expanded) {
                    row.collapse(null);
                }
            }
        }
    }

    /**
     * Expands the reminder card to show the details.
     */
    private void expand(MGAnimListener listener) {

        // First collapse other opened rows.
        collapseOtherRows();

        // Find the current row location.
        int[] locations = new int[2];
        this.getLocationOnScreen(locations);
        // The ratio of the row's screen y to the display height is passed to the expand animation.
        // For example, a row at 960 px on a 1920 px screen gives 0.5.
        float currentY = locations[1];

        // Get the height of the screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float maxY = size.y;

        // Hide the divider line.
        dividerLine.setVisibility(GONE);

        // Expand the details relative to the row's position on screen.
        MGAnimUtil.expand(reminderExpandingContainer, 300, scrollContainer, currentY / maxY, listener);

        // expanded is set at once, not at animation end, so dragging is blocked from the moment
        // expansion starts.
        expanded = true;
    }

    /**
     * Collapses the reminder card to hide the details.
     */
    private void collapse(MGAnimListener listener) {

        // Show the divider line.
        dividerLine.setVisibility(dividerVisibility);

        // The collapse animation lasts 300 ms, the same as expand.
        MGAnimUtil.collapse(reminderExpandingContainer, 300, listener);
        expanded = false;
    }

    /**
     * Slides the row to the right.
     */
    private void slideRight(MGAnimListener listener) {
        // All three slides run for 200 ms from the current x. They target +check width, -clear
        // width or 0.
        MGAnimUtil.translateX(reminderMainCover, reminderMainCover.getX(), checkReminderButton.getWidth(), 200, listener);

    }

    /**
     * Slides the row to the left.
     */
    private void slideLeft(MGAnimListener listener) {
        MGAnimUtil.translateX(reminderMainCover, reminderMainCover.getX(), -clearReminderButton.getWidth(), 200, listener);
    }

    /**
     * Return the row to the center.
     */
    private void slideToCenter(MGAnimListener listener) {
        MGAnimUtil.translateX(reminderMainCover, reminderMainCover.getX(), 0, 200, listener);
    }

    /**
     * Default empty listener implementation.
     */
    abstract class DefaultAnimListener implements MGAnimListener {

        /**
         * Subclasses only have to implement onAnimEnd, the one callback the row reacts to.
         */
        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimRepeat() {

        }
    }

}
