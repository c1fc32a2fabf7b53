package com.cynovia.common.model.onetimemessage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Remembers whether a one-time message (OneTimeMessageBusiness.MessageId, by ordinal) was shown in
 * a market. One row per message id and market, so the primary key is a generated row id and the
 * message id is an ordinary "id" column (see OneTimeMessageDao).
 */
@DatabaseTable
public class OneTimeMessage {

    @DatabaseField(generatedId = true)
    private Integer rowId;

    @DatabaseField
    private Integer id;

    /**
     * ISO code of the market, empty when none was chosen yet.
     */
    @DatabaseField
    private String country;

    @DatabaseField
    private Boolean shown;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getShown() {
        return shown;
    }

    public void setShown(Boolean shown) {
        this.shown = shown;
    }
}
