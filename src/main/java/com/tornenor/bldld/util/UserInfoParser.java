/*
 * Reads the login session from reply headers and builds a UserInfo from a session's JSON text.
 */
package com.tornenor.bldld.util;

import cz.msebera.android.httpclient.Header;

import com.tornenor.bldld.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoParser {

    private static final String SESSION_HEADER = "session";

    public static String readSession(Header[] headers) {
        if (headers != null) {
            for (Header header : headers) {
                // Header names match without regard to case, and the first "session" header wins.
                // Null headers, or headers with no match, give null.
                if (SESSION_HEADER.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    public static UserInfo parseUser(String session) {
        if (session == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(session);
            // Needs JSON with "id" and "userName". A missing key or malformed text prints the
            // stack trace and gives null, as a null session does.
            return new UserInfo(json.getString("id"), json.getString("userName"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
