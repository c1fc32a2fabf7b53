/*
 * Defines the view that news and promotion subclasses give the shared screens. It holds no fields,
 * so each subclass keeps its own data.
 */
package com.cynovia.common.model.news;

import java.io.Serializable;
import java.util.Date;

/**
 * An article of the news and promotions screens, as the common screens see it.
 */
public abstract class AbstractNews implements Serializable {

    private static final long serialVersionUID = -2617382735011431942L;

    public abstract String getId();

    public abstract NewsType getType();

    public abstract String getTitle();

    public abstract String getMainText();

    public abstract String getVideoUrl();

    public abstract String getMainImageSrc();

    public abstract Date getArticleDate();

    /**
     * The only setter, so the article date can be replaced after loading.
     */
    public abstract void setArticleDate(Date date);

    /**
     * Boolean wrappers, so a subclass may return null here.
     */
    public abstract Boolean isMedia();

    public abstract Boolean isRead();

    public abstract Boolean isNew();

    public abstract Boolean isProduct();
}
