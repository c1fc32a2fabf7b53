/*
 * Groups ten walkthrough lists of WalkthroughItem under one row, filled either by Gson from JSON
 * keys or by ORMLite from the database. Each list is an eager foreign collection. ORMLite links it
 * through the WalkthroughItem field named by its foreignFieldName, so the one item table serves
 * all ten lists, and each item points back through the column that matches its list. Every getter
 * returns either null or a new ArrayList copied at call time. Changes made to that copy do not
 * reach the stored collection or the database.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
public class Walkthrough {

    /**
     * With eager = true, ORMLite loads every WalkthroughItem whose advanceOffersWalkthrough column
     * holds this row's id when this Walkthrough is queried. The foreignFieldName must match that
     * WalkthroughItem field name exactly.
     */
    @SerializedName(value = "advance_offers")
    @ForeignCollectionField(eager = true, foreignFieldName = "advanceOffersWalkthrough")
    private Collection<WalkthroughItem> advanceOffers;

    @SerializedName(value = "air_miles")
    @ForeignCollectionField(eager = true, foreignFieldName = "airMilesWalkthrough")
    private Collection<WalkthroughItem> airMiles;

    @SerializedName(value = "facebook_sharing")
    @ForeignCollectionField(eager = true, foreignFieldName = "facebookSharingWalkthrough")
    private Collection<WalkthroughItem> facebookSharing;

    /**
     * Generated by ORMLite on insert. The foreign columns in WalkthroughItem hold this value to
     * place an item in one of the lists.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName(value = "migarage")
    @ForeignCollectionField(eager = true, foreignFieldName = "miGarageWalkthrough")
    private Collection<WalkthroughItem> miGarage;

    @SerializedName(value = "news_products")
    @ForeignCollectionField(eager = true, foreignFieldName = "newsProductsWalkthrough")
    private Collection<WalkthroughItem> newsProducts;

    @SerializedName(value = "qr_code_representation")
    @ForeignCollectionField(eager = true, foreignFieldName = "qrCodeRepresentationWalkthrough")
    private Collection<WalkthroughItem> qrCodeRepresentation;

    @SerializedName(value = "sol_loyalty")
    @ForeignCollectionField(eager = true, foreignFieldName = "solLoyaltyWalkthrough")
    private Collection<WalkthroughItem> solLoyalty;

    @SerializedName(value = "station_locator")
    @ForeignCollectionField(eager = true, foreignFieldName = "stationLocatorWalkthrough")
    private Collection<WalkthroughItem> stationLocator;

    @SerializedName(value = "tell_shell")
    @ForeignCollectionField(eager = true, foreignFieldName = "tellShellWalkthrough")
    private Collection<WalkthroughItem> tellShell;

    @SerializedName(value = "twitter_sharing")
    @ForeignCollectionField(eager = true, foreignFieldName = "twitterSharingWalkthrough")
    private Collection<WalkthroughItem> twitterSharing;

    /**
     * Returns null when the field was never filled, otherwise a snapshot list. For example, for a
     * collection of three items it returns a new three-element ArrayList, and adding to it leaves
     * facebookSharing unchanged.
     */
    public Collection<WalkthroughItem> getFacebookSharing() {
        return facebookSharing == null ? null : new ArrayList<WalkthroughItem>(facebookSharing);
    }

    public Collection<WalkthroughItem> getSolLoyalty() {
        return solLoyalty == null ? null : new ArrayList<WalkthroughItem>(solLoyalty);
    }

    public Collection<WalkthroughItem> getMiGarage() {
        return miGarage == null ? null : new ArrayList<WalkthroughItem>(miGarage);
    }

    public Collection<WalkthroughItem> getStationLocator() {
        return stationLocator == null ? null : new ArrayList<WalkthroughItem>(stationLocator);
    }

    public Collection<WalkthroughItem> getTellShell() {
        return tellShell == null ? null : new ArrayList<WalkthroughItem>(tellShell);
    }

    public Collection<WalkthroughItem> getTwitterSharing() {
        return twitterSharing == null ? null : new ArrayList<WalkthroughItem>(twitterSharing);
    }

    public Collection<WalkthroughItem> getQrCodeRepresentation() {
        return qrCodeRepresentation == null ? null : new ArrayList<WalkthroughItem>(qrCodeRepresentation);

    }

    /**
     * Copying here also turns ORMLite's lazy-style collection type into a plain list that can be
     * read again without going back to the database.
     */
    public Collection<WalkthroughItem> getAdvanceOffers() {
        return advanceOffers == null ? null : new ArrayList<WalkthroughItem>(advanceOffers);
    }

    public Collection<WalkthroughItem> getNewsProducts() {
        return newsProducts == null ? null : new ArrayList<WalkthroughItem>(newsProducts);
    }

    public Collection<WalkthroughItem> getAirMiles() {
        return airMiles == null ? null : new ArrayList<WalkthroughItem>(airMiles);
    }

}
