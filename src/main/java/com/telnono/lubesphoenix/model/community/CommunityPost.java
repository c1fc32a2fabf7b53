/*
 * Holds one community post: Gson fills it from server JSON through the @SerializedName keys, and
 * ORMLite stores it as a row together with its profile row and its eagerly loaded tag rows. Times
 * arrive as Unix seconds and become dates only when read, either as SecondsDate values or as
 * formatted text. deleted_time and social_network_image have no column, so they live only on the
 * in-memory object. localImage is the reverse: it is a column, but JSON and Java serialization
 * skip it because the field is transient.
 */
package com.telnono.lubesphoenix.model.community;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.date.DateFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class CommunityPost implements Serializable {

    private static final long serialVersionUID = -4315881386731855702L;

    /**
     * ORMLite fills this with a generated key when the row is created, because generatedId is set.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private Long postId;

    @SerializedName("social_id")
    @DatabaseField()
    private String socialId;

    @SerializedName("social_network")
    @DatabaseField()
    private String socialNetwork;

    @SerializedName("link")
    @DatabaseField()
    private String postLink;

    /**
     * Stored as a foreign key. Creating the post also creates the profile row when the profile's
     * id is not yet set. Each query loads the profile back, following nested foreign objects up to
     * five levels deep.
     */
    @SerializedName("user_info")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private CommunityProfile communityProfile;

    @SerializedName("video")
    @DatabaseField()
    private String video;

    @SerializedName("images")
    @DatabaseField()
    private String image;

    /**
     * Eager, so the whole collection is loaded together with the post on each query; from JSON it
     * arrives as a list.
     */
    @SerializedName("tags")
    @ForeignCollectionField(eager = true)
    private Collection<CommunityTag> tags;

    @SerializedName("caption")
    @DatabaseField()
    private String caption;

    @SerializedName("likes")
    @DatabaseField()
    private String likes;

    /**
     * Unix time in seconds; the date getters multiply by 1000 to get milliseconds.
     */
    @SerializedName("social_created_time")
    @DatabaseField()
    private Long creationDate;

    @SerializedName("updated")
    @DatabaseField()
    private Long timestamp;

    /**
     * Not a column, so it survives only in memory; any non-null value makes isDeleted return true.
     */
    @SerializedName("deleted_time")
    private Long deletedTimestamp;

    @SerializedName("social_network_image")
    private String socialMediaImage;

    /**
     * Transient, so Gson and Java serialization skip it, yet ORMLite still keeps it as a column;
     * only setLocalImage sets it.
     */
    @DatabaseField()
    private transient String localImage;

    public CommunityPost() {
    }

    /**
     * Copies each argument into its field, keeping the tags list by reference; localImage stays
     * null.
     */
    public CommunityPost(Long postId, String socialId, String socialNetwork, String postLink, CommunityProfile communityProfile, String video, String image,
                         List<CommunityComment> comments, List<CommunityTag> tags, String caption, String likes, Long creationDate, Long timestamp, Long deleted, String socialMediaImage) {
        super();
        this.postId = postId;
        this.socialId = socialId;
        this.socialNetwork = socialNetwork;
        this.postLink = postLink;
        this.communityProfile = communityProfile;
        this.video = video;
        this.image = image;
        this.tags = tags;
        this.caption = caption;
        this.likes = likes;
        this.creationDate = creationDate;
        this.timestamp = timestamp;
        this.deletedTimestamp = deleted;
        this.socialMediaImage = socialMediaImage;
    }




    public Long getPostId() {
        return postId;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public String getPostLink() {
        return postLink;
    }

    public CommunityProfile getCommunityProfile() {
        return communityProfile;
    }

    public String getVideo() {
        return video;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns a fresh ArrayList holding the tags, so adding to or removing from the result leaves
     * the stored collection unchanged; tags must have been set first.
     */
    public List<CommunityTag> getTags() {
        return new ArrayList<CommunityTag>(tags);
    }

    /**
     * Puts a hash before each tag text and one space after it, then trims the final space. Tags
     * "oil" and "car" give "#oil #car", and an empty collection gives an empty string.
     */
    public String getFormattedTags() {
        StringBuilder tagsStringBuilder = new StringBuilder();
        for (CommunityTag tag : tags) {
            tagsStringBuilder.append("#").append(tag.getTag()).append(" ");
        }
        return tagsStringBuilder.toString().trim();
    }

    public String getCaption() {
        return caption;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Wraps the seconds in a SecondsDate, whose getTime returns seconds rather than milliseconds.
     * A null creationDate throws when it is unboxed.
     */
    public Date getCreationDate() {
        return new SecondsDate(creationDate);
    }

    public Date getTimestamp() {
        return new SecondsDate(timestamp);
    }

    /**
     * Logs the raw seconds at debug level, then builds a plain Date from milliseconds: 1500
     * seconds becomes Date(1500000). Unlike getCreationDate, this Date keeps the normal
     * millisecond getTime.
     */
    public String getFormattedDate() {
        Log.d("Twitter","Creation date: "+creationDate);
        return DateFormatter.formatDate(new Date(creationDate * 1000));
    }

    /**
     * True exactly when deleted_time was present and non-null; the value itself is not examined.
     */
    public Boolean isDeleted() {
        return deletedTimestamp != null;
    }

    public void setSocialMediaImage(String socialMediaImage) {
        this.socialMediaImage = socialMediaImage;
    }

    public String getSocialMediaImage() {
        Log.d("Twitter","Social media image: "+socialMediaImage);
        return socialMediaImage;
    }

    public Long getDeletedTimestamp() {
        return deletedTimestamp;
    }

    public void setDeletedTimestamp(Long deletedTimestamp) {
        this.deletedTimestamp = deletedTimestamp;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public void setPostLink(String postLink) {
        this.postLink = postLink;
    }

    public void setCommunityProfile(CommunityProfile communityProfile) {
        this.communityProfile = communityProfile;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTags(List<CommunityTag> tags) {
        this.tags = tags;
    }

    /**
     * Replaces the tags with a new list holding one CommunityTag per string, in array order, each
     * with only its text set; an empty array gives an empty list.
     */
    public void setTags(String[] tags) {
        this.tags = new ArrayList<CommunityTag>();
        for (String tag : tags) {
            CommunityTag communityTag = new CommunityTag();
            communityTag.setTag(tag);
            this.tags.add(communityTag);
        }
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "CommunityPost [postId=" + postId + ", socialId=" + socialId + ", socialNetwork=" + socialNetwork + ", postLink=" + postLink + ", communityProfile=" + communityProfile
                + ", video=" + video + ", image=" + image + ", tags=" + tags + ", caption=" + caption + ", likes=" + likes + ", creationDate=" + creationDate + ", timestamp=" + timestamp
                + ", deletedTimestamp=" + deletedTimestamp + ", socialMediaImage=" + socialMediaImage + "]";
    }

}
