/*
 * Sets up the news-and-products screen. It applies the shared layout, the title and a white top
 * bar, then adds the subclass's fragment to the news container. It calls the onContentAdded hook
 * right after the transaction is committed.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;

public abstract class NewsAndPromotionsActivity extends BaseActionBarActivity {

    @Override
    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_news;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally saves no state.
    }

    @Override
    protected void handleCreate(Bundle bundle) {
        super.handleCreate(bundle);
        titleView.setText(T.newsProducts.titleNewsProducts);
        topBar.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.white));
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(ResourceIds.AppResourceIds.news_fragment_container, createFragment());
        ft.commit();
        // commit() only schedules the transaction, so the fragment's view may not exist yet when
        // this hook runs.
        onContentAdded();
    }


    //######################## HOOK METHODS ############################

    protected abstract Fragment createFragment();

    protected abstract void onContentAdded();

}
