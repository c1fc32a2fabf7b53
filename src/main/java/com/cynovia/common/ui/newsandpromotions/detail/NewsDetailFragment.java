/*
 * Shows one news article as a pager page. It reads the article from the fragment arguments, then
 * fills in the title, HTML content, image, date and play icon. A tap on a transparent cover over
 * the image can start a YouTube video. The article constructor stores the item in the arguments
 * bundle, so onCreateView can read it back after the framework rebuilds the fragment through the
 * empty constructor. Subclasses get a hook through onMenuVisible each time the page becomes the
 * visible one.
 */
package com.cynovia.common.ui.newsandpromotions.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.YoutubeUtils;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;

public abstract class NewsDetailFragment extends ScreenFragment implements View.OnClickListener {

    private AbstractNews news;
    private PhoenixImageView image;
    private ImageView playIcon;
    private ViewGroup actionBarLayout;
    private MGTextView titleView;
    private MGTextView dateView;
    private MGTextView contentView;
    private View coverView;

    /**
     * Empty constructor, needed by the framework to recreate the fragment.
     */
    public NewsDetailFragment() {

    }

    /**
     * Constructor from news item.
     *
     * @param item the news article.
     */
    public NewsDetailFragment(AbstractNews item) {
        // The field is set at once, but onCreateView replaces it with the copy from the arguments
        // whenever arguments exist.
        news = item;
        Bundle arguments = new Bundle();
        // Keeping the article in the arguments lets it survive when the fragment is recreated;
        // putSerializable requires AbstractNews to be Serializable.
        arguments.putSerializable("news_key", item);
        setArguments(arguments);
    }

    /**
     * Handler called when you must create your fragment view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(ResourceIds.LayoutIds.activity_news_details, null);
        if (getArguments() != null) {
            // If the fragment came from the empty constructor with no arguments, news stays null
            // and bindNews leaves every view untouched.
            news = (AbstractNews) getArguments().getSerializable("news_key");
        }
        actionBarLayout = (ViewGroup) fragmentView.findViewById(ResourceIds.ViewIds.news_details_action_bar_layout);
        image = (PhoenixImageView) fragmentView.findViewById(ResourceIds.ViewIds.news_details_image);
        playIcon = (ImageView) fragmentView.findViewById(ResourceIds.ViewIds.news_details_play_icon_view);
        dateView = (MGTextView) fragmentView.findViewById(ResourceIds.ViewIds.news_details_date);
        titleView = (MGTextView) fragmentView.findViewById(ResourceIds.ViewIds.news_details_title);
        contentView = (MGTextView) fragmentView.findViewById(ResourceIds.ViewIds.news_details_content);
        coverView = fragmentView.findViewById(ResourceIds.ViewIds.transparent_cover_view);

        // The layout's own action bar is hidden; bindNews sets the title on the host activity
        // instead.
        actionBarLayout.setVisibility(View.GONE);
        coverView.setOnClickListener(this);
        // The image height is zero until layout has run, so sizing waits for global layout. After
        // that the cover gets the image's height and lies over the image.
        ViewUtils.runOnGlobalLayout(image, new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = coverView.getLayoutParams();
                lp.height = image.getHeight();
                coverView.setLayoutParams(lp);
            }
        });

        bindNews();
        return fragmentView;
    }

    /**
     * Bind news article to view.
     */
    private void bindNews() {
        if (news != null) {
            ((BaseActionBarActivity) getActivity()).setScreenTitle(T.newsProducts.titleNewsProducts);
            titleView.setText(news.getTitle());
            contentView.setHtmlLinkifiedText(news.getMainText());
            image.setErrorImageResIdAndDefault(ResourceIds.DrawableIds.placeholder, ResourceIds.DrawableIds.placeholder);
            image.setImageUrl(news.getMainImageSrc());
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the other views
            // do not shift between media and non-media articles.
            playIcon.setVisibility(news.isMedia() ? View.VISIBLE : View.INVISIBLE);
            // Products hide the date, but the formatted text is still set, so the layout does not
            // change.
            dateView.setVisibility(news.isProduct() ? View.INVISIBLE : View.VISIBLE);
            dateView.setText(DateFormatter.formatDate(news.getArticleDate()));
            // The cover takes taps only when a video URL exists; playVideo still also requires
            // isMedia.
            coverView.setClickable(news.getVideoUrl() != null ? true : false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cover view registers this listener here, but the id check keeps other views
        // from starting playback.
        if (id == ResourceIds.ViewIds.transparent_cover_view) {
            playVideo();
        }
    }

    /**
     * Video for this page.
     */
    protected void playVideo() {
        if ((news != null) && (news.isMedia())) {
            // Without a network the user gets a short toast, and no analytics event is sent.
            if (MGNetworkUtil.isNetworkAvailable()) {
                GAEvent.NewsAndProductsDetailsNewsAndProductsPlayClipArticle.send(news.getId());
                // The YouTube player receives only the video id taken from the URL, not the full
                // URL.
                String videoId = StringUtils.getYoutubeVideoId(news.getVideoUrl());
                YoutubeUtils.playYoutubeVideo(getActivity(), videoId);
            } else {
                Toast.makeText(getActivity(), T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only the change to visible is handled; hiding the menu calls nothing extra.
        if (menuVisible) {
            onMenuVisible();
        }
    }

    /**
     * Call this method when the fragment is becomming visible.
     */
    protected abstract void onMenuVisible();

}
