/*
 * Holds the text, image URL and button text of one tutorial step, and lets it travel between
 * Android components inside a Parcel. writeToParcel writes the three strings in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Adding or
 * reordering a field means changing both places together. The setters fill an instance made with
 * the no-argument constructor.
 */
package com.cynovia.common.model.walkthrough;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a tutorial page: its text (HTML), image and continue button text.
 */
public class TutorialPageItem implements Parcelable {

    private String description;

    private String imageUrl;

    private String buttonText;

    public TutorialPageItem() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected TutorialPageItem(Parcel in) {
        // A field written as null is read back as null.
        description = in.readString();
        imageUrl = in.readString();
        buttonText = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(buttonText);
    }

    /**
     * Android finds this field by its name to rebuild instances, so it has to stay public, static
     * and named CREATOR.
     */
    public static final Creator<TutorialPageItem> CREATOR = new Creator<TutorialPageItem>() {
        @Override
        public TutorialPageItem createFromParcel(Parcel in) {
            return new TutorialPageItem(in);
        }

        @Override
        public TutorialPageItem[] newArray(int size) {
            return new TutorialPageItem[size];
        }
    };
}
