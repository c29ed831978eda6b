/*
 * Holds the signed-in user and the session header value in static fields that the whole process
 * shares. save stores both after a login reply, isLoggedIn requires both, and clear drops them.
 */
package com.tornenor.bldld.account;

import cz.msebera.android.httpclient.Header;

import com.tornenor.bldld.model.UserInfo;
import com.tornenor.bldld.util.UserInfoParser;

public final class UserSession {

    private static UserInfo user;
    private static String session;

    public static void save(UserInfo user, Header[] headers) {
        UserSession.user = user;
        UserSession.session = UserInfoParser.readSession(headers);
    }

    public static UserInfo getUser() {
        return user;
    }

    /**
     * Requires a saved user with a numeric id, so "3" gives 3. Before save it throws
     * NullPointerException, and a non-numeric id throws NumberFormatException.
     */
    public static long getUid() {
        return Long.parseLong(user.getId());
    }

    public static boolean isLoggedIn() {
        // A user saved from a reply with no session header still counts as logged out.
        return user != null && session != null;
    }

    public static void clear() {
        user = null;
        session = null;
    }
}
