package com.cynovia.common.business;

import com.cynovia.common.model.news.AbstractNews;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NewsSorter {

	/**
	 * Sorts in place, newest first, and returns the same list. Null passes through unchanged.
	 */
	public static List<? extends AbstractNews> sortNewsByDate(List<? extends AbstractNews> newsList) {
		if (newsList != null) {

			// Articles without a date get the current date so they can be sorted

			for (AbstractNews article : newsList) {
				// Writes the current time into the article itself. Undated items sort to the top
				// and keep that date afterwards, and the comparator never sees a null.
				if (article.getArticleDate() == null) {
					article.setArticleDate(new Date());
				}
			}

			// Sort by date desc
			Collections.sort(newsList, new Comparator<AbstractNews>() {
				public int compare(AbstractNews l, AbstractNews r) {
					// -1 - less than, 1 - greater than, 0 - equal,
					return r.getArticleDate().compareTo(l.getArticleDate());
				};
			});
		}
		return newsList;
	}
}
