/*
 * Holds one garage entry that Gson fills from JSON keys and ORMLite stores as a table row linked
 * to a LocalConfig row. It also moves between Android components as a Parcelable, but only title,
 * big image URL, small image URL and package name cross the parcel, so id, isInstalled, the
 * not-installed image and config come back null on the receiving side. writeToParcel and the
 * Parcel constructor must read and write those four strings in the same order.
 */
package com.cynovia.common.model.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class MiGarageItem implements Parcelable {

    /**
     * Assigned by the database on insert, so it stays null until the item is first saved; there is
     * no setter.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("big_image_not_installed")
    @DatabaseField
    private String notInstalledBigImageUrl;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("small_image_url")
    @DatabaseField
    private String smallImageUrl;

    @SerializedName("big_image_url")
    @DatabaseField
    private String bigImageUrl;

    /**
     * With no SerializedName, Gson matches this field by its own name, "packageName".
     */
    @DatabaseField
    private String packageName;

    /**
     * A Boolean wrapper, so it can be null when neither the JSON nor a setter has set it.
     */
    @DatabaseField
    private Boolean isInstalled;

    /**
     * Saving the item also inserts this config if it has no id yet, and reading the item loads the
     * config's columns too.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public LocalConfig getConfig() {
        return config;
    }

    public void setConfig(LocalConfig config) {
        this.config = config;
    }

    public Boolean getIsInstalled() {
        return isInstalled;
    }

    public void setIsInstalled(Boolean isInstalled) {
        this.isInstalled = isInstalled;
    }

    public String getNotInstalledBigImageUrl() {
        return notInstalledBigImageUrl;
    }

    public void setNotInstalledBigImageUrl(String notInstalledBigImageUrl) {
        this.notInstalledBigImageUrl = notInstalledBigImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor; adding a field
        // means adding it in both places at the same position.
        dest.writeString(title);
        dest.writeString(bigImageUrl);
        dest.writeString(smallImageUrl);
        dest.writeString(packageName);
    }

    public static final Parcelable.Creator<MiGarageItem> CREATOR = new Parcelable.Creator<MiGarageItem>() {
        @Override
        public MiGarageItem[] newArray(int size) {
            return new MiGarageItem[size];
        }

        @Override
        public MiGarageItem createFromParcel(Parcel source) {
            return new MiGarageItem(source);
        }
    };

    /**
     * Reads the four strings in the order writeToParcel wrote them; every other field keeps its
     * default null.
     */
    public MiGarageItem(Parcel source) {
        title = source.readString();
        bigImageUrl = source.readString();
        smallImageUrl = source.readString();
        packageName = source.readString();
    }

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back.
     */
    public MiGarageItem() {
    }
}
