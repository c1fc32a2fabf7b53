/*
 * Shows the community "what's about" page: a header image whose URL comes from the community part
 * of the local configuration, and a numbered list of questions loaded through CommunityBusiness.
 * Each question is inflated from a row layout and appended to a container in list order.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.model.community.WhatsAboutQuestion;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

/**
 * Simply shows the whats about page
 */
public class CommunityWhatsAboutActivity extends BaseActionBarActivity {

    /**
     * Public and static so a caller can match this value in onActivityResult; launch passes it to
     * startActivityForResult.
     */
    public static int requestCode = 17767;
    private ViewGroup questionsContainer;
    private PhoenixImageView whatsAboutImage;

    public static void launch(Activity activity) {

        Intent intent = new Intent(activity, CommunityWhatsAboutActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {

        super.handleCreate(savedInstanceState);
        setTitleAndSubtitle(T.communityReadMore.actionbarTitle, T.communityReadMore.actionbarSubtitle);

        questionsContainer = (ViewGroup) findViewById(R.id.questions_container);
        whatsAboutImage = (PhoenixImageView) findViewById(R.id.whats_about_image);
        // The image URL is read from the community section of UserSession's local configuration.
        whatsAboutImage.loadImage(R.drawable.dashboard_card_loading_beta, UserSession.getLocalConfig().getCommunity().getImageUrl());

        CommunityBusiness.loadWhatsAboutQuestions(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object model) {

                onQuestionsLoaded((List<WhatsAboutQuestion>) model);
            }

            public void onQuestionsLoaded(List<WhatsAboutQuestion> object){
                // Rows are added in list order. The number is the question's index plus one, so
                // the third question shows "3".
                for (WhatsAboutQuestion whatsAboutQuestion : object) {
                    // The row is inflated without a parent and attached by the addView call at the
                    // end of the loop.
                    View v = getLayoutInflater().inflate(R.layout.layout_whats_about, null, false);
                    MGTextView number = (MGTextView) v.findViewById(R.id.whats_about_question_number);
                    MGTextView title = (MGTextView) v.findViewById(R.id.whats_about_question_title);
                    MGTextView subtitle = (MGTextView) v.findViewById(R.id.whats_about_question_subtitle);
                    number.setText(String.valueOf(object.indexOf(whatsAboutQuestion) + 1));
                    title.setText(whatsAboutQuestion.getTitle());
                    subtitle.setText(whatsAboutQuestion.getDescription());
                    questionsContainer.addView(v);
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_whats_about;
    }


}
