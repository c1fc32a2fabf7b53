/*
 * Shows one news or product item, passed in the intent extras under "selected_news_or_product",
 * with its image, title, date, HTML content and a play icon for media items. The item is read once
 * in handleCreate, and its views are filled then and again on each resume. A transparent cover
 * sized to the image catches taps and starts the YouTube clip when the network is up. Network
 * callbacks show or hide the no-internet header, and sharing also sends an analytics event.
 * Subclasses supply the share item, the bar title and the onContentAdded hook.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.YoutubeUtils;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;

public abstract class NewsAndPromotionsDetailsActivity extends BaseShareActionBarActivity implements View.OnClickListener {

    private PhoenixImageView image;

    private ImageView playIconView;

    private MGTextView dateText;

    private MGTextView titleText;

    private MGTextView contentText;

    /**
     * Overlay above the image that receives taps for video playback; its height follows the image
     * and populateNews decides whether it is clickable.
     */
    private View transparentCover;

    /**
     * Stays null when the intent has no extras; every method that reads it checks for null first.
     */
    protected AbstractNews newsItem;

    @Override
    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_news_details;
    }

    @Override
    protected void handleCreate(Bundle bundle) {
        super.handleCreate(bundle);
        image = (PhoenixImageView) findViewById(ResourceIds.AppResourceIds.news_details_image);
        playIconView = (ImageView) findViewById(ResourceIds.AppResourceIds.news_details_play_icon_view);
        dateText = (MGTextView) findViewById(ResourceIds.AppResourceIds.news_details_date);
        titleText = (MGTextView) findViewById(ResourceIds.AppResourceIds.news_details_title);
        contentText = (MGTextView) findViewById(ResourceIds.AppResourceIds.news_details_content);
        transparentCover = findViewById(ResourceIds.AppResourceIds.transparent_cover_view);
        transparentCover.setOnClickListener(this);
        // The image's height is known only after layout, so the cover's height is copied in a
        // global-layout callback rather than read directly here.
        ViewUtils.runOnGlobalLayout(image, new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = transparentCover.getLayoutParams();
                lp.height = image.getHeight();
                transparentCover.setLayoutParams(lp);
            }
        });
        // Without extras, newsItem stays null and the views keep their layout defaults.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            newsItem = (AbstractNews) bundle1.get("selected_news_or_product");
            populateNews();
        }
        // LinkMovementMethod makes the links inside the HTML content respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Called whether or not an item was found in the extras.
        onContentAdded();
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        populateNews();
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        NoInternetViews.showNoInternetHeader(this, findViewById(android.R.id.content));
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        NoInternetViews.hideNoInternet(findViewById(android.R.id.content));
    }

    private void populateNews() {
        if (newsItem != null) {
            titleView.setText(getNewsTitle());
            titleText.setText(newsItem.getTitle());
            contentText.setHtmlLinkedText(newsItem.getMainText());
            image.setErrorImageResIdAndDefault(ResourceIds.DrawableIds.placeholder, ResourceIds.DrawableIds.placeholder);
            image.setImageUrl(newsItem.getMainImageSrc());
            playIconView.setVisibility(newsItem.isMedia() ? View.VISIBLE : View.INVISIBLE);
            // Products hide the date with INVISIBLE, so its space is kept; the text is still set
            // either way.
            dateText.setVisibility(newsItem.isProduct() ? View.INVISIBLE : View.VISIBLE);
            dateText.setText(DateFormatter.formatDate(newsItem.getArticleDate()));
            // The cover takes taps only when a video URL exists; playVideo additionally requires
            // isMedia(), so a non-media item with a URL does nothing on tap.
            transparentCover.setClickable(newsItem.getVideoUrl() == null ? false : true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.AppResourceIds.transparent_cover_view) {
            playVideo();
        }
    }

    /**
     * Does nothing for a null or non-media item. When offline it shows a short toast instead;
     * otherwise it sends the play event, extracts the YouTube id from the video URL and hands it
     * to YoutubeUtils.
     */
    protected void playVideo() {
        if (newsItem != null && newsItem.isMedia()) {
            if (MGNetworkUtil.isNetworkAvailable()) {
                GAEvent.NewsAndProductsDetailsNewsAndProductsPlayClipArticle.send(newsItem.getId());
                String videoId = StringUtils.getYoutubeVideoId(newsItem.getVideoUrl());
                YoutubeUtils.playYoutubeVideo(this, videoId);
            } else {
                Toast.makeText(this, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The base share runs first; the analytics event follows only when an item is loaded.
     */
    @Override
    protected void shareContent() {
        super.shareContent();
        if (newsItem != null) {
            GAEvent.NewsAndProductsDetailsNewsAndProductsShareArticleArticle.send(newsItem.getId());
        }
    }

    //###################### HOOK METHODS ##############################

    protected abstract void onContentAdded();

    @Override
    protected abstract ShareItem getShareItem();

    /**
     * Supplies the bar title text, which populateNews sets each time it fills the views.
     */
    protected abstract String getNewsTitle();

}
