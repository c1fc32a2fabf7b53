package com.cynovia.common.ui.shellmap.adapter;

/**
 * Kind of a row of the search list, see {@link SearchResultsAdapter#getSearchType(int)}: the nearest
 * station header and row, then the recent searches header and rows.
 */
public enum TypeSearch {
    NearestHeader, NearestItem, RecentHeader, RecentItem
}
