package com.telnono.lubesphoenix.service.community;

/**
 * Query options for the topic search; null options are left out of the request.
 */
public class SearchParam {

    private String tag;
    private Integer limit;

    /**
     * Takes the search text first and the maximum number of results last. The topic search sends
     * no page, so the page offset and limit are not kept.
     */
    public static SearchParam create(String tag, Integer pageOffset, Integer pageLimit, Integer limit) {
        return new SearchParam(tag, limit);
    }

    private SearchParam(String tag, Integer limit) {
        this.tag = tag;
        this.limit = limit;
    }

    public String getTag() {
        return tag;
    }

    public Integer getLimit() {
        return limit;
    }
}
