/*
 * Carries the article list and timestamp of one articles reply; the one-argument constructor sets
 * only the articles and leaves the timestamp null.
 */
package com.telnono.lubesphoenix.service.cms;

import com.cynovia.common.model.news.LubricantsNews;

import java.util.List;

public class LubricantsNewsWrapper {

	private List<LubricantsNews> articles;
	private String timestamp;

	public LubricantsNewsWrapper() {
	}

	public LubricantsNewsWrapper(List<LubricantsNews> articles) {
		this.articles = articles;
	}

	public List<LubricantsNews> getArticles() {
		return articles;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
