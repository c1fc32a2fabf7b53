/*
 * Process-wide static holder for the signed-in user's state: authorization, account, gender list,
 * social-network users, the profile-completed flag, community counters and vehicles. Values live
 * only in static fields, so they vanish when the process ends and the code that loads them must
 * set them again. Every setter replaces its field outright and accepts null; most getters return
 * the field as stored, while getTwitterUser creates an empty user on demand and
 * getProfileCompleted turns null into false. getMatchingLoginType links the stored authorization
 * to the configured login types by client id.
 */
package com.telnono.lubesphoenix;

import com.telnono.lubesphoenix.login.LoginBusiness;
import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.lubesphoenix.model.community.TwitterUser;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.LoginType;

import java.util.List;

/**
 * This class is the implementation of a generic Config Class
 * <p>
 * The application can use it to read and write globals that can last for a long time.
 * When the Application is closed those objects will be lost and the user will need to set them again.
 * </p>
 */
public class UserSession extends ConfigManager {


    private static InstagramUser instagramUser;
    private static TwitterUser twitterUser;

    private static RobbinsAccount robbinsAccount;

    private static RobbinsAuthorization robbinsAuthorization;

    private static List<RobbinsGender> robbinsGenders;

    /**
     * Boxed so null can mean the value has not been loaded yet; getProfileCompleted maps that case
     * to false.
     */
    private static Boolean profileCompleted;
    /**
     * The counters have no defaults, so their getters return null until a setter runs.
     */
    private static Integer numberOfPeople;


    private static Integer numberOfPosts;
    private static Integer numberOfTopics;
    public static void setInstagramUser(InstagramUser instagramUserResponse) {
        instagramUser = instagramUserResponse;
    }

    public static void setTwitterUser(TwitterUser twitterUserResponse) {
        twitterUser = twitterUserResponse;
    }

    /**
     * Logs only that a non-null authorization arrived, never its contents; passing null clears it,
     * after which getMatchingLoginType returns null.
     */
    public static void setRobbinsAuthorization(RobbinsAuthorization robbinsAuthorizationResponse) {
        if (robbinsAuthorizationResponse != null) {
            MGLog.d("Alex", "RobbinsAuthorization available");
        }
        robbinsAuthorization = robbinsAuthorizationResponse;
    }

    /**
     * Logs the account id for a non-null account; null clears the stored account.
     */
    public static void setRobbinsAccount(RobbinsAccount robbinsAccountResponse) {
        if (robbinsAccountResponse != null) {
            MGLog.d("Alex", "RobbinsAccountId: " + robbinsAccountResponse.getAccountId());
        }
        robbinsAccount = robbinsAccountResponse;
    }

    public static void setRobbinsGenders(List<RobbinsGender> gendersResponse) {
        robbinsGenders = gendersResponse;
    }

    public static InstagramUser getInstagramUser() {
        return instagramUser;
    }

    /**
     * Never returns null: with nothing stored, the first call creates and keeps an empty
     * TwitterUser, and after setTwitterUser(null) the next read creates a fresh one.
     */
    public static TwitterUser getTwitterUser() {
        if (null == twitterUser) {
            twitterUser = new TwitterUser();
        }
        return twitterUser;
    }

    public static RobbinsAccount getRobbinsAccount() {
        if (robbinsAccount != null) {
            MGLog.d("Alex", "RobbinsAccountId: " + robbinsAccount.getAccountId());
        }
        return robbinsAccount;
    }

    public static RobbinsAuthorization getRobbinsAuthorization() {
        if (robbinsAuthorization != null) {
            MGLog.d("Alex", "RobbinsAuthorization available");
        }
        return robbinsAuthorization;
    }

    public static List<RobbinsGender> getRobbinsGenders() {
        return robbinsGenders;
    }

    public static void setProfileCompleted(Boolean isProfileCompleted) {
        profileCompleted = isProfileCompleted;
    }

    /**
     * Example: before the profile loader has answered, the field is null and this returns false;
     * once it stores true, this returns true.
     */
    public static Boolean getProfileCompleted() {
        return profileCompleted == null ? Boolean.FALSE : profileCompleted;
    }

    /**
     * Returns the first login type whose non-null client id equals the stored authorization's
     * client id, and null when no authorization is stored (the login types are not loaded then) or
     * no type matches. getRobbinsAuthorization is called again for each compared type, so each
     * comparison also writes a log line.
     */
    public static LoginType getMatchingLoginType() {
        if (getRobbinsAuthorization() != null) {
            final List<LoginType> loginTypes = LoginBusiness.loadLoginTypes();

            for (LoginType loginType : loginTypes) {
                if (loginType.getClientId() != null && loginType.getClientId().equals(getRobbinsAuthorization().getClientId())) {
                    return loginType;
                }
            }
        }

        return null;
    }

    public static void setNumberOfPeople(Integer numberOfPeople) {
        UserSession.numberOfPeople = numberOfPeople;
    }

    public static void setNumberOfPosts(Integer numberOfPosts) {
        UserSession.numberOfPosts = numberOfPosts;
    }

    public static void setNumberOfTopics(Integer numberOfTopics) {
        UserSession.numberOfTopics = numberOfTopics;
    }

    public static Integer getNumberOfPeople() {
        return numberOfPeople;
    }

    public static Integer getNumberOfTopics() {
        return numberOfTopics;
    }

    public static Integer getNumberOfPosts() {
        return numberOfPosts;
    }

    private static List<RobbinsVehicle> vehicles;
    public static void setVehicles(List<RobbinsVehicle> robbinsVehicles) {
        vehicles = robbinsVehicles;
    }

}
