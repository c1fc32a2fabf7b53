package com.cynovia.common.ui.home.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * This represents the tell shell card
 */
public class TellShellCard extends BaseHomeCard implements View.OnClickListener{

    /**
     * The icon for tell shell
     */
    protected MGTextView tellShellIcon;
    /**
     * The view for title container
     */
    protected LinearLayout titleContainer;
    /**
     * The card title
     */
    protected MGTextView cardTitle;
    /**
     * The text for card
     */
    protected MGTextView cardText;
    /**
     * The image at top of the card
     */
    protected RelativeLayout imageContainer;

    /**
     * Texts are fixed at creation; the title and the image are the only tap targets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_card_for_tellshell, container, false);

        // get the reference to the views
        tellShellIcon = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.tell_shell_card_icon_text);
        titleContainer = (LinearLayout) view.findViewById(ResourceIds.AppResourceIds.card_title_container);
        cardTitle = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.card_title_view);
        cardText = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.card_text_view);
        imageContainer = (RelativeLayout) view.findViewById(ResourceIds.AppResourceIds.card_image_container);

        // and set them up
        cardTitle.setText(T.dashboardCards.titleCardTellShell);
        cardText.setText(T.dashboardCards.subtitleCardTellShell);
        tellShellIcon.setText(T.dashboardCards.textCardTellShellImage);
        // listen for taps on the title and the image
        titleContainer.setOnClickListener(this);
        imageContainer.setOnClickListener(this);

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
       // Both targets open the same TellShell screen; the only difference is the analytics event
       // each sends.
       if(v.getId() == ResourceIds.AppResourceIds.card_title_container) {
           onTitleClicked();
       } else if (v.getId() == ResourceIds.AppResourceIds.card_image_container) {
           onImageClicked();
       }
    }


    /**
     * This is fired when the title is tapped to open the tell shell screen
     */
    public void onTitleClicked() {
        GAEvent.DashboardTellShellClickCardSubtitle.send();
        homeActivity.openMainScreen(CvpEnum.TellShell);
    }

    /**
     * This is fired when the image in the card is tapped to open the tell shell screen
     */
    public void onImageClicked() {
        GAEvent.DashboardTellShellClickCardImage.send();
        homeActivity.openMainScreen(CvpEnum.TellShell);
    }

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.TellShell;
    }

}
