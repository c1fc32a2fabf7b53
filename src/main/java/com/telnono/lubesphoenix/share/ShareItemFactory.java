package com.telnono.lubesphoenix.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.util.ShareHelper;
import com.cynovia.sitibv.lubematch.R;

import java.io.File;

/**
 * Builds the items that the share chooser hands to its channels (mail, message, Twitter,
 * Facebook). Texts come from the CMS translations, links from the market's share URLs; a part
 * that is missing is left out.
 */
public class ShareItemFactory {

    /**
     * Recommends the app itself.
     *
     * @param activity The calling activity.
     * @return The item.
     */
    public static ShareItem buildAppShareItem(Activity activity) {
        String appUrl = ShareHelper.getAppShareUrl();
        ShareItem item = new ShareItem();
        item.setSubject(T.social.mailSubject);
        item.setTextbody(join(" ", T.social.appShareMessage, appUrl));
        item.setHtmlbody(html(T.social.appShareMail, appUrl));
        item.setTwitterBody(join(" ", T.social.appShareTwitter, ShareHelper.getTwitterShareUrl()));
        item.setFacebookTitle(activity.getString(R.string.app_name));
        item.setFacebookContent(T.social.appShareFacebook);
        item.setLink(ShareHelper.getFacebookShareUrl());
        return item;
    }

    /**
     * Shares a store of the where-to-buy list, with its picture when it has been loaded.
     *
     * @param station The store.
     * @param image   The store's picture, or null.
     * @return The item.
     */
    public static ShareItem buildStationShareItem(Station station, Bitmap image) {
        String place = join(", ", station.getName(), station.getAddress());
        ShareItem item = new ShareItem();
        item.setSubject(station.getName());
        item.setTextbody(join("\n", T.social.stationLocatorShareMessage, place, ShareHelper.getAppShareUrl()));
        item.setHtmlbody(html(join("<br/>", T.social.stationLocatorShareMail, place), ShareHelper.getAppShareUrl()));
        item.setTwitterBody(join(" ", T.social.stationLocatorShareTwitter, place, ShareHelper.getTwitterShareUrl()));
        item.setFacebookTitle(station.getName());
        item.setFacebookContent(join("\n", T.social.stationLocatorShareFacebook, place));
        item.setLink(ShareHelper.getFacebookShareUrl());
        item.setImageAttachement(image);
        return item;
    }

    /**
     * Shares the recommendation summary: the PDF file as attachment and its URL as text.
     *
     * @param text The URL of the summary.
     * @param file The downloaded summary, or null when it is not there yet.
     * @return The item.
     */
    public static ShareItem buildPdfShareItem(String text, File file) {
        ShareItem item = new ShareItem();
        item.setSubject(T.social.mailSubject);
        item.setTextbody(text);
        item.setHtmlbody(html(T.social.mailText, text));
        item.setTwitterBody(join(" ", T.social.twitterText, text));
        item.setFacebookTitle(T.social.mailSubject);
        item.setFacebookContent(T.social.facebookText);
        item.setLink(text);
        item.setFileAttachement(file);
        return item;
    }

    /**
     * Shares a community post: its caption and tags, its link, and its picture as attachment. The
     * picture is downloaded first, so the item reaches the listener later, on the main thread;
     * when the picture cannot be had, the item goes without it.
     *
     * @param post     The post.
     * @param listener Gets the item.
     */
    public static void buildCommunityPostItem(final CommunityPost post, final ShareItemListener listener) {
        final ShareItem item = new ShareItem();
        String caption = post.getCaption();
        item.setSubject(caption);
        item.setTextbody(join("\n", caption, post.getFormattedTags(), post.getPostLink()));
        item.setHtmlbody(html(join("<br/>", caption, post.getFormattedTags()), post.getPostLink()));
        item.setTwitterBody(join(" ", caption, post.getPostLink()));
        item.setFacebookTitle(caption);
        item.setFacebookContent(post.getFormattedTags());
        item.setLink(post.getPostLink());
        item.setFacebookPicture(post.getImage());

        if (post.getImage() == null || post.getImage().isEmpty()) {
            listener.onShareItemReady(item);
            return;
        }
        MGVolley.getBitmap(post.getImage(), new MGServiceSyncListener<Bitmap>() {
            @Override
            public void onSuccessUi(Bitmap image) {
                item.setImageAttachement(image);
                listener.onShareItemReady(item);
            }

            @Override
            public void onFailure(MGFailure failure) {
                listener.onShareItemReady(item);
            }
        });
    }

    /**
     * Joins the parts that are not null or empty with the separator.
     */
    private static String join(String separator, String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(part);
            }
        }
        return result.toString();
    }

    /**
     * The mail body: the text, then the link as an anchor when there is one.
     */
    private static String html(String text, String link) {
        String anchor = link == null || link.isEmpty() ? "" : String.format("<br/><a href=\"%s\">%s</a>", link, link);
        return String.format("<html>%s%s</html>", text != null ? text : "", anchor);
    }
}
