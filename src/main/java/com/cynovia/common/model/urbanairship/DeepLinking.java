package com.cynovia.common.model.urbanairship;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.model.global.CvpEnum;

/**
 * A deep link target together with its parameter.
 */
public class DeepLinking implements Parcelable {

    /**
     * The deep linking bundle key
     */
    public static final String BUNDLE_KEY = "DeepLinking";

    /**
     * The deep link type
     */
    private DeepLinkType type;

    /**
     * The deep link parameter
     */
    private String parameter;

    /**
     * Must read in the order writeToParcel writes: type first, then parameter.
     */
    public DeepLinking(Parcel in) {
        type = (DeepLinkType) in.readValue(null);
        parameter = in.readString();

    }

    @Override
    public String toString() {
        return "DeepLinking [type=" + type + " parameter=" + parameter + "]";
    }

    /**
     * Main constructor
     *
     * @param type      The deep link type
     * @param parameter The parameter associated to the type
     */
    public DeepLinking(DeepLinkType type, String parameter) {
        this.type = type;
        this.parameter = parameter;
    }

    /**
     * Create the deep link from the intent
     *
     * @param intent The intent with all the extras
     * @return The deep linking object, or null if the type is unknown
     */
    public static DeepLinking fromIntent(Intent intent) {
        // Legacy pushes carry si and optionally sd. They are rewritten into deepLinkType and
        // deepLinkParam extras on the given intent, overwriting any already there, then parsed
        // like the current format. Other si values leave the intent unchanged.
        if (intent.getStringExtra("si") != null) //Legacy deep linking format
        {
            MGLog.w("UrbanAirship", "Received push in old format: " + "si=" + intent.getStringExtra("si") + ", sd=" + intent.getStringExtra("sd"));
            // si 1 maps to a loyalty offer with sd as parameter, but only when sd is present.
            if (intent.getStringExtra("si").equalsIgnoreCase("1")) {
                if (intent.getStringExtra("sd") != null) {
                    intent.putExtra("deepLinkType", DeepLinkType.LoyaltyOfferDetails.name());
                    intent.putExtra("deepLinkParam", intent.getStringExtra("sd"));
                }
            }
            // si 2 and si 3 both open the CVP main screen on NewsAndProducts.
            if (intent.getStringExtra("si").equalsIgnoreCase("2")) {
                intent.putExtra("deepLinkType", DeepLinkType.CvpMainScreen.name());
                intent.putExtra("deepLinkParam", "" + CvpEnum.NewsAndProducts.name());
            }
            if (intent.getStringExtra("si").equalsIgnoreCase("3")) {
                intent.putExtra("deepLinkType", DeepLinkType.CvpMainScreen.name());
                intent.putExtra("deepLinkParam", "" + CvpEnum.NewsAndProducts.name());
            }
            if (intent.getStringExtra("si").equalsIgnoreCase("4")) {
                intent.putExtra("deepLinkType", DeepLinkType.CvpMainScreen.name());
                intent.putExtra("deepLinkParam", "" + CvpEnum.MyOffers.name());
            }
        }
        DeepLinkType type = DeepLinkType.fromString(intent.getStringExtra("deepLinkType"));
        String deepLinkParam = intent.getStringExtra("deepLinkParam");
        // A missing or unknown type gives null even if a parameter is present; a null parameter is
        // kept.
        return type == null ? null : new DeepLinking(type, deepLinkParam);
    }

    /**
     * Get the deep link type
     *
     * @return The deep link type
     */
    public DeepLinkType getType() {
        return type;
    }

    /**
     * Get the parameter associated to the deep link with the String content
     *
     * @return The parameter associated to the deep link
     */
    public String getParameter() {
        return parameter;
    }

    /**
     * Get the parameter associated to the deep link parsed as an integer
     *
     * @return The parameter as integer, or -1 if it cannot be parsed
     */
    public int getParameterAsInt() {
        // Any parse failure, including a null parameter, yields -1, so it cannot be told apart
        // from a parameter of "-1".
        int id = -1;
        try {
            int possibleId = Integer.parseInt(parameter);
            id = possibleId;
        } catch (Exception e) {

        }
        return id;
    }

    public static final Parcelable.Creator<DeepLinking> CREATOR = new Parcelable.Creator<DeepLinking>() {
        @Override
        public DeepLinking createFromParcel(Parcel in) {
            return new DeepLinking(in);
        }

        @Override
        public DeepLinking[] newArray(int size) {
            return new DeepLinking[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeValue(type);
        dest.writeString(parameter);
    }

}
