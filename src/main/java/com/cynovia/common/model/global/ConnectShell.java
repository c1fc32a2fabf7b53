/*
 * One channel entry with its name, icon and URL, stored as a row linked to a parent LocalConfig.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ConnectShell {

    @DatabaseField(generatedId = true) private Integer id;
    @SerializedName("channel_name") @DatabaseField private String channelName;
    @SerializedName("channel_icon") @DatabaseField private String channelIcon;
    @SerializedName("url") @DatabaseField private String url;
    /**
     * Saving creates the parent config row if needed and loading refreshes it; this class has no
     * accessor for it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LocalConfig config;		// Link to the parent LocalConfig

    public String getChannelName() {
        return channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getUrl() {
        return url;
    }
}
