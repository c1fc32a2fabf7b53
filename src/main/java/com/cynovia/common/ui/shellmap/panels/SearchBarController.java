/*
 * Drives the map screen's search bar: it slides the bar open and closed, passes typed text to the
 * activity's SearchFragment and routes button clicks by view id through handleClick. searchClosed
 * records whether the bar is open; openSearch acts only while it is true, and setSearchText sets
 * it back. favouriteMode chooses what the saved-stations button does and which icon it shows. The
 * constructor registers only the focus listener; attachListeners must be called separately for the
 * text, key and touch listeners, and setup fills the hint and cancel label.
 */
package com.cynovia.common.ui.shellmap.panels;

import android.app.Service;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.ResourceIds.AnimIds;
import com.cynovia.common.ResourceIds.DrawableIds;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.ui.debug.BackendInfoActivity;
import com.cynovia.common.ui.holders.SearchBarHolder;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.ShellMapActivity.StationLocatorRightMenu;
import com.cynovia.common.ui.shellmap.animation.TwoViewSlideAnimation;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class SearchBarController {
	private ShellMapActivity activity;
	private SearchBarHolder holder;
	/**
	 * Starts true, so the first openSearch opens the bar.
	 */
	private boolean searchClosed = true;;
	/**
	 * True means the saved-stations button opens the favourites menu; false means it shows the
	 * close icon and a click returns to favourite mode.
	 */
	private boolean favouriteMode = true;

	public SearchBarController(final ShellMapActivity activity){
		this.activity = activity;
		holder = new SearchBarHolder(activity);
		
		//Focus change handler
		holder.inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining and losing focus both go through handleFocusChange.
				handleFocusChange();
			}
		});
	}
	
	public void setup(){
		holder.inputField.setHint(T.stationLocatorSearch.placeholderSearch);
		holder.cancelButton.setText(T.stationLocatorSearch.buttonCancel);
	}

	public void attachListeners() {
		holder.inputField.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText calls also reach this watcher, so text changes start nothing unless the
				// activity reports search as active.
				if(activity.isSearchActive()){
					// Emptied text hides the clear button and brings back the recent searches.
					if(s.length() == 0){
						holder.removeInputButton.setVisibility(View.GONE);
						activity.getSearchFragment().showResultsList(true);
					}
					else{
						String searchString = s.toString();
						// These two phrases, matched ignoring case, are handled before any search:
						// one sets the typeface flag, the other opens the backend info screen, and
						// both finish the activity.
						if(searchString.equalsIgnoreCase("comic sans")){
							//EASTER EGG!!
							PhoenixTypefaceUtils.useComicSans = true;
							activity.finish();
						}
						else if(searchString.equalsIgnoreCase("debug debug")){
							activity.startActivity(new Intent(activity, BackendInfoActivity.class));
							activity.finish();
						}
						else{
							// The adapter switches to predictions only when text goes from empty
							// to non-empty, detected by the clear button being hidden. For
							// example, typing "ab" shows the button and predictions on "a", and
							// "b" only reruns the search.
							if(holder.removeInputButton.getVisibility() == View.GONE){
								holder.removeInputButton.setVisibility(View.VISIBLE);
								activity.getSearchFragment().showResultsList(false);
							}
							// Every non-empty change sends a new prediction query.
							activity.getSearchFragment().searchPredictions(searchString);
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		holder.inputField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the release of enter with non-empty text is consumed: it hides the keyboard
				// and selects the first prediction. The key press and other keys return false so
				// the field handles them normally.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP) && holder.inputField.length() > 0) {
					hideKeyboard();
					activity.getSearchFragment().selectFirstPrediction();
					return true;
				}
				return false;
			}
		});
		
		holder.inputField.setLongClickable(false);
		holder.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// A release more than 10 pixels above or below the press is consumed, so a vertical drag
		// over the field is not handled as a tap. For example, down at y=40 and up at y=55 differ
		// by 15 and are consumed.
		holder.inputField.setOnTouchListener(new View.OnTouchListener(){
			private float downY = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
			    case MotionEvent.ACTION_DOWN:
			    	downY = event.getY();
			    	break;
			    case MotionEvent.ACTION_UP:
			    	if(Math.abs(downY - event.getY()) > 10){
			    		return true;
			    	}
			    	break;
				}
				return false;
			}
			
		});
	}
	
	/**
	 * Closes the bar: it restores the collapsed layouts, marks it closed, sets the text, slides it
	 * down and hides the cursor. onCancelSearch calls this with an empty string.
	 */
	public void setSearchText(String text){
		holder.searchDownLayout.setVisibility(View.VISIBLE);
		holder.searchUpLayout.setVisibility(View.GONE);
		holder.limiterView.setVisibility(View.VISIBLE);
		holder.limiter2View.setVisibility(View.GONE);
		searchClosed = true;
		// setText passes through the TextWatcher, so this text is only searched if the activity
		// still reports search as active.
		holder.inputField.setText(text);
		this.animateSearchBar(false);
		holder.inputField.setCursorVisible(false);
		this.activity.showSearchHintIfNeeded();
	}

	/**
	 * Opening shows the frame and disables the filter when the slide starts. Closing hides the
	 * frame, the keyboard and re-enables the filter only when it ends.
	 */
	private void animateSearchBar(final boolean up){
		AnimationListener listener = new AnimationListener(){
			
			@Override
			public void onAnimationStart(Animation animation) {
				if(up){
					holder.frameLayout.setVisibility(View.VISIBLE);
					SearchBarController.this.activity.setFilterEnabled(false);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(!up){
					holder.frameLayout.setVisibility(View.INVISIBLE);
					hideKeyboard();
					SearchBarController.this.activity.setFilterEnabled(true);
				}
			}
			
		};
		// The heights are read from the activity's layouts at call time, so they are zero if those
		// layouts have not been measured yet.
		TwoViewSlideAnimation animation = new TwoViewSlideAnimation(holder.searchBar, holder.frameLayout, 300, SearchBarController.this.activity.getSearchBarLayout().getHeight(),
				SearchBarController.this.activity.getTopBarLayout().getHeight(), listener, up);
		// Any slide still attached is cleared first so two slides do not overlap on the bar.
		holder.searchBar.clearAnimation();
		holder.searchBar.setAnimation(animation);
	}

	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(holder.inputField.getWindowToken(), 0);
	}

	public RelativeLayout getTopView(){
		return holder.searchBar;
	}

	public FrameLayout getBottomView(){
		return holder.frameLayout;
	}

	public PhoenixEditText getSearchInput(){
		return holder.inputField;
	}

	public ImageView getSearchButton(){
		return holder.listViewButton;
	}

	/**
	 * The searchClosed guard keeps repeated taps or focus changes on an open bar from resending
	 * the event or restarting the slide.
	 */
	public void openSearch(){
		if(searchClosed){
			if(AppConfigLoader.app == PhoenixApp.MOTORIST)
				GAEvent.StationLocatorStationLocatorOpenSearch.send();
			else
				GAEvent.WhereToBuySearchWhereToBuyOpenSearch.send();
			holder.searchUpLayout.setVisibility(View.VISIBLE);
			holder.searchDownLayout.setVisibility(View.GONE);
			holder.limiter2View.setVisibility(View.VISIBLE);
			holder.limiterView.setVisibility(View.GONE);
			searchClosed = false;
			activity.getSearchFragment();
			this.animateSearchBar(true);
			holder.inputField.setCursorVisible(true);
		}
	}

	/**
	 * True shows the favourite icon and clears the text; false shows the close icon and keeps the
	 * text.
	 */
	public void setSearchVisible(boolean state){
		favouriteMode = state;
		holder.savedStationsButton.setImageResource(state ? DrawableIds.favorite_searchbar_icon : DrawableIds.close_searchbar_icon);
		if(state)holder.inputField.setText("");
	}

	/**
	 * Starts the loader spin only when no animation is attached, so repeated calls do not restart
	 * it; restore detaches it.
	 */
	public void reset(){
		if(holder.searchIcon.getAnimation() == null){
			holder.searchIcon.setImageResource(DrawableIds.loader_icon_aa);
			holder.searchIcon.clearAnimation();
			holder.searchIcon.startAnimation(AnimationUtils.loadAnimation(activity, AnimIds.anim_loader));
		}
	}

	/**
	 * Stops the loader and shows the inactive search icon.
	 */
	public void restore(){
		holder.searchIcon.clearAnimation();
		// Detaching the animation lets reset's null check pass again.
		holder.searchIcon.setAnimation(null);
		holder.searchIcon.setImageResource(DrawableIds.search_icon_inactive);
	}

	/**
	 * The cursor is hidden whether input is enabled or disabled.
	 */
	public void setInputEnabled(boolean enable){
		holder.inputField.setEnabled(enable);
		holder.inputField.setCursorVisible(false);
		holder.savedStationsButton.setEnabled(enable);
		holder.listViewButton.setEnabled(enable);
	}
	
	public void onInputClicked() {
		openSearch();
	}
	/**
	 * Acts only while the panel is collapsed; if the activity's focused flag is set, this change
	 * only clears the flag instead of opening search.
	 */
	public void handleFocusChange(){
		if(activity.isPanelCollapsed()){
			if(!activity.isSearchFocused()){
				openSearch();
			}
			else
				activity.setSearchFocused(false);
		}
	}
	
	/**
	 * The analytics event goes first, then setSearchText with an empty string clears and closes
	 * the bar.
	 */
	public void onCancelSearch(){
		if(AppConfigLoader.app == PhoenixApp.MOTORIST)
			GAEvent.StationLocatorSearchStationLocatorCancelSearch.send();
		else
			GAEvent.WhereToBuySearchWhereToBuyCancelSearch.send();
		this.setSearchText("");
	}
	
	/**
	 * In favourite mode the favourites menu opens; otherwise the hint and location updates restart
	 * and the button returns to favourite mode.
	 */
	public void onSavedStationsClicked() {
		if(favouriteMode){
			activity.showRightMenu(StationLocatorRightMenu.FAVOURITE);
		}
		else{
			activity.showSearchHintIfNeeded();
			activity.startLocationUpdates();
			this.setSearchVisible(true);
		}
	}
	
	public void onListViewClicked() {
		activity.showRightMenu(StationLocatorRightMenu.RESULTS);
	}
	
	/**
	 * Clearing the text reaches the TextWatcher too. The steps after it hide the button and show
	 * recent searches even when search is not active.
	 */
	public void onRemoveInputClicked() {
		if(AppConfigLoader.app == PhoenixApp.MOTORIST)
			GAEvent.StationLocatorSearchStationLocatorClearSearchField.send();
		else
			GAEvent.WhereToBuySearchWhereToBuyClearSearchField.send();
		holder.inputField.setText("");
		holder.removeInputButton.setVisibility(View.GONE);
		activity.getSearchFragment().showResultsList(true);
	}
	
	/**
	 * Handles clicks from this view
	 * @param id id of the clicked view
	 * @return true if the click was handled
	 */
	public boolean handleClick(int id){
		if(id == ResourceIds.AppResourceIds.searchinputField) {
			onInputClicked();
		} else if(id == ResourceIds.AppResourceIds.cancelButton){
			onCancelSearch();
		} else if(id == ResourceIds.AppResourceIds.savedStationsButton) {//changes between favourites and close icon
			onSavedStationsClicked();
		} else if(id == ResourceIds.AppResourceIds.listviewButton) {
			onListViewClicked();
		} else if(id == ResourceIds.AppResourceIds.removeSearchInputButton) {//Removes the text in the search field
			onRemoveInputClicked();
		}
		else{
			return false;
		}
		return true;
	}
}
