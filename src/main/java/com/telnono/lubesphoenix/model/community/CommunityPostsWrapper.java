/*
 * Envelope for one page of community posts as Gson reads it from JSON: the post list, the paging
 * figures, and the profiles, tags and creation time sent with them. It has no ORMLite annotations,
 * so it is not stored itself. Pagination tells the caller whether another page should be
 * requested.
 */
package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CommunityPostsWrapper implements Serializable {

    private static final long serialVersionUID = 1235230402540927701L;

    @SerializedName("data")
    private List<CommunityPost> posts;

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("profiles")
    private String profiles;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("created_time")
    private Long createdTime;

    public CommunityPostsWrapper() {
    }

    public List<CommunityPost> getPosts() {
        return posts;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getProfiles() {
        return profiles;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Reads created_time as seconds and wraps it in a SecondsDate; a missing value throws when it
     * is unboxed.
     */
    public Date getTimestamp() {
        return new SecondsDate(createdTime);
    }

    public static class Pagination implements Serializable {

        private static final long serialVersionUID = 4401446204951089943L;

        @SerializedName("page_offset")
        private int pageOffset;

        @SerializedName("page_limit")
        private int pageLimit;

        @SerializedName("media_count")
        private int mediaCount;

        @SerializedName("media_count_total")
        private int mediaCountTotal;

        public Pagination() {
        }

        public int getPageOffset() {
            return this.pageOffset;
        }

        public int getPageLimit() {
            return this.pageLimit;
        }

        public int getMediaCount() {
            return this.mediaCount;
        }

        /**
         * A full page is taken to mean more remain: a limit of 20 with 20 items gives true, and a
         * limit of 20 with 13 items gives false.
         */
        public boolean hasMoreElements() {
            return this.mediaCount == this.pageLimit;
        }

        public int getMediaCountTotal() {
            return this.mediaCountTotal;
        }

    }
}
