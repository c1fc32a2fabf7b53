/*
 * Shows a screen that promotes the motorist app and sends the user to the app store to get it. On
 * create it fills a container with the three numbered sections from getSections, sets texts from
 * T.getMotoristApp and an image from the local config, and sets the get-the-app layout's click
 * listener to this activity. A tap goes through onClick and onGetAppClicked to openPlayStore.
 * openPlayStore asks getPlayStoreUrl for a store URL, taken from the configured list of other apps
 * or from a built-in default.
 */
package com.telnono.lubesphoenix.ui.motorist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixLinearLayout;
import com.cynovia.common.model.global.MotoristSection;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MotoristDownloadAppActivity extends BaseActionBarActivity implements View.OnClickListener
{
    //region Members
    /**
     * The button to download the app.
     */
    private PhoenixLinearLayout getTheAppLayout;
    //endregion

    //region Initialize View
    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, MotoristDownloadAppActivity.class);
        // The screen is started for a result with request code 777, so the caller gets it back in
        // onActivityResult; this class sets no result itself.
        activity.startActivityForResult(intent, 777);
    }

    @Override
    protected void handleCreate(final Bundle savedInstanceState)
    {
        super.handleCreate(savedInstanceState);
        setScreenTitle(T.getMotoristApp.actionbarTitle);

        //Add the questions in the container.
        ViewGroup questionsContainer = (ViewGroup) findViewById(R.id.questions_container);
        // One row is added per section, in list order, so the rows read 1, 2 and 3; getSections
        // builds a new list on each call.
        for (MotoristSection motoristSection : getSections())
        {
            // The row is inflated with a null parent and attachToRoot false, so it is not attached
            // until addView below, and the layout_ attributes on its root element are not applied.
            View itemView = getLayoutInflater().inflate(R.layout.layout_whats_about, null, false);
            MGTextView number = (MGTextView) itemView.findViewById(R.id.whats_about_question_number);
            MGTextView title = (MGTextView) itemView.findViewById(R.id.whats_about_question_title);
            MGTextView subtitle = (MGTextView) itemView.findViewById(R.id.whats_about_question_subtitle);

            number.setText(String.valueOf(motoristSection.getId()));
            title.setText(motoristSection.getName());
            subtitle.setText(motoristSection.getDescription());
            questionsContainer.addView(itemView);
        }

        //Load the buttons and images.
        getTheAppLayout = (PhoenixLinearLayout) findViewById(R.id.get_the_app);
        MGTextView textTop = (MGTextView) findViewById(R.id.continue_button_top);
        MGTextView textBottom = (MGTextView) findViewById(R.id.continue_button_bottom);
        MGTextView imageTextTop = (MGTextView) findViewById(R.id.image_top_text);
        MGTextView imageTextMiddle = (MGTextView) findViewById(R.id.image_middle_text);
        MGTextView imageTextBottom = (MGTextView) findViewById(R.id.image_bottom_text);
        PhoenixImageView image = (PhoenixImageView) findViewById(R.id.image);

        //Set Texts.
        textTop.setText(T.getMotoristApp.titleGetAppButton);
        textBottom.setText(T.getMotoristApp.subtitleGetAppButton);
        imageTextTop.setText(T.getMotoristApp.titleShell);
        imageTextMiddle.setText(T.getMotoristApp.subtitleShell);
        imageTextBottom.setText(T.getMotoristApp.downloadText);

        //Set the image.
        image.setImageUrl(UserSession.getLocalConfig().getMotorist().getSmallImageUrl());

        //Add the click listeners.
        getTheAppLayout.setOnClickListener(this);
    }
    //endregion

    //region On Click
    @Override
    public void onClick(View v)
    {
        // Only the get-the-app layout is given this listener, so any other id does nothing.
        if (v.getId() == R.id.get_the_app)
        {
            onGetAppClicked();
        }
    }

    protected void onGetAppClicked()
    {
        // disableTouchFor(1000) is called on the layout before the store launch, so it stops
        // taking touches for that span while the store opens.
        getTheAppLayout.disableTouchFor(1000);
        openPlayStore();
    }
    //endregion

    //region PlayStore

    /**
     * Opens the google play store on the corresponding application.
     */
    protected void openPlayStore()
    {
        try
        {
            //Try opening the app on the play store.
            String url = getPlayStoreUrl().replace("https://market.android.com/", "");
            // If no app handles the market scheme, ActivityNotFoundException is thrown and the
            // catch opens the unchanged URL through the web view intent; a failure there is not
            // caught.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + url)));
        }
        catch (ActivityNotFoundException e)
        {
            //If we capture the error we open the play store in a Browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl())));
        }
    }

    /**
     * Gets the playstore URL depending on the information provided from the server.
     *
     * @return The play store url of the motorist app, or the default motorist url if the server does not provide one.
     */
    private String getPlayStoreUrl()
    {
        // A null or empty list of other apps goes straight to the built-in default.
        if (ConfigManager.getLocalConfig().getOtherShellApps() != null && !ConfigManager.getLocalConfig().getOtherShellApps().isEmpty())
        {
            Iterator<ShellApp> iterator = ConfigManager.getLocalConfig().getOtherShellApps().iterator();
            while (iterator.hasNext())
            {
                ShellApp app = iterator.next();
                // The first app whose name, lower-cased with Locale.US so the match does not
                // depend on the device locale, contains motorist wins, and any later matches are
                // ignored.
                if (app.getName().toLowerCase(Locale.US).contains("motorist"))
                {
                    Log.d("MotoristDownloadAppActivity", app.getGooglePlay());
                    return app.getGooglePlay();
                }
            }
        }

        // This is reached when the list is missing or empty, or when no name matches.
        Log.d("MotoristDownloadAppActivity", "https://market.android.com/details?id=com.cynovia.sitibv.motorist");
        return "https://market.android.com/details?id=com.cynovia.sitibv.motorist";
    }
    //endregion

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_motorist_no_installed;
    }

    /**
     * Get a list of sections.
     *
     * @return a list of motorist sections.
     */
    public static List<MotoristSection> getSections()
    {
        // The texts are read from T at call time, and the ids 1, 2 and 3 are what handleCreate
        // shows as row numbers.
        List<MotoristSection> sectionList = new ArrayList<>();
        MotoristSection section = new MotoristSection();
        section.setId(1);
        section.setLocalizedName(T.getMotoristApp.titleOne);
        section.setDescription(T.getMotoristApp.textOne);

        MotoristSection section2 = new MotoristSection();
        section2.setId(2);
        section2.setLocalizedName(T.getMotoristApp.titleTwo);
        section2.setDescription(T.getMotoristApp.textTwo);

        MotoristSection section3 = new MotoristSection();
        section3.setId(3);
        section3.setLocalizedName(T.getMotoristApp.titleThree);
        section3.setDescription(T.getMotoristApp.textThree);

        sectionList.add(section);
        sectionList.add(section2);
        sectionList.add(section3);
        return sectionList;
    }
}
