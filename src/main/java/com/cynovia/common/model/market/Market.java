package com.cynovia.common.model.market;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Locale;

/**
 * A country/language market the app content is served for. Markets are keyed and compared by
 * their ISO code ("language-country", e.g. "nl-NL").
 */
@DatabaseTable
public class Market implements Serializable {

    private static final long serialVersionUID = 3851377140521968032L;

    @SerializedName("iso_code")
    @DatabaseField(id = true)
    private String isoCode;

    @SerializedName("country_name")
    @DatabaseField
    private String countryName;

    @SerializedName("country_code")
    @DatabaseField
    private String countryCode;

    @SerializedName("language_code")
    @DatabaseField
    private String languageCode;

    /**
     * Label shown in the market list.
     */
    @SerializedName("display_label")
    @DatabaseField
    private String displayLabel;

    /**
     * Label sent to analytics and to the community and report services.
     */
    @SerializedName("iso_display_label")
    @DatabaseField
    private String isoDisplayLabel;

    /**
     * True on the market the app currently runs in (see MarketDao.retrieveCurrent).
     */
    @DatabaseField
    private Boolean current = false;

    @DatabaseField
    private Boolean selected = false;

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getISODisplayLabel() {
        return isoDisplayLabel;
    }

    /**
     * @return the locale of the market's language and country
     */
    public Locale getLocale() {
        return new Locale(languageCode, countryCode);
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Market)) return false;
        Market other = (Market) o;
        return isoCode != null ? isoCode.equals(other.isoCode) : other.isoCode == null;
    }

    @Override
    public int hashCode() {
        return isoCode != null ? isoCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Market [isoCode=" + isoCode + ", current=" + current + "]";
    }
}
