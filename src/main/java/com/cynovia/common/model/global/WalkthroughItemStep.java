/*
 * One step of a walkthrough item: some text, an image address, and a foreign link to its
 * WalkthroughItem, stored by ORMLite and parsed by Gson.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.DeviceInfo;

@DatabaseTable
public class WalkthroughItemStep {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName(value = "image_url")
    @DatabaseField
    private String imageUrl;

    @DatabaseField
    public String text;

    @DatabaseField(foreign = true)
    private WalkthroughItem walkthroughItem;

    @Override
    public String toString() {
        // Prints only the parent's id, or -1 when there is no parent. WalkthroughItem.toString
        // prints its steps, so printing the whole parent here would recurse endlessly.
        return "WalkthroughItemStep [id=" + id + ", imageUrl=" + imageUrl + ", walkthroughItem=" + (walkthroughItem != null ? walkthroughItem.getId() : "-1") + "]";
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        // Caps the requested width at 540. On a 1080-pixel screen this gives imageUrl plus
        // ?width=540, and on a 480-pixel screen it gives ?width=480. The result assumes imageUrl
        // carries no query string of its own, since the code always appends "?".
        final int screenWidth = Math.min(DeviceInfo.getScreenWidth(), 540);
        return imageUrl + "?width=" + screenWidth;
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the foreign link that the steps collection in WalkthroughItem is loaded through.
     */
    public void setWalkthroughItem(WalkthroughItem walkthroughItem) {
        this.walkthroughItem = walkthroughItem;
    }

}
