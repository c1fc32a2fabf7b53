/*
 * A community search topic built from a tag string whose first character marks its kind: "#" for a
 * hashtag, "@" for a profile, anything else unknown. The tag is also the database primary key and
 * drives equality, hashing, sorting and display. Only the tag and image URL travel through a
 * Parcel; the linked LocalConfig does not.
 */
package com.cynovia.common.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.T;
import com.cynovia.common.model.global.LocalConfig;

@DatabaseTable
public class CommunityTopic implements Parcelable, Comparable<CommunityTopic>
{
	/**
	 * Maps each topic kind to its leading marker; UNKNOWN's empty marker is never tested in this
	 * class.
	 */
	public static enum Type 
	{
		HASHTAG("#"), PROFILE("@"), UNKNOWN("");

		private String tag;

		Type(String tag)
		{
			this.tag = tag;
		}

		public String tag() {return tag;}

		@Override public String toString() 
		{
			// Returns a localized section header from T for the two known kinds and the literal
			// "Unknown" otherwise.
			return this == HASHTAG ? T.communityProfile.topicsHeader : 
					this == PROFILE ? T.communityProfile.peopleHeader :
						"Unknown";
		}
	}

	public static CommunityTopic create(String tag, String imageUrl)
	{
		CommunityTopic t = new CommunityTopic();
		t.setSearchTag(tag);
		t.setImageUrl(imageUrl);
		return t;
	}

	@SerializedName("search_tags") @DatabaseField(id=true) private String searchTag;
	@SerializedName("image_url") @DatabaseField private String imageUrl;
	@DatabaseField(foreign=true, foreignAutoCreate=true, foreignAutoRefresh=true)private LocalConfig config;

	public CommunityTopic() {}

	/**
	 * Reads the tag then the image URL, the same order writeToParcel writes them; reordering
	 * either side swaps the values.
	 */
	public CommunityTopic(Parcel in) 
	{
		searchTag = (String) in.readValue(String.class.getClassLoader());
		imageUrl = (String) in.readValue(String.class.getClassLoader());
	}

	public String getSearchTag() {return searchTag;}
	public void setSearchTag(String searchTag) {this.searchTag = searchTag;}

	public String getTagName() {return (searchTag.startsWith(Type.HASHTAG.tag())||searchTag.startsWith(Type.PROFILE.tag())) ? searchTag.substring(1) : searchTag;}
	public String getImageUrl() {return imageUrl;}
	public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}
	public LocalConfig getConfig() {return config;}
	public void setConfig(LocalConfig config) {this.config = config;}

	public Type getTopicType()
	{
		Type t = Type.UNKNOWN;
		// PROFILE is tested before HASHTAG, so "@x" is PROFILE, "#x" is HASHTAG and "x" is
		// UNKNOWN.
		if(searchTag.startsWith(Type.PROFILE.tag())) t = Type.PROFILE;
		else if(searchTag.startsWith(Type.HASHTAG.tag())) t = Type.HASHTAG;
		return t;
	}

	@Override public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((searchTag == null) ? 0 : searchTag.hashCode());
		// The type is derived from the tag, so two topics with equal tags always hash the same and
		// stay consistent with equals.
		result = prime * result + ((searchTag == null) ? 0 : getTopicType().hashCode());
		return result;
	}

	@Override public boolean equals(Object obj)
	{
		if (this == obj) 			return true;
		if (obj == null) 			return false;
		if (getClass() != obj.getClass()) 	return false;
		CommunityTopic other = (CommunityTopic) obj;
		if (searchTag == null) 
		{
			if (other.searchTag != null) 	return false;
		}
		else if (!searchTag.equals(other.searchTag)) return false;
		else if (getTopicType() != other.getTopicType())	return false;
		
		return true;
	}

	@Override public String toString() {return getTagName();}
	@Override public int compareTo(CommunityTopic another) {return searchTag.compareTo(another.getSearchTag());}

	@Override public int describeContents() {return 0;}
	@Override public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(searchTag);
		dest.writeValue(imageUrl);
	}

	public static final Parcelable.Creator<CommunityTopic> CREATOR = new Parcelable.Creator<CommunityTopic>() {
		@Override public CommunityTopic createFromParcel(Parcel in) {return new CommunityTopic(in);}
		@Override public CommunityTopic[] newArray(int size) {return new CommunityTopic[size];}
	};

}
