/*
 * Lists the actions an analytics event can name. GATracker.track appends the action to each hit
 * after the screen and the category, giving text such as
 * "StationLocatorDetails/StationLocator/FavoriteStation". The hit is then logged and kept in
 * GADebugLog for the debug screen. The constants carry no fields, so name() is all that reaches
 * the hit.
 */
package com.cynovia.common.util.googleanalitics;

/**
 * Action of an analytics event: what the user did. The constant's name is the value sent.
 */
public enum GAAction {
    /**
     * The spelling and case of each constant are exactly what the hit carries, so renaming one
     * changes the logged text. The tracking code shown uses only the name, not the ordinal, so the
     * order of the constants does not matter to it.
     */
    About, ActivateOffer, AddImage, AddToFeed, AddtoMiGarage, AddVehicle, AdjustExpireDate,
    AdvanceSearch, AllOffers, BuyInStore, BuyOnline, CancelFueling, CancelMigration, CancelPhoto,
    CancelSearch, ChangeGender, ChangeMarket, ChangePass, ChangePersOffers, ClearSearchField,
    ClickAbout, ClickCardImage, ClickCardSubtitle, ClickClubHelp, ClickContinue, ClickedQuestion,
    ClickForgetPassword, ClickHelpDetail, ClickItem, ClickLoginButton, ClickMake, ClickMarket,
    ClickModel, ClickMoreApp, ClickMyTransactions, ClickNewOffersAlert, ClickRegister, ClickSignin,
    ClickTutorial, CompleteAnimation, CompleteRegistration, ConfirmChangePass, ConfirmProfile,
    ConfirmRegNumber, ConnectWithShell, Continue, ContinueLogin, DeleteAccount, DeleteReminder,
    Distributor, DontShowSafety, EditProfile, EuroShellCard, ExistingPhoto, FavoriteStation,
    FuelStatus, GenOffers, GetApp, GrantLocPermission, Help, LoginCompleted, MoreApps,
    MoreRecommendations, Notifications, OilChangeLocation, OpenComment, OpenDetails, OpenExplore,
    OpenFavourites, OpenFilter, OpenGO, OpenList, OpenMyFeed, OpenMyProfile, OpenNews, OpenOffer,
    OpenPost, OpenPP, OpenProfile, OpenSearch, OpenTC, OpenTopic, PersOffers, PlayClip, PlayMovie,
    PostComment, PrepareFueling, QuickSearch, ReceivePersOffers, RecentSearches,
    RecentSearchSelected, RedirectMotoristSettings, RedirectMotoristWelcome, RegistrationCompleted,
    ResetReminder, SaveAccountChanges, SaveDetails, Search, SearchRegistration,
    SearchResultSelected, SelectAmenity, SelectAwardType, SelectFuel, SelectMake, SelectMarket,
    SelectModel, SelectProfile, SelectSubVehicleType, SelectVehicle, SelectVehicleType,
    SetReminder, ShareApp, ShareArticle, ShareOffer, SharePost, ShareResult, ShareStation,
    ShowNearestStation, SkipPhoto, StartAppSurvey, StartNavigation, StartStationSurvey,
    StationSelected, TakePhoto, TransactionDetails, UnfavoriteStation, UnfollowTopic,
    /**
     * UpdateVolume and UpdateVolumn are separate values and give different hit text.
     */
    UnselectAmenity, UnselectFuel, UnselectProfile, UpdateDetails, UpdateDistance, UpdateVolume,
    UpdateVolumn, ViewAllPeople, ViewAllPosts, ViewAllTopics, ViewParticipatingStations,
    WhereToBuy;
}
