/*
 * Holds the text values Gson reads from one JSON object by the keys given in @SerializedName, with
 * null left in any field whose key is absent. Besides labels it carries symbol and unit strings
 * such as currency_symbol, reward_symbol and measurement. This class does no formatting with them
 * and does not combine them with numbers; it stores each one only as text for the code that reads
 * the object.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class FrnTransactions {
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("alert_service_not_available")
    public String alertServiceNotAvailable;
    @SerializedName("alert_no_internet_details")
    public String alertNoInternetDetails;
    @SerializedName("button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * Stored as an uninterpreted string; nothing here parses or validates it, so an empty or
     * missing value reaches callers unchanged, as an empty string or null.
     */
    @SerializedName("measurement")
    public String measurement;
    /**
     * A raw string copied from the JSON; null when currency_symbol is absent.
     */
    @SerializedName("currency_symbol")
    public String currencySymbol;
    @SerializedName("label_date")
    public String labelDate;
    @SerializedName("label_point_balance")
    public String labelPointBalance;
    @SerializedName("reward_symbol")
    public String rewardSymbol;
    @SerializedName("no_transactions_title")
    public String noTransactionsTitle;
    @SerializedName("no_transactions_subtitle")
    public String noTransactionsSubtitle;
    @SerializedName("text_transactions")
    public String textTransactions;
    @SerializedName("text_transactions_date")
    public String textTransactionsDate;
    @SerializedName("text_transactions_amount")
    public String textTransactionsAmount;
    @SerializedName("text_transactions_reward")
    public String textTransactionsReward;
    @SerializedName("title_transactions")
    public String titleTransactions;
    /**
     * The bare key updated has no prefix, and it must still differ from every other key in the
     * class for Gson to accept the type.
     */
    @SerializedName("updated")
    public String updated;
    @SerializedName("text_date_to")
    public String textDateTo;
    @SerializedName("text_date_from")
    public String textDateFrom;
    @SerializedName("text_reward_amount")
    public String textRewardAmount;
    @SerializedName("title_transaction_details")
    public String titleTransactionDetails;
    /**
     * The text_transaction_details_ keys form one group; each maps to its own field, and the field
     * names drop the underscores but otherwise follow the keys.
     */
    @SerializedName("text_transaction_details_date")
    public String textTransactionDetailsDate;
    @SerializedName("text_transaction_details_transaction_number")
    public String textTransactionDetailsTransactionNumber;
    @SerializedName("text_transaction_details_offer_name")
    public String textTransactionDetailsOfferName;
    @SerializedName("text_transaction_details_redemeed")
    public String textTransactionDetailsRedemeed;
    @SerializedName("text_transaction_details_amount")
    public String textTransactionDetailsAmount;
    @SerializedName("text_transaction_details_rewards_earned")
    public String textTransactionDetailsRewardsEarned;
    @SerializedName("text_transaction_details_earned")
    public String textTransactionDetailsEarned;
    @SerializedName("text_transaction_details_eligible")
    public String textTransactionDetailsEligible;
    @SerializedName("text_transaction_details_offer_details")
    public String textTransactionDetailsOfferDetails;
    @SerializedName("text_transaction_details_description")
    public String textTransactionDetailsDescription;
    @SerializedName("text_transaction_details_card_used")
    public String textTransactionDetailsCardUsed;
    @SerializedName("text_transaction_details_type")
    public String textTransactionDetailsType;

}
