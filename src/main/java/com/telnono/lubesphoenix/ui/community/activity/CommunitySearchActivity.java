/*
 * Runs a topic search screen in which the text field decides which fragment fills the shared
 * container. While the trimmed text is empty, the highlighted-topics fragment is shown. The first
 * non-blank text replaces it with a search fragment pushed on the back stack, and later typing
 * updates that same fragment in place. Clearing the text pops the back stack and drops the
 * reference, so the next search builds a fresh fragment. Three public helpers switch the loader
 * and empty-result views, and a no-internet banner is set on resume and then follows the network
 * callbacks.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.lubesphoenix.ui.community.fragment.CommunityTopicSearchFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityTopicsFragment;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.Locale;

/**
 * Search for community topics
 */
public class CommunitySearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText searchInput;
    private ImageView clearButton;
    private MGTextView cancelButton;
    private ViewGroup loaderView;
    private ViewGroup emptyView;
    private MGTextView noResultsText;
    private CommunityTopicSearchFragment searchFragment;
    private CommunityTopicsFragment highlightedFragment;
    private LinearLayout noInternetWarning;
    private MGTextView noInternetTitle;
    private MGTextView noInternetText;

    /**
     * Sends the search analytics event before opening the screen; the caller receives request code
     * 898 in onActivityResult when this screen finishes.
     */
    public static void launch(Activity activity) {

        GAEvent.CommunityCommunitySearch.send();

        Intent intent = new Intent(activity, CommunitySearchActivity.class);
        activity.startActivityForResult(intent, 898);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setContentView(R.layout.activity_community_search);

        searchInput = (EditText) findViewById(R.id.search_input_field);
        searchInput.setHint(T.communitySearch.searchFieldHint);
        clearButton = (ImageView) findViewById(R.id.search_input_field_clear);
        clearButton.setOnClickListener(this);
        loaderView = (ViewGroup) findViewById(R.id.loader);
        emptyView = (ViewGroup) findViewById(R.id.empty);
        noResultsText = (MGTextView) findViewById(R.id.no_results_found_text);
        noResultsText.setText(T.stationLocatorSearch.noResultSearch);
        // Both overlays start hidden, so the screen shows only the container until a search runs.
        hideEmptyAndLoader();
        cancelButton = (MGTextView) findViewById(R.id.cancel_search_button);
        // Upper-casing with Locale.US keeps the button label's case mapping the same whatever the
        // device language is.
        cancelButton.setText(T.communityFeed.cancelButton.toUpperCase(Locale.US));

        // highlighted topics are shown until a search is entered
        highlightedFragment = (CommunityTopicsFragment) getFragmentManager().findFragmentByTag("higlighted_tag");
        // The lookup by tag comes first because a recreated activity may already have the fragment
        // restored by the fragment manager; adding it again would stack a second copy. The tag
        // string must match the one used in add below.
        if (highlightedFragment == null) {
            highlightedFragment = new CommunityTopicsFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, highlightedFragment, "higlighted_tag").commit();
        }

        cancelButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);

        noInternetWarning = (LinearLayout) findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView) findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView) findViewById(R.id.no_internet_text);

        noInternetWarning.setOnClickListener(this);
        noInternetTitle.setText(T.generalAlerts.alertNoInternet);
        noInternetText.setText(T.communityFeed.noInternetText);
    }

    @Override
    public void handleResume(){
        super.handleResume();
        // Resume re-reads connectivity so the banner is right each time the screen returns to the
        // front; the two callbacks below keep it current afterwards.
        if(MGNetworkUtil.isNetworkAvailable()){
            noInternetWarning.setVisibility(View.GONE);
        }
        else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    // Keeps the no-internet warning in step with connectivity while the screen is open. BaseActivity
    // adds this screen as network listener and removes it at destroy.
    @Override
    public void onNetworkUnavailable() {
        noInternetWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkAvailable() {
        noInternetWarning.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_search_button) {
            cancelSearch();
        } else if (v.getId() == R.id.search_input_field_clear) {
            // Emptying the field fires onTextChanged with empty text, which pops the search
            // fragment and brings back the highlighted topics.
            searchInput.setText("");
            hideEmptyAndLoader();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so input of only spaces, such as "   ", counts as empty and takes
        // the clearing branch below.
        String search = null;
        if (s != null) {
            search = s.toString().trim();
        }
        // change view accordingly
        if (search != null && search.length() > 0) {
            // Only the first non-blank text creates the fragment and back-stack entry; for
            // example, typing "oil" creates it on "o" and calls updateSearch for "oi" and "oil".
            if (searchFragment == null){
                searchFragment = CommunityTopicSearchFragment.newInstance(search);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_in_up, R.animator.slide_out_down)
                        .replace(R.id.fragment_container, searchFragment, "search_tag")
                        .addToBackStack(null)
                        .commit();
            } else {
                searchFragment.updateSearch(search);
            }
        } else if (s != null && search.length() == 0) {
            // Setting searchFragment to null makes the next typed text create a new fragment, and
            // popBackStack undoes the replace so the highlighted fragment returns.
            hideEmptyAndLoader();
            searchFragment = null;
            getFragmentManager().popBackStack();
        }
    }

    /**
     * After finish, the text is still cleared, which runs onTextChanged and pops any search
     * fragment while the screen closes.
     */
    private void cancelSearch() {
        GAEvent.CommunityCommunityCancelSearch.send();
        finish();
        searchInput.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onBackPressed() {
        // replace removes the highlighted fragment while a search is shown, so isAdded is true
        // only on the plain screen, where Back leaves. Otherwise Back clears the field, which pops
        // the search fragment through onTextChanged.
        if (highlightedFragment.isAdded()){
            cancelSearch();
        } else {
            searchInput.setText("");
        }
    }

    /**
     * Each of the three helpers sets both views, so at most one of the empty view and the loader
     * is visible at a time.
     */
    public void hideEmptyAndLoader() {
        emptyView.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
    }

    public void showLoader() {
        emptyView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
    }
}
