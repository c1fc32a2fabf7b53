/*
 * Shows a list of news items as pages of a ViewPager. Each page is built from the item's image,
 * date, title, and a play icon for media items. setNews replaces the whole list and notifies the
 * pager; because getItemPosition always returns POSITION_NONE, every existing page is then
 * destroyed and rebuilt from the new data. A click on a page sends an analytics event with the
 * item id and passes the item to the abstract onNewsClicked.
 */
package com.cynovia.common.ui.home.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsPagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * setNews copies items into this list, so later changes to the caller's list do not reach the
     * pager until setNews is called again.
     */
    protected List<AbstractNews> newsItems;
    private LayoutInflater inflater;

    public NewsPagerAdapter(Activity activity) {
        this.activity = activity;
        newsItems = new ArrayList<AbstractNews>();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, since instantiateItem returns the view it adds.
        return view == ((View) o);
    }

    @Override
    public int getItemPosition(Object object) {
        // Return POSITION_NONE so the data will be refreshed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AbstractNews news = newsItems.get(position);
        // Inflated without a parent and added to the container further down, so the root's
        // layout_* attributes from the layout file are not applied.
        View pagerView = inflater.inflate(ResourceIds.layout.layout_news_pager_item, null);

        PhoenixImageView itemImageView = (PhoenixImageView) pagerView.findViewById(ResourceIds.id.card_image_view);
        ImageView playIcon = (ImageView) pagerView.findViewById(ResourceIds.id.card_play_icon_view);
        MGTextView itemDateView = (MGTextView) pagerView.findViewById(ResourceIds.id.card_news_date_view);
        MGTextView itemTitleView = (MGTextView) pagerView.findViewById(ResourceIds.id.card_news_title_view);

        // Configure on click listeners.
        pagerView.setTag(news);
        // Returns false so the touch is not consumed and the click listener below still fires.
        pagerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        pagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item back from the tag set above, which holds the same item as the
                // captured news.
                AbstractNews news = (AbstractNews) view.getTag();
                GAEvent.DashboardNewsAndProductsClickCardImageArticle.send(news.getId());
                onNewsClicked(activity, news);
            }
        });
        // The icon is only ever made visible, never hidden, so the layout's default applies to
        // non-media items. Each page is freshly inflated, so no state carries over from another
        // item.
        if (news.isMedia()) {
            playIcon.setVisibility(View.VISIBLE);
        }

        // Configure the data.
        itemImageView.setErrorImageResIdAndDefault(ResourceIds.drawable.placeholder, ResourceIds.drawable.placeholder);
        itemImageView.setImageUrl(news.getMainImageSrc());
        // Products hide the date with GONE, but its text is still formatted and set.
        itemDateView.setVisibility(news.isProduct() ? View.GONE : View.VISIBLE);
        itemDateView.setText(DateFormatter.formatDate(news.getArticleDate()));
        itemTitleView.setText(news.getTitle());

        // Add the view in the pager.
        container.addView(pagerView);

        return pagerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    /******** public methods ********/

    /**
     * Sets the news items for the adapter.
     *
     * @param newsList The news items.
     */
    public void setNews(List<? extends AbstractNews> newsList) {
        // newsList must not be null: addAll throws a NullPointerException after the old items have
        // already been cleared, which leaves the adapter empty.
        newsItems.clear();
        newsItems.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * The method that is called when a news item is clicked.
     *
     * @param activity The activity.
     * @param news The news item.
     */
    protected abstract void onNewsClicked(Activity activity, AbstractNews news);
}
