package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the transaction list and detail views. All fields are public and mutable, and they stay
 * null until assigned.
 */
public final class FrnTransactions {
    @b(a = "alert_button_ok")
    public String alertButtonOk;
    @b(a = "alert_service_not_available")
    public String alertServiceNotAvailable;
    @b(a = "alert_no_internet_details")
    public String alertNoInternetDetails;
    @b(a = "button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * measurement, currencySymbol and rewardSymbol are plain text. This class does no number
     * formatting with them.
     */
    @b(a = "measurement")
    public String measurement;
    @b(a = "currency_symbol")
    public String currencySymbol;
    @b(a = "label_date")
    public String labelDate;
    @b(a = "label_point_balance")
    public String labelPointBalance;
    @b(a = "reward_symbol")
    public String rewardSymbol;
    @b(a = "no_transactions_title")
    public String noTransactionsTitle;
    @b(a = "no_transactions_subtitle")
    public String noTransactionsSubtitle;
    @b(a = "text_transactions")
    public String textTransactions;
    @b(a = "text_transactions_date")
    public String textTransactionsDate;
    @b(a = "text_transactions_amount")
    public String textTransactionsAmount;
    @b(a = "text_transactions_reward")
    public String textTransactionsReward;
    @b(a = "title_transactions")
    public String titleTransactions;
    /**
     * "updated" has no prefix, unlike most strings here. The field name matches it directly.
     */
    @b(a = "updated")
    public String updated;
    /**
     * textDateTo and textDateFrom are separate labels. Swapping their values would reverse the
     * shown range.
     */
    @b(a = "text_date_to")
    public String textDateTo;
    @b(a = "text_date_from")
    public String textDateFrom;
    @b(a = "text_reward_amount")
    public String textRewardAmount;
    @b(a = "title_transaction_details")
    public String titleTransactionDetails;
    @b(a = "text_transaction_details_date")
    public String textTransactionDetailsDate;
    @b(a = "text_transaction_details_transaction_number")
    public String textTransactionDetailsTransactionNumber;
    @b(a = "text_transaction_details_offer_name")
    public String textTransactionDetailsOfferName;
    /**
     * textTransactionDetailsRedemeed copies the spelling of its annotation string. Keep the two in
     * step if either is renamed.
     */
    @b(a = "text_transaction_details_redemeed")
    public String textTransactionDetailsRedemeed;
    @b(a = "text_transaction_details_amount")
    public String textTransactionDetailsAmount;
    @b(a = "text_transaction_details_rewards_earned")
    public String textTransactionDetailsRewardsEarned;
    @b(a = "text_transaction_details_earned")
    public String textTransactionDetailsEarned;
    @b(a = "text_transaction_details_eligible")
    public String textTransactionDetailsEligible;
    @b(a = "text_transaction_details_offer_details")
    public String textTransactionDetailsOfferDetails;
    @b(a = "text_transaction_details_description")
    public String textTransactionDetailsDescription;
    @b(a = "text_transaction_details_card_used")
    public String textTransactionDetailsCardUsed;
    @b(a = "text_transaction_details_type")
    public String textTransactionDetailsType;

}
