package com.cynovia.common.model.news;

/**
 * Enum for the types of news article we can get. Basically News and ProductInfo type
 */
public enum NewsType {
    NEWS_TYPE(0),
    PRODUCTS_TYPE(1);

    private Integer json;
    private NewsType(Integer json){
        this.json = json;
    }

    /**
     * Returns null for null or unmatched input; 0 gives NEWS_TYPE and 1 gives PRODUCTS_TYPE.
     */
    public static NewsType fromInteger(Integer json){
        for (NewsType type : NewsType.values()){
            if (type.json.equals(json))
                return type;
        }
        return null;
    }

}
