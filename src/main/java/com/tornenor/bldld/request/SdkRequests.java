/*
 * Builds and sends the two signed backend calls: login, which passes on the UC session id, and
 * pay, which creates an order. Each call copies fixed fields and caller values into RequestParams,
 * joins a subset of them in a fixed order, hashes the result with Signer.sign, adds it as sign,
 * and sends the request through ApiClient.
 */
package com.tornenor.bldld.request;

import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tornenor.bldld.account.UserSession;
import com.tornenor.bldld.model.UserInfo;
import com.tornenor.bldld.network.ApiClient;
import com.tornenor.bldld.util.Signer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SdkRequests {

    /**
     * Mutable static that is both sent with the login request and mixed into its signature, so
     * changing it changes every later login sign.
     */
    public static long signSeed = 108490;

    private static final String emptyPlaceholder = "";
    public static final String EMPTY_KEY = "";

    private static String openType = "";
    private static String payType = "";

    public static final int APP_ID = 1;

    public static void handleResponse(AsyncHttpResponseHandler response) {

    }


    public static void requestLogin(String userName, String ucsid, String session, TextHttpResponseHandler callback) {
        try {
            // One timestamp feeds both the time field and the signature string.
            long time = System.currentTimeMillis();
            // utf-8 is always supported on Java, but the checked exception still needs this catch.
            // If it is thrown, the request is not sent and the callback never fires.
            String ssoid = URLEncoder.encode(ucsid, "utf-8");
            String ssoToken = URLEncoder.encode(session, "utf-8");

            RequestParams params = new RequestParams();
            params.put("appid", APP_ID);
            params.put("opentype", openType);
            params.put("gamekey", emptyPlaceholder);
            params.put("ssoid", ssoid);
            params.put("token", ssoToken);
            params.put("userName", userName);
            params.put("time", time);
            params.put("gameid", 117);
            params.put(emptyPlaceholder, signSeed);

            // Only appid, opentype, the seed and the time are signed, in that order. The user
            // name, ssoid and token are sent but not covered by the signature.
            String sign = APP_ID + openType + signSeed + time + emptyPlaceholder;
            sign = Signer.sign(sign);
            params.put("sign", sign);

            ApiClient.post("AppChannel/OpenSdkLogin", params, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void requestPay(Bundle params, TextHttpResponseHandler callback) {
        RequestParams payParams = new RequestParams();

        // User identity comes from UserSession rather than from the bundle, so only the order
        // fields come from the page.
        UserInfo userInfo = UserSession.getUser();
        String userName = userInfo.getUserName();
        long userId = UserSession.getUid();
        payParams.put("uid", userId);
        payParams.put("username", userName);
        payParams.put("paytype", payType);
        payParams.put("opentype", openType);
        payParams.put("gamekey", emptyPlaceholder);
        payParams.put("gameid", params.getString("gameid"));
        payParams.put("serverid", params.getString("serverid"));
        payParams.put("amount", params.getString("amount"));
        payParams.put("productid", params.getString("productid"));
        payParams.put("goodid", 1);
        payParams.put(emptyPlaceholder, params.getString(emptyPlaceholder));

        // String.valueOf makes the expression text from the start, so APP_ID and userId are
        // appended as digits instead of being added together. For example, APP_ID 1 and uid 42
        // give a string beginning "142".
        String sign = String.valueOf(APP_ID) + userId + userName + params.getString("gameid") +
                params.getString("serverid") + params.getString("amount") +
                params.getString("productid") + params.getString(emptyPlaceholder) + emptyPlaceholder;
        sign = Signer.sign(sign);
        payParams.put("sign", sign);

        ApiClient.get("", payParams, callback);
    }
}
