package com.cynovia.common.util.googleanalitics;

/**
 * Screen of the app as analytics knows it. The constant's name is the screen name sent.
 */
public enum GAScreen {
    AddPhoto, AddVehicle, AdvancedSearch, AllTopics, Authorising, Background, Cancelling,
    ChangePass, ClubHelp, Community, CommunityBanner, Dashboard, DeepLinking, DriversClub,
    EmailConfirmation, FindRightOil, FindSubVehicle, FindVehicle, Foreground, FRNBanner, FRNLogin,
    Fuelling, Help, LanguageSelection, Menu, MiGarage, MoreApps, MyOfferDetails, MyOffers,
    MyTransactions, NewsAndProducts, NewsAndProductsBanner, NewsAndProductsDetails, PersDetails,
    PersonalDetails, ProfileCreation, RecentSearches, Recommendation, Registration, Reminders,
    Settings, SOLAbout, SOLBanner, SOLForgotPassword, SOLLogin, SOLNoCard, SOLTcPopup,
    StationLocator, StationLocatorDetails, StationLocatorFavorites, StationLocatorFilter,
    StationLocatorListView, StationLocatorSearch, TellShell, TellShellAppSurvey,
    VehicleRegistrationNumber, Welcome, WhereToBuy, WhereToBuyDetails, WhereToBuyFilter,
    WhereToBuyList, WhereToBuySearch, YourCardNumber;

    /**
     * Tracks that this screen is shown.
     */
    public void send() {
        GATracker.trackScreen(name());
    }

    /**
     * Tracks that the screen of the given activity or fragment class is shown, under the class's
     * simple name.
     */
    public static void sendScreenClass(Class<?> screenClass) {
        GATracker.trackScreen(screenClass.getSimpleName());
    }
}
