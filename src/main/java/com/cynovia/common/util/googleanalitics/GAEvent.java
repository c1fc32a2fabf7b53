/*
 * Defines a fixed catalogue of tracking events: each constant stores one GAScreen, one GACategory,
 * one GAAction and, for constants built with four arguments, one GALabel. Calling send on a
 * constant hands those stored values and whatever extra arguments the caller gives to the static
 * GATracker.track in a single call, so callers pick an event by constant rather than assembling
 * its parts. Constants listing three values go through the shorter constructor, which delegates to
 * the longer one with a null label. The fields are written only during construction and read only
 * by send, and this enum keeps no other state and requires no call order.
 */
package com.cynovia.common.util.googleanalitics;

/**
 * Constants up to YourCardNumberLoyaltyClickContinue are listed in case-sensitive order of their
 * names, uppercase before lowercase, which is why DashboardmiGarage follows DashboardWhereToBuy;
 * the three constants after the blank line stand outside that order. A constant's name is never
 * passed to the tracker, only its four fields, so a name and the values it seems to describe can
 * differ without changing what send reports.
 */
public enum GAEvent {
    /**
     * For a three-value constant like this one, AddPhotoMiGarageAddImage.send() becomes
     * GATracker.track(AddPhoto, MiGarage, AddImage, null, args) with args an empty array.
     */
    AddPhotoMiGarageAddImage(GAScreen.AddPhoto, GACategory.MiGarage, GAAction.AddImage),
    AddPhotoMiGarageSkipPhoto(GAScreen.AddPhoto, GACategory.MiGarage, GAAction.SkipPhoto),
    /**
     * A label names what an extra value describes, but the constant holds no value itself;
     * whatever count or text belongs under NewVehicleCount has to be supplied through send's
     * arguments at each call.
     */
    AddVehicleMiGarageAddVehicleNewVehicleCount(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.AddVehicle, GALabel.NewVehicleCount),
    AddVehicleMiGarageConfirmRegNumber(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.ConfirmRegNumber),
    AddVehicleMiGarageSelectVehicleTypeVehicleType(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.SelectVehicleType, GALabel.VehicleType),
    AdvancedSearchMiGarageAddtoMiGarage(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.AddtoMiGarage),
    AdvancedSearchMiGarageClickMake(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.ClickMake),
    AdvancedSearchMiGarageClickModel(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.ClickModel),
    AdvancedSearchMiGarageSelectMake(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.SelectMake),
    AdvancedSearchMiGarageSelectModel(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.SelectModel),
    AllTopicsCommunityUnfollowTopicHashtag(GAScreen.AllTopics, GACategory.Community, GAAction.UnfollowTopic, GALabel.Hashtag),
    /**
     * The Timing category groups the entries labelled RequestTime on the Authorising, Cancelling
     * and Fuelling screens; they share that label slot and differ by screen and action, so the
     * action is what separates one timing from another when it reaches the tracker.
     */
    AuthorisingTimingCompleteAnimationRequestTime(GAScreen.Authorising, GACategory.Timing, GAAction.CompleteAnimation, GALabel.RequestTime),
    AuthorisingTimingPrepareFuelingRequestTime(GAScreen.Authorising, GACategory.Timing, GAAction.PrepareFueling, GALabel.RequestTime),
    CancellingTimingCancelFuelingRequestTime(GAScreen.Cancelling, GACategory.Timing, GAAction.CancelFueling, GALabel.RequestTime),
    ChangePassMyAccountConfirmChangePass(GAScreen.ChangePass, GACategory.MyAccount, GAAction.ConfirmChangePass),
    ClubHelpLoyaltyClickHelpDetail(GAScreen.ClubHelp, GACategory.Loyalty, GAAction.ClickHelpDetail),
    /**
     * Every CommunityCommunity constant pairs the Community screen with the Community category;
     * only the action and, where present, the label vary between them.
     */
    CommunityCommunityAddToFeedHashtag(GAScreen.Community, GACategory.Community, GAAction.AddToFeed, GALabel.Hashtag),
    CommunityCommunityCancelPhoto(GAScreen.Community, GACategory.Community, GAAction.CancelPhoto),
    CommunityCommunityCancelSearch(GAScreen.Community, GACategory.Community, GAAction.CancelSearch),
    CommunityCommunityEditProfile(GAScreen.Community, GACategory.Community, GAAction.EditProfile),
    CommunityCommunityExistingPhoto(GAScreen.Community, GACategory.Community, GAAction.ExistingPhoto),
    CommunityCommunityOpenComment(GAScreen.Community, GACategory.Community, GAAction.OpenComment),
    CommunityCommunityOpenExplore(GAScreen.Community, GACategory.Community, GAAction.OpenExplore),
    CommunityCommunityOpenMyFeed(GAScreen.Community, GACategory.Community, GAAction.OpenMyFeed),
    CommunityCommunityOpenMyProfile(GAScreen.Community, GACategory.Community, GAAction.OpenMyProfile),
    CommunityCommunityOpenPost(GAScreen.Community, GACategory.Community, GAAction.OpenPost),
    CommunityCommunityOpenProfileHashtag(GAScreen.Community, GACategory.Community, GAAction.OpenProfile, GALabel.Hashtag),
    CommunityCommunityOpenTopicHashtag(GAScreen.Community, GACategory.Community, GAAction.OpenTopic, GALabel.Hashtag),
    CommunityCommunityPostComment(GAScreen.Community, GACategory.Community, GAAction.PostComment),
    CommunityCommunitySearch(GAScreen.Community, GACategory.Community, GAAction.Search),
    CommunityCommunitySharePostSocialMediaType(GAScreen.Community, GACategory.Community, GAAction.SharePost, GALabel.SocialMediaType),
    CommunityCommunityShareResultSocialMediaType(GAScreen.Community, GACategory.Community, GAAction.ShareResult, GALabel.SocialMediaType),
    CommunityCommunityTakePhoto(GAScreen.Community, GACategory.Community, GAAction.TakePhoto),
    CommunityCommunityViewAllPeople(GAScreen.Community, GACategory.Community, GAAction.ViewAllPeople),
    CommunityCommunityViewAllPosts(GAScreen.Community, GACategory.Community, GAAction.ViewAllPosts),
    CommunityCommunityViewAllTopics(GAScreen.Community, GACategory.Community, GAAction.ViewAllTopics),
    /**
     * On the Dashboard, ClickCardImage is reused across categories and only some add a label:
     * LubeMatch adds ProductID, MyOffers adds LoyaltyOffer or ShopOffer and NewsAndProducts adds
     * Article, while MiGarage, StationLocator, TellShell, WhereToBuy and miGarage send a null
     * label.
     */
    DashboardLubeMatchClickCardImageProductID(GAScreen.Dashboard, GACategory.LubeMatch, GAAction.ClickCardImage, GALabel.ProductID),
    DashboardLubeMatchClickCardSubtitle(GAScreen.Dashboard, GACategory.LubeMatch, GAAction.ClickCardSubtitle),
    DashboardMiGarageClickCardImage(GAScreen.Dashboard, GACategory.MiGarage, GAAction.ClickCardImage),
    DashboardMiGarageClickCardSubtitle(GAScreen.Dashboard, GACategory.MiGarage, GAAction.ClickCardSubtitle),
    /**
     * These two constants match in screen, category and action and differ only by label,
     * LoyaltyOffer versus ShopOffer, so picking the other one changes nothing but the label slot
     * passed to track; the same split recurs for the DeepLinking, MyOfferDetails and MyOffers
     * screens.
     */
    DashboardMyOffersClickCardImageLoyaltyOffer(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardImage, GALabel.LoyaltyOffer),
    DashboardMyOffersClickCardImageShopOffer(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardImage, GALabel.ShopOffer),
    DashboardMyOffersClickCardSubtitle(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardSubtitle),
    DashboardMyOffersClickNewOffersAlertCount(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickNewOffersAlert, GALabel.Count),
    DashboardNewsAndProductsClickCardImageArticle(GAScreen.Dashboard, GACategory.NewsAndProducts, GAAction.ClickCardImage, GALabel.Article),
    DashboardNewsAndProductsClickCardSubtitle(GAScreen.Dashboard, GACategory.NewsAndProducts, GAAction.ClickCardSubtitle),
    DashboardStationLocatorClickCardImage(GAScreen.Dashboard, GACategory.StationLocator, GAAction.ClickCardImage),
    DashboardStationLocatorClickCardSubtitle(GAScreen.Dashboard, GACategory.StationLocator, GAAction.ClickCardSubtitle),
    DashboardStationLocatorStartNavigation(GAScreen.Dashboard, GACategory.StationLocator, GAAction.StartNavigation),
    DashboardTellShellClickCardImage(GAScreen.Dashboard, GACategory.TellShell, GAAction.ClickCardImage),
    DashboardTellShellClickCardSubtitle(GAScreen.Dashboard, GACategory.TellShell, GAAction.ClickCardSubtitle),
    DashboardWhereToBuyClickCardImage(GAScreen.Dashboard, GACategory.WhereToBuy, GAAction.ClickCardImage),
    DashboardWhereToBuyClickCardSubtitle(GAScreen.Dashboard, GACategory.WhereToBuy, GAAction.ClickCardSubtitle),
    /**
     * GACategory.miGarage and GACategory.MiGarage are different identifiers because Java names are
     * case-sensitive, so this constant passes miGarage where DashboardMiGarageClickCardImage
     * passes MiGarage.
     */
    DashboardmiGarageClickCardImage(GAScreen.Dashboard, GACategory.miGarage, GAAction.ClickCardImage),
    DashboardmiGarageClickCardSubtitle(GAScreen.Dashboard, GACategory.miGarage, GAAction.ClickCardSubtitle),
    DeepLinkingMyOffersOpenOfferLoyaltyOffer(GAScreen.DeepLinking, GACategory.MyOffers, GAAction.OpenOffer, GALabel.LoyaltyOffer),
    DeepLinkingMyOffersOpenOfferShopOffer(GAScreen.DeepLinking, GACategory.MyOffers, GAAction.OpenOffer, GALabel.ShopOffer),
    DeepLinkingNewsAndProductsOpenNewsArticle(GAScreen.DeepLinking, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    DriversClubLoyaltyAllOffers(GAScreen.DriversClub, GACategory.Loyalty, GAAction.AllOffers),
    DriversClubLoyaltyClickClubHelp(GAScreen.DriversClub, GACategory.Loyalty, GAAction.ClickClubHelp),
    DriversClubLoyaltyClickMyTransactions(GAScreen.DriversClub, GACategory.Loyalty, GAAction.ClickMyTransactions),
    EmailConfirmationLoyaltyContinue(GAScreen.EmailConfirmation, GACategory.Loyalty, GAAction.Continue),
    FRNBannerLoyaltyClickAbout(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickAbout),
    FRNBannerLoyaltyClickRegister(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickRegister),
    FRNBannerLoyaltyClickSignin(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickSignin),
    FRNBannerLoyaltyClickTutorial(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickTutorial),
    FRNLoginLoyaltyClickForgetPassword(GAScreen.FRNLogin, GACategory.Loyalty, GAAction.ClickForgetPassword),
    FRNLoginLoyaltyClickSignin(GAScreen.FRNLogin, GACategory.Loyalty, GAAction.ClickSignin),
    FindRightOilLubeMatchAdvanceSearch(GAScreen.FindRightOil, GACategory.LubeMatch, GAAction.AdvanceSearch),
    FindRightOilLubeMatchQuickSearch(GAScreen.FindRightOil, GACategory.LubeMatch, GAAction.QuickSearch),
    FindRightOilLubeMatchRecentSearches(GAScreen.FindRightOil, GACategory.LubeMatch, GAAction.RecentSearches),
    FindRightOilLubeMatchSearchRegistration(GAScreen.FindRightOil, GACategory.LubeMatch, GAAction.SearchRegistration),
    /**
     * Despite the ending of its name, this constant passes GALabel.VehicleSubType rather than
     * VehicleType; the label reaching the tracker comes only from the constructor arguments.
     */
    FindSubVehicleLubeMatchSelectSubVehicleTypeVehicleType(GAScreen.FindSubVehicle, GACategory.LubeMatch, GAAction.SelectSubVehicleType, GALabel.VehicleSubType),
    FindVehicleLubeMatchSelectVehicleTypeVehicleType(GAScreen.FindVehicle, GACategory.LubeMatch, GAAction.SelectVehicleType, GALabel.VehicleType),
    FuellingTimingFuelStatusRequestTime(GAScreen.Fuelling, GACategory.Timing, GAAction.FuelStatus, GALabel.RequestTime),
    HelpSettingsClickedQuestionQuestion(GAScreen.Help, GACategory.Settings, GAAction.ClickedQuestion, GALabel.Question),
    LanguageSelectionSettingsSelectMarketMarket(GAScreen.LanguageSelection, GACategory.Settings, GAAction.SelectMarket, GALabel.Market),
    /**
     * The same screen, action and Market label appear here under the Welcome category and on the
     * line above under Settings, so the category is the only part telling these two market
     * selections apart.
     */
    LanguageSelectionWelcomeSelectMarketMarket(GAScreen.LanguageSelection, GACategory.Welcome, GAAction.SelectMarket, GALabel.Market),
    /**
     * The Menu constants all use ClickItem with no label and differ only by category, one per
     * section, with MiGarage and miGarage both present as separate entries.
     */
    MenuLubeMatchClickItem(GAScreen.Menu, GACategory.LubeMatch, GAAction.ClickItem),
    MenuMiGarageClickItem(GAScreen.Menu, GACategory.MiGarage, GAAction.ClickItem),
    MenuMotoristClickItem(GAScreen.Menu, GACategory.Motorist, GAAction.ClickItem),
    MenuMyOffersClickItem(GAScreen.Menu, GACategory.MyOffers, GAAction.ClickItem),
    MenuNewsAndProductsClickItem(GAScreen.Menu, GACategory.NewsAndProducts, GAAction.ClickItem),
    MenuStationLocatorClickItem(GAScreen.Menu, GACategory.StationLocator, GAAction.ClickItem),
    MenuTellShellClickItem(GAScreen.Menu, GACategory.TellShell, GAAction.ClickItem),
    MenuWhereToBuyClickItem(GAScreen.Menu, GACategory.WhereToBuy, GAAction.ClickItem),
    MenumiGarageClickItem(GAScreen.Menu, GACategory.miGarage, GAAction.ClickItem),
    MiGarageMiGarageGetAppApp(GAScreen.MiGarage, GACategory.MiGarage, GAAction.GetApp, GALabel.App),
    MoreAppsSettingsClickMoreAppApp(GAScreen.MoreApps, GACategory.Settings, GAAction.ClickMoreApp, GALabel.App),
    MyOfferDetailsMyOffersActivateOfferLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ActivateOffer, GALabel.LoyaltyOffer),
    MyOfferDetailsMyOffersActivateOfferShopOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ActivateOffer, GALabel.ShopOffer),
    MyOfferDetailsMyOffersShareOfferLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ShareOffer, GALabel.LoyaltyOffer),
    MyOfferDetailsMyOffersShareOfferShopOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ShareOffer, GALabel.ShopOffer),
    MyOfferDetailsMyOffersViewParticipatingStationsLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ViewParticipatingStations, GALabel.LoyaltyOffer),
    MyOffersMyOffersOpenOfferLoyaltyOffer(GAScreen.MyOffers, GACategory.MyOffers, GAAction.OpenOffer, GALabel.LoyaltyOffer),
    MyOffersMyOffersOpenOfferShopOffer(GAScreen.MyOffers, GACategory.MyOffers, GAAction.OpenOffer, GALabel.ShopOffer),
    MyTransactionsLoyaltyTransactionDetails(GAScreen.MyTransactions, GACategory.Loyalty, GAAction.TransactionDetails),
    NewsAndProductsBannerNewsAndProductsOpenNewsArticle(GAScreen.NewsAndProductsBanner, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    NewsAndProductsDetailsNewsAndProductsPlayClipArticle(GAScreen.NewsAndProductsDetails, GACategory.NewsAndProducts, GAAction.PlayClip, GALabel.Article),
    NewsAndProductsDetailsNewsAndProductsShareArticleArticle(GAScreen.NewsAndProductsDetails, GACategory.NewsAndProducts, GAAction.ShareArticle, GALabel.Article),
    NewsAndProductsNewsAndProductsOpenNewsArticle(GAScreen.NewsAndProducts, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    /**
     * PersDetails constants report the PersDetails category, while the PersonalDetails screen
     * further down pairs with MyAccount; the two are separate GAScreen members and their events go
     * to different categories.
     */
    PersDetailsPersDetailsChangeGenderGender(GAScreen.PersDetails, GACategory.PersDetails, GAAction.ChangeGender, GALabel.Gender),
    PersDetailsPersDetailsDeleteAccount(GAScreen.PersDetails, GACategory.PersDetails, GAAction.DeleteAccount),
    PersDetailsPersDetailsEuroShellCardState(GAScreen.PersDetails, GACategory.PersDetails, GAAction.EuroShellCard, GALabel.State),
    PersDetailsPersDetailsSaveDetails(GAScreen.PersDetails, GACategory.PersDetails, GAAction.SaveDetails),
    PersDetailsPersDetailsSelectProfileProfileType(GAScreen.PersDetails, GACategory.PersDetails, GAAction.SelectProfile, GALabel.ProfileType),
    PersDetailsPersDetailsUnselectProfileProfileType(GAScreen.PersDetails, GACategory.PersDetails, GAAction.UnselectProfile, GALabel.ProfileType),
    PersonalDetailsMyAccountSaveAccountChanges(GAScreen.PersonalDetails, GACategory.MyAccount, GAAction.SaveAccountChanges),
    PersonalDetailsMyAccountSelectAwardTypeAwardType(GAScreen.PersonalDetails, GACategory.MyAccount, GAAction.SelectAwardType, GALabel.AwardType),
    ProfileCreationWelcomeConfirmProfile(GAScreen.ProfileCreation, GACategory.Welcome, GAAction.ConfirmProfile),
    ProfileCreationWelcomeSelectProfileProfileType(GAScreen.ProfileCreation, GACategory.Welcome, GAAction.SelectProfile, GALabel.ProfileType),
    RecentSearchesLubeMatchSelectVehicle(GAScreen.RecentSearches, GACategory.LubeMatch, GAAction.SelectVehicle),
    RecommendationMiGarageAddtoMiGarage(GAScreen.Recommendation, GACategory.MiGarage, GAAction.AddtoMiGarage),
    RegistrationLoyaltyRegistrationCompleted(GAScreen.Registration, GACategory.Loyalty, GAAction.RegistrationCompleted),
    /**
     * The three MiGarage constants on the Registration screen share the SocialLoginType label and
     * differ by action (login button click, completed registration, completed login), while the
     * Loyalty one above carries no label.
     */
    RegistrationMiGarageClickLoginButtonSocialLoginType(GAScreen.Registration, GACategory.MiGarage, GAAction.ClickLoginButton, GALabel.SocialLoginType),
    RegistrationMiGarageCompleteRegistrationSocialLoginType(GAScreen.Registration, GACategory.MiGarage, GAAction.CompleteRegistration, GALabel.SocialLoginType),
    RegistrationMiGarageLoginCompletedSocialLoginType(GAScreen.Registration, GACategory.MiGarage, GAAction.LoginCompleted, GALabel.SocialLoginType),
    /**
     * Reminder constants that act on a single reminder carry ReminderType; MoreRecommendations and
     * WhereToBuy on the same screen send a null label.
     */
    RemindersMiGarageAdjustExpireDateReminderType(GAScreen.Reminders, GACategory.MiGarage, GAAction.AdjustExpireDate, GALabel.ReminderType),
    RemindersMiGarageDeleteReminderReminderType(GAScreen.Reminders, GACategory.MiGarage, GAAction.DeleteReminder, GALabel.ReminderType),
    RemindersMiGarageMoreRecommendations(GAScreen.Reminders, GACategory.MiGarage, GAAction.MoreRecommendations),
    RemindersMiGarageResetReminderReminderType(GAScreen.Reminders, GACategory.MiGarage, GAAction.ResetReminder, GALabel.ReminderType),
    RemindersMiGarageSetReminderReminderType(GAScreen.Reminders, GACategory.MiGarage, GAAction.SetReminder, GALabel.ReminderType),
    RemindersMiGarageWhereToBuy(GAScreen.Reminders, GACategory.MiGarage, GAAction.WhereToBuy),
    SOLAboutLoyaltyPlayMovie(GAScreen.SOLAbout, GACategory.Loyalty, GAAction.PlayMovie),
    SOLBannerLoyaltyClickAbout(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickAbout),
    SOLBannerLoyaltyClickRegister(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickRegister),
    SOLBannerLoyaltyClickSignin(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickSignin),
    SOLBannerLoyaltyClickTutorial(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickTutorial),
    SOLForgotPasswordLoyaltyClickContinue(GAScreen.SOLForgotPassword, GACategory.Loyalty, GAAction.ClickContinue),
    SOLLoginLoyaltyClickForgetPassword(GAScreen.SOLLogin, GACategory.Loyalty, GAAction.ClickForgetPassword),
    SOLLoginLoyaltyClickSignin(GAScreen.SOLLogin, GACategory.Loyalty, GAAction.ClickSignin),
    SOLNoCardLoyaltyPlayMovie(GAScreen.SOLNoCard, GACategory.Loyalty, GAAction.PlayMovie),
    SOLTcPopupLoyaltyContinueLogin(GAScreen.SOLTcPopup, GACategory.Loyalty, GAAction.ContinueLogin),
    /**
     * Selected is the only label used on the SOLTcPopup screen; ContinueLogin on the line above
     * sends none.
     */
    SOLTcPopupLoyaltyReceivePersOffersSelected(GAScreen.SOLTcPopup, GACategory.Loyalty, GAAction.ReceivePersOffers, GALabel.Selected),
    SettingsSettingsAbout(GAScreen.Settings, GACategory.Settings, GAAction.About),
    SettingsSettingsChangePass(GAScreen.Settings, GACategory.Settings, GAAction.ChangePass),
    /**
     * The Settings constants labelled State are ChangePersOffers, GenOffers, Notifications and
     * PersOffers; the state value itself comes from the caller, so these toggles are told apart by
     * action alone.
     */
    SettingsSettingsChangePersOffersState(GAScreen.Settings, GACategory.Settings, GAAction.ChangePersOffers, GALabel.State),
    SettingsSettingsClickMarket(GAScreen.Settings, GACategory.Settings, GAAction.ClickMarket),
    SettingsSettingsConnectWithShellChannelName(GAScreen.Settings, GACategory.Settings, GAAction.ConnectWithShell, GALabel.ChannelName),
    SettingsSettingsGenOffersState(GAScreen.Settings, GACategory.Settings, GAAction.GenOffers, GALabel.State),
    SettingsSettingsHelp(GAScreen.Settings, GACategory.Settings, GAAction.Help),
    SettingsSettingsMoreApps(GAScreen.Settings, GACategory.Settings, GAAction.MoreApps),
    SettingsSettingsNotificationsState(GAScreen.Settings, GACategory.Settings, GAAction.Notifications, GALabel.State),
    SettingsSettingsOpenPP(GAScreen.Settings, GACategory.Settings, GAAction.OpenPP),
    SettingsSettingsOpenTC(GAScreen.Settings, GACategory.Settings, GAAction.OpenTC),
    SettingsSettingsPersOffersState(GAScreen.Settings, GACategory.Settings, GAAction.PersOffers, GALabel.State),
    SettingsSettingsShareApp(GAScreen.Settings, GACategory.Settings, GAAction.ShareApp),
    SettingsSettingsUpdateDetails(GAScreen.Settings, GACategory.Settings, GAAction.UpdateDetails),
    SettingsSettingsUpdateDistanceDistance(GAScreen.Settings, GACategory.Settings, GAAction.UpdateDistance, GALabel.Distance),
    /**
     * UpdateVolume here and UpdateVolumn on the next line are two separate GAAction members, both
     * labelled Volume, so switching a caller from one constant to the other changes the action
     * value sent.
     */
    SettingsSettingsUpdateVolumeVolume(GAScreen.Settings, GACategory.Settings, GAAction.UpdateVolume, GALabel.Volume),
    SettingsSettingsUpdateVolumnVolume(GAScreen.Settings, GACategory.Settings, GAAction.UpdateVolumn, GALabel.Volume),
    /**
     * StationLocator and WhereToBuy screens reuse many of the same actions, such as
     * FavoriteStation, ShareStation, CancelSearch and OpenDetails, each under its own screen and
     * category, so a change to one set does not carry over to the other.
     */
    StationLocatorDetailsStationLocatorFavoriteStationStation(GAScreen.StationLocatorDetails, GACategory.StationLocator, GAAction.FavoriteStation, GALabel.Station),
    StationLocatorDetailsStationLocatorShareStationStation(GAScreen.StationLocatorDetails, GACategory.StationLocator, GAAction.ShareStation, GALabel.Station),
    StationLocatorDetailsStationLocatorUnfavoriteStationStation(GAScreen.StationLocatorDetails, GACategory.StationLocator, GAAction.UnfavoriteStation, GALabel.Station),
    /**
     * This entry sits on a StationLocator screen but reports the TellShell category, so its
     * category does not follow its screen.
     */
    StationLocatorDetailsTellShellStartStationSurvey(GAScreen.StationLocatorDetails, GACategory.TellShell, GAAction.StartStationSurvey),
    StationLocatorFavoritesStationLocatorStationSelectedStation(GAScreen.StationLocatorFavorites, GACategory.StationLocator, GAAction.StationSelected, GALabel.Station),
    StationLocatorFilterStationLocatorSelectAmenityAmenity(GAScreen.StationLocatorFilter, GACategory.StationLocator, GAAction.SelectAmenity, GALabel.Amenity),
    StationLocatorFilterStationLocatorSelectFuelFuel(GAScreen.StationLocatorFilter, GACategory.StationLocator, GAAction.SelectFuel, GALabel.Fuel),
    StationLocatorFilterStationLocatorUnselectAmenityAmenity(GAScreen.StationLocatorFilter, GACategory.StationLocator, GAAction.UnselectAmenity, GALabel.Amenity),
    StationLocatorFilterStationLocatorUnselectFuelFuel(GAScreen.StationLocatorFilter, GACategory.StationLocator, GAAction.UnselectFuel, GALabel.Fuel),
    StationLocatorListViewStationLocatorStationSelectedStation(GAScreen.StationLocatorListView, GACategory.StationLocator, GAAction.StationSelected, GALabel.Station),
    StationLocatorSearchStationLocatorCancelSearch(GAScreen.StationLocatorSearch, GACategory.StationLocator, GAAction.CancelSearch),
    StationLocatorSearchStationLocatorClearSearchField(GAScreen.StationLocatorSearch, GACategory.StationLocator, GAAction.ClearSearchField),
    /**
     * The SearchItem-labelled entries separate picking a recent search from picking a fresh result
     * only by action, RecentSearchSelected versus SearchResultSelected.
     */
    StationLocatorSearchStationLocatorRecentSearchSelectedSearchItem(GAScreen.StationLocatorSearch, GACategory.StationLocator, GAAction.RecentSearchSelected, GALabel.SearchItem),
    StationLocatorSearchStationLocatorSearchResultSelectedSearchItem(GAScreen.StationLocatorSearch, GACategory.StationLocator, GAAction.SearchResultSelected, GALabel.SearchItem),
    StationLocatorSearchStationLocatorShowNearestStationStation(GAScreen.StationLocatorSearch, GACategory.StationLocator, GAAction.ShowNearestStation, GALabel.Station),
    StationLocatorStationLocatorOpenDetailsStation(GAScreen.StationLocator, GACategory.StationLocator, GAAction.OpenDetails, GALabel.Station),
    StationLocatorStationLocatorOpenFavourites(GAScreen.StationLocator, GACategory.StationLocator, GAAction.OpenFavourites),
    StationLocatorStationLocatorOpenFilter(GAScreen.StationLocator, GACategory.StationLocator, GAAction.OpenFilter),
    StationLocatorStationLocatorOpenList(GAScreen.StationLocator, GACategory.StationLocator, GAAction.OpenList),
    StationLocatorStationLocatorOpenSearch(GAScreen.StationLocator, GACategory.StationLocator, GAAction.OpenSearch),
    StationLocatorStationLocatorStartNavigation(GAScreen.StationLocator, GACategory.StationLocator, GAAction.StartNavigation),
    /**
     * AverageScore is attached only here; the other ClickContinue constants carry no label, except
     * WelcomeWelcomeClickContinueOptIn with OptIn.
     */
    TellShellAppSurveyTellShellClickContinueAverageScore(GAScreen.TellShellAppSurvey, GACategory.TellShell, GAAction.ClickContinue, GALabel.AverageScore),
    TellShellTellShellStartAppSurvey(GAScreen.TellShell, GACategory.TellShell, GAAction.StartAppSurvey),
    TellShellTellShellStartStationSurvey(GAScreen.TellShell, GACategory.TellShell, GAAction.StartStationSurvey),
    VehicleRegistrationNumberMiGarageAddtoMiGarage(GAScreen.VehicleRegistrationNumber, GACategory.MiGarage, GAAction.AddtoMiGarage),
    VehicleRegistrationNumberMiGarageConfirmRegNumber(GAScreen.VehicleRegistrationNumber, GACategory.MiGarage, GAAction.ConfirmRegNumber),
    WelcomeWelcomeChangeMarket(GAScreen.Welcome, GACategory.Welcome, GAAction.ChangeMarket),
    WelcomeWelcomeClickContinue(GAScreen.Welcome, GACategory.Welcome, GAAction.ClickContinue),
    /**
     * This constant and the one above share screen, category and action; the OptIn label is the
     * only difference, so the caller chooses between them by whether that label should accompany
     * the continue action.
     */
    WelcomeWelcomeClickContinueOptIn(GAScreen.Welcome, GACategory.Welcome, GAAction.ClickContinue, GALabel.OptIn),
    WelcomeWelcomeDontShowSafetyState(GAScreen.Welcome, GACategory.Welcome, GAAction.DontShowSafety, GALabel.State),
    WelcomeWelcomeGrantLocPermission(GAScreen.Welcome, GACategory.Welcome, GAAction.GrantLocPermission),
    WelcomeWelcomeOpenGO(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenGO),
    WelcomeWelcomeOpenPP(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenPP),
    WelcomeWelcomeOpenTC(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenTC),
    WhereToBuyDetailsWhereToBuyFavoriteStationStation(GAScreen.WhereToBuyDetails, GACategory.WhereToBuy, GAAction.FavoriteStation, GALabel.Station),
    WhereToBuyDetailsWhereToBuyShareStationStation(GAScreen.WhereToBuyDetails, GACategory.WhereToBuy, GAAction.ShareStation, GALabel.Station),
    WhereToBuyDetailsWhereToBuyUnfavoriteStationStation(GAScreen.WhereToBuyDetails, GACategory.WhereToBuy, GAAction.UnfavoriteStation, GALabel.Station),
    WhereToBuyFilterWhereToBuyBuyInStore(GAScreen.WhereToBuyFilter, GACategory.WhereToBuy, GAAction.BuyInStore),
    WhereToBuyFilterWhereToBuyBuyOnline(GAScreen.WhereToBuyFilter, GACategory.WhereToBuy, GAAction.BuyOnline),
    WhereToBuyFilterWhereToBuyDistributor(GAScreen.WhereToBuyFilter, GACategory.WhereToBuy, GAAction.Distributor),
    WhereToBuyFilterWhereToBuyOilChangeLocation(GAScreen.WhereToBuyFilter, GACategory.WhereToBuy, GAAction.OilChangeLocation),
    WhereToBuyListWhereToBuyStationSelectedStation(GAScreen.WhereToBuyList, GACategory.WhereToBuy, GAAction.StationSelected, GALabel.Station),
    WhereToBuySearchWhereToBuyCancelSearch(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.CancelSearch),
    WhereToBuySearchWhereToBuyClearSearchField(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.ClearSearchField),
    WhereToBuySearchWhereToBuyOpenSearch(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.OpenSearch),
    WhereToBuySearchWhereToBuyRecentSearchSelectedSearchItem(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.RecentSearchSelected, GALabel.SearchItem),
    WhereToBuySearchWhereToBuySearchResultSelectedSearchItem(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.SearchResultSelected, GALabel.SearchItem),
    WhereToBuySearchWhereToBuyShowNearestStationStation(GAScreen.WhereToBuySearch, GACategory.WhereToBuy, GAAction.ShowNearestStation, GALabel.Station),
    WhereToBuyWhereToBuyOpenDetailsStation(GAScreen.WhereToBuy, GACategory.WhereToBuy, GAAction.OpenDetails, GALabel.Station),
    WhereToBuyWhereToBuyOpenFavourites(GAScreen.WhereToBuy, GACategory.WhereToBuy, GAAction.OpenFavourites),
    WhereToBuyWhereToBuyOpenFilter(GAScreen.WhereToBuy, GACategory.WhereToBuy, GAAction.OpenFilter),
    WhereToBuyWhereToBuyOpenList(GAScreen.WhereToBuy, GACategory.WhereToBuy, GAAction.OpenList),
    WhereToBuyWhereToBuyStartNavigation(GAScreen.WhereToBuy, GACategory.WhereToBuy, GAAction.StartNavigation),
    YourCardNumberLoyaltyClickContinue(GAScreen.YourCardNumber, GACategory.Loyalty, GAAction.ClickContinue),
    
    /**
     * These last three constants report the MiGarage category from the Welcome and
     * LanguageSelection screens; the two redirect actions carry the Hyperlink label, while
     * CancelMigration sends none.
     */
    MiGarageWelcomeGoMotorist(GAScreen.Welcome, GACategory.MiGarage, GAAction.RedirectMotoristWelcome, GALabel.Hyperlink),
    /**
     * Although its name mentions Settings, this constant passes GAScreen.LanguageSelection, as the
     * next one does.
     */
    MiGarageSettingsGoMotorist(GAScreen.LanguageSelection, GACategory.MiGarage, GAAction.RedirectMotoristSettings, GALabel.Hyperlink),
    /**
     * The semicolon ends the constant list; any new constant must go before it, and the fields and
     * constructors below can only follow it.
     */
    MiGarageSettingsLanguageCancelMigration(GAScreen.LanguageSelection, GACategory.MiGarage, GAAction.CancelMigration);
   
    /**
     * These four fields are assigned only by the four-argument constructor and read only by send;
     * nothing else in this enum changes them, so every call on a given constant reports the same
     * screen, category, action and label.
     */
    private GAScreen screen;
    private GACategory category;
    private GAAction action;
    /**
     * Holds null for each constant listing three values, so GATracker.track receives null in the
     * label position for those events.
     */
    private GALabel label;

    /**
     * Routing through the four-argument constructor keeps every field assignment in one place;
     * Java picks this overload for constants whose parentheses hold three values.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action) {
        this(screen, category, action, null);
    }

    /**
     * Stores each argument exactly as given; a null screen, category or action would be stored and
     * later forwarded by send unchanged.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action, GALabel label) {
        this.screen = screen;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    /**
     * With varargs, send() passes an empty Object array, send(x, y) a two-element array holding x
     * and y, and a caller's own Object[] is passed as that same array. For example
     * DashboardMyOffersClickNewOffersAlertCount.send(3) autoboxes 3 to an Integer and calls
     * track(Dashboard, MyOffers, ClickNewOffersAlert, Count, [3]). What happens to the values
     * after that is decided in GATracker, not here.
     */
    public void send(Object... args) {
        // Argument order is screen, category, action, label, then the caller's values; reordering
        // them here would shift every value into another parameter of track.
        GATracker.track(screen, category, action, label, args);
    }
}
