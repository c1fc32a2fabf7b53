/*
 * Builds a flat list of typed entries from two topic collections, hashtags before profiles, and
 * renders each entry with its ListTypes layout. setData, setSectionedData or showLoading rebuild
 * the entries from scratch: topic rows capped by limit, summary sections, or progress
 * placeholders. None of them calls notifyDataSetChanged, so the caller must. Flags such as
 * allowHeaders, showMoreStyle and alwaysShowCategories only take effect on the next rebuild.
 * Outside search, a row's arrow starts a confirmed unfollow whose success is reported to an
 * UnfollowListener.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicListAdapter extends BaseAdapter {

    /**
     * Flattened entries that are actually rendered; a position here is the ListView position, the
     * item id and the source of the view type.
     */
    private List<ListItem> items;
    /**
     * Last profile list stored by setData; headers that don't use session totals show its size.
     */
    private List<CommunityTopic> profiles;
    private List<CommunityTopic> hashtags;
    private Context context;
    /**
     * Headers are used to display the information in a mixed way (showing everything from profiles and hashtags in a single list)
     */
    private boolean allowHeaders;
    /**
     * When true, header titles get " | " and a count appended.
     */
    private boolean showHeaderNumbers;
    /**
     * When true, a type's section is built even for an empty list; showLoading and
     * setSectionedData add nothing unless it is set.
     */
    private boolean alwaysShowCategories;
    /**
     * Limit the number of elements per type to show
     */
    private Integer limit;

    /**
     * Selects a SEE_MORE entry instead of VIEW_ALL when a type has more topics than limit.
     */
    private boolean showMoreStyle = false;

    private UnfollowListener unfollowListener;

    /**
     * Search rows show a plain arrow; otherwise the arrow acts as an unfollow button.
     */
    private boolean fromSearch = false;

    /**
     * One entry of the flat list. topic is set only for ROW entries and null for every other kind;
     * showCount makes a header use the session totals instead of the local list size.
     */
    public class ListItem {

        public ListTypes listType;
        public CommunityTopic.Type topicType;
        public CommunityTopic topic;
        public boolean showCount;

        ListItem(CommunityTopic topic, ListTypes listType, CommunityTopic.Type topicType, boolean putNumberOfItems) {
            this.listType = listType;
            this.topicType = topicType;
            this.topic = topic;
            this.showCount = putNumberOfItems;
        }

    }

    /**
     * Each constant carries its layout, and its ordinal doubles as the view type, so adding a
     * constant also raises getViewTypeCount. UPLOAD_FIRST_POST reuses the build-feed layout and
     * differs only in its text.
     */
    public enum ListTypes {

        ROW(R.layout.activity_community_search_topic_item),
        HEADER(R.layout.row_header_search),
        VIEW_ALL(R.layout.layout_community_search_view_all),
        SEE_MORE(R.layout.layout_community_search_see_more),
        BUILD_FEED(R.layout.layout_community_build_feed),
        UPLOAD_FIRST_POST(R.layout.layout_community_build_feed),
        PROGRESS_BAR(R.layout.layout_community_progress_bar);

        int layoutRes;

        ListTypes(int layout) {
            layoutRes = layout;
        }

    }

    public CommunityTopicListAdapter(Context context) {
        this(context, null);
    }

    public CommunityTopicListAdapter(Context context, Integer limit) {
        // A limit-only adapter starts without headers and in search mode.
        this(context, limit, false, true);
    }

    public CommunityTopicListAdapter(Context context, Integer limit, Boolean fromSearch) {
        this(context, limit, false, fromSearch);
    }

    public CommunityTopicListAdapter(Context context, Integer limit, boolean allowHeaders, boolean fromSearch) {
        this.context = context;
        // Both topic lists start empty, so counts and clears work before any data is set.
        items = new ArrayList<>();
        profiles = new ArrayList<>(5);
        hashtags = new ArrayList<>(5);
        this.allowHeaders = allowHeaders;

        if (this.limit != null && this.limit <= 0) {
            throw new IllegalArgumentException("You can not set the limit to a negative number.");
        }
        this.limit = limit;
        this.fromSearch = fromSearch;

    }

    /**
     * Sends an analytics event, then asks for confirmation with the tag put in place of each %s in
     * the dialog text; only the positive button starts the unfollow. The context must be an
     * Activity for the cast to succeed.
     */
    private void confirmUnfollow(final RowViewHolder holder, final String tag) {
        GAEvent.AllTopicsCommunityUnfollowTopicHashtag.send(tag);
        String dialogTitleDelete = T.communitySearch.dialogTextUnfollow.replace("%s", tag);
        GenericDialogParam params = new GenericDialogParam(null, dialogTitleDelete, T.communityProfile.buttonYes, T.generalAlerts.buttonCancel, true);
        DialogUtils.showDialog((Activity) context, params, new DialogButtonListener() {
            @Override
            public void onPositive() {
                unfollowTopic(holder, tag);
            }

        });
    }

    /**
     * Runs two backend steps in order: the tag is resolved to an id, then that id is unfollowed.
     * The arrow is swapped for the loader meanwhile. A failure at either step restores the arrow.
     * Success leaves the loader showing and hands the holder to unfollowListener.
     */
    private void unfollowTopic(final RowViewHolder holder, final String tag) {
        holder.arrow.setVisibility(View.GONE);
        holder.loader.setVisibility(View.VISIBLE);
        RobbinsTagHelper.findRobbinsIdForTag(tag, new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object o) {
                // The success payload is cast to the String id that the unfollow call needs.
                onRobbinsIdFound((String) o);
            }

            public void onRobbinsIdFound(String robbinId) {
                Log.d("CommunityTopicListAdapter", "main serverSuccess");
                RobbinsTagHelper.unfollowTag(robbinId, tag, new MGBusinessBackendListener() {
                    @Override
                    public void onServerSuccess(Object o) {
                        // The payload is cast to a RobbinsTag, though only the holder is passed
                        // on.
                        onTagUnfollowed((RobbinsTag) o);
                    }

                    @Override
                    public void onStart() {
                        Log.d("CommunityTopicListAdapter", "start");
                    }

                    public void onTagUnfollowed(RobbinsTag object) {
                        Log.d("CommunityTopicListAdapter", "serverSuccess");

                        if (unfollowListener != null) {
                            Log.d("CommunityTopicListAdapter", "listener is not null");
                            // The listener receives the row holder; with no listener set the row
                            // keeps showing the loader.
                            unfollowListener.onUnfollowRequested(holder);
                        }
                    }


                    @Override
                    public void onFailure(MGFailure error) {
                        Log.d("CommunityTopicListAdapter", "failure");
                        resetRowState(holder);


                    }

                    @Override
                    public void onFinish() {
                        Log.d("CommunityTopicListAdapter", "finish");
                    }
                });
            }

            @Override
            public void onFailure(MGFailure error) {
                resetRowState(holder);
                // The row is reset first, then the base listener's failure handling also runs.
                super.onFailure(error);
            }
        });
    }

    /**
     * Shows the arrow and hides the loader, ignoring null. getView calls it on every bind so a
     * recycled row never keeps a spinner from an earlier unfollow.
     */
    public void resetRowState(RowViewHolder holder) {
        if (holder != null) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.loader.setVisibility(View.GONE);
        }
    }


    /**
     * Public because UnfollowListener receives it.
     */
    public class RowViewHolder {

        ViewGroup container;
        MGTextView hashtagText;
        PhoenixImageView image;
        ImageView arrow;
        ProgressBar loader;

        RowViewHolder(View view) {
            container = (ViewGroup) view.findViewById(R.id.row_container);
            hashtagText = (MGTextView) view.findViewById(R.id.topic_hashtag);
            image = (PhoenixImageView) view.findViewById(R.id.topic_image);
            arrow = (ImageView) view.findViewById(R.id.arrow);
            loader = (ProgressBar) view.findViewById(R.id.loader);
        }
    }

    private class HeaderViewHolder {

        MGTextView title;

        HeaderViewHolder(View view) {
            title = (MGTextView) view.findViewById(R.id.header_search_title);
        }
    }

    /**
     * Adds one type's section: an optional header, at most limit topic rows, a more entry when
     * topics were cut off, and a build-feed entry when the list is empty. With limit 3 and five
     * hashtags it adds HEADER, three ROWs and VIEW_ALL or SEE_MORE. An empty list with
     * alwaysShowCategories adds HEADER and BUILD_FEED. An empty list without it adds nothing.
     */
    private void addTopicRows(List<CommunityTopic> items, CommunityTopic.Type type) {
        if (!items.isEmpty() || alwaysShowCategories) {
            if (allowHeaders) {
                this.items.add(new ListItem(null, ListTypes.HEADER, type, false));
            }
            int countElem = 0;
            for (CommunityTopic item : items) {
                this.items.add(new ListItem(item, ListTypes.ROW, type, false));
                countElem++;
                // The check follows the add, so exactly limit rows are added from a longer list; a
                // null limit adds every topic.
                if (limit != null && countElem == limit) {
                    break;
                }
            }
            Log.d("CommunityTopicListAdapter", "Comparison "+items.size()+" > "+limit);
            // Strictly greater: a list of exactly limit topics shows all of them and no more
            // entry.
            if (limit != null && items.size() > limit) {
                if (isShowMoreStyle()) {
                    Log.d("CommunityTopicListAdapter", "See more style");
                    this.items.add(new ListItem(null, ListTypes.SEE_MORE, type, false));
                } else {
                    Log.d("CommunityTopicListAdapter", "View all style");
                    this.items.add(new ListItem(null, ListTypes.VIEW_ALL, type, false));
                }
            }

            // show only "empty" message if there is not any item
            if (items.isEmpty()) {
                this.items.add(new ListItem(null, ListTypes.BUILD_FEED, type, false));
            }
        }
    }

    /**
     * Placeholder section while loading; nothing is added unless alwaysShowCategories is set.
     */
    private void addLoadingRows(CommunityTopic.Type type) {
        if (alwaysShowCategories) {
            if (allowHeaders) {
                this.items.add(new ListItem(null, ListTypes.HEADER, type, false));
            }
            this.items.add(new ListItem(null, ListTypes.PROGRESS_BAR, type, false));
        }
    }
    /**
     * Summary section with no topic rows. Its header is flagged to show the session total. It is
     * followed by build-feed when the list is null or empty and by view-all otherwise. Nothing is
     * added unless alwaysShowCategories is set.
     */
    private void addSectionRows(List<CommunityTopic> items, CommunityTopic.Type type) {
        if (alwaysShowCategories) {
            if (allowHeaders) {
                this.items.add(new ListItem(null, ListTypes.HEADER, type, true));
            }
            // If user doesn't follow any topic for this type, show "Start a feed"
            if(items == null || items.isEmpty() || !(items.size() > 0)) {
                this.items.add(new ListItem(null, ListTypes.BUILD_FEED, type, false));
            } else {
                this.items.add(new ListItem(null, ListTypes.VIEW_ALL, type, false));
            }
        }
    }

    /**
     * A null argument empties the current list in place instead of replacing it. Because setData
     * stores the caller's list object itself, that object is emptied too.
     */
    private void setHashtags(List<CommunityTopic> hashtags) {
        if (hashtags != null) {
            this.hashtags = hashtags;
        } else {
            this.hashtags.clear();
        }
    }

    private void setProfiles(List<CommunityTopic> mProfiles) {
        if (mProfiles != null) {
            this.profiles = mProfiles;
        } else {
            this.profiles.clear();
        }
    }

    /**
     * Stores both lists, then rebuilds the entries with hashtags before profiles.
     */
    public void setData(List<CommunityTopic> hashtags, List<CommunityTopic> profiles) {
        setHashtags(hashtags);
        setProfiles(profiles);

        items.clear();
        addTopicRows(this.hashtags, CommunityTopic.Type.HASHTAG);
        addTopicRows(this.profiles, CommunityTopic.Type.PROFILE);

    }

    public void showLoading() {
        // Emptying the stored lists makes locally counted headers read 0 while loading.
        setHashtags((List<CommunityTopic>) null);
        setProfiles(null);

        items.clear();
        addLoadingRows(CommunityTopic.Type.HASHTAG);
        addLoadingRows(CommunityTopic.Type.PROFILE);
    }

    public void setSectionedData(List<CommunityTopic> hashtags, List<CommunityTopic> profiles) {
        // The argument lists are not stored; the stored ones are emptied, and these headers take
        // their numbers from the session totals instead.
        setHashtags((List<CommunityTopic>) null);
        setProfiles(null);

        items.clear();
        addSectionRows(hashtags, CommunityTopic.Type.HASHTAG);
        addSectionRows(profiles, CommunityTopic.Type.PROFILE);
    }

    /**
     * Empties the stored topic lists in place, along with the entries.
     */
    public void clearAll() {
        hashtags.clear();
        profiles.clear();
        items.clear();
    }

    public ListItem getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The ordinal gives each entry kind its own recycle pool, so a recycled convertView always has
     * the layout and tag of the same kind.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).listType.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ListTypes.values().length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItem item = items.get(position);

        HeaderViewHolder headerHolder;
        final RowViewHolder holder;
        ListTypes listType = item.listType;
        LayoutInflater vi = LayoutInflater.from(context);

        // Only new views are inflated. HEADER and ROW views keep a holder in their tag for later
        // binding, while the other kinds get their fixed text once, at inflation.
        if (convertView == null) {
            Log.d("CommunityTopicListAdapter", "List type " + listType.ordinal());
            if (listType == ListTypes.ROW) {
                convertView = vi.inflate(ListTypes.ROW.layoutRes, null);
                convertView.setTag(new RowViewHolder(convertView));
            } else if (listType == ListTypes.HEADER) {
                convertView = vi.inflate(ListTypes.HEADER.layoutRes, null);
                headerHolder = new HeaderViewHolder(convertView);
                convertView.setTag(headerHolder);
            } else if (listType == ListTypes.VIEW_ALL) {
                Log.d("CommunityTopicListAdapter", "List type ViewAll");
                convertView = vi.inflate(ListTypes.VIEW_ALL.layoutRes, null);
                TextView view = convertView.findViewById(R.id.view_all);
                view.setText(T.communityProfile.viewAllButton);
            } else if (listType == ListTypes.SEE_MORE) {
                convertView = vi.inflate(ListTypes.SEE_MORE.layoutRes, null);
                TextView view = convertView.findViewById(R.id.see_more_text);
                view.setText(T.communitySearch.showMoreText);
            }else if (listType == ListTypes.BUILD_FEED) {
                convertView = vi.inflate(ListTypes.BUILD_FEED.layoutRes, null);
                TextView view = convertView.findViewById(R.id.build_feed);
                view.setText(T.communityProfile.startFeedButton);
            }else if (listType == ListTypes.UPLOAD_FIRST_POST) {
                convertView = vi.inflate(ListTypes.BUILD_FEED.layoutRes, null);
                TextView view = convertView.findViewById(R.id.build_feed);
                view.setText(T.communityProfile.uploadFirstPostButton);
            }else if (listType == ListTypes.PROGRESS_BAR) {
                convertView = vi.inflate(ListTypes.PROGRESS_BAR.layoutRes, null);
            }
        }

        // The tag checks restrict binding to views that carry the matching holder, so only headers
        // and topic rows are bound per position.
        if (listType == ListTypes.HEADER && convertView != null && convertView.getTag() != null && convertView.getTag() instanceof HeaderViewHolder) {
            headerHolder = (HeaderViewHolder) convertView.getTag();
            // The title is the type's toString() text; with showHeaderNumbers it gets " | " and a
            // count appended, such as " | 4".
            String headerName = item.topicType.toString();
            if (showHeaderNumbers) {
                int num = 0;
                // Headers from setSectionedData use the session totals, read as 0 when unset;
                // other headers count the stored list, which is empty after showLoading.
                if (item.showCount) {
                    if (item.topicType == CommunityTopic.Type.HASHTAG) {
                        if(UserSession.getNumberOfTopics() != null) {
                            num = UserSession.getNumberOfTopics();
                        }
                    } else if (item.topicType == CommunityTopic.Type.PROFILE) {
                        if (UserSession.getNumberOfPeople() != null) {
                            num = UserSession.getNumberOfPeople();
                        }
                    }
                } else {
                    if (item.topicType == CommunityTopic.Type.HASHTAG) {
                        num = hashtags.size();
                    } else if (item.topicType == CommunityTopic.Type.PROFILE) {
                        num = profiles.size();
                    }
                }
                headerName += " | " + num;
            }
            headerHolder.title.setText(headerName);

        } else if (listType == ListTypes.ROW && convertView != null && convertView.getTag() != null && convertView.getTag() instanceof RowViewHolder) {
            holder = (RowViewHolder) convertView.getTag();
            // Restores the arrow in case this recycled row last showed the unfollow loader.
            resetRowState(holder);

            //Set icons
            if(!fromSearch) {
                // Outside search the arrow starts an unfollow; in search its listener is cleared
                // so a recycled row cannot trigger one.
                holder.arrow.setImageResource(R.drawable.following_topic);
                holder.arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmUnfollow(holder, item.topic.getSearchTag());
                    }
                });
            } else {
                holder.arrow.setImageResource(R.drawable.arrow_listview_icon);
                holder.arrow.setOnClickListener(null);
            }

            //Fill data
            if (item.topic.getImageUrl() != null) {
                holder.image.loadImage(R.drawable.dashboard_card_loading_beta, item.topic.getImageUrl());
            } else {
                holder.image.setImageResource(R.drawable.dashboard_card_loading_beta);
            }

            if (item.topic.getSearchTag() != null && !item.topic.getSearchTag().isEmpty()) {
                // Keeps the first character and upper-cases the second, so a tag such as "#engine"
                // shows as "#Engine".
                holder.hashtagText.setText(item.topic.getSearchTag().substring(0,1)+item.topic.getSearchTag().substring(1,2).toUpperCase()+item.topic.getSearchTag().substring(2));
            } else {
                holder.hashtagText.setText("");
            }

        }

        return convertView;
    }

    public boolean isShowMoreStyle() {
        return showMoreStyle;
    }

    public void setShowMoreStyle(boolean mShowMoreStyle) {
        this.showMoreStyle = mShowMoreStyle;
    }

    public void setUnfollowListener(UnfollowListener listener) {
        this.unfollowListener = listener;
    }

    public void setAllowHeaders(boolean allowHeaders) {
        this.allowHeaders = allowHeaders;
    }

    public void setShowHeaderNumbers(boolean allowHeaderNumber) {
        this.showHeaderNumbers = allowHeaderNumber;
    }

    public void setAlwaysShowCategories(boolean alwaysShowCategories) {
        this.alwaysShowCategories = alwaysShowCategories;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CommunityTopic> getProfiles() {
        return profiles;
    }

    public List<CommunityTopic> getHashtags() {
        return hashtags;
    }

    /**
     * Called only after the backend confirms the unfollow, with the holder of the row that started
     * it.
     */
    public interface UnfollowListener {
        void onUnfollowRequested(RowViewHolder holder);
    }
}
