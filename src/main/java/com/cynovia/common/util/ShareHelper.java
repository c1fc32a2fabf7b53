/*
 * Builds the ShareItem for a news entry, giving each channel its own text: subject, plain text,
 * HTML, a length-capped Twitter post and Facebook fields. The URLs are read from the local config
 * each time they are built. createShareItem is the only public builder. The share URL getters
 * return null when their config section is absent, while getWebsiteUrl falls back to an empty
 * string.
 */
package com.cynovia.common.util;

import android.text.Html;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;

public class ShareHelper {

	private static String titleOf(AbstractNews news) {
		return news.getTitle();
	}

	private static String htmlBodyOf(AbstractNews news) {
		String appShareUrl = getAppShareUrl();
		// Each optional part carries its own line breaks, so a missing share URL or video adds no
		// empty lines.
		String urlStr = appShareUrl == null || appShareUrl.isEmpty() ? "" : String.format("<br/>%s", appShareUrl);
		String strVideo = (news.getVideoUrl() != null && !news.getVideoUrl().isEmpty()) ? String.format("<br/><br/>%s", news.getVideoUrl()) : "";
		return String.format("<html>%s%s%s<br/>%s<br/>%s</html>",
				news.getMainText(), strVideo, urlStr, ShareHelper.getWebsiteUrl(), getShareTagline());
	}

	private static String getShareTagline() {
		return T.social.appShareMotorist;
	}

	private static String textBodyOf(AbstractNews news) {
		return String.format("%s\n%s", news.getTitle(), getWebsiteUrl());
	}

	private static String twitterBodyOf (AbstractNews news) {
		String body = String.format("%s. %s", news.getTitle(), Html.fromHtml(news.getMainText()).toString().replaceAll("\n", " ").replaceAll("\"", "'"));

		// Caps the text at 80 characters: a 120-character body keeps its first 79 characters and
		// gains "…", and the Twitter URL is appended after that.
		if (body.length() > 80)
			body = body.substring(0, 79) + "…";

		return String.format("%s %s", body, getTwitterShareUrl());
	}

	private static String facebookTitleOf(AbstractNews news) {
		return news.getTitle();
	}

	private static String plainTextOf(AbstractNews news) {
		return Html.fromHtml(news.getMainText()).toString().replaceAll("\n", " ").replaceAll("\"", "'");
	}

	private static String imageUrlOf (AbstractNews news) {
		return news.getMainImageSrc();
	}

	public static String getWebsiteUrl() {
		String website = ConfigManager.getLocalConfig().getShellWebsite();
		// Does not return null, so the result can be formatted straight into the text bodies.
		return website == null || website.isEmpty() ? "" : website;
	}

	public static ShareItem createShareItem(AbstractNews news) {
		ShareItem item = new ShareItem();
		item.setSubject(titleOf(news));
		item.setTextbody(textBodyOf(news));
		item.setHtmlbody(htmlBodyOf(news));
		item.setTwitterBody(twitterBodyOf(news));
		item.setFacebookTitle(facebookTitleOf(news));
		// The Facebook content is the share URL, the home URL and the plain text, each on its own
		// line.
		item.setFacebookContent(getFacebookShareUrl() + "\n " + ConfigManager.getLocalConfig().getFacebookShare().getHomeUrl() + "\n " + plainTextOf(news));
		item.setLink(getFacebookShareUrl());
		item.setFacebookPicture(imageUrlOf(news));

		return item;
	}

	public static String getAppShareUrl() {
		return ConfigManager.getLocalConfig().getAppShare() != null ? ConfigManager.getLocalConfig().getAppShare().getUrl() : null;
	}

	public static String getTwitterShareUrl() {
		return ConfigManager.getLocalConfig().getTwitterShare() != null ? ConfigManager.getLocalConfig().getTwitterShare().getUrl() : null;
	}

	public static String getFacebookShareUrl() {
		return ConfigManager.getLocalConfig().getFacebookShare() != null ? ConfigManager.getLocalConfig().getFacebookShare().getUrl() : null;
	}

}
