/*
 * Detail fragment that reports its news item to the news business layer as read and as seen once
 * the fragment's menu becomes visible.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions.details;

import android.view.View;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.detail.NewsDetailFragment;

public class NewsAndPromotionsDetailFragment extends NewsDetailFragment implements View.OnClickListener {

    /**
     * This is the same item that is handed to the superclass. It stays null after the no-argument
     * constructor, and then onMenuVisible makes no calls.
     */
    private AbstractNews markNewsState;

    public NewsAndPromotionsDetailFragment() {
    }

    public NewsAndPromotionsDetailFragment(AbstractNews item){
        super(item);
        this.markNewsState = item;
    }

    @Override
    protected void onMenuVisible() {
        // The two checks are independent, so an item that is both unread and new triggers both
        // calls. Each call passes no listener.
        if (markNewsState != null && !markNewsState.isRead()) {
            NewsBusiness.markNewsAsRead(markNewsState.getId(), null);
        }
        if (markNewsState != null && markNewsState.isNew()) {
            NewsBusiness.markNewsAsSeen(markNewsState.getId(), null);
        }
    }
}
