/*
 * Carries one explore query's paging, time, network, tag, profile and count options; create builds
 * it and ExploreWebService reads it when it fills the query map. Object fields may stay null, and
 * the service then leaves out the matching keys, except for the two page fields, which it always
 * sends.
 */
package com.telnono.lubesphoenix.service.community;

public class ExploreParam {


    private Integer pageLimit;
    private Integer pageOffset;
    /**
     * Sent as created_time only when not null.
     */
    private Long timestamp;
    private String socialNetwork;
    private String tags;
    private String profiles;
    /**
     * A plain boolean flag rather than a number; ExploreWebService sends it as the count value,
     * the text true or false.
     */
    private boolean numberOfPosts;



    /**
     * Takes pageOffset before pageLimit, the reverse of the field order, so create(20, 10, ...)
     * stores offset 20 and limit 10.
     */
    public static ExploreParam create(Integer pageOffset, Integer pageLimit, Long timestamp, String socialNetwork, String tags, String profiles, boolean numberOfPosts) {
        return new ExploreParam(pageOffset, pageLimit, timestamp, socialNetwork, tags, profiles,numberOfPosts);
    }

    /**
     * Private, so create is the only way to build one from outside.
     */
    private ExploreParam(Integer pageOffset, Integer pageLimit, Long timestamp, String socialNetwork, String tags, String profiles, boolean numberOfPosts) {
        this.pageLimit = pageLimit;
        this.pageOffset = pageOffset;
        this.timestamp = timestamp;
        this.socialNetwork = socialNetwork;
        this.tags = tags;
        this.profiles = profiles;
        this.numberOfPosts = numberOfPosts;
    }

    public Integer getPageOffset() {
        return pageOffset;
    }

    /**
     * Takes a primitive int, so a page field set through here can no longer be null; only create
     * can leave it null.
     */
    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public Integer getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public boolean getNumberOfPosts() {
        return numberOfPosts;
    }

    public void setNumberOfPosts(boolean numberOfPosts) {
        this.numberOfPosts = numberOfPosts;
    }

    @Override
    public String toString() {
        return "ExploreParam [pageOffset=" + pageOffset + ", pageLimit=" + pageLimit + ", timestamp=" + timestamp + ", socialNetwork=" + socialNetwork + ", tags=" + tags + ", profiles=" + profiles + ", numberOfPosts=" + numberOfPosts + "]";
    }
}
