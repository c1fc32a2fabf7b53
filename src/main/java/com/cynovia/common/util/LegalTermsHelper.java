package com.cynovia.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.googleanalitics.GAAction;
import com.cynovia.common.util.googleanalitics.GACategory;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.googleanalitics.GATracker;

/**
 * Shows a legal text with links to the terms and conditions and the privacy policy.
 */
public class LegalTermsHelper {

    /**
     * Shows the HTML text in the view with working links. A link whose address names the privacy
     * policy (e.g. href="privacy_policy") opens the privacy policy of the global config, one that
     * names the terms (e.g. href="terms_conditions") opens the terms; both are tracked on the
     * given screen. Any other link goes to the listener or, without one, to the browser.
     *
     * @param activity      The activity that opens the legal screens.
     * @param textView      The view to show the text in.
     * @param html          The text, with links as HTML anchors.
     * @param otherListener Gets the links that are neither terms nor privacy policy; may be null.
     * @param screen        The screen the links are tracked on.
     */
    public static void setHtmlWithLegalTerms(final Activity activity, TextView textView, String html,
                                             final SpannableLinkUtils.UrlClickListener otherListener, final GAScreen screen) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableLinkUtils.attachUrlListeners(textView, new SpannableLinkUtils.UrlClickListener() {
            @Override
            public void onUrlClicked(String url) {
                String lowerUrl = url.toLowerCase();
                Content content = ConfigManager.getGlobalConfig() != null ? ConfigManager.getGlobalConfig().getContent() : null;
                if (lowerUrl.contains("privacy") && content != null && content.getPrivacyPolicy() != null) {
                    GATracker.track(screen, GACategory.Welcome, GAAction.OpenPP, null);
                    LegalTermsActivity.startWithSpanned(activity, T.settingsPrivacy.titlePrivacy, content.getPrivacyPolicy().getSpannedText());
                } else if (lowerUrl.contains("terms") && content != null && content.getTermsAndConditions() != null) {
                    GATracker.track(screen, GACategory.Welcome, GAAction.OpenTC, null);
                    LegalTermsActivity.startWithSpanned(activity, T.settingTermsConditions.titleTermsConditions, content.getTermsAndConditions().getSpannedText());
                } else if (otherListener != null) {
                    otherListener.onUrlClicked(url);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // nothing can open the link
                    }
                }
            }
        });
    }
}
