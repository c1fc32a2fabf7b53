/*
 * A home card that a subclass fills in by supplying strings through the abstract getters.
 * onCreateView inflates the warranty-card layout and sets the title, subtitle and image URL once
 * for each view it creates. A tap on the card container opens SimpleWebViewActivity with the
 * subclass's web title, URL and error message. onVisible and onRefresh do nothing, so the content
 * shown only changes when the view is created again.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.ui.views.WarrantyCardViews;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.sitibv.lubematch.R;

public abstract class BaseWebCardFragment extends BaseHomeCard implements View.OnClickListener {
    /**
     * Assigned in onCreateView, so it is null until the view exists.
     */
    WarrantyCardViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_for_warranty, container, false);
        views = new WarrantyCardViews(view);

        views.titleView.setText(getTitle());
        views.textView.setText(getSubtitle());
        // The fragment is its own listener, and onClick checks the id so that only the card
        // container opens the page.
        views.container.setOnClickListener(this);

        views.image.setImageUrl(getImageUrl());
        return view;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_for_warranty_container) {
            // The getters run at tap time, so a subclass that reads them from changing state
            // passes its current values.
            SimpleWebViewActivity.start(getActivity(), getWebTitle(), null, getWebUrl(), getErrorMessage());
        }
    }

    @Override
    protected abstract CvpEnum getCardType();

    protected abstract String getTitle();

    protected abstract String getSubtitle();

    protected abstract String getImageUrl();

    protected abstract String getWebTitle();

    protected abstract String getWebUrl();

    protected abstract String getErrorMessage();
}
