package com.telnono.lubesphoenix.login;

import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.LoginType;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in options of the market and the small flags the sign-in flow keeps.
 */
public class LoginBusiness {

    /**
     * The login types the market's configuration offers, in configuration order. Each one's URL is
     * set to the OAuth authorize URL of its client id, so the login screen can open it as is.
     * Without login types the list is empty.
     */
    public static List<LoginType> loadLoginTypes() {
        List<LoginType> loginTypes = ConfigManager.getLocalConfig().getAvailableLoginTypes();
        if (loginTypes == null) {
            return new ArrayList<>();
        }
        for (LoginType loginType : loginTypes) {
            loginType.setUrl(RobbinsAuthBusiness.getAuthorizeUrl(loginType.getClientId()));
        }
        return loginTypes;
    }

    /**
     * Remembers the user's answer to the EuroShell card question: the one-time message
     * UserHasEuroShellCardId is marked shown when the user has a card and cleared when not.
     *
     * @param hasEuroCard The answer; must not be null.
     */
    public static void updateEuroCardMessage(Boolean hasEuroCard) {
        if (hasEuroCard) {
            OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.UserHasEuroShellCardId);
        } else {
            OneTimeMessageBusiness.clearShown(OneTimeMessageBusiness.MessageId.UserHasEuroShellCardId);
        }
    }
}
