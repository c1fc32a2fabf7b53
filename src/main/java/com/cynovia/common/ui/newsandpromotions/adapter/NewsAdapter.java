/*
 * List adapter that keeps its own list of news items and binds each row to a date, title, unread
 * marker and image. setNews replaces the whole list and notifies the list view. getView reuses
 * rows through a ViewHolder stored in each row's tag. Two view types are declared, but
 * getItemViewType returns the normal type for every position, so only the item layout is inflated.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * Changed in place by setNews, so the list returned by getNewsList reflects each later update.
     */
    private List<AbstractNews> items = new ArrayList<AbstractNews>();

    private LayoutInflater inflater;

    @Override
    public Object getItem(int i) {
        return getNewsItem(i);
    }

    public NewsAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getViewTypeCount() {
        // With two types, the list view keeps a separate recycle pool for each.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewType.NORMAL_VIEW.ordinal();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public AbstractNews getNewsItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so two items with equal hashes report the same id.
        return getNewsItem(position).hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The header layout is picked only for HEADER_VIEW; with the current getItemViewType
            // every row gets layout_news_item.
            int resourceId = getItemViewType(i) == ViewType.HEADER_VIEW.ordinal() ? ResourceIds.LayoutIds.layout_news_header : ResourceIds.LayoutIds.layout_news_item;
            convertView = inflater.inflate(resourceId, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.dateView = (MGTextView) convertView.findViewById(ResourceIds.AppResourceIds.news_item_date);
            viewHolder.titleView = (MGTextView) convertView.findViewById(ResourceIds.AppResourceIds.news_item_title);
            viewHolder.imageView = (PhoenixImageView) convertView.findViewById(ResourceIds.AppResourceIds.news_item_image);
            viewHolder.unreadIcon = (ImageView) convertView.findViewById(ResourceIds.AppResourceIds.news_unread_icon);
            // Caching the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AbstractNews news = items.get(i);
        // Products drop the date with GONE, so the title moves up; the date text is still set.
        viewHolder.dateView.setVisibility(news.isProduct() ? View.GONE : View.VISIBLE);
        viewHolder.dateView.setText(DateFormatter.formatDate(news.getArticleDate()));
        viewHolder.titleView.setText(news.getTitle());
        // The unread icon shows while isRead() is false.
        viewHolder.unreadIcon.setVisibility(news.isRead() ? View.GONE : View.VISIBLE);
        viewHolder.imageView.setErrorImageResIdAndDefault(ResourceIds.DrawableIds.placeholder, ResourceIds.DrawableIds.placeholder);
        viewHolder.imageView.setImageUrl(news.getMainImageSrc());
        return convertView;
    }

    /**
     * Copies the given elements, so later changes to the caller's list don't reach the adapter. An
     * empty list makes the list view show its empty view, and a null list throws
     * NullPointerException from addAll.
     */
    public void setNews(List<? extends AbstractNews> news) {
        items.clear();
        items.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AbstractNews> getNewsList() {
        return items;
    }

    private static class ViewHolder {

        private MGTextView dateView;

        private PhoenixImageView imageView;

        private MGTextView titleView;

        private ImageView unreadIcon;
    }

    private enum ViewType {
        NORMAL_VIEW, HEADER_VIEW
    }
}
