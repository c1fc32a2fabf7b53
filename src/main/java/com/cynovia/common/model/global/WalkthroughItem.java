/*
 * One named walkthrough entry that holds an eager collection of WalkthroughItemStep, with foreign
 * references back to a GlobalConfig and to the Walkthrough list it belongs to. Its fields have no
 * @SerializedName, so JSON keys must match the field names name and steps.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class WalkthroughItem {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    public String name;

    /**
     * No foreignFieldName is given, so ORMLite links the steps through WalkthroughItemStep's
     * single WalkthroughItem-typed foreign field, walkthroughItem.
     */
    @ForeignCollectionField(eager = true)
    public Collection<WalkthroughItemStep> steps;

    /**
     * Set through setGlobalConfig before the item is stored, so that the stored row refers to its
     * owning GlobalConfig.
     */
    @DatabaseField(foreign = true)
    private GlobalConfig globalConfig;

    /**
     * The Walkthrough whose list of that name holds this item; each list is a foreign collection
     * of Walkthrough that names its field here.
     */
    @DatabaseField(foreign = true)
    private Walkthrough advanceOffersWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough airMilesWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough facebookSharingWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough miGarageWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough newsProductsWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough qrCodeRepresentationWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough solLoyaltyWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough stationLocatorWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough tellShellWalkthrough;
    @DatabaseField(foreign = true)
    private Walkthrough twitterSharingWalkthrough;

    @Override
    public String toString() {
        // Copies steps into an ArrayList so the output lists each step. It requires steps to be
        // non-null, because the ArrayList constructor throws NullPointerException on null.
        return "WalkthroughItem [id=" + id + ", name=" + name + ", steps=" + new ArrayList<WalkthroughItemStep>(steps)
                + ", globalConfig=" + globalConfig + "]";
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a new list each call, so callers can reorder or change it without touching the
     * stored collection. steps must be set.
     */
    public List<WalkthroughItemStep> getSteps() {
        return new ArrayList<WalkthroughItemStep>(steps);
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

}
