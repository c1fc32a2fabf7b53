/*
 * Describes a companion app entry with store links, list artwork and a schema, filled by Gson,
 * stored by ORMLite under an id taken from the data, and linked to a LocalConfig row. As a
 * Parcelable it carries seven strings, name through description, so id and config are null after
 * unparceling. writeToParcel and the Parcel constructor must stay in the same order.
 */
package com.cynovia.common.model.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShellApp implements Parcelable {

    /**
     * Supplied by the data, not generated, so it must be set before saving.
     */
    @DatabaseField(id = true)
    private Integer id;

    /**
     * Without SerializedName, Gson reads this from the JSON key "name"; schema and description
     * below work the same way.
     */
    @DatabaseField
    private String name;

    @SerializedName("list_icon")
    @DatabaseField
    private String listIcon;

    @SerializedName("list_image")
    @DatabaseField
    private String listImage;

    /**
     * Read from "app_store_url", while googlePlay below comes from "google_play_url".
     */
    @SerializedName("app_store_url")
    @DatabaseField
    private String appStore;

    @SerializedName("google_play_url")
    @DatabaseField
    private String googlePlay;

    @DatabaseField
    private String schema;

    @DatabaseField
    private String description;

    /**
     * Saving the app also inserts the config if it has no id yet, and reads load the config's
     * columns with it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListIcon() {
        return listIcon;
    }

    public void setListIcon(String listIcon) {
        this.listIcon = listIcon;
    }

    public String getlistImage() {
        return listImage;
    }

    public void setlistImage(String listImage) {
        this.listImage = listImage;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public String getGooglePlay() {
        return googlePlay;
    }

    public void setGooglePlay(String googlePlay) {
        this.googlePlay = googlePlay;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public LocalConfig getConfig() {
        return config;
    }

    public void setConfig(LocalConfig config) {
        this.config = config;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings go out in this exact order; id and config are not written.
        dest.writeString(name);
        dest.writeString(listIcon);
        dest.writeString(listImage);
        dest.writeString(appStore);
        dest.writeString(googlePlay);
        dest.writeString(schema);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<ShellApp> CREATOR = new Parcelable.Creator<ShellApp>() {
        @Override
        public ShellApp[] newArray(int size) {
            return new ShellApp[size];
        }

        @Override
        public ShellApp createFromParcel(Parcel source) {
            return new ShellApp(source);
        }
    };

    /**
     * Mirrors writeToParcel's order field for field; reading out of order would put, for example,
     * the icon URL into name.
     */
    public ShellApp(Parcel source) {
        name = source.readString();
        listIcon = source.readString();
        listImage = source.readString();
        appStore = source.readString();
        googlePlay = source.readString();
        schema = source.readString();
        description = source.readString();
    }

    /**
     * No-argument constructor that ORMLite needs when it builds objects from rows.
     */
    public ShellApp() {
    }
}
