package com.cynovia.common.util.googleanalitics;

/**
 * Category of an analytics event: the feature the event belongs to. The constant's name is the value sent.
 */
public enum GACategory {
    Community, Loyalty, LubeMatch, MiGarage, miGarage, Motorist, MyAccount, MyOffers,
    NewsAndProducts, PersDetails, Settings, StationLocator, TellShell, Timing, Welcome, WhereToBuy;
}
