package com.cynovia.common.util.googleanalitics;

/**
 * Label of an analytics event: what the values sent with the event are. The constant's name is the value sent.
 */
public enum GALabel {
    Amenity, App, Article, AverageScore, AwardType, ChannelName, Count, Distance, Fuel, Gender,
    Hashtag, Hyperlink, LoyaltyOffer, Market, NewVehicleCount, OptIn, ProductID, ProfileType,
    Question, ReminderType, RequestTime, SearchItem, Selected, ShopOffer, SocialLoginType,
    SocialMediaType, State, Station, VehicleSubType, VehicleType, Volume;
}
