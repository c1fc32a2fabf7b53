package com.telnono.lubesphoenix.service.community;

/**
 * Query options for the topic search; null options are left out of the request.
 */
public class SearchParam {

    private String tag;
    private Integer pageOffset;
    private Integer pageLimit;
    private Integer limit;

    /**
     * Takes the search text first and the maximum number of results last.
     */
    public static SearchParam create(String tag, Integer pageOffset, Integer pageLimit, Integer limit) {
        return new SearchParam(tag, pageOffset, pageLimit, limit);
    }

    private SearchParam(String tag, Integer pageOffset, Integer pageLimit, Integer limit) {
        this.tag = tag;
        this.pageOffset = pageOffset;
        this.pageLimit = pageLimit;
        this.limit = limit;
    }

    public String getTag() {
        return tag;
    }

    public Integer getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "SearchParam [tag=" + tag + ", pageOffset=" + pageOffset + ", pageLimit=" + pageLimit + ", limit=" + limit + "]";
    }
}
