/*
 * Pager adapter that builds one view per tutorial item, showing its HTML description and an
 * optional image. Each view also serves as the page's key object, which is why isViewFromObject
 * compares identity. Views are added to the container when created and removed when destroyed.
 */
package com.cynovia.common.ui.tutorial;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.walkthrough.TutorialPageItem;

import java.util.ArrayList;
import java.util.List;

public class TutorialPagerAdapter extends PagerAdapter {

    private List<TutorialPageItem> items = new ArrayList<TutorialPageItem>();
    private LayoutInflater inflater;
    private Activity activity;
    private int textColorResource;
    
    public TutorialPagerAdapter(Activity activity, List<TutorialPageItem> items, int textColorResource) {
        // Copies the given items into a list the adapter owns, so later changes to the caller's
        // list do not change the page count.
        this.items.addAll(items);
        this.activity = activity;
        this.textColorResource = textColorResource;
        inflater = activity.getLayoutInflater();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View)object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container explicitly below.
        View itemView = inflater.inflate(LayoutIds.layout_tutorial_item, null);
        PhoenixImageView tutorialImage = (PhoenixImageView) itemView.findViewById(AppResourceIds.tutorial_image_view);
        MGTextView tutorialDescription = (MGTextView) itemView.findViewById(AppResourceIds.tutorial_description);
        
        TutorialPageItem item = items.get(position);

        // The description is parsed as HTML, so markup in it shows as styled text.
        tutorialDescription.setText(Html.fromHtml(item.getDescription()));
        // A resource id of 0 means no override, and the layout's own text color stays.
        if(textColorResource != 0) {
            tutorialDescription.setTextColor(activity.getResources().getColor(textColorResource));
        }
        
        // Without an image URL the image view keeps whatever the layout gives it.
        if (item.getImageUrl() != null) {
            tutorialImage.setImageUrl(item.getImageUrl());
        }
        
        container.addView(itemView);

        return itemView;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
