/*
 * A news item that Gson reads from JSON and ORMLite stores as a table row, exposed through the
 * AbstractNews getters. Several JSON keys map onto fields with other names, such as description
 * onto mainText and start_date onto the startDate column. The stored type integer is turned into a
 * NewsType on each read. The media and product checks are derived from the video URL and that type
 * rather than stored.
 */
package com.cynovia.common.model.news;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class LubricantsNews extends AbstractNews {

    private static final long serialVersionUID = 8616805419539605786L;

    /**
     * The id is the table's primary key column rather than a database-generated id.
     */
    @DatabaseField(id = true, columnName = ID_COLUMN)
    private String id;

    @DatabaseField(columnName = MARKET_COLUMN)
    private String market;

    /**
     * Raw type code: getType and isProduct map 0 to NEWS_TYPE and 1 to PRODUCTS_TYPE, and any
     * other value or null to null.
     */
    @DatabaseField
    private Integer type;

    @DatabaseField
    private String title;

    @SerializedName("description")
    @DatabaseField
    private String mainText;

    @SerializedName("list_image")
    @DatabaseField
    private String listImageSrc;

    @SerializedName("detail_image")
    @DatabaseField
    private String detailImageSrc;

    @SerializedName("video_url")
    @DatabaseField
    private String videoUrl;

    @SerializedName("start_date")
    @DatabaseField(columnName = DATE_COLUMN)
    private Date startDate;

    @SerializedName("end_date")
    @DatabaseField
    private Date endDate;

    /**
     * An object built with the no-arg constructor starts as new and unread, and setIsNew and
     * setIsRead change these flags afterwards.
     */
    @DatabaseField(columnName = IS_NEW_COLUMN)
    private Boolean isNew = true;

    @DatabaseField(columnName = IS_READ_COLUMN)
    private Boolean isRead = false;

    @DatabaseField
    private String summary;

    @DatabaseField
    private Integer status;

    public LubricantsNews() {
        super();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public NewsType getType() {
        return NewsType.fromInteger(type);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMainText() {
        return mainText;
    }

    public String getListImageSrc() {
        return listImageSrc;
    }

    public String getDetailImageSrc() {
        return detailImageSrc;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Boolean isMedia() {
        // Media only when videoUrl is neither null nor zero-length, so a string of spaces still
        // counts as media.
        return !TextUtils.isEmpty(videoUrl);
    }

    @Override
    public Boolean isRead() {
        return isRead;
    }

    @Override
    public Boolean isNew() {
        return isNew;
    }

    /**
     * These names are the same constants used in the field annotations above, so queries that
     * filter or order by them hit the same columns, for example ordering by startDate.
     */
    public static final String ID_COLUMN = "id";

    public static final String MARKET_COLUMN = "market";

    public static final String DATE_COLUMN = "startDate";

    public static final String IS_NEW_COLUMN = "isNew";

    public static final String IS_READ_COLUMN = "isRead";

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getMainImageSrc() {
        // The main image is the detail image, not the list image.
        return getDetailImageSrc();
    }

    @Override
    public Date getArticleDate() {
        // Article date and start date are one field, so setArticleDate also changes getStartDate
        // and the startDate column.
        return getStartDate();
    }

    @Override
    public void setArticleDate(Date date) {
        startDate = date;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public Boolean isProduct() {
        // Goes through NewsType, so a null or unknown type code gives false instead of throwing.
        return NewsType.fromInteger(this.type) == NewsType.PRODUCTS_TYPE;
    }
}
