package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityTopicListAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Show a list of your followed stuff
 */
public class CommunityTopicListActivity extends BaseActionBarActivity
        implements AdapterView.OnItemClickListener, CommunityTopicListAdapter.UnfollowListener {

    /**
     * Initial list from the launching intent; the reload chain hands its results to the adapter
     * directly and does not write here.
     */
    private List<CommunityTopic> topics;
    /**
     * When set, a header shows the number of followed topics, first for the passed list and again
     * after each reload.
     */
    boolean showNumbers;
    private CommunityTopic.Type topicType;
    private ListView topicsListView;
    private CommunityTopicListAdapter adapter;
    /**
     * Also passed to the adapter; when true, resume skips the backend reload and only the passed
     * list is shown.
     */
    private boolean fromSearch = false;

    public static void launch(Activity activity, ArrayList<CommunityTopic> topics, CommunityTopic.Type topicType, boolean showNumbers, boolean fromSearch) {
        // The four extra keys written here are the ones handleCreate reads back, so both places
        // must change together.
        Intent intent = new Intent(activity.getApplicationContext(), CommunityTopicListActivity.class);
        intent.putParcelableArrayListExtra("community_topics", topics);
        intent.putExtra("community_topic_type", topicType);
        intent.putExtra("show_numbers", showNumbers);
        intent.putExtra("from_search", fromSearch);

        activity.startActivityForResult(intent, 332);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        showNumbers = extras.getBoolean("show_numbers");
        topics = extras.getParcelableArrayList("community_topics");
        // The type decides the screen title and which adapter section the passed list fills.
        topicType = (CommunityTopic.Type) extras.get("community_topic_type");
        fromSearch = extras.getBoolean("from_search");

        setScreenTitle(topicType.toString());

        topicsListView = (ListView) findViewById(R.id.topics_list_view);

        if (showNumbers) {
            showTopicCount(topics.size());
        }

        adapter = new CommunityTopicListAdapter(this, null, fromSearch);
        adapter.setUnfollowListener(this);
        topicsListView.setAdapter(adapter);
        // The passed list fills only the section matching topicType; for example, HASHTAG gives
        // setData(topics, null), leaving the profile section empty.
        adapter.setData(topicType == CommunityTopic.Type.HASHTAG ? topics : null,
                topicType == CommunityTopic.Type.PROFILE ? topics : null);

        adapter.notifyDataSetChanged();

        topicsListView.setOnItemClickListener(this);
    }

    @Override
    protected void handleResume() {
        super.handleResume();

        // topics opened from a search are not reloaded from the backend
        if (!fromSearch) {
            reloadTopics();
        }
    }

    private void reloadTopics() {
        // A null holder means there is no row whose state needs resetting when the chain ends.
        loadTopics(null);
    }

    /**
     * The holder is the row that asked to unfollow, or null. resetRowState is called on tag
     * failure, on image failure and after the vehicles are loaded.
     */
    private void loadTopics(final CommunityTopicListAdapter.RowViewHolder holder){
        RobbinsTagHelper.fetchTags(new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object model) {
                onTagsLoaded((List<RobbinsTag>) model);
            }

            @Override
            public void onFailure(MGFailure failure) {
                adapter.resetRowState(holder);
                // A failed tag fetch empties both sections instead of keeping the previous list.
                adapter.setSectionedData(null, null);
                adapter.notifyDataSetChanged();
            }

            public void onTagsLoaded(List<RobbinsTag> tags) {
                RobbinsTagHelper.fetchTagImages(tags, new MGBusinessBackendListener() {
                    @Override
                    public void onServerSuccess(Object model) {
                        onTopicsLoaded((List<CommunityTopic>) model);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // A failed image fetch runs the listener's default failure handling and
                        // resets the row, but leaves the current list on screen.
                        super.onFailure(failure);
                        adapter.resetRowState(holder);
                    }

                    public void onTopicsLoaded(final List<CommunityTopic> object){
                        RobbinsVehicleManager.loadVehicles((Integer) null, new MGBusinessDatabaseListener() {
                            @Override
                            public void onDatabaseSuccess(Object model) {
                                onVehiclesLoaded((List<RobbinsVehicle>) model);
                            }

                            public void onVehiclesLoaded(List<RobbinsVehicle> vehicles){
                                if(object != null && !object.isEmpty()){
                                    for(CommunityTopic t : object){
                                        if(t.getImageUrl() != null && t.getImageUrl().equals("http://")){
                                            for(RobbinsVehicle vehicle : vehicles){
                                                if(CommunityBusiness.toHashtag(vehicle.getMakeName()).equalsIgnoreCase(t.getSearchTag())){
                                                    t.setImageUrl(vehicle.getImageUrl());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }


                                Log.d("CommunityTopicListActivity", "Number of topics after all: " + object.size());

                                List<CommunityTopic> hashtagList = new ArrayList<CommunityTopic>();
                                List<CommunityTopic> profileList = new ArrayList<CommunityTopic>();

                                // Topics of any type other than HASHTAG and PROFILE go into
                                // neither list and are not shown after a reload.
                                for (CommunityTopic communityTopic : object) {
                                    if (communityTopic.getTopicType().equals(CommunityTopic.Type.HASHTAG)) {
                                        hashtagList.add(communityTopic);
                                    } else if (communityTopic.getTopicType().equals(CommunityTopic.Type.PROFILE)) {
                                        profileList.add(communityTopic);
                                    }
                                }

                                // The hashtag count is stored as the number of topics and the
                                // profile count as the number of people, each kept in UserSession
                                // and saved under its own key.
                                UserSession.setNumberOfTopics(hashtagList.size());
                                CommunityBusiness.saveNumberOfPosts(CommunityTopicListActivity.this, "number_of_my_topics", hashtagList.size());

                                UserSession.setNumberOfPeople(profileList.size());
                                CommunityBusiness.saveNumberOfPosts(CommunityTopicListActivity.this, "number_of_my_profiles", profileList.size());

                                adapter.setData(hashtagList, profileList);
                                adapter.resetRowState(holder);
                                adapter.notifyDataSetChanged();

                                if(showNumbers){
                                    // The header counts the whole list, both types together; for
                                    // example, 3 hashtags and 2 profiles show 5.
                                    showTopicCount(object.size());
                                }
                            }

                        }, false);
                    }
                });
            }
        });
    }

    private void showTopicCount(int size) {
        LinearLayout numbersLayout = (LinearLayout) findViewById(R.id.number_of_topics_container);
        MGTextView numbersText = (MGTextView) findViewById(R.id.number_of_topics);
        MGTextView topicsText = (MGTextView) findViewById(R.id.topics_name);
        numbersLayout.setVisibility(View.VISIBLE);
        numbersText.setText(String.valueOf(size));
        topicsText.setText(" " + T.communitySearch.followingText);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_topics_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views take the first list positions, so they are subtracted to get the adapter
        // index. With one header, position 0 gives -1 and is ignored, and position 1 gives item 0.
        int topicPosition = position - topicsListView.getHeaderViewsCount();
        if (topicPosition >= 0) {
            CommunityTopic model = adapter.getListItem(topicPosition).topic;
            CommunityTopicPostsActivity.launch(this, model);
        }
    }

    @Override
    public void onUnfollowRequested(CommunityTopicListAdapter.RowViewHolder holder) {
        Log.d("CommunityTopicListAdapter", "afterTopicDeleted");
        loadTopics(holder);
    }
}
