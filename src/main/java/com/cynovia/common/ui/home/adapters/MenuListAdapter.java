/*
 * Turns a list of CvpEnum features into rows of the menu list, and each row shows a label, a badge
 * count and a selected state. The constructor subscribes to BadgeIcon updates and redraws the list
 * on the UI thread whenever a badge changes. Selection and drag flags are set from outside and
 * read in getView. There a row is highlighted only when its position matches selectedPosition and
 * no drag is under way.
 */
package com.cynovia.common.ui.home.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;

import java.util.List;

public class MenuListAdapter extends ArrayAdapter<CvpEnum> {

    private LayoutInflater inflater;
	private List<CvpEnum> items;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private int draggedPosition = -1;
    private boolean dragging = false;
    
    public MenuListAdapter(final Activity activity, List<CvpEnum> items, List<View> headers) {
        super(items);
    	this.items = items;
        inflater = LayoutInflater.from(activity);
        
        // Any badge change redraws every row, not just the affected one. runOnUiThread ensures
        // that notifyDataSetChanged runs on the UI thread, whichever thread reports the badge.
        BadgeIcon.addListener(new BadgeIcon.BadgeUpdateListener() {

			@Override
			public void badgeUpdated(final BadgeIcon icon) {
				activity.runOnUiThread( new Runnable() {
					
					@Override
					public void run() {
						notifyDataSetChanged();						
					}
				});
				
			}
        	
        });
    }

    /**
     * Uses the enum constant's hashCode, which stays fixed for the life of the process and is
     * equal for equal features; this is what backs the true from hasStableIds. Two rows holding
     * the same feature would share an id.
     */
    @Override
	public long getItemId(int position) {
		return getItem(position).hashCode();
	}
    
    @Override
	public boolean hasStableIds() {
		return true;
	}
    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Recycled rows carry their
        // ViewHolder in the tag, so the child lookups run once per row view.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(ResourceIds.layout.layout_menu_item, null);
            holder.titleView = (MGTextView) convertView.findViewById(ResourceIds.id.menu_item_text);
            holder.badgeView = (MGTextView) convertView.findViewById(ResourceIds.id.menu_item_badge);
            holder.selectedImage = (ImageView) convertView.findViewById(ResourceIds.id.item_selected_image);
            holder.iconImage = (ImageView) convertView.findViewById(ResourceIds.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Example: with selectedPosition 2, row 2 shows as selected, but while dragging is true no
        // row does.
        holder.titleView.setSelected(selectedPosition == position && !isDragging());
        
        holder.selectedImage.setSelected(selectedPosition == position && !isDragging());
        
        CvpEnum feature = getItem(position);

        holder.titleView.setText(getFeatureLabel(feature));

        // A count of 0 or less hides the badge with GONE. The text is still set, so a count of 3
        // shows "3".
        int badgeValue = feature.getBadgeCount();
        holder.badgeView.setVisibility( badgeValue > 0 ? View.VISIBLE : View.GONE );
        holder.badgeView.setText(String.valueOf(badgeValue));
        // The icon is hidden on every row, recycled ones included, whatever the feature.
        holder.iconImage.setVisibility( View.GONE );
        
        return convertView;
    }


    /**
     * Maps each feature to its menu text from T.menu. Some features share a label, for example
     * NewsAndProducts and NewsPromotions, or StationLocator and WhereToBuy. A feature without a
     * case falls back to its enum constant name.
     */
    private CharSequence getFeatureLabel(CvpEnum feature) {
        String res = "";

        switch (feature){

            case StationLocator:
                res =  T.menu.linkStationLocator;
                break;

            case TellShell:
                res = T.menu.linkTellShell;
                break;

            case MyOffers:
                res = T.menu.linkMyOffers;
                break;

            case NewsAndProducts:
                res = T.menu.linkNewsProducts;
                break;

            case NewsPromotions:
                res = T.menu.linkNewsProducts;
                break;

            case MiGarageApp:
                res = T.menu.linkMigarage;
                break;
            case MiGarage:
                res = T.menu.linkMigarage;
                break;
            case Lubematch:
                res = T.menu.linkLubematch;
                break;
            case Warranty:
                res = T.menu.linkWarranty;
                break;
            case WhereToBuy:
                res = T.menu.linkStationLocator;
                break;

            case MotoristApp:
                res = T.menu.linkMotorist;
                break;
            
            case BuyOnline:
                res = T.menu.linkBuyOnlineChina;
                break;

            default:
                res = feature.name();

        }
        return res;
    }

    private static class ViewHolder {
        public MGTextView titleView;
        public MGTextView badgeView;
        public ImageView selectedImage;
		public ImageView iconImage;
    }

    // ================================================================================================================
	// ================================================================================================================
	// DRAGGING
    // ================================================================================================================
	// ================================================================================================================    

	public void setDraggedItem(int draggedItemPosition) {
		draggedPosition = draggedItemPosition;
	}

	/**
	 * Only stores the index; rows show the new highlight only after notifyDataSetChanged is
	 * called.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public boolean isDragging() {
		return dragging;
	}

	/**
	 * Like setSelectedPosition, this takes effect on rows only after they are redrawn.
	 */
	public void setDragging(boolean isDragging) {
		this.dragging = isDragging;
	}

    
}
